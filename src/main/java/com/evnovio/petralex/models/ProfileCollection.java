/*
 * Keeps one process-wide, newest-first list of the Profiles stored as .ag.txt files in application
 * storage, rebuilt from disk on demand. The list is created on the first getInstance call, using
 * that call's Context. getAllProfiles clears and re-reads every file each time, which the find
 * methods and Profile's save paths rely on to see current files. Two other methods parse all the
 * files again to build a uuid map or a uuid set, without touching the list.
 */
package com.evnovio.petralex.models;

import android.content.Context;

import com.evnovio.petralex.helpers.H;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

public class ProfileCollection extends ArrayList<Profile> {

    /**
     * Context from the first getInstance call, used for every later storage lookup.
     */
    private Context context;

    private static ProfileCollection mInstance = null;

    private ProfileCollection(Context context){
        this.context = context;
        getAllProfiles();
    }

    /**
     * Created lazily without synchronization; a Context passed after the first call is ignored.
     */
    public static ProfileCollection getInstance(Context c){
        if(mInstance == null)
        {
            mInstance = new ProfileCollection(c);
        }

        return mInstance;
    }

    public ProfileCollection getAllProfiles(){

        File applicationStorage = new File(H.getApplicationStorage(context));

        ArrayList<File> files = getAudiogrammListFiles(applicationStorage);

        // Cleared before reading so that files removed from disk drop out; a file that fails with
        // IOException is skipped.
        this.clear();

        for(File file: files) {
            try {
                Profile p = Profile.createFromFile(file);

                this.add(p);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Uses Profile.compareTo, so the newest dateCreate comes first.
        Collections.sort(this);

        return this;
    }

    public Map<String,Profile> getAllProfilesAsHashMap(){

        Map<String,Profile> answer = new HashMap<>();
        File applicationStorage = new File(H.getApplicationStorage(context));

        ArrayList<File> files = getAudiogrammListFiles(applicationStorage);

        for(File file: files) {
            try {
                Profile p = Profile.createFromFile(file);
                answer.put(p.uuid, p);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Orders uuid keys by their Profile's compareTo, newest first; for a uuid found in several
        // files, the file listed last wins.
        ValueComparator bvc =  new ValueComparator(answer);
        TreeMap<String,Profile> sorted_map = new TreeMap(bvc);

        sorted_map.putAll(answer);

        return sorted_map;
    }

    public HashSet<String> getAllProfileUuids(){
        File applicationStorage = new File(H.getApplicationStorage(context));

        HashSet<String> answer = new HashSet<>();
        ArrayList<File> files = getAudiogrammListFiles(applicationStorage);

        for(File file: files) {
            try {
                Profile p = Profile.createFromFile(file);
                answer.add(p.uuid);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return answer;
    }

    /**
     * Compares two keys by the values they map to in the given map.
     */
    public class ValueComparator implements Comparator {

        Map map;

        public ValueComparator(Map map) {
            this.map = map;
        }

        public int compare(Object keyA, Object keyB) {
            Comparable valueA = (Comparable) map.get(keyA);
            Comparable valueB = (Comparable) map.get(keyB);
            return valueA.compareTo(valueB);
        }
    }

    public static ArrayList<File> getAudiogrammListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        // listFiles returns null when the path cannot be listed as a directory; that case gives an
        // empty list.
        if (files == null)
            return inFiles;

        for (File file : files) {
            if (!file.isDirectory() && file.getName().endsWith(".ag.txt")) {
                inFiles.add(file);
            }
        }

        return inFiles;
    }

    public Profile findByProfileName(String name) {
        // Reloads first, then returns the newest profile with this name, or null.
        getAllProfiles();

        for (Profile p: this) {
            if (p.name.equals(name))
                return p;
        }
        return null;
    }

    public Profile findByProfileUuid(String uuid) {
        // Reloads first, then returns null when no stored profile has this uuid.
        getAllProfiles();

        for (Profile p: this) {
            if (p.uuid.equals(uuid))
                return p;
        }
        return null;
    }
}
