/*
 * Fetches the sound repository and profile manager singletons once, when the view model is built,
 * and gives code in this package access to them.
 */
package com.evnovio.belraro.gui.activities.lessons.fragments;

import android.arch.lifecycle.ViewModel;

import com.evnovio.belraro.models.profile.ProfileManager;
import com.evnovio.belraro.models.sound.SoundRepository;

public final class PlaySoundsViewModel extends ViewModel {

    final SoundRepository soundRepository = SoundRepository.getInstance();

    final ProfileManager profileManager = ProfileManager.getInstance();
}
