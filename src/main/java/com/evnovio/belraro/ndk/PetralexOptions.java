/*
 * A mutable set of audio-processing options: numeric and boolean settings plus four per-ear
 * arrays. createWithDefaults builds a ready-to-use instance, setProfile swaps in a profile's
 * arrays, and the setters store new values. equals and hashCode compare every field, including
 * array contents, so two instances can be compared by value.
 */
package com.evnovio.belraro.ndk;

import b.a.a.j.c;
import b.a.a.j.g;

import com.evnovio.belraro.models.profile.Profile;

import java.util.Arrays;
import java.util.Objects;

/**
 * class PetralexOptions - holds petralex options and provides access to the variables.
 */



public class PetralexOptions {

    public double mBass;

    public double mTreb;

    public int mCompression;

    /** Calculation formula */
    public int mFormula;

    public double mNoiseReduction;

    public boolean mAfc;

    public double mOutputGain;

    public double mBalance;

    /** "0" - left only (Testing Left)*/
    /** "1" - right only (Testing Right)*/
    /** "2" - both ears (Testing Stereo)*/
    public int mTestedEars;

    /** (Zesilovat slabe passaze) not in GUI */
    public boolean mOvs;

    /** True == Buildin microphone
     - false == WIRED (Sluchatka s mikrofonem) */
    public boolean mMicType;

    /**
     *  mRs - false in case when Belraro is used
     *  In case when some other procesing is used and only microphone needs to be processed, then this need to be true
     */
    public boolean mRs;

    /**
     * Only setSysVolume keeps this within 0..1; since the field is public, a direct write skips
     * that clamp.
     */
    public double mSysVolume;

    // pointers to data frequency response
    /** HT_L - data frequency response */
    public double[] HT_L;
    /** HT_R - data frequency response */
    public double[] HT_R;
    /** EQ_L - sound equalizer */
    public double[] EQ_L;
    /** EQ_R - sound equalizer */
    public double[] EQ_R;

    /**
     * Leaves all four arrays null and every number at zero. So mFormula is 0 and mTestedEars is 0
     * (left only), unlike createWithDefaults; use that or setProfile before reading the arrays.
     */
    public PetralexOptions() {

    }

    /**
     * Swaps a null array for a zero-filled one of length c.a_5.length, matching the sizes
     * createWithDefaults uses. This way setProfile never leaves a null array.
     */
    private double[] checkNonNull(double[] values) {
        return (values != null) ? values : new double[c.a_5.length];
    }

    /**
     * Every array starts zero-filled with length c.a_5.length. Defaults include both ears tested
     * (2), the built-in microphone (true), formula 1 and compression 4.
     */
    public static PetralexOptions createWithDefaults() {
        PetralexOptions opts = new PetralexOptions();

        opts.HT_L = new double[c.a_5.length];
        opts.HT_R = new double[c.a_5.length];
        opts.EQ_L = new double[c.a_5.length];
        opts.EQ_R = new double[c.a_5.length];

        opts.mBass = 0.0;
        opts.mTreb = 0.0;
        opts.mCompression = 4;
        opts.mFormula = 1;
        opts.mNoiseReduction = 0.0;
        opts.mAfc = false;
        opts.mOutputGain = 0.5;
        opts.mBalance = 0.0;
        opts.mTestedEars = 2;
        opts.mOvs = false;
        opts.mMicType = true;
        opts.mRs = false;
        opts.mSysVolume = 0.8;

        return opts;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance is never
        // equal to a plain PetralexOptions; this keeps equals symmetric.
        if (o == null || PetralexOptions.class != o.getClass()) return false;
        PetralexOptions options = (PetralexOptions) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // how boxed Doubles hash, so hashCode agrees with this test.
        return Double.compare(options.mBass, mBass) == 0 &&
                Double.compare(options.mTreb, mTreb) == 0 &&
                mCompression == options.mCompression &&
                mFormula == options.mFormula &&
                Double.compare(options.mNoiseReduction, mNoiseReduction) == 0 &&
                Double.compare(options.mOutputGain, mOutputGain) == 0 &&
                Double.compare(options.mBalance, mBalance) == 0 &&
                mTestedEars == options.mTestedEars &&
                mMicType == options.mMicType &&
                mAfc == options.mAfc &&
                mOvs == options.mOvs &&
                mRs == options.mRs &&
                Double.compare(options.mSysVolume, mSysVolume) == 0 &&
                Arrays.equals(HT_L, options.HT_L) &&
                Arrays.equals(HT_R, options.HT_R) &&
                Arrays.equals(EQ_L, options.EQ_L) &&
                Arrays.equals(EQ_R, options.EQ_R);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen scalars that equals compares. Arrays.hashCode then folds in
        // array contents (a null array gives 0), so equal instances always get equal hashes.
        int result = Objects.hash(mBass, mTreb, mCompression, mFormula,
                mNoiseReduction, mOutputGain, mBalance, mTestedEars,
                mMicType, mAfc, mOvs, mRs, mSysVolume);
        result = 31 * result + Arrays.hashCode(HT_L);
        result = 31 * result + Arrays.hashCode(HT_R);
        result = 31 * result + Arrays.hashCode(EQ_L);
        result = 31 * result + Arrays.hashCode(EQ_R);
        return result;
    }

