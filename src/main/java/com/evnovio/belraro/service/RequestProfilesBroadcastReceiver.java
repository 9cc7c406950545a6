/*
 * Answers a broadcast that names a target package and class by serializing every profile in the
 * ProfileRepository singleton to JSON with Gson. It then broadcasts the result to exactly that
 * component. Nothing is sent unless both names are present and non-empty.
 */
package com.evnovio.belraro.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;

import java.util.List;

import runtime.Intrinsics;

public final class RequestProfilesBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        String packageName = null;
        // getExtras is read once for each key; a null bundle leaves the name null, which counts as
        // empty below.
        BaseBundle extra = intent.getExtras();
        if (extra != null) packageName = extra.getString("Key Package Name");

        String className = null;
        extra = intent.getExtras();
        if (extra != null) className = extra.getString("Key Class Name");

        boolean emptyPackageName = packageName == null || packageName.length() == 0;
        boolean emptyClassName   = className == null   || className.length() == 0;

        if (!emptyPackageName && !emptyClassName)
        {
            Gson gsonBuilder = new GsonBuilder().create();
            ProfileRepository profileRepository = ProfileRepository.instance;

            List<Profile> profiles = profileRepository.getAllProfiles();
            String jsonString = gsonBuilder.toJson(profiles);
            Intent localIntent = new Intent();
            // An explicit component sends the reply directly to the requester.
            ComponentName component = new ComponentName(packageName, className);
            localIntent.setComponent(component);
            // The subscription flag is always sent as true, together with the JSON list.
            localIntent.putExtra("Key Subscription", true);
            localIntent.putExtra("Key List Profiles", jsonString);
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the target even when that app
            // is in the stopped state.
            localIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(localIntent);
        }
    }
}
