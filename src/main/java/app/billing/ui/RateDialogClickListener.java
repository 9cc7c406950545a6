/*
 * Handles the buttons of a rating dialog shown over the onboarding fragment, choosing the
 * behaviour by action code. Codes 0, 1 and 2 all finish the host activity, and any other code
 * starts the in-app review flow. The review request runs asynchronously, and the flow is launched
 * from its completion callback.
 */
package app.billing.ui;

import android.content.DialogInterface;

import com.google.android.gms.tasks.Task;

import review.ReviewInfo;
import review.ReviewManager;
import store.ReviewManagers;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    public final OnboardingFragment fragment;
    public final int action;

    public RateDialogClickListener(OnboardingFragment fragment, int action){
        this.fragment = fragment;
        this.action = action;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The three finishing actions are kept separate so each dialog button keeps its own code,
        // even though their effect is identical now.
        switch (action) {
            case 0:
                skipButton(fragment);
                break;
            case 1:
                thanksButton(fragment);
                break;
            case 2:
                remindLater(fragment);
                break;
            default:
                startRateButton(fragment);
                break;
        }
    }
    private static void skipButton(OnboardingFragment fragment) {
        fragment.requireActivity().finish();
    }

    /**
     * The review manager is created from the fragment's context at the moment of the tap rather
     * than kept in a field.
     */
    private static void startRateButton(OnboardingFragment fragment) {
        ReviewManager manager = ReviewManagers.create(fragment.requireContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // If the request fails nothing happens, and the activity stays open.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                // requireActivity is called when the task completes, so the fragment must still be
                // attached then or it throws.
                manager.launchReviewFlow(fragment.requireActivity(), reviewInfo);
            }
        });
    }

    private static void remindLater(OnboardingFragment fragment) {
        fragment.requireActivity().finish();
    }

    private static void thanksButton(OnboardingFragment fragment) {
        fragment.requireActivity().finish();
    }
}