    /**
     * Replaces only the four arrays and leaves every scalar option as it was. A null profile
     * throws NullPointerException.
     */
    public void setProfile(Profile activeProfile) {
        HT_L = checkNonNull(activeProfile.getLeft());
        HT_R = checkNonNull(activeProfile.getRight());
        EQ_L = checkNonNull(activeProfile.getLeftBelraro());
        EQ_R = checkNonNull(activeProfile.getRightBelraro());
    }

    public double getBass() {
        return mBass;
    }

    public double getBalance() {
        return mBalance;
    }

    public double getTreb() {
        return mTreb;
    }

    public int getCompression() {
        return mCompression;
    }

    public int getFormula() {
        return mFormula;
    }

    public double getNoiseReduction() {
        return mNoiseReduction;
    }

    public boolean isAfc() {
        return mAfc;
    }

    public double getOutputGain() {
        return mOutputGain;
    }

    public int getTestedEars() {
        return mTestedEars;
    }

    public boolean isOvs() {
        return mOvs;
    }

    public boolean isMic() {
        return mMicType;
    }

    public boolean isRs() {
        return mRs;
    }

    public double getSysVolume() {
        return mSysVolume;
    }

    public double[] getHT_L() {
        return HT_L;
    }

    public double[] getHT_R() {
        return HT_R;
    }

    public double[] getEQ_L() {
        return EQ_L;
    }

    public double[] getEQ_R() {
        return EQ_R;
    }


    // SETTERS

    public void setBass(double value) {
        // The argument is passed with bounds -1 and 1 to g.a. Because it is a primitive, mBass
        // gets exactly that argument if the call returns normally. The other bounded setters
        // follow the same pattern.
        g.a(-1, 1, value);
        mBass = value;
    }

    public void setTreb(double value) {
        g.a(-1, 1, value);
        mTreb = value;
    }

    public void setCompression(int value) {
        g.a(0, 4, value);
        mCompression = value;
    }

    public void setFormula(int value) {
        // Takes bounds 1 to 6; createWithDefaults starts at 1, while the plain constructor leaves
        // 0.
        g.a(1, 6, value);
        mFormula = value;
    }

    public void setNoiseReduction(double value) {
        g.a(0, 1, value);
        mNoiseReduction = value;
    }

    public void setAfc(boolean value) {
        mAfc = value;
    }

    public void setOutputGain(double value) {
        g.a(0, 1, value);
        mOutputGain = value;
    }

    public void setBalance(double value) {
        g.a(-1, 1, value);
        mBalance = value;
    }

    public void setTestedEars(Profile.TestedEars value) {
        // ONLY_LEFT maps to 0 and ONLY_RIGHT to 1. Any other value, including null, maps to 2,
        // because == comparisons do not throw on null.
        mTestedEars = value == Profile.TestedEars.ONLY_LEFT ? 0 :
                value == Profile.TestedEars.ONLY_RIGHT ? 1 : 2;
    }

    public void setOvs(boolean value) {
        mOvs = value;
    }

    public void setMicType(boolean value) {
        mMicType = value;
    }

    public void setRs(boolean value) {
        mRs = value;
    }

    public void setSysVolume(double value) {
        // Clamps rather than rejects: 1.3 becomes 1 and -0.2 becomes 0. NaN fails both tests and
        // is stored as given.
        if (value > 1) {
            value = 1;
        } else if (value < 0) {
            value = 0;
        }
        mSysVolume = value;
    }

}
