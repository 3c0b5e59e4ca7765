/*
 * Holds shared constants: integer codes passed as Activity request and result codes, store link
 * prefixes, preference keys for each script's text color, size and visibility, default color
 * strings for those texts, and the name of the SharedPreferences file that holds them.
 * BookMarksActivity and ColorPickerActivity read and write the color keys in the PREF_NAME file.
 * Renaming a key here therefore changes where values are looked up, and previously saved values
 * are no longer read.
 */
package com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util;

public class MyConstants {

    public static final int GAME_EXIT = 500;
    /**
     * Sent by ColorPickerActivity as its result code after a color is saved, instead of RESULT_OK.
     */
    public static final int CHANGE_COLOR = 600;
    /**
     * Used as the request code when SurahActivity is started from the dashboard and from the
     * bookmark list.
     */
    public static final int AD_ON_FINISH = 1000;

    /**
     * Prefixes to which a package name is appended to form a store link.
     */
    public static final String AMAZON_APP_PREFIX = "http://www.amazon.com/gp/mas/dl/android?p=";

    public static final String APP_PREFIX = "market://details?id=";


    public static final String APP_STORE = "market://search?q=pub:\"ExampleStudio\"";
    public static final String AMAZON_STORE = "http://www.amazon.com/gp/mas/dl/android?p=\"ExampleStudio\"&showAll=1";
    public static final String APP_NAME = "Surah Yaseen";

    public static final String GOOGLE_APP_PREFIX = "market://details?id=";
    public static final String GOOGLE_STORE = "market://search?q=pub:\"ExampleStudio\"";
    public static final String KEY_PREF_CLR_ARABIC = "clr_arabic";
    public static final String KEY_PREF_SIZ_ARABIC = "siz_arabic";
    public static final String KEY_PREF_CLR_ENGLISH = "clr_english";
    public static final String KEY_PREF_SIZ_ENGLISH = "siz_english";
    public static final String KEY_PREF_VSBL_ENGLISH = "vsbl_english";

    public static final String KEY_PREF_CLR_URDU = "clr_urdu";
    public static final String KEY_PREF_SIZ_URDU = "siz_urdu";
    public static final String KEY_PREF_VSBL_URDU = "vsbl_urdu";

    public static final String KEY_PREF_CLR_MALY = "clr_maly";
    public static final String KEY_PREF_SIZ_MALY = "siz_maly";
    public static final String KEY_PREF_VSBL_MALY = "vsbl_maly";

    public static final String KEY_PREF_CLR_INDO = "clr_Indo";
    public static final String KEY_PREF_SIZE_INDO = "siz_Indo";
    public static final String KEY_PREF_VSBL_INDO = "vsbl_indo";


    /**
     * Hex strings parsed with Color.parseColor as fallbacks when no color has been saved under the
     * matching key.
     */
    public static final String COLOR_ARABIC = "#ffffff";
    public static final String COLOR_ENGLISH = "#36FF00";
    public static final String COLOR_CURRENT_AYAH = "#1243b3";
    public static final String COLOR_URDU = "#fbbb1a";
    public static final String COLOR_MALY = "#36FF00";
    public static final String COLOR_Indo = "#36FF00";


    public static final String PREF_NAME = "pref_settings";
}
