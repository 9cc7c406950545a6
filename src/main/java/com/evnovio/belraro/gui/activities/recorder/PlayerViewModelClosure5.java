/*
 * Ignores its argument and, when a controller is attached, sends it the profile list and the
 * player's current profile again.
 */
package com.evnovio.belraro.gui.activities.recorder;

import android.arch.lifecycle.Observer;

final class PlayerViewModelClosure5 implements Observer {

    final PlayerViewModel model;

    PlayerViewModelClosure5(PlayerViewModel model) {
        this.model = model;
    }

    @Override
    public void onChanged(Object songs) {
        if (model.hasPlayer())
            model.playbackController.setProfiles(model.profilesLive.b(), model.belraroPlayer.getCurrentProfile());
    }
}
