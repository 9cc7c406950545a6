/*
 * Handler for a dialog's positive button, where `kind` decides both what `target` is and what
 * happens. Kinds 0 and 1 request a review flow on behalf of SubscriptionFragment or MainActivity.
 * Kind 2 starts BelraroActivity for the current profile from SettingsFragment. Kind 3 stops the
 * recorder and refreshes RecorderFragment's controls. Any other kind shows progress and launches
 * ShowPurchaseToastCoroutine. The target is cast on every click, so pairing a kind with the wrong
 * object fails with ClassCastException.
 */
package app.subscription2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.f_2;
import androidx.fragment.app.z_2;
import androidx.media.o_2;

import app.base.BaseActivity;

import app.billing.ShowPurchaseToastCoroutine;
import app.billing.SubscriptionManager;

import app.recorder.RecorderFragment;
import app.recorder.RecorderViewModel2;

import belraro.settings.SettingsFragment;

import com.google.android.gms.tasks.Task;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.activities.settings.belraro.BelraroActivity;
import com.evnovio.belraro.ndk.MediaManager;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import play.PlayHelpers;

import review.ReviewClient;

import runtime.KotlinSupport;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; values other than 0 to 3 go to the default branch.
     */
    public final int kind;
    public final Object target;

    public PositiveClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SubscriptionFragment fragment = (SubscriptionFragment) this.target;
                int i2 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(fragment, "this$0");
                ReviewClient reviewClient = PlayHelpers.createReviewClient(fragment.requireContext());
                // The request completes asynchronously, and the listener is built with 1, the
                // client and the fragment; the MainActivity case uses 2 instead.
                Task reviewFlowTask = reviewClient.requestReviewFlow();
                KotlinSupport.checkValueNotNull(reviewFlowTask, "manager.requestReviewFlow()");
                reviewFlowTask.addOnCompleteListener(new f_2(1, reviewClient, fragment));
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                int i3 = MainActivity.NONE_SELECTED;
                KotlinSupport.checkParameterNotNull(mainActivity, "this$0");
                ReviewClient reviewClient2 = PlayHelpers.createReviewClient(mainActivity);
                Task reviewFlowTask2 = reviewClient2.requestReviewFlow();
                KotlinSupport.checkValueNotNull(reviewFlowTask2, "manager.requestReviewFlow()");
                reviewFlowTask2.addOnCompleteListener(new f_2(2, reviewClient2, mainActivity));
                return;
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int i4 = SettingsFragment.DEFAULT_ID;
                settingsFragment.getClass();
                Intent intent = new Intent(settingsFragment.t(), BelraroActivity.class);
                // The current profile's UUID is stored in pendingProfile and also sent as the
                // profile_uuid extra. 18280 is the request code that any result for this launch
                // will carry.
                settingsFragment.pendingProfile = MediaManager.INSTANCE.getBelraroEffect().getCurrentProfile().getUuid();
                intent.putExtra("profile_uuid", settingsFragment.pendingProfile);
                settingsFragment.startActivityForResult(intent, 18280);
                // The dialog is cancelled only after the launch call has returned.
                dialogInterface.cancel();
                return;
            case 3:
                o_2 holder = (o_2) this.target;
                RecorderViewModel2 recorderViewModel2 = ((RecorderFragment) holder.a).viewModel;
                // The recorder is stopped before its state is read, so all four control updates
                // and the visualizer reset see the stopped state.
                recorderViewModel2.recorder.stopRecorder();
                int recordingState = recorderViewModel2.getRecordingState();
                ((RecorderFragment) holder.a).updateMarkerButton(recordingState);
                ((RecorderFragment) holder.a).updateSaveButton(recordingState);
                ((RecorderFragment) holder.a).updateModeSwitch(recordingState);
                ((RecorderFragment) holder.a).updateRecordToggle(recordingState);
                ((RecorderFragment) holder.a).resetVisualizer();
                dialogInterface.cancel();
                return;
            default:
                Activity activity = (Activity) this.target;
                SubscriptionManager subscriptionManager = SubscriptionManager.instance;
                // Target must be a BaseActivity so showProgress can run. Progress is shown before
                // the coroutine is launched in GlobalScope on the main dispatcher.
                KotlinSupport.checkParameterNotNull(activity, "$activity");
                ((BaseActivity) activity).showProgress();
                GlobalScope globalJobScope = GlobalScope.INSTANCE;
                CoroutineDispatcher standardDispatcher = Dispatchers.getDefault();
                KotlinSupport.launch(globalJobScope, Dispatchers.getMain(), new ShowPurchaseToastCoroutine(activity, null), 2);
                return;
        }
    }
}
