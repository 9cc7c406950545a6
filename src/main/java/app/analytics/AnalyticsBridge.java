/*
 * Adapts AnalyticsInterface calls onto a measurement object from the Google Play services library.
 * Each method forwards its arguments unchanged to one delegate method and returns that result,
 * with no checks, caching or state of its own. Several calls share overloaded delegate names and
 * differ only in their argument lists, so the signature of each call decides which delegate
 * operation runs.
 */
package app.analytics;

import android.os.Bundle;

import app.barcode.AnalyticsInterface;

import com.google.android.gms.internal.measurement.zzdq;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements AnalyticsInterface {

	/**
	 * Set once in the constructor and never checked, so a null here makes every call fail with a
	 * NullPointerException.
	 */
	public final zzdq delegate;

	public AnalyticsBridge(zzdq delegate) {

		this.delegate = delegate;
	}

	@Override
	public List getConditionalUserProperties(String origin, String name) {

		return delegate.zza(origin, name);
	}

	@Override
	public Map getUserProperties(String origin, String name, boolean includeInternal) {

		return delegate.zza(origin, name, includeInternal);
	}

	@Override
	public void logEvent(String name, String bundleAsString, Bundle extra) {

		delegate.zzb(name, bundleAsString, extra);
	}

	@Override
	public void setConditionalUserProperty(String name, String bundleAsString, Bundle extra) {

		// Takes the same three arguments as logEvent but goes to the zza overload instead of zzb.
		delegate.zza(name, bundleAsString, extra);
	}

	@Override
	public int getMaxUserProperties(String origin) {

		return delegate.zza(origin);
	}

	@Override
	public void setUserId(String userId) {
		delegate.zzb(userId);

	}

	@Override
	public long getTimestamp() {

		return delegate.zza();
	}

	@Override
	public String getAppInstanceId() {

		return delegate.zzf();
	}

	@Override
	public String getCurrentScreenName() {

		return delegate.zzg();
	}

	@Override
	public String getCurrentScreenClass() {

		return delegate.zzh();
	}

	@Override
	public String getGmpAppId() {

		return delegate.zzi();
	}

	@Override
	public void setDefaultEventParameters(Bundle parameters) {

		delegate.zza(parameters);
	}

	@Override
	public void setUserIdScoped(String userId) {

		delegate.zzc(userId);
	}
}
