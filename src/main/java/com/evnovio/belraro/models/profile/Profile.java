/*
 * Hearing profile holding up to four 8-value arrays, the per-ear left and right values and their
 * optional Belraro counterparts, plus which ears were tested, a name, UUID, icon number, creation
 * time in seconds and output device name. Instances come from factories: createLoadedProfile
 * copies stored data, createNewProfile validates fresh input, and getAgeProfile and the
 * getDefaultProfile methods build presets. addBelraroValues attaches the Belraro arrays
 * afterwards. The profile travels as a Parcelable whose write and read order must match, and
 * profiles sort newest first.
 */
package com.evnovio.belraro.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import audioroute.DeviceState;

import java.util.Arrays;
import java.util.UUID;

import settings.ProfileBuilder;

public class Profile implements Parcelable, Comparable<Profile> {

    private static final String TAG = "Profile";
    /**
     * False, so every printProfile call made by the factories returns at once.
     */
    private static final boolean SHOW_LOG = false;

    /**
     * Values for deviceName; the factories choose between NAME_HEADSET and NAME_BLUETOOTH.
     */
    public static final String NAME_HEADSET = "HeadSet Name";
    public static final String NAME_BLUETOOTH = "Bluetooth Name";
    public static final String NAME_PARTNER = "Partner Name";

