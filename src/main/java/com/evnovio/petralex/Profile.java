package com.evnovio.petralex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.UUID;

/*
 * Class Profile is a container for:
 * (1) left test results
 * (2) right test results
 * (3) left and right Belraro values
 * (4) name
 * (5) image number
 * (6) creation date and device name
 */
public class Profile implements Parcelable, Comparable<Profile>
{
    private double[] left;
    private double[] right;
    private double[] leftBelraro;
    private double[] rightBelraro;
    private TestedEars testedEars;
    private boolean   flagBelraro;

    private String uuid;
    private String name;
    private int imageNumber;

    private long dateCreate;
    private String deviceName;

    // ------------------------------------------------------------------------
    // ctors
    // ------------------------------------------------------------------------

    public Profile(Parcel in)
    {
        left = in.createDoubleArray();
        right = in.createDoubleArray();
        leftBelraro = in.createDoubleArray();
        rightBelraro = in.createDoubleArray();
        testedEars = TestedEars.valueOf(in.readString());
        flagBelraro    = in.readByte() != 0;
        uuid = in.readString();
        name  = in.readString();
        imageNumber = in.readInt();
        dateCreate = in.readLong();
        deviceName = in.readString();
    }

    /**
     * deep copy to'n' paste
     * @return a clone
     */
    @Override
    public Profile clone()
    {
        Profile newProfile = new Profile();
        newProfile.left = this.left != null ? this.left.clone() : null;
        newProfile.right = this.right != null ? this.right.clone() : null;
        newProfile.leftBelraro = this.leftBelraro != null ? this.leftBelraro.clone() : null;
        newProfile.rightBelraro = this.rightBelraro != null ? this.rightBelraro.clone() : null;
        newProfile.testedEars = this.testedEars;
        newProfile.flagBelraro    = this.flagBelraro;

        newProfile.uuid = this.uuid;
        newProfile.name = this.name;
        newProfile.imageNumber = this.imageNumber;
        newProfile.dateCreate = this.dateCreate;
        newProfile.deviceName = this.deviceName;

        return newProfile;
    }

    /**
     * Creates a users custom profile
     * @param left  array of left tested ear
     * @param right array of right tested ear
     * @param uncorrectedLeft the left ear before correction
     * @param uncorrectedRight the right ear before correction
     * @param flagBelraro true if the Belraro arrays should be stored
     * @param customName a name for a custom profile
     */
    public static Profile createDefault(double[] left,
                                        double[] right,
                                        double[] uncorrectedLeft,
                                        double[] uncorrectedRight,
                                        boolean flagBelraro,
                                        String customName)
    {

        Profile profile = new Profile();
        profile.left = left;
        profile.right = right;

        if (flagBelraro) {
            // a missing array is replaced by zeros of the matching ear's length
            if (uncorrectedLeft == null)
                uncorrectedLeft = new double[left.length];
            if (uncorrectedRight == null)
                uncorrectedRight = new double[right.length];

            profile.leftBelraro = uncorrectedLeft;
            profile.rightBelraro = uncorrectedRight;
        }

        profile.testedEars = TestedEars.BOTH;
        profile.flagBelraro    = flagBelraro;

        profile.uuid = UUID.randomUUID().toString();
        profile.name = customName.isEmpty() ? "Custom" : customName;
        profile.imageNumber = 0;
        profile.dateCreate = System.currentTimeMillis()/1000;
        profile.deviceName = Profile.NAME_HEADSET;

        return profile;
    }



    /**
     * method that actually create new profile for users with hearing up to 35 years old
     * @return the profile
     */
    public static Profile getDefaultProfile35()
    {
        Profile profile = new Profile();

        profile.left     = new double[]{-43.2,-55.8,-59.1,-71.2,-69.4,-70.1,-65.1, -72.2};
        profile.right    = new double[]{-43.2,-55.8,-59.1,-71.2,-69.4,-70.1,-65.1, -72.2};
        profile.leftBelraro = new double[profile.left.length];
        profile.rightBelraro = new double[profile.right.length];
        profile.testedEars = TestedEars.BOTH;
        profile.flagBelraro    = true;

        profile.uuid = UUID.randomUUID().toString();
        profile.name  = "35-";
        profile.imageNumber = 0;
        profile.dateCreate = System.currentTimeMillis()/1000;
        profile.deviceName = Profile.NAME_HEADSET;

        return profile;
    }


    /**
     * method that actually create new profile for users with hearing between 35-55 years old
     * @return the profile
     */
    public static Profile getDefaultProfile35_54()
    {
        Profile profile = new Profile();

        profile.left     = new double[]{-40.1,-53.8,-59.0,-68.9,-66.3,-67.9,-59.3, -57.6};
        profile.right    = new double[]{-40.1,-53.8,-59.0,-68.9,-66.3,-67.9,-59.3, -57.6};
        profile.leftBelraro = new double[profile.left.length];
        profile.rightBelraro = new double[profile.right.length];
        profile.testedEars = TestedEars.BOTH;
        profile.flagBelraro    = true;

        profile.uuid = UUID.randomUUID().toString();
        profile.name  = "35-55";
        profile.imageNumber = 1;
        profile.dateCreate = System.currentTimeMillis()/1000;
        profile.deviceName = Profile.NAME_HEADSET;

        return profile;
    }

