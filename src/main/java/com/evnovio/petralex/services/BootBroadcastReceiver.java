/*
 * Starts PetralexService on every broadcast it gets, without checking the action; the service
 * stops itself at once when no active profile is stored.
 */
package com.evnovio.petralex.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Boot receiver
 * Starts the service
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, PetralexService.class);
        context.startService(serviceIntent);
    }
}
