/*
 * Main settings screen that loads the saved amplification formula, compression, bass, treble and
 * AFBS values from default shared preferences into its controls. Each user change is then sent to
 * the Petralex engine singleton, written back to preferences and logged as an analytics event.
 * Slider changes reach the engine live while the user drags, but they are saved and logged only
 * when the touch ends. Row clicks open the profile, about, feedback, help page, invite and rating
 * flows. The feedback result comes back through onActivityResult and is shown as a toast.
 */
package com.evnovio.petralex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.p;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import com.a.a_2;
import com.google.android.gms.appinvite.a;
import com.evnovio.petralex.application.AppRater;
import com.evnovio.petralex.extend.views.CompressionSeekBar;
import com.evnovio.petralex.extend.views.ExActivity;
import com.evnovio.petralex.petralexndk.Petralex;

public class SettingsActivity extends ExActivity {

    /**
     * Request code for the invite flow; onActivityResult has no case for it, so its result goes to
     * the superclass.
     */
    public static final int REQUEST_INVITE = 7846;

    /**
     * Default shared preferences, read in onCreate and written by the control listeners.
     */
    private SharedPreferences mSP;
    private a_2 query;
    /**
     * Both help URLs are opened in WebViewActivity through the "KEY_URL" extra, by videoGuide and
     * questionsAndAnswers.
     */
    public static final String URL_VIDEO_HELP = "http://app-help.example/guide/android";
    public static final String URL_Q_AND_A = "http://app-help.example/help";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        mSP = PreferenceManager.getDefaultSharedPreferences(this);
        query = new a_2(this);