    /**
     * method that actually create new profile for users with hearing above 55 years old
     * @return the profile
     */
    public static Profile getDefaultProfile55()
    {
        Profile profile = new Profile();

        profile.left     = new double[]{-30.2,-42.9,-45.4,-55.2,-49.1,-50.6,-32.3,-34.7};
        profile.right    = new double[]{-30.2,-42.9,-45.4,-55.2,-49.1,-50.6,-32.3,-34.7};
        profile.leftBelraro = new double[profile.left.length];
        profile.rightBelraro = new double[profile.right.length];
        profile.testedEars = TestedEars.BOTH;
        profile.flagBelraro    = true;

        profile.uuid = UUID.randomUUID().toString();
        profile.name  = "55+";
        profile.imageNumber = 2;
        profile.dateCreate = System.currentTimeMillis()/1000;
        profile.deviceName = Profile.NAME_HEADSET;

        return profile;
    }

    /**
     * Used by the factory methods and clone()
     */
    private Profile()
    {

    }

    /**
     * This method helps to add raw Belraro values
     * @param leftUncorrected values from the left ear before correction
     * @param rightUncorrected values from the right ear before correction
     */
    public void addBelraroValues(double[] leftUncorrected, double[] rightUncorrected)
    {
        flagBelraro = false;

        switch (testedEars) {
            case ONLY_LEFT:
                if (leftUncorrected != null && leftUncorrected.length == C.FREQUENCIES.length) {
                    leftBelraro = leftUncorrected.clone();
                    flagBelraro = true;
                }
                break;

            case ONLY_RIGHT:
                if (rightUncorrected != null && rightUncorrected.length == C.FREQUENCIES.length) {
                    rightBelraro = rightUncorrected.clone();
                    flagBelraro = true;
                }
                break;

            case BOTH:
                if (leftUncorrected != null && leftUncorrected.length == C.FREQUENCIES.length
                        && rightUncorrected != null && rightUncorrected.length == C.FREQUENCIES.length) {
                    leftBelraro = leftUncorrected.clone();
                    rightBelraro = rightUncorrected.clone();
                    flagBelraro = true;
                }
                break;
        }

        if ( !flagBelraro ) {
            throw new IllegalArgumentException("Filed to create Belraro arrays");
        }
    }

    @Override
    public String toString()
    {
        return "Profile{"                                       +
                "left=" + Arrays.toString(left)                 +
                ", right=" + Arrays.toString(right)             +
                ", leftBelraro=" + Arrays.toString(leftBelraro)   +
                ", rightBelraro=" + Arrays.toString(rightBelraro) +
                ", testedEars=" + testedEars                    +
                ", flagBelraro=" + flagBelraro                  +
                ", uuid='" + uuid + '\''                        +
                ", name='" + name + '\''                        +
                ", imageNumber=" + imageNumber                  +
                ", dateCreate=" + dateCreate                    +
                ", deviceName='" + deviceName + '\''            +
                '}';
    }

    /*
     * various Getters & Setters
     */
    public double[] getLeft() { return left; }
    public double[] getRight() {return right;}
    public double[] getLeftBelraro() {return leftBelraro;}
    public double[] getRightBelraro() {return rightBelraro;}
    public TestedEars getTestEar() {return testedEars;}
    public boolean getFlagBelraro() {return flagBelraro;}

    public String getUuid(){  return uuid;}
    public String getName()       {return name;}
    public int    getImageNumber() {return imageNumber;}
    public long   getDateCreate()  {return dateCreate;}
    public String getDeviceName()  {return deviceName;}

    public void setName(String name) {this.name = name;}
    public void setIconNumber(int imageNumber) {this.imageNumber = imageNumber;}

    public static final String NAME_BLUETOOTH = "Bluetooth Name";
    public static final String NAME_HEADSET   = "HeadSet Name";

    /* ************************************************************************
     * implementation of Parcelable interface
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeDoubleArray(left);
        dest.writeDoubleArray(right);
        dest.writeDoubleArray(leftBelraro);
        dest.writeDoubleArray(rightBelraro);
        dest.writeString(testedEars.name());
        dest.writeByte((byte) (flagBelraro ? 1 : 0));
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeInt(imageNumber);
        dest.writeLong(dateCreate);
        dest.writeString(deviceName);
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>()
    {
        @Override
        public Profile createFromParcel(Parcel in)
        {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size)
        {
            return new Profile[size];
        }
    };

    /**
     * Used for sorting in descending order of creation date (newest goes first)
     * @param another The another object to be compared.
     * @return > 0 if another was created later than this
     *           0 if they were created at the same time
     *         < 0 if another was created earlier than this
     */
    @Override
    public int compareTo(Profile another)
    {
        return Long.compare(another.dateCreate, this.dateCreate);
    }

    /**
     * The person's can be represent as the following enumeration - {Less 35} {above 55} {between that}
     */
    public enum Type
    {
        P_35, P_35_55, P_55, CUSTOM
    }

    public enum TestedEars
    {
        ONLY_LEFT, ONLY_RIGHT, BOTH
    }

}
