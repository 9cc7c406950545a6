/*
 * Keeps a random UUID that identifies this installation, stored in the default shared preferences
 * and mirrored to a key.uuid file on external storage. getID reconciles the two copies, and the
 * preferences copy wins when they differ; checkID refreshes only the file copy.
 */
package com.evnovio.petralex.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class InstallationID {
    private static final String FILE_NAME = "key.uuid";
    private static final String INSTALLATION_ID = "installationID";
    private static final String PREFERENCES_PATH = "/evnovio/";

    /**
     * If neither copy exists, a new UUID is written to both; if both hold the same value, nothing
     * is written.
     */
    public static String getID(Context context){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String sID = settings.getString(INSTALLATION_ID, "");
        String fID = readInstallationFile();
        if ( sID.equals("") && fID.equals("")) {
            // Generate a new random ID
            sID = UUID.randomUUID().toString();
            // write it to disk
            settings.edit().putString(INSTALLATION_ID, sID).apply();
            // this is first time we run it.
            writeInstallationFile(sID);
        } else if (!sID.equals(fID) && !sID.equals("")) {
            // The preferences hold a value that the file lacks or contradicts, so the preferences
            // value overwrites the file.
            writeInstallationFile(sID);
        } else if (!sID.equals(fID) && !fID.equals("")) {
            // The preferences are empty but the file holds a valid UUID, so the file value
            // restores the preferences.
            settings.edit().putString(INSTALLATION_ID, fID).apply();
            sID = fID;

        }
        return sID;
    }

    /**
     * The file content counts as empty when it is unreadable or invalid, so in that case it is
     * rewritten too.
     */
    public static void checkID(String sID){
        String fID = readInstallationFile();
        if (!fID.equals(sID)) writeInstallationFile(sID);
    }

    /**
     * A missing file, a read error, an empty file (whose null line makes fromString throw) or a
     * malformed UUID all produce an empty string.
     */
    private static String readInstallationFile(){
        String installation= "";
        File sdCard = Environment.getExternalStoragePublicDirectory(PREFERENCES_PATH);
        File dir = new File(sdCard, FILE_NAME);

        try {
            BufferedReader br = new BufferedReader(new FileReader(dir));
            installation = br.readLine();
            br.close();
            UUID.fromString(installation);
        }catch (Exception e){
            installation = "";
        }
        return installation;
    }

    private static void writeInstallationFile(String sID){
        final String dir_path = Environment.getExternalStorageDirectory().toString() + PREFERENCES_PATH;
        File dir = new File(dir_path);
        File file = new File(dir, FILE_NAME);
        try {
            // mkdir creates only the last directory level, and any IOException is swallowed by the
            // catch below.
            if (!dir.exists() && !dir.mkdir()) throw new IOException("Dir does not exist and can't be create");
            if (!file.exists() && !file.createNewFile()) throw new IOException("File does not exists and can't be create");
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write(sID);
            bw.close();
        } catch (IOException e) {
            // writing the backup copy is best effort
        }
    }
}
