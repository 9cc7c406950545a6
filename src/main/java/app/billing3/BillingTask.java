/*
 * A Callable whose work is chosen by taskType, with target cast to a different type in each
 * branch. Type 0 probes the billing service on a BillingConnectionSetup's client for the highest
 * subscription and in-app API levels. It records the support flags and connection state on that
 * client, logs a success or failure event, and delivers the result. Type 1 opens shared
 * preferences from a Context. Any other value builds a zzr from a ClientContext's config. Callers
 * must pair each type with the matching target, or the cast throws ClassCastException.
 */
package app.billing3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.internal.play_billing.zzb;

import a4.StringUtils;

import app.barcode.ClientContext;

import r7.ViewBindings;

import java.util.concurrent.Callable;

public final class BillingTask implements Callable {
    public final int taskType;
    public final Object target;

    public BillingTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String str;
        String packageName;
        switch (this.taskType) {
            case 0:
                // The finished check runs under the setup's lock; if the setup is already marked
                // finished, nothing is probed or delivered.
                synchronized (((BillingConnectionSetup) this.target).lock) {
                    if (((BillingConnectionSetup) this.target).finished) {
                        return null;
                    }
                }
                Bundle extraParams = !TextUtils.isEmpty(null) ? StringUtils.bundleOf("accountName", null) : null;
                // Last response from the service, shared by the subscription and in-app probes
                int responseCode = 3;
                // Failure reason sent with the failure event. Later assignments overwrite earlier
                // ones, so if subscriptions (9) and in-app level 3 (36) are both unsupported, 36
                // is reported.
                int reason = 1;
                try {
                    packageName = ((BillingConnectionSetup) this.target).client.context.getPackageName();
                    int subsVersion;
                    // Counts down from 20 and stops at the first level that answers 0, so
                    // subsVersion holds the highest supported level, or 2 if none does. For
                    // example, if 20 through 18 fail and 17 succeeds, the result is 17.
                    for (subsVersion = 20; subsVersion >= 3; subsVersion--) {
                        if (extraParams == null) {
                            responseCode = ((BillingConnectionSetup) this.target).client.service.zzq(subsVersion, packageName, "subs");
                        } else {
                            responseCode = ((BillingConnectionSetup) this.target).client.service.zzc(subsVersion, packageName, "subs", extraParams);
                        }
                        if (responseCode == 0) {
                            zzb.zzi("BillingClient", "highestLevelSupportedForSubs: ".concat(String.valueOf(subsVersion)));
                            break;
                        }
                    }
                    ((BillingConnectionSetup) this.target).client.subscriptionsSupported = subsVersion >= 3;
                    if (subsVersion < 3) {
                        zzb.zzi("BillingClient", "In-app billing API does not support subscription on this device.");
                        reason = 9;
                    }
                    // Same downward probe for in-app purchases. highestInAppVersion is written
                    // only on success, so if no level answers 0 it keeps its earlier value.
                    // responseCode now holds the last in-app answer and replaces the subscription
                    // result.
                    for (int inAppVersion = 20; inAppVersion >= 3; inAppVersion--) {
                        if (extraParams == null) {
                            responseCode = ((BillingConnectionSetup) this.target).client.service.zzq(inAppVersion, packageName, "inapp");
                        } else {
                            responseCode = ((BillingConnectionSetup) this.target).client.service.zzc(inAppVersion, packageName, "inapp", extraParams);
                        }
                        if (responseCode == 0) {
                            ((BillingConnectionSetup) this.target).client.highestInAppVersion = inAppVersion;
                            zzb.zzi("BillingClient", "mHighestLevelSupportedForInApp: ".concat(String.valueOf(inAppVersion)));
                            break;
                        }
                    }
                    BillingManager billingClient = ((BillingConnectionSetup) this.target).client;
                    // Each flag is true at or above its level; for example, highest = 17 sets V17,
                    // V16, V15, V14, V9 and V6 and leaves V19 and V20 false.
                    int highest = billingClient.highestInAppVersion;
                    billingClient.supportsV20 = highest >= 20;
                    billingClient.supportsV19 = highest >= 19;
                    billingClient.supportsV17 = highest >= 17;
                    billingClient.supportsV16 = highest >= 16;
                    billingClient.supportsV15 = highest >= 15;
                    billingClient.supportsV14 = highest >= 14;
                    billingClient.supportsV9 = highest >= 9;
                    billingClient.supportsV6 = highest >= 6;
                    if (highest < 3) {
                        zzb.zzj("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        reason = 36;
                    }
                    // Connection state follows the in-app probe's last answer, so missing
                    // subscription support alone does not block the connection. On failure,
                    // service is cleared and a new connection is needed.
                    if (responseCode == 0) {
                        ((BillingConnectionSetup) this.target).client.connectionState = 2;
                    } else {
                        ((BillingConnectionSetup) this.target).client.connectionState = 0;
                        ((BillingConnectionSetup) this.target).client.service = null;
                    }
                } catch (Exception e) {
                    // Any exception from the service calls drops the connection and marks reason
                    // 42.
                    zzb.zzk("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    ((BillingConnectionSetup) this.target).client.connectionState = 0;
                    ((BillingConnectionSetup) this.target).client.service = null;
                    reason = 42;
                }
                // Success or failure is chosen by responseCode, not by reason; reason only
                // describes a failure.
                if (responseCode == 0) {
                    ((BillingConnectionSetup) this.target).client.logger.t(ViewBindings.successEvent(6));
                    ((BillingConnectionSetup) this.target).deliverResult(BillingRepository.stateOk);
                } else {
                    ((BillingConnectionSetup) this.target).client.logger.s(ViewBindings.failureEvent(reason, 6, BillingRepository.stateError));
                    ((BillingConnectionSetup) this.target).deliverResult(BillingRepository.stateError);
                }
                // The outcome reaches the caller through deliverResult, not through this return
                // value.
                return null;
            case 1:
                str = "google_sdk_flags";
                // Mode 0 is Context.MODE_PRIVATE.
                return ((Context) this.target).getSharedPreferences(str, 0);
            default:
                return new zzr(((ClientContext) this.target).config);
        }
    }
}
