/*
 * Uses RecorderTest's start and save helpers to make one record under a single profile, then opens
 * that record from the recorder's list and works the profile screen placed in the container.
 * Playback through a profile page depends on SubscriptionManager's state. Unpaid, a click starts
 * BannerActivity and leaves the bottom panel hidden. Once a Subscription in the OK state is
 * posted, the panel shows and play switches to the pause icon. The two PlayerVisualizer cases
 * build the view on its own, without an activity.
 */
package app.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.PlayerVisualizer;
import com.evnovio.belraro.gui.activities.banner.main.BannerActivity;
import com.evnovio.belraro.gui.activities.recorder.RecorderActivity;
import com.evnovio.belraro.models.billing.Subscription;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.billing.SubscriptionManager;
import pager.ProfilePagerAdapter;
import records.RecordsRepository;

/** A saved record, tapped in the recorder's list, plays through a chosen profile (paid only) and is shared. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesFragmentTest {
    @Test
    public void recordPlaysThroughAProfileOnlyWhenPaidAndIsSharedByContentUri() throws InterruptedException {
        ProfileParams params = new ProfileParams();
        params.name = "Home";
        params.testedEars = Profile.TestedEars.BOTH;
        // The singleton's list is cleared first so that the new profile is the only one and is the
        // first pager page.
        ProfileRepository.instance.profiles.clear();
        ProfileRepository.instance.addProfile(Profile.createNewProfile(params));
        RecorderActivity activity = RecorderTest.start();
        RecordsRepository repository = MediaManager.INSTANCE.getRecordsRepository();
        ((ToggleButton) activity.findViewById(2131427500)).performClick();
        Thread.sleep(300);
        // Passing 0 as the earlier count makes save's wait end as soon as the list holds any
        // record.
        RecorderTest.save(activity, repository, 0);

        ListView list = activity.findViewById(2131427950);
        // Taps row 0; the idle then runs the transaction that puts the profile screen into
        // R.id.container.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Page 0 is the fragment for the single profile added above.
        View page = ((ProfilePagerAdapter) ((ViewPager) screen.findViewById(R.id.pager)).getAdapter()).getItemAt(0).getView();
        View bottomPanel = screen.findViewById(R.id.bottomPanel);
        ListView records = screen.findViewById(R.id.profileList);
        // The tapped record must come back as the activated row.
        assertTrue(records.getAdapter().getView(0, null, records).isActivated());
        // No subscription state has been posted yet, so the click must start BannerActivity and
        // the bottom panel must stay INVISIBLE.
        page.performClick();
        assertEquals(BannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, bottomPanel.getVisibility());

        Subscription paid = new Subscription();
        paid.setState(Subscription.OK);
        // Posting a Subscription in the OK state to the shared LiveData is all the page checks, so
        // the same click now reveals the panel.
        SubscriptionManager.subscriptionState.setValue(paid);
        page.performClick();
        assertEquals(View.VISIBLE, bottomPanel.getVisibility());
        Button play = screen.findViewById(R.id.playButton);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pause icon as background shows that playback started once the looper idled.
        assertEquals(R.drawable.ic_pause_circle_36_px, shadowOf(play.getBackground()).getCreatedFromResId());

        screen.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The record is shared as a content URI from the app's provider, not as a file path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.evnovio.petralex.provider", stream.getAuthority());
    }

    @Test
    public void waveformFollowsPlaybackAgainAfterACancelledDrag() {
        PlayerVisualizer visualizer = new PlayerVisualizer(RuntimeEnvironment.getApplication(), null);
        // Both events carry x=10, y=10 and event time 0; the CANCEL must end the drag that the
        // DOWN began.
        visualizer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        visualizer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        visualizer.setProgress(5000);
        // The assertion fails if the cancel left the drag active and setProgress(5000) did not
        // move the waveform's center to index 200.
        assertEquals(200, visualizer.waveform.centerIndex);
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void waveformLabelsTheTimeAxisOnAFractionalDensity() {
        PlayerVisualizer visualizer = new PlayerVisualizer(RuntimeEnvironment.getApplication(), null);
        // 100 zero amplitudes are enough for the view to draw the time axis.
        visualizer.waveform.amplitudes = new byte[100];
        visualizer.onSizeChanged(400, 200, 0, 0);
        List<String> labels = new ArrayList<>();
        // The Canvas subclass records every drawText string instead of drawing it, so the labels
        // can be checked as text.
        visualizer.onDraw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        // The collected labels are the failure message, so a failing run shows which times were
        // drawn.
        assertTrue(labels.toString(), labels.contains("00:03"));
    }
}
