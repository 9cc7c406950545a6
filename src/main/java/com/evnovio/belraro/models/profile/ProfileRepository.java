/*
 * Keeps profiles in memory, keyed by uuid, and fills that map when the repository is constructed
 * by parsing each ".ag.txt" file in the app directory. Each file has an "L" section and an "R"
 * section of "frequency=value[=second value]" lines, then an "S" section of five metadata lines.
 * saveProfile writes that same format, so loadProfile can read back what it wrote. Readers get
 * clones from the map. addProfile stores a clone, writes it to disk and signals observers through
 * profilesLiveData.
 */
package com.evnovio.belraro.models.profile;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.icons.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import settings.ProfileBuilder;

public final class ProfileRepository
{
    /**
     * Built when the class is initialized, so the directory scan in the constructor runs on first
     * access. MutableLiveData.setValue must run on the main thread, so that first access must be
     * on the main thread too.
     */
    public static final ProfileRepository instance = new ProfileRepository();

    /**
     * Public and mutable. Changes made directly here bypass the profilesLiveData signal and the
     * file write that addProfile performs.
     */
    public final HashMap<String, Profile> profiles = new HashMap<>();

    /**
     * Its value is always 0 and only acts as a change signal. LiveData still dispatches a setValue
     * to observers when the value does not change.
     */
    public final MutableLiveData<Integer> profilesLiveData;

    public ProfileRepository() {
        this.profilesLiveData = new MutableLiveData<>();
        this.profilesLiveData.setValue(0);

        // Список файлов в каталоге приложения
        File dir = new File(AppUtils.getAppDirectoryPath());
        // listFiles returns null if the directory is missing or cannot be read; the check below
        // then leaves the map empty.
        File[] files = dir.listFiles();

        // Загрузка данных с файлов
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    continue;
                }

                if (!file.getName().endsWith(".ag.txt")) {
                    continue;
                }

