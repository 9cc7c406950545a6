package app.recorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evnovio.belraro.R;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.ndk.MediaManager;

import app.player.BelraroPlayer;
import app.playback.RecorderPlayback;
import app.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class RecorderActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfilesFragment fragment;

    @Override
    public final void onClick(View view) {
        MicRecord micRecord;
        switch (this.kind) {
            case 0:
                ProfilesFragment profilesFragment = this.fragment;
                BottomSheetBehavior bottomSheetBehavior = profilesFragment.bottomSheet;
                if (bottomSheetBehavior.L != 3) {
                    bottomSheetBehavior.L(3);
                    return;
                } else {
                    profilesFragment.bottomSheet.L(4);
                    return;
                }
            case 1:
                ProfilesFragment profilesFragment2 = this.fragment;
                RecorderViewModel recorderViewModel = profilesFragment2.viewModel;
                if (!profilesFragment2.playing) {
                    recorderViewModel.getClass();
                    if (1 == MediaManager.INSTANCE.requestAudioFocus()) {
                        RecorderPlayback playback = (RecorderPlayback) recorderViewModel.player;
                        playback.getClass();
                        RecorderPlayback.debugMode.booleanValue();
                        playback.engine.play();
                        return;
                    }
                    return;
                }
                ((RecorderPlayback) recorderViewModel.player).engine.stop();
                return;
            case 2:
                ProfilesFragment profilesFragment3 = this.fragment;
                MicRecord micRecord2 = ((RecorderPlayback) profilesFragment3.viewModel.player).record;
                if (micRecord2 != null) {
                    Context context = profilesFragment3.d0();
                    File file = new File(micRecord2.getPath());
                    g0.j_2 paths = FileProvider.c(context, "com.evnovio.petralex.provider", 0);
                    try {
                        String canonicalPath = file.getCanonicalPath();
                        // Pick the configured root with the longest path that contains the file
                        Map.Entry entry = null;
                        for (Map.Entry entry2 : (Set<Map.Entry>) paths.b.entrySet()) {
                            String path = ((File) entry2.getValue()).getPath();
                            if (g0.j_2.a(canonicalPath, path)) {
                                if (entry == null || path.length() > ((File) entry.getValue()).getPath().length()) {
                                    entry = entry2;
                                }
                            }
                        }
                        if (entry != null) {
                            String path2 = ((File) entry.getValue()).getPath();
                            int length = path2.length();
                            if (!path2.endsWith("/")) {
                                length++;
                            }
                            String substring = canonicalPath.substring(length);
                            String sb = Uri.encode((String) entry.getKey()) + "/" + Uri.encode(substring, "/");
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme("content");
                            builder.authority(paths.a);
                            builder.encodedPath(sb);
                            Uri build = builder.build();
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.putExtra("android.intent.extra.STREAM", build);
                            intent.setType("message/rfc822");
                            try {
                                profilesFragment3.l0(intent);
                                return;
                            } catch (Exception e) {
                                e.getMessage();
                                return;
                            }
                        }
                        throw new IllegalArgumentException(Utils.concat("Failed to find configured root that contains ", canonicalPath));
                    } catch (IOException unused) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                    }
                }
                return;
            default:
                BelraroPlayer belraroPlayer = this.fragment.viewModel.player;
                if (!(((RecorderPlayback) belraroPlayer).state.code == 8)) {
                    micRecord = ((RecorderPlayback) belraroPlayer).record;
                    if (micRecord != null) {
                        f.g_2 builder = new f.g_2(this.fragment.d0());
                        String string = this.fragment.d0().getString(R.string.confirm_delete_title);
                        ((f.c_2) builder.c).e = string;
                        String format = String.format(this.fragment.A(R.string.confirm_delete_message), micRecord.getTitle());
                        ((f.c_2) builder.c).g = format;
                        String positiveText = this.fragment.d0().getString(R.string.action_delete);
                        RecorderDialogListener recorderDialogListener = new RecorderDialogListener(this.fragment, 0);
                        f.c_2 params = (f.c_2) builder.c;
                        params.h = positiveText;
                        params.i = recorderDialogListener;
                        String negativeText = this.fragment.d0().getString(R.string.action_cancel);
                        RecorderDialogListener recorderDialogListener2 = new RecorderDialogListener(this.fragment, 1);
                        f.c_2 params2 = (f.c_2) builder.c;
                        params2.j = negativeText;
                        params2.k = recorderDialogListener2;
                        builder.t();
                        return;
                    }
                    return;
                }
                Toast.makeText(this.fragment.v(), this.fragment.A(R.string.err_wrong_stop), 0).show();
                return;
        }
    }

    public RecorderActionClickListener(ProfilesFragment profilesFragment, int i) {
        this.kind = i;
        this.fragment = profilesFragment;
    }
}