    public enum TestedEars {
        ONLY_LEFT, ONLY_RIGHT, BOTH;
    }

    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        public Profile createFromParcel(Parcel in) { return new Profile(in); }
        public Profile[] newArray(int size) { return new Profile[size]; }
    };

    /**
     * Indexed 0 to 7; an array is null for an ear that was not tested, and the Belraro arrays stay
     * null until Belraro values are accepted.
     */
    private double[] left;
    private double[] right;
    private double[] leftBelraro;
    private double[] rightBelraro;
    private TestedEars testedEars;
    /**
     * True only once Belraro arrays for every tested ear have been accepted, by addBelraroValues
     * or by copying loaded data.
     */
    private boolean flagBelraro;
    private String name;
    private String uuid;
    private int imageNumber; // Номер иконки изображения
    /**
     * Seconds since the epoch, as the factories set it from currentTimeMillis()/1000.
     */
    private long dateCreate; //timeCreate
    private String deviceName = NAME_HEADSET; //"Bluetooth Name" или "HeadSet Name"

    /**
     * Private, so instances come only from the factories, the Parcel constructor and clone.
     */
    private Profile() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    public Profile(Parcel in) {
        left = in.createDoubleArray();
        right = in.createDoubleArray();
        leftBelraro = in.createDoubleArray();
        rightBelraro = in.createDoubleArray();
        flagBelraro = in.readByte() != 0;
        String ears = in.readString();
        // A null string, written when testedEars was null, restores null instead of reaching
        // valueOf.
        testedEars = ears != null ? TestedEars.valueOf(ears) : null;
        uuid = in.readString();
        name = in.readString();
        imageNumber = in.readInt();
        dateCreate = in.readLong();
        deviceName = in.readString();
    }

    /** Сборка профиля из загруженных данных */
    public static Profile createLoadedProfile(ProfileBuilder b) {
        // A null builder gives null, and so does a builder whose testedEars is none of the three
        // values.
        if(b==null) return null;
        Profile p = new Profile();
        p.testedEars = b.testedEars;
        p.flagBelraro = b.flagBelraro;
        // Arrays are cloned, so later changes to the builder's arrays do not reach the profile;
        // with flagBelraro set, the matching Belraro arrays must be present or the clone call
        // throws NullPointerException.
        if (p.testedEars == TestedEars.BOTH) {
            p.left = b.left.clone();
            p.right = b.right.clone();
            if (b.flagBelraro) {
                p.leftBelraro = b.leftBelraro.clone();
                p.rightBelraro = b.rightBelraro.clone();
            }
        } else if (p.testedEars == TestedEars.ONLY_LEFT) {
            p.left = b.left.clone();
            if (b.flagBelraro) {
                p.leftBelraro = b.leftBelraro.clone();
            }
        } else if (p.testedEars == TestedEars.ONLY_RIGHT) {
            p.right = b.right.clone();
            if (b.flagBelraro) {
                p.rightBelraro = b.rightBelraro.clone();
            }
        } else return null;
        p.name = b.name;
        p.uuid = b.uuid;
        p.imageNumber = b.imageNumber;
        p.dateCreate = b.dateCreate;
        p.deviceName = b.deviceName;
        printProfile(p, SHOW_LOG);
        return p;
    }

    /** Сборка нового профиля из переданных параметров */
    public static Profile createNewProfile(ProfileParams params) { //создаем новый профиль
        Profile p = new Profile();
        // Validation runs first, so invalid params throw IllegalArgumentException before any other
        // field is set and no profile is returned.
        p.validateLowLimits(params);
        p.testedEars = params.testedEars;
        p.flagBelraro = false;
        p.uuid = UUID.randomUUID().toString();
        p.name = params.name;
        p.imageNumber = params.imageNumber;
        p.dateCreate = System.currentTimeMillis()/1000;
        // Output types 1 and 2 give NAME_HEADSET and 4 and 8 give NAME_BLUETOOTH; any other value
        // keeps the field's initial NAME_HEADSET.
        switch (DeviceState.current.getOutputType()) {
            case 1:
            case 2:
                p.deviceName = NAME_HEADSET;
                break;
            case 4:
            case 8:
                p.deviceName = NAME_BLUETOOTH;
            break;
        }
        printProfile(p, SHOW_LOG);
        return p;
    }

    @Override
    public Profile clone() {
        Profile newProfile = new Profile();
        newProfile.left = left != null ? left.clone() : null;
        newProfile.right = right != null ? right.clone() : null;
        newProfile.leftBelraro = leftBelraro != null ? leftBelraro.clone() : null;
        newProfile.rightBelraro = rightBelraro != null ? rightBelraro.clone() : null;
        newProfile.testedEars = testedEars;
        newProfile.flagBelraro = flagBelraro;
        newProfile.uuid = uuid;
        newProfile.name = name;
        newProfile.imageNumber = imageNumber;
        newProfile.dateCreate = dateCreate;
        newProfile.deviceName = deviceName;
        return newProfile;
    }

    /**
     * One base value per column, added to the chosen age row in getAgeProfile; both tables have 8
     * columns to match the 8-value ear arrays.
     */
    private static double [] baseFrequencies = new double[] {-64.8, -73.9, -80, -81.4, -85.5, -90, -89.9, -71.6};
    private static double [][] ageFrequencies = new double [][] {
                    {2.3,4.1,4,3.8,4.6,4.6,4.5,4},
                    {3.8,5,7,5.4,6.7,7.4,8.2,6.4},
                    {6.9,7.1,7.1,7.7,9.8,12,14,21},
                    {11.2,13.2,13.7,12,17,22.6,27.6,36},
                    {17,18,20.7,21.4,27,34.1,41.1,43.9},
                    {20.8,20.2,23.1,29.7,35.1,40.4,45.7,57.2},
                    {25.4,27.2,31.5,34.3,42.2,48.5,54.9,61.4}
            };

    /** TODO тут пользую фейковые исходные данные с массива*/
    public static Profile getAgeProfile(int age) {

        Profile profile = new Profile();
        double[] fakeLowLimits = new double[8];
        String name;
        int iconId;
        int index;
        // Decade bands: any age under 30, negatives included, uses row 0, and 80 and above uses
        // row 6. For age 45 the band is 40-49, row 2, so the first value is -64.8 + 6.9 = -57.9.
        if(age<30) {
            name ="<29";
            iconId=103;
            index=0;
        }else if(age<40) {
            name="30-39";
            iconId=104;
            index=1;
        }else if(age<50) {
            name="40-49";
            iconId=105;
            index=2;
        }else if(age<60) {
            name="50-59";
            iconId=106;
            index=3;
        }else if(age<70) {
            name="60-69";
            iconId=107;
            index=4;
        }else if(age<80) {
            name="70-79";
            iconId=108;
            index=5;
        }else {
            name="80+";
            iconId=109;
            index=6;
        }
        for (int i = 0; i < 8; i++) {
            fakeLowLimits[i] = baseFrequencies[i] + ageFrequencies[index][i];
        }
        // left and right share one array, so a change made through getLeft also shows through
        // getRight; clone gives the copy two separate arrays.
        profile.left = fakeLowLimits;
        profile.right = fakeLowLimits;

        profile.testedEars = TestedEars.BOTH;
        profile.flagBelraro = false;
        profile.uuid = UUID.randomUUID().toString();
        profile.name = name;
        profile.imageNumber = iconId;
        profile.dateCreate = System.currentTimeMillis()/1000;
        profile.deviceName = NAME_HEADSET;
        return profile;
    }

    /**
     * Fixed preset values; each call builds new arrays and draws a new random UUID.
     */
    public static Profile getDefaultProfile35() {
        Profile profile = new Profile();
        profile.left = new double[]{-43.2, -55.8, -59.1, -71.2, -69.4, -70.1, -65.1, -72.2};
        profile.right = new double[]{-43.2, -55.8, -59.1, -71.2, -69.4, -70.1, -65.1, -72.2};
        profile.testedEars = TestedEars.BOTH;
        profile.flagBelraro = false;
        profile.uuid = UUID.randomUUID().toString();
        profile.name = "35-";
        profile.imageNumber = 100;
        profile.dateCreate = System.currentTimeMillis()/1000;
        profile.deviceName = NAME_HEADSET;
        return profile;
    }
    public static Profile getDefaultProfile35_54() {
        Profile profile = new Profile();
        profile.left = new double[]{-40.1, -53.8, -59.0, -68.9, -66.3, -67.9, -59.3, -57.6};
        profile.right = new double[]{-40.1, -53.8, -59.0, -68.9, -66.3, -67.9, -59.3, -57.6};
        profile.testedEars = TestedEars.BOTH;
        profile.flagBelraro = false;
        profile.uuid = UUID.randomUUID().toString();
        profile.name = "35-55";
        profile.imageNumber = 101;
        profile.dateCreate = System.currentTimeMillis()/1000;
        profile.deviceName = NAME_HEADSET;
        return profile;
    }
    public static Profile getDefaultProfile55() {
        Profile profile = new Profile();
        profile.left = new double[]{-30.2, -42.9, -45.4, -55.2, -49.1, -50.6, -32.3, -34.7};
        profile.right = new double[]{-30.2, -42.9, -45.4, -55.2, -49.1, -50.6, -32.3, -34.7};
        profile.testedEars = TestedEars.BOTH;
        profile.flagBelraro = false;
        profile.uuid = UUID.randomUUID().toString();
        profile.name = "55+";
        profile.imageNumber = 102;
        profile.dateCreate = System.currentTimeMillis()/1000;
        profile.deviceName = NAME_HEADSET;
        return profile;
    }

    @Override
    public int compareTo(Profile o) { // сравниваем объекты по дате
        // Reversed order: the larger dateCreate sorts first, so sorting a list puts the newest
        // profile at the front.
        return dateCreate>o.dateCreate ? -1 : dateCreate<o.dateCreate ? 1 : 0;
    }

    // Reads the profile's values only; nothing is written to the log.
    public static void printProfile(Profile p, boolean show) {
        if(!show) return;
        Arrays.toString(p.left);
        Arrays.toString(p.right);
        Arrays.toString(p.leftBelraro);
        Arrays.toString(p.rightBelraro);
        p.getTestEar().name();
        p.getName();
        p.getUuid();
        p.getImageNumber();
        p.getDateCreate();
        p.getDeviceName();
    }

    public void addBelraroValues(double[] left_dec, double[] right_dec) { //добавить расчитанные
        // Cleared before the checks, so after an exception the flag stays false even though
        // earlier Belraro arrays remain stored.
        flagBelraro = false;
        // Only the tested ears' inputs are checked, so for ONLY_LEFT a null right_dec is accepted;
        // each accepted array must hold exactly 8 values and is cloned, and a null testedEars
        // makes the switch throw NullPointerException.
        switch (testedEars) {
            case ONLY_LEFT:
                if (left_dec != null && left_dec.length == 8) {
                    leftBelraro = left_dec.clone();
                    flagBelraro = true;
                }
                break;
            case ONLY_RIGHT:
                if (right_dec != null && right_dec.length == 8) {
                    rightBelraro = right_dec.clone();
                    flagBelraro = true;
                }
                break;
            case BOTH:
                if (left_dec != null && left_dec.length == 8 &&
                    right_dec != null && right_dec.length == 8) {
                    leftBelraro = left_dec.clone();
                    rightBelraro = right_dec.clone();
                    flagBelraro = true;
                }
                break;
        }
        if (!flagBelraro) throw new IllegalArgumentException("Filed to create Belraro arrays");
    }

    public long getDateCreate() {
        return dateCreate;
    }

    public String getDeviceName() {
        return deviceName;
    }
    public boolean getFlagBelraro() {
        return flagBelraro;
    }
    public int getImageNumber() {
        return imageNumber;
    }
    public double[] getLeft() {
        return left;
    }
    public double[] getLeftBelraro() {
        return leftBelraro;
    }
    public String getName() {
        return name;
    }
    public double[] getRight() {
        return right;
    }
    public double[] getRightBelraro() {
        return rightBelraro;
    }
    public TestedEars getTestEar() {
        return testedEars;
    }
    public String getUuid() {
        return uuid;
    }

    public void setIconNumber(int imageNumber) {
        this.imageNumber = imageNumber;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Needs an 8-value array for each tested ear and clones it, while a missing or wrong-length
     * array throws IllegalArgumentException; for ONLY_LEFT the right side is set to null and for
     * ONLY_RIGHT the left side.
     */
    private void validateLowLimits(ProfileParams params) {
        boolean valid;
        // A null testedEars makes this switch throw NullPointerException instead of reaching
        // default.
        switch (params.testedEars) {
        case ONLY_LEFT:
            valid = params.left != null && params.left.length == 8;
            if (valid) {
                left = params.left.clone();
                right = null;
            }
            break;
        case ONLY_RIGHT:
            valid = params.right != null && params.right.length == 8;
            if (valid) {
                left = null;
                right = params.right.clone();
            }
            break;
        case BOTH:
            valid = params.left != null && params.left.length == 8 &&
                    params.right!=null && params.right.length == 8;
            if (valid) {
                left = params.left.clone();
                right = params.right.clone();
            }
            break;
        default:
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException("Filed to create Low Limits arrays");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is shared with the Parcel constructor: four arrays, flag byte, ears name,
        // uuid, name, icon number, date, device name.
        dest.writeDoubleArray(left);
        dest.writeDoubleArray(right);
        dest.writeDoubleArray(leftBelraro);
        dest.writeDoubleArray(rightBelraro);
        dest.writeByte((byte) (flagBelraro ? 1 : 0));
        dest.writeString(testedEars != null ? testedEars.name() : null);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeInt(imageNumber);
        dest.writeLong(dateCreate);
        dest.writeString(deviceName);
    }
}
