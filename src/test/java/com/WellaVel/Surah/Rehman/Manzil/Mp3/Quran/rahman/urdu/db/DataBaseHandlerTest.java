/*
 * Tests a key-value settings store built on shared preferences, whose constructor takes a version
 * string.
 */
package com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNewStoreHoldsTheDefaultsAndANewVersionRewritesThem() {
        // A fresh store at version "1" holds that version and defaults such as "0" for
        // access_expires.
        DataBaseHandler store = new DataBaseHandler(context, "1");
        assertEquals("1", store.getValueForKey("dataBaseVersion"));
        assertEquals("0", store.getValueForKey("access_expires"));

        store.updateValueForKey("access_token", " abc ");
        // The saved value comes back trimmed, and a second handler with the same version keeps it
        // instead of resetting it.
        assertEquals("abc", new DataBaseHandler(context, "1").getValueForKey("access_token"));

        // A different version resets stored values to their defaults, here an empty token, and
        // records the new version.
        DataBaseHandler upgraded = new DataBaseHandler(context, "2");
        assertEquals("", upgraded.getValueForKey("access_token"));
        assertEquals("2", upgraded.getValueForKey("dataBaseVersion"));
    }

    @Test
    public void anUnknownKeyReadsAndSavesDefault() {
        // An unknown key reads as "DEFAULT", and that value is also written into the
        // MEETING_AAP_SETTINGS preferences file.
        assertEquals("DEFAULT", new DataBaseHandler(context, "1").getValueForKey("unknown"));
        assertEquals("DEFAULT", context.getSharedPreferences("MEETING_AAP_SETTINGS", Context.MODE_PRIVATE)
                .getString("unknown", null));
    }
}
