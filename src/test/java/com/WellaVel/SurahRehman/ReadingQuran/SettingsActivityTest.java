/*
 * Tests the settings screen, which previews each language's text with the colour, size and
 * visibility kept in the preferences file named by MyConstants.PREF_NAME. Tests write preferences
 * directly, open the screen, and check both the previews and the saved values after each control
 * is used. One test follows a saved choice into the reader. Another walks the colour picker's
 * request and result back to the screen.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.MyConstants;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(MyConstants.PREF_NAME, Context.MODE_PRIVATE);

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void opensWithTheSavedOrDefaultColourSizeAndVisibilityOfEachText() {
        // Only some keys are seeded, so the rest show their defaults, such as white and size 40
        // for Arabic and the Urdu colour constant.
        prefs.edit().putInt(MyConstants.KEY_PREF_CLR_ENGLISH, Color.BLUE)
                .putInt(MyConstants.KEY_PREF_SIZ_MALY, 30)
                .putBoolean(MyConstants.KEY_PREF_VSBL_INDO, false).commit();
        SettingsActivity activity = open();

        assertEquals(Color.WHITE, text(activity, R.id.arabic_text).getCurrentTextColor());
        assertEquals(40f, text(activity, R.id.arabic_text).getTextSize(), 0.01f);
        assertEquals(Color.BLUE, text(activity, R.id.english_text).getCurrentTextColor());
        assertEquals(Color.parseColor(MyConstants.COLOR_URDU), text(activity, R.id.urdu_text).getCurrentTextColor());
        assertEquals(30f, text(activity, R.id.maly_text).getTextSize(), 0.01f);
        assertEquals(View.VISIBLE, text(activity, R.id.maly_text).getVisibility());
        assertEquals(View.GONE, text(activity, R.id.indo_text).getVisibility());
        assertFalse(((CheckBox) activity.findViewById(R.id.chk_indo)).isChecked());
        // The Arabic and Urdu previews must use the bundled AL-MUSHAF font and contain characters
        // at or above U+FB50, which shows that their text is reshaped before display.
        for (int id : new int[]{R.id.arabic_text, R.id.urdu_text}) {
            assertEquals("AL-MUSHAF.TTF", shadowOf(text(activity, id).getTypeface()).getFontDescription().getFamilyName());
            assertTrue(text(activity, id).getText().chars().anyMatch(c -> c >= 0xFB50));
        }
    }

    @Test
    public void sizeBarsResizeAndSaveAndTheArabicBarLetGoBelowTwentyReturnsToTwenty() {
        SettingsActivity activity = open();
        SeekBar english = activity.findViewById(R.id.skb_english);
        SeekBar arabic = activity.findViewById(R.id.skb_arabic);

        // Moving the English bar applies the new size and saves it at once, without waiting for
        // the touch to end.
        english.setProgress(30);
        assertEquals(30f, text(activity, R.id.english_text).getTextSize(), 0.01f);
        assertEquals(30, prefs.getInt(MyConstants.KEY_PREF_SIZ_ENGLISH, 0));

        // The Arabic bar is set below 20 and then released; onStopTrackingTouch raises it to 20,
        // and that floor is the value applied and saved.
        arabic.setProgress(10);
        activity.onStopTrackingTouch(arabic);
        assertEquals(20, arabic.getProgress());
        assertEquals(20f, text(activity, R.id.arabic_text).getTextSize(), 0.01f);
        assertEquals(20, prefs.getInt(MyConstants.KEY_PREF_SIZ_ARABIC, 0));
    }

    @Test
    public void translationBoxHidesItsTextAndSavesTheChoiceThatTheReaderFollows() {
        SettingsActivity activity = open();

        ((CheckBox) activity.findViewById(R.id.chk_urdu)).setChecked(false);
        assertEquals(View.GONE, text(activity, R.id.urdu_text).getVisibility());
        assertFalse(prefs.getBoolean(MyConstants.KEY_PREF_VSBL_URDU, true));

        // The reader is opened after the box is cleared, so when translations are turned on it
        // reads the saved false for Urdu and hides only that language.
        SurahActivity reader = SurahActivityTest.open("0");
        ((CheckBox) reader.findViewById(R.id.chk_translation)).setChecked(true);
        View row = SurahActivityTest.row(reader, 0);
        assertEquals(View.GONE, row.findViewById(R.id.urdu_text).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.english_text).getVisibility());
    }

    @Test
    public void colourButtonOpensThePickerWhoseOkSavesTheColourAndCancelChangesNothing() {
        SettingsActivity activity = open();

        activity.findViewById(R.id.btn_clr_urdu).performClick();
        // The colour button starts the picker for a result, and the clr_text extra says which text
        // it is for, 3 for Urdu.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(3, request.getIntExtra("clr_text", 0));
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, request).setup().get();
        ColorPicker wheel = picker.findViewById(R.id.picker);
        wheel.setColor(Color.BLUE);
        // OK saves the wheel's colour under the Urdu key and finishes with CHANGE_COLOR; the check
        // compares against the colour the wheel reports.
        picker.findViewById(R.id.btn_clr_ok).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(MyConstants.CHANGE_COLOR, shadowOf(picker).getResultCode());
        assertEquals(wheel.getColor(), prefs.getInt(MyConstants.KEY_PREF_CLR_URDU, 0));
        // The result is delivered back by hand, and the screen then repaints the Urdu preview from
        // the saved colour.
        shadowOf(activity).receiveResult(request, MyConstants.CHANGE_COLOR, null);
        assertEquals(wheel.getColor(), text(activity, R.id.urdu_text).getCurrentTextColor());

        activity.findViewById(R.id.btn_clr_english).performClick();
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        picker = Robolectric.buildActivity(ColorPickerActivity.class, request).setup().get();
        ((ColorPicker) picker.findViewById(R.id.picker)).setColor(Color.RED);
        // Cancel finishes with RESULT_CANCELED and writes no English colour key, so the preview
        // keeps its default colour.
        picker.findViewById(R.id.btn_clr_cancel).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertFalse(prefs.contains(MyConstants.KEY_PREF_CLR_ENGLISH));
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(Color.parseColor(MyConstants.COLOR_ENGLISH), text(activity, R.id.english_text).getCurrentTextColor());
    }
}
