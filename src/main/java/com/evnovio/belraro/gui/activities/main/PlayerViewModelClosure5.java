/*
 * On any change it ignores the value and re-sends the model's current profile list and the
 * player's selected profile to the view, if one is attached.
 */
package com.evnovio.belraro.gui.activities.main;

import android.arch.lifecycle.Observer;

import java.util.List;

final class PlayerViewModelClosure5 implements Observer {

    final PlayerViewModel model;

    PlayerViewModelClosure5(PlayerViewModel viewModel) {
        model = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        if (model.isPlayerReady()) {
            model.player.setProfiles((List) model.profiles.b(), model.belraroPlayer.getSelectedProfile());
        }
    }
}
