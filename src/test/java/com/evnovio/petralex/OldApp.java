package com.evnovio.petralex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.evnovio.petralex.services.PetralexService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The old app's screens bind PetralexService while resumed; the system would hand them its binder. */
public class OldApp {
    public static PetralexService bindPetralexService() {
        Application app = RuntimeEnvironment.getApplication();
        PetralexService service = Robolectric.setupService(PetralexService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PetralexService.class), service.onBind(null));
        return service;
    }
}
