package remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application's start leaves the bundled defaults in force: with no server, a fetch brings nothing to activate. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void defaultsFromTheBundledXmlStayInForce() {
        RemoteConfig config = RemoteConfig.getInstance();
        assertEquals(1L, config.getLong("BannerNum"));
        assertEquals("https://www.example.com/", config.getString("BannerUrl"));
        assertEquals(0L, config.getLong("NoSuchKey"));
        assertFalse(config.activate());
        assertEquals(1L, config.getLong("BannerNum"));
    }
}
