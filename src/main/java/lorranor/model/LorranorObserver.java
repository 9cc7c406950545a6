/*
 * Feeds profile settings into LorranorProfileFragment from one of two sources chosen by kind,
 * gated by the fragment's tested flag. Kind 0 takes a JSON string and uses it only while
 * getTested() is false, parsing it with Gson. Any other kind takes a LorranorSettings object and
 * uses it only while getTested() is true. In both cases the result is stored in the shared holder
 * and passed to updateProfile, so for a given tested state only one kind writes.
 */
package lorranor.model;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import kotlin.jvm.internal.Ref;

import za.s0_2;

public final class LorranorObserver implements Observer {
    /**
     * Holds the profile fragment whose tested flag and updateProfile are used.
     */
    public final LorranorProfileFragment viewModel;
    public final Ref.ObjectRef holder;
    public final int kind;

    public LorranorObserver(LorranorProfileFragment viewModel, Ref.ObjectRef holder, int flag) {
        this.kind = flag;
        this.viewModel = viewModel;
        this.holder = holder;
    }

    @Override
    public void onChanged(Object value) {
        int flag = this.kind;
        Ref.ObjectRef holder = this.holder;
        LorranorProfileFragment fragment = this.viewModel;

        switch (flag) {
            case 0: {
                String profileJson = (String) value;
                int defaultState = LorranorProfileFragment.DEFAULT_STATE;
                s0_2.o(fragment, "this$0");
                s0_2.o(holder, "$lorranor");

                if (!fragment.getTested()) {
                    Gson gson = new Gson();
                    // A malformed string makes Gson throw JsonSyntaxException, and a null string
                    // yields null settings, which are then stored and passed on as they are.
                    LorranorSettings settings = (LorranorSettings) gson.fromJson(profileJson, LorranorSettings.class);
                    holder.element = settings;
                    fragment.updateProfile(settings);
                }
                return;
            }
            default: {
                LorranorSettings settings = (LorranorSettings) value;
                int defaultState = LorranorProfileFragment.DEFAULT_STATE;
                s0_2.o(fragment, "this$0");
                s0_2.o(holder, "$lorranor");

                if (fragment.getTested()) {
                    holder.element = settings;
                    fragment.updateProfile(settings);
                }
                return;
            }
        }
    }
}
