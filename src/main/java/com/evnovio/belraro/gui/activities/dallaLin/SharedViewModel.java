package com.evnovio.belraro.gui.activities.dallaLin;

import androidx.lifecycle.ViewModel;

import com.evnovio.belraro.models.profile.Profile;

public final class SharedViewModel extends ViewModel {
    final Profile.Builder profile = new Profile.Builder();
}
