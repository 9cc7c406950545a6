/*
 * Keeps the app's settings in one shared instance built from the default SharedPreferences, with
 * each key read once in the constructor using a fixed default. Most settings live in d0_2 holders:
 * the constructor and setters store through k, and getters cast the result of d. Each setter
 * updates memory first and then writes its key with apply, so the value is usable at once while
 * the write finishes asynchronously. Two values are derived: compressionMode is 4 whenever auto
 * compression is on and the compression type otherwise, and denoiserLevel is the denoiser value
 * only while the denoiser flag is set, or 0. The subscribed, player type and tuned mode settings
 * are not cached and go straight to the preferences.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.d0_2;

import com.evnovio.belraro.gui.extended.ExtApplication;

public final class AppSettings {
    /**
     * Every getter and setter uses this one preferences file, so every key here must stay unique
     * within it.
     */
    public final SharedPreferences prefs;
    public String lastProfileUuid;
    public int compressionType;
    public boolean compressionAuto;
    public int denoiserValue;
    public boolean denoiserFlag;
    public boolean initialized = false;
    /** The external (headset) microphone is chosen over the built-in one. */
    public boolean micEnabled;
    /** The ear that Home favours: 1 left, 2 right, 4 both. */
    public int earMode = 4;
    /** Home favours one ear; Settings then offers the profile's own-voice switch. */
    public boolean profileEnabled;

    public final d0_2 formulaType = new d0_2();
    public final d0_2 compressionMode = new d0_2();
    public final d0_2 bass = new d0_2();
    public final d0_2 treble = new d0_2();
    public final d0_2 balance = new d0_2();
    public final d0_2 afs = new d0_2();
    public final d0_2 denoiserLevel = new d0_2();
    public final d0_2 outputGain = new d0_2();
    public final d0_2 ownVoice = new d0_2();
    public final d0_2 rsEnabled = new d0_2();
    public final d0_2 advancedTest = new d0_2();
    public final d0_2 frequencyCompression = new d0_2();
    public final d0_2 dynamicThresholds = new d0_2();
    public final d0_2 lorranor = new d0_2();
    public final d0_2 lorranorFreq = new d0_2();

    /**
     * Built on first use of the class; the application context must be available by then, since
     * the constructor needs it.
     */
    public static final AppSettings INSTANCE = new AppSettings();

    public AppSettings() {
        Context context = ExtApplication.getAppContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        lastProfileUuid = prefs.getString("Shared Preference Uuid Last Profile", "");
        formulaType.k(prefs.getInt("Shared Preference Formula Type", 1));
        compressionType = prefs.getInt("Shared Preference Compression Type", 2);
        compressionAuto = prefs.getBoolean("Shared Preference Compression Auto", false);
        // Example: with the stored defaults, type 2 and auto false, the mode starts at 2; with
        // auto true it would be 4 whatever the type.
        compressionMode.k(compressionAuto ? 4 : compressionType);
        afs.k(prefs.getBoolean("Shared Preference AFS", true));
        ownVoice.k(prefs.getBoolean("Shared Preference Own Voice", false));
        rsEnabled.k(prefs.getBoolean("Shared Preference RS", false));
        // Floats are widened to double here, and doubles are narrowed to float when saved, so a
        // value can read back slightly different after a restart.
        bass.k((double) prefs.getFloat("Shared Preference Bass", 0.f));
        treble.k((double) prefs.getFloat("Shared Preference Treb", 0.f));
        balance.k((double) prefs.getFloat("Shared Preference Balance", 0.f));
        denoiserValue = prefs.getInt("Shared Preference Denoiser Value", 3);
        denoiserFlag = prefs.getBoolean("Shared Preference Denoiser Flag", false);
        // Example: the defaults, value 3 and flag false, give a level of 0, and
        // setDenoiserFlag(true) later raises it to 3.
        denoiserLevel.k(denoiserFlag ? denoiserValue : 0);
        outputGain.k((double) prefs.getFloat("Shared Preference Output Gain", .5f));
        advancedTest.k(prefs.getBoolean("Shared Preference Advanced Test", false));
        frequencyCompression.k(prefs.getBoolean("Shared Preference Frequency Compression", false));
        dynamicThresholds.k(prefs.getBoolean("Shared Preference Dynamic Tresholds", false));
        lorranor.k(prefs.getBoolean("Shared Preference Lorranor", false));
        lorranorFreq.k(prefs.getString("Shared Preference Lorranor Freq", ""));
        gainLocked = prefs.getBoolean("Shared Preference Gain Locked", false);
    }

    public boolean getAfs() {
        return (Boolean) afs.d();
    }

    public double getBalance() {
        return (Double) balance.d();
    }

    public double getBass() {
        return (Double) bass.d();
    }

    public int getDenoiserLevel() {
        return (Integer) denoiserLevel.d();
    }

    public int getFormulaType() {
        return (Integer) formulaType.d();
    }

    public double getOutputGain() {
        return (Double) outputGain.d();
    }

    public double getTreble() {
        return (Double) treble.d();
    }

    public void setBalance(double v) {
        // Only values from -1 to 1 inclusive are accepted; anything else throws before memory or
        // the preferences change.
        if (v > 1 || v < -1) throw new IllegalArgumentException();
        balance.k(v);
        prefs.edit().putFloat("Shared Preference Balance", (float) v).apply();
    }

    public void setBass(double v) {
        if (v > 1 || v < -1) throw new IllegalArgumentException();
        bass.k(v);
        prefs.edit().putFloat("Shared Preference Bass", (float) v).apply();
    }

    public void setCompressionAuto(boolean auto) {
        compressionAuto = auto;
        compressionMode.k(auto ? 4 : compressionType);
        prefs.edit().putBoolean("Shared Preference Compression Auto", auto).apply();
    }

    public void setDenoiserValue(int v) {
        // Uses the new value v directly, so updating the level before saving denoiserValue gives
        // the same result as the reverse order.
        denoiserLevel.k(denoiserFlag ? v : 0);
        denoiserValue = v;
        prefs.edit().putInt("Shared Preference Denoiser Value", v).apply();
    }

    public void setDenoiserFlag(boolean flag) {
        denoiserFlag = flag;
        denoiserLevel.k(flag ? denoiserValue : 0);
        prefs.edit().putBoolean("Shared Preference Denoiser Flag", flag).apply();
    }

    public void setFormulaType(int v) {
        formulaType.k(v);
        prefs.edit().putInt("Shared Preference Formula Type", v).apply();
    }

    /**
     * Unlike balance, bass and treble, the gain has no range check.
     */
    public void setOutputGain(double v) {
        outputGain.k(v);
        prefs.edit().putFloat("Shared Preference Output Gain", (float)v).apply();
    }

    public void setLorranor(boolean v) {
        lorranor.k(v);
        prefs.edit().putBoolean("Shared Preference Lorranor", v).apply();
    }

    public void setTreble(double v) {
        if (v > 1 || v < -1) throw new IllegalArgumentException();
        treble.k(v);
        prefs.edit().putFloat("Shared Preference Treb", (float) v).apply();
    }

    public void setLastProfileUuid(String v) {
        lastProfileUuid = v;
        prefs.edit().putString("Shared Preference Uuid Last Profile", v).apply();
    }

    /** Home's ear switches: the balance moves to the favoured ear, or back to the middle. */
    public void setEarMode(int mode) {
        // earMode starts at 4, so a first call with 4 does nothing; earMode and profileEnabled are
        // kept only in memory and reset on each start.
        if (mode == earMode) return;
        earMode = mode;
        profileEnabled = mode != 4;
        // Example: mode 1 sets the balance to -1 and mode 2 sets it to 1; 4 or any other value
        // sets it to 0, and any value but 4 also turns profileEnabled on.
        setBalance(mode == 1 ? -1 : mode == 2 ? 1 : 0);
    }

    public boolean getRightEarEnabled() {
        // True only for the right ear alone; both ears (4) gives false.
        return earMode == 2;
    }

    /** Home's mode switch: the formula 6 (boost) or 4 (the app's own). */
    public void setMode(int mode) {
        setFormulaType(mode);
    }

    public void setSubscribed(boolean subscribed) {
        prefs.edit().putBoolean("Shared Preference Subscribed", subscribed).apply();
    }

    public int getPlayerType() {
        return prefs.getInt("Shared Preference Player Type", 4);
    }

    public void setPlayerType(int type) {
        prefs.edit().putInt("Shared Preference Player Type", type).apply();
    }

    public void setLorranorFreq(String v) {
        lorranorFreq.k(v);
        prefs.edit().putString("Shared Preference Lorranor Freq", v).apply();
    }

    /** Settings' mode: the compression 1..4 of the amplification radios, or 5 while the profile's own tuning plays. */
    public int getMode() {
        // The tuned flag is read on every call and takes priority; otherwise the result is the
        // current compressionMode, so auto compression reports 4.
        return prefs.getBoolean("Shared Preference Tuned Mode", false) ? 5 : (Integer) compressionMode.d();
    }

    public void setTunedMode(boolean on) {
        prefs.edit().putBoolean("Shared Preference Tuned Mode", on).apply();
    }

    /** Settings' amplification radios: the compression type 1..4, chosen by hand. */
    public void setCompressionType(int v) {
        compressionType = v;
        prefs.edit().putInt("Shared Preference Compression Type", v).apply();
        // Choosing a type by hand always turns auto off, which also updates compressionMode.
        // Example: type 3 while auto is on makes the mode 3 instead of 4.
        setCompressionAuto(false);
    }

    public void setOwnFlag(boolean v) {
        ownVoice.k(v);
        prefs.edit().putBoolean("Shared Preference Own Voice", v).apply();
    }

    /** Settings' gain lock: the gain bar is held where it stands. */
    public boolean gainLocked;

    public void setGainLocked(boolean v) {
        // The constructor also reads this key, so the lock survives a restart.
        gainLocked = v;
        prefs.edit().putBoolean("Shared Preference Gain Locked", v).apply();
    }
}
