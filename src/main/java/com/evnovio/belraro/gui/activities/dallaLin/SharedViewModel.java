/*
 * Holds one ProfileBuilder, created with the model and kept for its whole lifetime.
 */
package com.evnovio.belraro.gui.activities.dallaLin;

import androidx.lifecycle.ViewModel;

import settings.ProfileBuilder;

public final class SharedViewModel extends ViewModel {
    final ProfileBuilder profile = new ProfileBuilder();
}
