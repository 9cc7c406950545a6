package com.evnovio.petralex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.evnovio.petralex.models.ProfileCollection;
import com.evnovio.petralex.services.PetralexService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** What the old app finds on a device: the binder of PetralexService, and profiles in this test's own files. */
public class OldApp {
    public static PetralexService prepare() throws Exception {
        Field profiles = ProfileCollection.class.getDeclaredField("mInstance");
        profiles.setAccessible(true);
        profiles.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        PetralexService service = Robolectric.setupService(PetralexService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PetralexService.class), service.onBind(null));
        return service;
    }
}
