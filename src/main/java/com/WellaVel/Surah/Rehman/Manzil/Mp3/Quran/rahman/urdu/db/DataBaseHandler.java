/*
 * Stores a small fixed set of string settings in a private SharedPreferences file, with
 * settingsArray supplying each key and its default. The constructor compares the stored
 * dataBaseVersion with the version it is given and, when they differ ignoring case, rewrites every
 * setting to its default with the new version stamped in. Reads go through getValueForKey, which
 * treats the stored text DEFAULT as unset and falls back to the array. A second preferences file
 * holds a score log that clearScoreList resets.
 */
package com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db;

import android.content.Context;
import android.content.SharedPreferences;

public class DataBaseHandler {

    private final String SETTINGS = "MEETING_AAP_SETTINGS";
    private final String SCORE_LOG = "MEETING_AAP_CCALL_LOG";
    private final SharedPreferences score_log;
    private final SharedPreferences settings;
    private final String version;

    private final String[][] settingsArray = {{"dataBaseVersion", "0"},
            {"access_token", ""}, {"access_expires", "0"},
            {"twitter_key", ""}, {"twitter_secret", ""}};

    public DataBaseHandler(Context context, String version) {
        this.version = version;
        score_log = context.getSharedPreferences(SCORE_LOG, Context.MODE_PRIVATE);
        settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);

        // On a first run with version "1.2", nothing is stored yet, so getValueForKey falls back
        // to the array default "0". That differs from "1.2", so updateRecordStore writes
        // dataBaseVersion=1.2 along with every other default.
        if (getKeyIndex("dataBaseVersion") == -1)
            createRecordStore();
        else if (!getValueForKey("dataBaseVersion").equalsIgnoreCase(version)) {
            updateRecordStore();
        }
    }

    public void createRecordStore() {
        for (int i = 0; i < settingsArray.length; i++) {
            String key = settingsArray[i][0];

            String value = settingsArray[i][1];
            // The version entry takes the constructor's version instead of its array default "0".
            if (key.equalsIgnoreCase("dataBaseVersion"))
                value = version;
            updateValueForKey(key, value);
        }
    }

    public void updateRecordStore() {
        for (int i = 0; i < settingsArray.length; i++) {
            String key = settingsArray[i][0];
            String value = settingsArray[i][1];
            if (key.equalsIgnoreCase("dataBaseVersion"))
                value = version;
            updateValueForKey(key, value);
        }
    }

    public String getValueForKey(String key) {
        String result = settings.getString(key, "DEFAULT");
        // Any stored value equal to DEFAULT, in any letter case, counts as unset.
        if (result.equalsIgnoreCase("DEFAULT")) {
            if (getKeyIndex(key) != -1) {
                result = settingsArray[getKeyIndex(key)][1];
            } else {
                // A key not in settingsArray is written back as DEFAULT, so later reads find it
                // stored.
                updateValueForKey(key, "DEFAULT");
                result = "DEFAULT";
            }
        }
        return result.trim();
    }

    public void updateValueForKey(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        // The value must be non-null because it is trimmed before storing; commit writes
        // synchronously.
        editor.putString(key, value.trim());
        editor.commit();
    }

    public int getKeyIndex(String key) {
        for (int i = 0; i < settingsArray.length; i++) {
            // Case-insensitive linear search that returns -1 when the key is not in settingsArray.
            if (key.equalsIgnoreCase(settingsArray[i][0])) {
                return i;
            }
        }
        return -1;
    }

    public void clearScoreList() {
        SharedPreferences.Editor editor = score_log.edit();
        // Writes the DEFAULT marker under a key that has the same name as the score file itself.
        editor.putString(SCORE_LOG, "DEFAULT");
        editor.commit();
    }

}