                try {
                    // Files that fail to parse give null and are skipped. If two files carry the
                    // same uuid, the one read last wins, and listFiles gives no fixed order.
                    Profile profile = loadProfile(file);
                    if (profile != null) {
                        this.profiles.put(profile.getUuid(), profile);
                        Profile.printProfile(profile, false);
                    }
                }
                catch (IOException e) {
                    // An unreadable file is only logged; the remaining files still load.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lines before any marker count as left-ear data because load_type starts at 1. In a data line
     * the text before the first "=" (the frequency) is ignored, and the Unicode minus U+2212 is
     * turned into '-'. For example "250.000000=−10.500000=3.000000" sets left[0] = -10.5,
     * leftBelraro[0] = 3.0 and flagBelraro = true. Any exception in a section, such as a missing
     * "=", a bad number or an index past the builder's array, ends the read and returns null.
     */
    public static Profile loadProfile(File file) throws IOException {
        ProfileBuilder data = new ProfileBuilder();
        BufferedReader br = new BufferedReader(new FileReader(file));
        String line;
        int load_type = 1;
        // Counts the lines in the S section: 1 uuid, 2 name, 3 imageNumber, 4 dateCreate, 5
        // deviceName. Lines after the fifth only advance the counter.
        int profile_field = 1;
        int right_frequency = 0;
        int left_frequency = 0;
        boolean normal_parse = true;

        while ((line = br.readLine()) != null) {
            if (line.equals("L")) {
                load_type = 1;
                continue;
            }

            if (line.equals("R")) {
                load_type = 2;
                continue;
            }

            if (line.equals("S")) {
                load_type = 3;
                continue;
            }

            switch (load_type) {
                case 1: {
                    try {
                        String[] decible = line.split("=");
                        double leftValue = Double.parseDouble(decible[1].replaceAll("−","-"));
                        data.left[left_frequency] = leftValue;
                        // Only a line with exactly three parts sets the second value. A line with
                        // four or more parts keeps only the first value.
                        if (decible.length == 3) {
                            double leftDecktoneValue = Double.parseDouble(decible[2].replaceAll("−","-"));
                            data.leftBelraro[left_frequency] = leftDecktoneValue;
                            data.flagBelraro = true;
                        }
                        left_frequency++;
                    }
                    catch (Exception e) {
                        normal_parse = false;
                    }
                    break;
                }
                case 2: {
                    try {
                        String[] decible = line.split("=");
                        double rightValue = Double.parseDouble(decible[1].replaceAll("−","-"));
                        data.right[right_frequency] = rightValue;
                        if (decible.length == 3) {
                            double rightDecktoneValue = Double.parseDouble(decible[2].replaceAll("−","-"));
                            data.rightBelraro[right_frequency] = rightDecktoneValue;
                            data.flagBelraro = true;
                        }
                        right_frequency++;
                    }
                    catch (Exception e) {
                        normal_parse = false;
                    }
                    break;
                }
                case 3: {
                    try {
                        if (profile_field == 1) {
                            data.uuid = line;
                        }

                        if (profile_field == 2) {
                            data.name = line;
                        }

                        if (profile_field == 3) {
                            // A non-numeric line throws NumberFormatException here; the catch
                            // below turns it into a failed parse.
                            data.imageNumber = Integer.valueOf(line);
                        }

                        if (profile_field == 4) {
                            data.dateCreate = Long.valueOf(line);
                        }

                        if (profile_field == 5) {
                            data.deviceName = line;
                        }
                        ++profile_field;
                    }
                    catch (Exception e) {
                        normal_parse = false;
                    }
                    break;
                }
            }

            // The first bad line stops the read, so nothing after it is looked at.
            if (!normal_parse) {
                break;
            }

        }
        br.close();

        if (!normal_parse) {
            return null;
        }

        // Завершение
        ProfileBuilder groundProfile = null;
        // A side counts as tested only when exactly 8 values were read for it. For example, 8 L
        // lines and an empty R section gives ONLY_LEFT. If neither side has 8, testedEars is never
        // set and null is passed to createLoadedProfile.
        if (left_frequency == 8 && right_frequency == 8) {
            data.testedEars = Profile.TestedEars.BOTH;
            groundProfile = data;
        } else if (left_frequency == 8) {
            data.testedEars = Profile.TestedEars.ONLY_LEFT;
            groundProfile = data;
        } else if (right_frequency == 8) {
            data.testedEars = Profile.TestedEars.ONLY_RIGHT;
            groundProfile = data;
        }

        return Profile.createLoadedProfile(groundProfile);
    }

    public static void saveProfile(Profile profile) throws FileNotFoundException, UnsupportedEncodingException {
        Profile.printProfile(profile, false);

        if (profile == null) {
            throw new NullPointerException("profile = null");
        }

        // Opens appDir/<uuid>.ag.txt in UTF-8, replacing any earlier file for this uuid, so the
        // name matches what the constructor scans for.
        PrintWriter writer = new PrintWriter(AppUtils.getAppDirectoryPath() + "/" + profile.getUuid() + ".ag.txt", "UTF-8");

        // Запись данных для левого уха
        writer.println("L");
        // Both markers are always written, but an untested side's section stays empty. On reload
        // it then counts 0 values, and loadProfile infers ONLY_LEFT or ONLY_RIGHT from that.
        if (profile.getTestEar() != Profile.TestedEars.ONLY_RIGHT) {
            double[] test_frequencies = AppUtils.testFrequencies;
            for (int i = 0; i < 8; ++i) {
                String line;
                // String.format uses the default locale, so in a comma-decimal locale this gives
                // "250,000000". The replace below brings back the '.' that Double.parseDouble
                // needs when the file is loaded.
                String frequency = String.format("%.06f", test_frequencies[i]);
                String left = String.format("%.06f", profile.getLeft()[i]);

                // Проверка работы с Dектон
                if (profile.getFlagBelraro()) {
                    String leftDektone = String.format("%.06f", profile.getLeftBelraro()[i]);
                    line = String.format("%s=%s=%s", frequency, left, leftDektone);
                } else {
                    line = String.format("%s=%s", frequency, left);
                }

                writer.println(line.replace(",", "."));
            }
        }

        // Запись для правого уха
        writer.println("R");
        if (profile.getTestEar() != Profile.TestedEars.ONLY_LEFT) {
            double[] test_frequencies = AppUtils.testFrequencies;
            for (int i = 0; i < 8; ++i) {
                String line;
                String frequency = String.format("%.06f", test_frequencies[i]);
                // On this side, left and leftDektone hold the right ear's values.
                String left = String.format("%.06f", profile.getRight()[i]);

                // Проверка работы с Dектоном
                if (profile.getFlagBelraro()) {
                    String leftDektone = String.format("%.06f", profile.getRightBelraro()[i]);
                    line = String.format("%s=%s=%s", frequency, left, leftDektone);
                } else {
                    line = String.format("%s=%s", frequency, left);
                }

                writer.println(line.replace(",", "."));
            }
        }

        // Запись мета-информации
        writer.println("S");
        // The order here matches profile_field 1 to 5 in loadProfile. A name containing a line
        // break would shift every later field on reload.
        writer.println(profile.getUuid());
        writer.println(profile.getName());
        writer.println(profile.getImageNumber());
        writer.println(profile.getDateCreate());
        writer.println(profile.getDeviceName());
        writer.close();
    }

    public final boolean isNameUnique(Profile obj) {
        // A null or empty name is never unique, which also makes addProfile reject it.
        if (obj.getName() == null || obj.getName().length() == 0) {
            return false;
        }

        Collection<Profile> profiles = this.profiles.values();
        for (Profile profile : profiles) {
            // Skipping the same uuid lets a profile be saved again under its own name. The name
            // check is case-sensitive.
            if (profile.getUuid().equals(obj.getUuid())) {
                continue;
            }

            if (profile.getName().equals(obj.getName())) {
                return false;
            }
        }

        return true;
    }

    public final Profile getProfile(String id) {
        // An unknown id makes get return null, and the clone call then throws
        // NullPointerException.
        return this.profiles.get(id).clone();
    }

    public final ArrayList<Profile> getAllProfiles() {
        ArrayList<Profile> list = new ArrayList<>();

        Collection<Profile> profiles = this.profiles.values();
        for (Profile profile : profiles) {
            list.add(profile.clone());
        }

        // Sorted by Profile's own compareTo ordering.
        Collections.sort(list);

        return list;
    }

    public final ArrayList<Profile> getProfilesByDevice(int flag) {
        ArrayList<Profile> list = new ArrayList<>();

        Collection<Profile> profiles = this.profiles.values();
        for (Profile profile : profiles) {
            // flag 1 keeps profiles whose device name is "Bluetooth Name", flag 2 keeps "HeadSet
            // Name", and flag 0 keeps all of them. Any other flag gives an empty list.
            if (flag == 1 && profile.getDeviceName().equals("Bluetooth Name")) {
                list.add(profile.clone());
                continue;
            }
            if (flag == 2 && profile.getDeviceName().equals("HeadSet Name")) {
                list.add(profile.clone());
                continue;
            }
            if (flag == 0) {
                list.add(profile.clone());
            }
        }

        Collections.sort(list);

        return list;
    }

    public final boolean hasMultipleProfiles() {
        return this.profiles.size() >= 2;
    }

    // Without a subscription one profile may be made; a new hearing test past it asks for the subscription.
    public final boolean isLimitReached() {
        return !this.profiles.isEmpty();
    }

    public final boolean addProfile(Profile obj)  {
        // Throws IllegalArgumentException for a duplicate, null or empty name.
        if (!isNameUnique(obj)) {
            throw new IllegalArgumentException("Profile with same name");
        }

        // The map is updated and observers are notified before the file is written. A failed write
        // leaves the profile in memory and returns false.
        this.profiles.put(obj.getUuid(), obj.clone());
        this.profilesLiveData.setValue(0);
        try {
            saveProfile(obj);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void observeProfiles(LifecycleOwner owner, Observer<Integer> observer) {
        if (owner == null) {
            // With no owner the observer stays registered until it is removed from
            // profilesLiveData explicitly.
            this.profilesLiveData.observeForever(observer);
        } else {
            this.profilesLiveData.observe(owner, observer);
        }
    }
}
