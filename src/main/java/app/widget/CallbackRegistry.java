/*
 * Implements e_2 and holds one HashSet named callbacks, with no other behavior.
 */
package app.widget;

import com.google.android.gms.common.api.e_2;

import java.util.HashSet;

public final class CallbackRegistry implements e_2 {

    public final HashSet callbacks = new HashSet();
}