        // Each string matches the name of a public no-argument method further down, so change the
        // string and the method together when renaming.
        query.a(R.id.settingsMyProfiles).a(this, "myProfiles");
        query.a(R.id.settingsAboutApp).a(this, "aboutApp");
        try {
            // The version text is built as "name (code)", for example "1.4 (12)"; if the lookup of
            // the app's own package fails, only the stack trace is printed.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            query.a(R.id.settingsAboutAppDescription).a(new Object[]{String.format("%s (%d)", pInfo.versionName, pInfo.versionCode)});
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        query.a(R.id.settingsFeedback).a(this, "feedback");
        query.a(R.id.settingsRateApp).a(this, "rateApp");
        query.a(R.id.settingsInvite).a(this, "inviteFriends");
        query.a(R.id.tv_video_guide).a(this, "videoGuide");
        query.a(R.id.tv_q_and_a).a(this, "questionsAndAnswers");

        // One listener serves all four formula radio buttons, because each button's Integer tag
        // holds its formula number.
        View.OnClickListener onFormulaButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton)v).setChecked(true);
                int value = (int)v.getTag();
                // apply() stores the choice asynchronously, and the engine is updated right after
                // without waiting for the write to finish.
                mSP.edit()
                        .putInt("SharedPreference Petralex Formula", value)
                        .apply();

                Petralex.getInstance().setFormula(value);
                String formula = "";
                // Maps the number to its analytics label: 0 is nal, 1 berger, 2 pogo and 3
                // petralex; any other value would log an empty string.
                switch (value){
                    case 0:
                        formula = "nal";
                        break;
                    case 1:
                        formula = "berger";
                        break;
                    case 2:
                        formula = "pogo";
                        break;
                    case 3:
                        formula = "petralex";
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_VALUE_STRING", formula);
                mFirebaseAnalytics.logEvent("SETTINGS_SELECT_AMPLIFICATION", bundle);
            }
        };

        // The tags fix the stored formula numbers; petralex is 3, which is also the default read
        // below.
        RadioButton btnAlgorithmPetralex = (RadioButton)findViewById(R.id.toggle_algorithm_petralex);
        btnAlgorithmPetralex.setTag(3);
        btnAlgorithmPetralex.setOnClickListener(onFormulaButtonClickListener);

        RadioButton btnAlgorithmNal = (RadioButton)findViewById(R.id.toggle_algorithm_nal);
        btnAlgorithmNal.setTag(0);
        btnAlgorithmNal.setOnClickListener(onFormulaButtonClickListener);

        RadioButton btnAlgorithmBerger = (RadioButton)findViewById(R.id.toggle_algorithm_berger);
        btnAlgorithmBerger.setTag(1);
        btnAlgorithmBerger.setOnClickListener(onFormulaButtonClickListener);

        RadioButton btnAlgorithmPogo = (RadioButton)findViewById(R.id.toggle_algorithm_pogo);
        btnAlgorithmPogo.setTag(2);
        btnAlgorithmPogo.setOnClickListener(onFormulaButtonClickListener);

        // Restores the saved choice, default 3 (petralex). setChecked does not fire the click
        // listener, so restoring neither rewrites preferences nor logs an event, and a value
        // outside 0 to 3 leaves every button unchecked.
        int formula = mSP.getInt("SharedPreference Petralex Formula", 3);
        switch (formula){
            case 0:
                btnAlgorithmNal.setChecked(true);
                break;
            case 1:
                btnAlgorithmBerger.setChecked(true);
                break;
            case 2:
                btnAlgorithmPogo.setChecked(true);
                break;
            case 3:
                btnAlgorithmPetralex.setChecked(true);
                break;
        }

        Resources resource = getResources();
        // The saved compression level, default 2, is used directly as the seek bar progress.
        int compression = mSP.getInt("SharedPreference COMPRESSION VALUE", 2);
        CompressionSeekBar compressionSeekBar = ((CompressionSeekBar)findViewById(R.id.seek_bar_compression));
        // Tints the progress drawable with the primary dark color; the bass and treble bars below
        // get the same tint.
        compressionSeekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(resource.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN));
        // Progress is set before the listener is attached, so restoring the value does not reach
        // the engine.
        compressionSeekBar.setProgress(compression);

        compressionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the engine; programmatic progress changes are ignored.
                if (fromUser) {
                    Petralex.getInstance().setCompression(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving and logging wait for the touch to end, so one drag gives one preference
                // write and one event instead of one per step.
                mSP.edit()
                        .putInt("SharedPreference COMPRESSION VALUE", seekBar.getProgress())
                        .apply();
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_VALUE_STRING", String.valueOf(seekBar.getProgress()));
                mFirebaseAnalytics.logEvent("SETTINGS_SELECT_COMPRESSION", bundle);
            }
        });

        p bassSeekBar = (p)findViewById(R.id.settings_bass_seek);
        bassSeekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(resource.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN));
        // Stored bass is a float, and progress is (bass + 1) * 50; for example 0.2 gives 60 and
        // the default 0 gives 50.
        bassSeekBar.setProgress((int)((mSP.getFloat("SharedPreference BASS", 0f) + 1f) * 50f));
        bassSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // This is the inverse of the restore formula, progress / 50 - 1; for example
                    // 75 gives 0.5 and 25 gives -0.5.
                    Petralex.getInstance().setBass((float)seekBar.getProgress() * 1f / 50f - 1f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The float level is stored rather than the progress, so the restore formula above
                // must stay its exact inverse.
                mSP.edit()
                        .putFloat("SharedPreference BASS", (float)seekBar.getProgress() * 1f / 50f - 1f)
                        .apply();
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_VALUE_STRING", String.valueOf((float)seekBar.getProgress() * 1f / 50f - 1f));
                mFirebaseAnalytics.logEvent("SETTINGS_SELECT_BASS", bundle);
            }
        });

        p trebleSeekBar = (p)findViewById(R.id.settings_treble_seek);
        trebleSeekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(resource.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN));
        // Treble uses the same mapping as bass: stored -1 gives progress 0 and stored 0 gives 50.
        trebleSeekBar.setProgress((int)((mSP.getFloat("SharedPreference TREBLE", 0f) + 1f) * 50f));
        trebleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    Petralex.getInstance().setTreble((float)seekBar.getProgress() * 1f/ 50f - 1f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSP.edit()
                        .putFloat("SharedPreference TREBLE", (float)seekBar.getProgress() * 1f / 50f - 1f)
                        .apply();
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_VALUE_STRING", String.valueOf((float)seekBar.getProgress() * 1f / 50f - 1f));
                mFirebaseAnalytics.logEvent("SETTINGS_SELECT_TREBLE", bundle);
            }
        });

        Switch switchAFBS = (Switch)findViewById(R.id.switchAFBS);
        // The thumb and track get the same tint as the seek bars.
        switchAFBS.getThumbDrawable().setColorFilter(new PorterDuffColorFilter(resource.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN));
        switchAFBS.getTrackDrawable().setColorFilter(new PorterDuffColorFilter(resource.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN));
        // Defaults to on, and the state is restored before the listener is attached, so it
        // triggers no write and no event.
        switchAFBS.setChecked(mSP.getBoolean("SharedPreference AFBS", true));
        switchAFBS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the sliders, each toggle is saved, sent to the engine and logged
                // immediately.
                mSP.edit()
                        .putBoolean("SharedPreference AFBS", isChecked)
                        .apply();
                Petralex.getInstance().setAFBS(isChecked);
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_VALUE_STRING", isChecked ? "on" : "off");
                mFirebaseAnalytics.logEvent("SETTINGS_SELECT_AFS", bundle);
            }
        });


    }

    /**
     * Uses an implicit intent action, so the activity that declares this action handles it.
     */
    public void myProfiles(){
        Intent intent = new Intent("com.evnovio.petralex.intent.action.SETTINGS_PROFILES");
        startActivity(intent);
    }

    public void aboutApp(){
        Intent intent = new Intent("com.evnovio.petralex.intent.action.SETTINGS_ABOUT_APPLICATION");
        // With no history, the about screen is not kept on the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    public void feedback(){
        Intent intent = new Intent("com.evnovio.petralex.intent.action.SETTINGS_FEEDBACK");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Request code 1 is matched in onActivityResult, which shows the message the feedback
        // screen returns.
        startActivityForResult(intent, 1);
    }

    public void videoGuide(){
        Intent intentShowUrl = new Intent(this, WebViewActivity.class);
        intentShowUrl.putExtra("KEY_URL", URL_VIDEO_HELP);
        startActivity(intentShowUrl);
    }

    public void questionsAndAnswers(){
        Intent intentShowUrl = new Intent(this, WebViewActivity.class);
        intentShowUrl.putExtra("KEY_URL", URL_Q_AND_A);
        startActivity(intentShowUrl);
    }

    public void inviteFriends(){
        // Builds the invite intent from the title, the message, the launcher icon as an
        // android.resource URI, and the call-to-action text.
        Intent intent = new a.a_2(getString(R.string.invitation_title))
                .a(getString(R.string.invitation_message))
                .a(Uri.parse("android.resource://" + this.getPackageName() + "/drawable/" + "ic_launcher"))
                .b(getString(R.string.invitation_cta))
                .a();
        startActivityForResult(intent, REQUEST_INVITE);
        // The event is logged when the invite screen is launched, not when an invite is actually
        // sent.
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SETTINGS_CLICK_INVITE", bundle);
    }

    public void rateApp(){
        // The event is logged after AppRater.rateApplication returns, whatever the user does next.
        AppRater.rateApplication(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SETTINGS_CLICK_RATE", bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; only the request code chooses the branch.
        switch (requestCode) {
            // Code 0 is dropped without reaching the superclass.
            case 0:
                return;
            case 1:
                if(data == null)
                    return;
                // SettingsFeedback puts its success or error text under this key; a null intent or
                // a missing extra shows nothing.
                String message = data.getStringExtra("settings_result_message");
                if(message != null)
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                return;
        }
        // All other codes, including REQUEST_INVITE, go to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
