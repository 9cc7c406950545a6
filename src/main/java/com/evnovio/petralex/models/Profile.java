/*
 * Holds one hearing profile: per-ear values keyed by test frequency plus identity and device
 * settings. It moves the profile between memory, a plain-text .ag.txt file in application storage,
 * and a bar-graph view. The file has an L section of left-ear "frequency=value" lines, an R
 * section for the right ear, and an S section of positional settings, the layout that saveAsFile
 * and toString produce and createFromFile reads. Saving and create() write the file and then make
 * ProfileCollection reload every profile from disk, so the collection picks up the change.
 * Profiles sort newest first by dateCreate, and headsetName separates Bluetooth profiles from the
 * reserved "0" and "1" markers.
 */
package com.evnovio.petralex.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnovio.petralex.R;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.extend.objects.ExObject;
import com.evnovio.petralex.helpers.H;
import com.evnovio.petralex.lib.sound.Tone;
import com.evnovio.petralex.services.PetralexService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class Profile extends ExObject implements Comparable {

    /**
     * Unparcelling goes entirely through the ExObject(Parcel) constructor.
     */
    public static final Parcelable.Creator<ExObject> CREATOR = new Parcelable.Creator<ExObject>() {
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    public Profile() {
    }

    public Profile(Parcel in) {
        super(in);
    }

    public long dateCreate;
    public String uuid;
    public String name;
    public String deviceName;
    /**
     * "0" is one of the markers that isBluetoothProfile treats as not Bluetooth.
     */
    public String headsetName = "0";
    public String icon;
    /**
     * Number of squares in each bar column drawn by getGraph.
     */
    public int graphHeight = 18;
    /**
     * TreeMap keyed by Double, so lookups with the doubles in Tone.frequencies match keys parsed
     * from text such as "1000.000000".
     */
    public Map<Double, Double> frequencyValuesLeft = new TreeMap<Double, Double>();
    public Map<Double, Double> frequencyValuesRight = new TreeMap<Double, Double>();

    public static Profile createFromFile(File file) throws IOException {
        Profile p = new Profile();

        BufferedReader br = new BufferedReader(new FileReader(file));
        try {

        String line;
        // Lines before any section marker are read as left-ear values, because type starts at 1.
        int type = 1;
        // Position inside the S section: 1 uuid, 2 name, 3 icon, 4 dateCreate, 5 deviceName, 6
        // headsetName (a blank line becomes "0"); later lines are counted but ignored.
        int valueNum = 1;

        // sections: L = left ear values, R = right ear values, S = profile settings
        while ((line = br.readLine()) != null) {
            if (line.equals("L")) {
                type = 1;
                continue;
            } else if (line.equals("R")) {
                type = 2;
                continue;
            } else if (line.equals("S")) {
                type = 3;
                continue;
            }

            switch (type){
                case 1:
                    // A line without "=", or with a non-numeric side, throws an unchecked
                    // exception out of this method; the Unicode minus sign becomes an ASCII hyphen
                    // so "−35" parses, and a repeated frequency keeps the last value.
                    p.frequencyValuesLeft.put(Double.parseDouble(line.split("=")[0].trim()), Double.parseDouble(line.split("=")[1].trim().replaceAll("−","-")));
                    break;
                case 2:
                    p.frequencyValuesRight.put(Double.parseDouble(line.split("=")[0].trim()), Double.parseDouble(line.split("=")[1].trim().replaceAll("−","-")));
                    break;
                case 3:
                    if (valueNum == 1)
                        p.uuid = line.trim();
                    else if (valueNum == 2)
                        p.name = line.trim();
                    else if (valueNum == 3)
                        p.icon = line.trim();
                    else if (valueNum == 4)
                        p.dateCreate = Long.valueOf(line.trim());
                    else if (valueNum == 5)
                        p.deviceName  = line.trim();
                    else if (valueNum == 6)
                        p.headsetName  = line.trim().equals("") ? "0" : line.trim();

                    valueNum+=1;
                    break;
            }
        }

        } finally {
            // Runs even when parsing throws, so the reader is always closed.
            br.close();
        }

        return p;
    }

    public static Profile create(Context c, String uuid, String profileData) throws FileNotFoundException, UnsupportedEncodingException {
        PrintWriter output;

        // Overwrites any file with this uuid; profileData is written as given, so it must already
        // follow the L/R/S layout.
        output = new PrintWriter(H.getApplicationStorage(c)+"/" + uuid + ".ag.txt", "UTF-8");
        output.print(profileData);
        output.close();

        // Reloading puts the new file into the list; findByProfileUuid then returns null if the S
        // section names a different uuid.
        ProfileCollection.getInstance(c).getAllProfiles();

        return ProfileCollection.getInstance(c).findByProfileUuid(uuid);

    }

    public void saveAsFile(Context c) throws FileNotFoundException, UnsupportedEncodingException {
        this.print();

        PrintWriter output;

        Log.v("!Headset!", " "+ ExtApplication.hasMic() + " ; headsetName "+headsetName);

        output = new PrintWriter(H.getApplicationStorage(c)+"/" + uuid + ".ag.txt", "UTF-8");
        output.println("L");
        for (double freq : Tone.frequencies) {
            if (frequencyValuesLeft.containsKey(freq)) {
                Double val = frequencyValuesLeft.get(freq);
                if (val == null) {
                    val = 0.0;
                }
                // Only the fixed test frequencies are written, in Tone.frequencies order, so other
                // keys are dropped and null values become 0. The comma replacement undoes
                // decimal-comma locales: 1000 and -35.5 format there as "1000,000000=-35,500000"
                // and are written as "1000.000000=-35.500000".
                output.println(String.format("%.06f=%.06f", freq, val).replace(",", "."));
            }
        }
        output.println("R");
        for (double freq : Tone.frequencies) {
            if (frequencyValuesRight.containsKey(freq)) {
                Double val = frequencyValuesRight.get(freq);
                if (val == null) {
                    val = 0.0;
                }
                String output2 = String.format("%.06f=%.06f", freq, val).replace(",", ".");
                output.println(output2);
            }
        }
        output.println("S");
        output.println(uuid);
        output.println(name);
        output.println(icon);
        output.println(dateCreate);
        output.println(deviceName);

        // Only Bluetooth profiles keep their stored headsetName; otherwise the line is "0" when
        // ExtApplication.hasMic() returns 1 and "1" if not, which may differ from the in-memory
        // headsetName.
        if (isBluetoothProfile())
            output.println(headsetName);
        else
            output.println(ExtApplication.hasMic() == 1 ? "0" : "1");

        output.close();

        // After this reload the collection holds freshly parsed Profile objects, not this
        // instance.
        ProfileCollection.getInstance(c).getAllProfiles();

    }

    /**
     * True when the file is absent or was removed, false only if deletion failed; the collection
     * is not reloaded.
     */
    public boolean delete(Context c) {
        File profileFile = new File(getProfileFileAbsolutePath(c));
        return !profileFile.exists() || profileFile.delete();
    }


    public void print(){

        StringBuilder str = new StringBuilder();

        str.append("L\n");
        for (double freq:Tone.frequencies)
            if (frequencyValuesLeft.containsKey(freq))
                str.append(String.format("%.06f=%.06f\n", freq, frequencyValuesLeft.get(freq)).replace(",","."));

        str.append("R\n");
        for (double freq:Tone.frequencies)
            if (frequencyValuesRight.containsKey(freq))
                str.append(String.format("%.06f=%.06f\n", freq, frequencyValuesRight.get(freq)).replace(",","."));

        str.append("S\n")
                .append(uuid).append("\n")
                .append(name).append("\n")
                .append(icon).append("\n")
                .append(dateCreate).append("\n")
                .append(deviceName).append("\n")
                .append(headsetName);

        Log.i("ProfileInfo", str.toString());
    }

    /**
     * Same text as print(): the layout createFromFile reads, with no trailing newline, and with
     * the in-memory headsetName rather than the value saveAsFile may write.
     */
    public String toString() {
        StringBuilder str = new StringBuilder();

        str.append("L\n");
        for (double freq:Tone.frequencies)
            if (frequencyValuesLeft.containsKey(freq))
                str.append(String.format("%.06f=%.06f\n", freq, frequencyValuesLeft.get(freq)).replace(",","."));

        str.append("R\n");
        for (double freq:Tone.frequencies)
            if (frequencyValuesRight.containsKey(freq))
                str.append(String.format("%.06f=%.06f\n", freq, frequencyValuesRight.get(freq)).replace(",","."));

        str.append("S\n")
                .append(uuid).append("\n")
                .append(name).append("\n")
                .append(icon).append("\n")
                .append(dateCreate).append("\n")
                .append(deviceName).append("\n")
                .append(headsetName);

        return str.toString();
    }

    /**
     * Descending by dateCreate: a profile with dateCreate 2000 sorts before one with 1000, so the
     * newest come first.
     */
    @Override
    public int compareTo(Object o) {
        Profile p = (Profile)o;

        if (dateCreate > p.dateCreate)
            return -1;
        if (dateCreate < p.dateCreate)
            return 1;

        return 0;
    }

    /**
     * Builds one vertical column per test frequency, from low to high, with grey squares above
     * blue ones and graphHeight squares in all for values from 0 to 90 in magnitude. Returns null
     * unless the chosen ear has exactly eight values, and returns an empty row when ear is null.
     */
    public LinearLayout getGraph(Context c, Tone.Ear ear, int greyResource, int blueResource){
        Map<Double, Double> audiogram = null;

        if (ear == Tone.Ear.EAR_LEFT){
            if (frequencyValuesLeft == null || frequencyValuesLeft.size() != 8)
                return null;
            audiogram = frequencyValuesLeft;
        }
        else if (ear == Tone.Ear.EAR_RIGHT){
            if (frequencyValuesRight == null || frequencyValuesRight.size() != 8)
                return null;
            audiogram = frequencyValuesRight;
        }

        final float scale = c.getResources().getDisplayMetrics().density;
        // At density 2.0 this gives round(16.5) = 17 px squares and round(2.5) = 3 px margins.
        int pixels = Math.round(8 * scale + 0.5f);
        int pixels1 = Math.round(1 * scale + 0.5f);
        int pixels2 = Math.round(1 * scale + 0.5f);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(pixels, pixels);
        llParams.setMargins(pixels1, 0, pixels1, pixels2);


        LinearLayout collumn;
        LinearLayout answer = new LinearLayout(c);
        answer.setOrientation(LinearLayout.HORIZONTAL);
        answer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        double[] sourceFrequencies = new double[Tone.frequencies.length];
        System.arraycopy(Tone.frequencies, 0, sourceFrequencies, 0, Tone.frequencies.length);

        // Sorting a copy leaves the shared public array unchanged.
        Arrays.sort(sourceFrequencies);

        // collumns

        if (audiogram == null)
            return answer;

        for(double freq:sourceFrequencies){
            // Expects each test frequency to be a key in the map; the sign is dropped, so -45 and
            // 45 draw alike.
            double db = Math.abs(audiogram.get(freq));
            // With graphHeight 18 and value -45: gray = 18 - 9 = 9 and blue = 9; 0 draws all grey
            // and 90 all blue, while above 90 gray turns negative, giving no grey and more than 18
            // blue squares.
            int gray = graphHeight - (int) Math.round(graphHeight*db/90);
            int blue = graphHeight - gray;

            collumn = new LinearLayout(c);
            collumn.setOrientation(LinearLayout.VERTICAL);
            collumn.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            for (int i=0; i<gray; i+=1){
                ImageView img = new ImageView(c);
                img.setLayoutParams(llParams);
                img.setBackgroundResource(greyResource);
                collumn.addView(img);
            }

            for (int i=0; i<blue; i+=1){
                ImageView img = new ImageView(c);
                img.setLayoutParams(llParams);
                img.setBackgroundResource(blueResource);
                collumn.addView(img);
            }

            answer.addView(collumn);
        }

        return answer;
    }

    public String getProfileFileAbsolutePath(Context c){
        return H.getApplicationStorage(c)+"/" + uuid + ".ag.txt";
    }

    public boolean fileExists(Context c){
        File profileFile = new File(getProfileFileAbsolutePath(c));

        return profileFile.exists();
    }

    public boolean isActive(Context c){
        Profile active = PetralexService.getActiveProfile(c);
        // Matches by uuid, so a freshly reloaded copy of the active profile still counts as
        // active.
        return active != null && active.uuid.equals(uuid);
    }

    public boolean isBluetoothProfile(){
        // Null, "0" and "1" mean not Bluetooth; any other value marks a Bluetooth profile.
        return headsetName != null && !headsetName.equals("0") && !headsetName.equals("1");
    }

    /**
     * Picks the icon by which ears have values: both, left only, or right only; blue selects the
     * highlighted drawable, and 0 is returned when the profile is not Bluetooth or both maps are
     * empty.
     */
    public  int getBluetoothIconResourceId(boolean blue){

        if (!isBluetoothProfile())
            return 0;

        if (frequencyValuesLeft.size() > 0 && frequencyValuesRight.size() > 0){
            return blue ? R.drawable.bluetooth_blue : R.drawable.bluetooth;
        } else if (frequencyValuesLeft.size() > 0 && frequencyValuesRight.size() == 0){
            return blue ? R.drawable.bluetooth_l_blue : R.drawable.bluetooth_l;
        } else if (frequencyValuesLeft.size() == 0 && frequencyValuesRight.size() > 0){
            return blue ? R.drawable.bluetooth_r_blue : R.drawable.bluetooth_r;
        }

        return 0;
    }

    public int getBluetoothIconResourceId(){
        return getBluetoothIconResourceId(false);
    }


}
