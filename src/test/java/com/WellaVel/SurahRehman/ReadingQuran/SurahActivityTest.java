/*
 * Drives the surah reader with a faked recitation. open registers a 160-second media entry for the
 * raw recitation resource with Robolectric's media player shadow, then builds the activity at a
 * start position. Tests advance the main looper to move time, then check which list row has the
 * highlight colour and where the player's position stands. The row and highlighted helpers idle
 * the looper first, so the list has laid out its children.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db.BookMark;
import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db.BookMarkDBHandler;
import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.MyConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurahActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the reader as the app does, with the recitation registered with the host. */
    static SurahActivity open(String position) {
        Context context = RuntimeEnvironment.getApplication();
        // Without this entry the shadow player has no information for the data source; the 160000
        // ms duration and zero preparation delay let playback start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                        + context.getPackageName() + "/" + R.raw.qari_basit_rehman),
                new ShadowMediaPlayer.MediaInfo(160000, 0));
        Intent intent = new Intent(context, SurahActivity.class).putExtra("curr_position", position);
        return Robolectric.buildActivity(SurahActivity.class, intent).setup().get();
    }

    static View row(SurahActivity activity, int position) {
        shadowMainLooper().idle();
        ListView list = activity.findViewById(R.id.lesson_list);
        // Only rows that are laid out exist as children, so the index is offset by the first
        // visible position; a row that is out of view gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static boolean highlighted(SurahActivity activity, int position) {
        View row = row(activity, position);
        // A row counts as highlighted only when its background is a ColorDrawable of #1243b3; any
        // other background reads as not highlighted.
        return row != null && row.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) row.getBackground()).getColor() == Color.parseColor("#1243b3");
    }

    private static MediaPlayer player(SurahActivity activity) {
        // Reads the activity's private mPlayer field by reflection, so renaming that field breaks
        // these tests.
        return ReflectionHelpers.getField(activity, "mPlayer");
    }

    /** Asserts the sound is at the given point, give or take the frames that the looper ran. */
    private static void assertSoundAt(int millis, SurahActivity activity) {
        shadowMainLooper().idle();
        assertEquals(millis, player(activity).getCurrentPosition(), 200);
    }

    private static void elapse(long millis) {
        shadowMainLooper().idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensAtPositionWithReshapedArabicHighlightedAndSoundAtItsPointer() {
        // The start points checked in these tests lie 2000 ms apart per ayah: position 3 is at
        // 6000, 4 at 8000 and 5 at 10000 ms.
        SurahActivity activity = open("5");

        ListView list = activity.findViewById(R.id.lesson_list);
        assertEquals(79, list.getAdapter().getCount());
        assertTrue(highlighted(activity, 5));
        TextView arabic = row(activity, 5).findViewById(R.id.arabic_text);
        String text = arabic.getText().toString();
        // Shaped text is in the Arabic presentation forms from U+FE70 to U+FEFC, and none of the
        // base letters from U+0621 to U+064A remain.
        assertTrue(text.chars().anyMatch(c -> c >= 0xFE70 && c <= 0xFEFC));
        assertFalse(text.chars().anyMatch(c -> c >= 0x0621 && c <= 0x064A));
        assertEquals("AL-MUSHAF.TTF", shadowOf(arabic.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(player(activity).isPlaying());
        assertSoundAt(10000, activity);
    }

    @Test
    public void highlightMovesOnWhenTheAyahsTimeRunsOutAndTheScreenClosesAfterTheLast() {
        SurahActivity activity = open("0");
        // Row 0 is still highlighted at 1900 ms and row 1 is highlighted by 2000 ms, when the
        // first ayah's time runs out.
        elapse(1900);
        assertTrue(highlighted(activity, 0));
        elapse(100);
        assertTrue(highlighted(activity, 1));

        // Row 78 is the last of the 79 rows, so when its time runs out there is no next ayah and
        // the activity finishes.
        SurahActivity last = open("78");
        elapse(2000);
        assertTrue(last.isFinishing());
    }

    @Test
    public void soundBoxPausesAndStopsTheAdvanceThenReplaysTheCurrentAyah() {
        SurahActivity activity = open("2");
        CheckBox sound = activity.findViewById(R.id.chk_sound);
        // Half a second in, unchecking the box pauses the player and stops the advance, so after
        // five more seconds row 2 is still highlighted.
        elapse(500);

        sound.setChecked(false);
        assertFalse(player(activity).isPlaying());
        elapse(5000);
        assertTrue(highlighted(activity, 2));

        // Checking the box again restarts at the start of ayah 2, 4000 ms rather than the paused
        // 4500, and the advance resumes onto row 3 after 2000 ms.
        sound.setChecked(true);
        assertTrue(player(activity).isPlaying());
        assertSoundAt(4000, activity);
        elapse(2000);
        assertTrue(highlighted(activity, 3));
    }

    @Test
    public void translationBoxShowsEachVisibleLanguageInItsSavedColourAndSize() {
        // Urdu is hidden, and English is red at size 25, before the reader opens. Translations
        // stay hidden until the box is checked.
        context.getSharedPreferences(MyConstants.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(MyConstants.KEY_PREF_VSBL_URDU, false)
                .putInt(MyConstants.KEY_PREF_CLR_ENGLISH, Color.RED)
                .putInt(MyConstants.KEY_PREF_SIZ_ENGLISH, 25)
                .commit();
        SurahActivity activity = open("0");
        View row = row(activity, 0);
        assertEquals(View.GONE, row.findViewById(R.id.english_text).getVisibility());

        ((CheckBox) activity.findViewById(R.id.chk_translation)).setChecked(true);

        row = row(activity, 0);
        TextView english = row.findViewById(R.id.english_text);
        assertEquals(View.VISIBLE, english.getVisibility());
        assertTrue(english.getText().toString().startsWith("Ayah 1"));
        assertEquals(Color.RED, english.getCurrentTextColor());
        assertEquals(25f, english.getTextSize(), 0.01f);
        assertEquals(View.GONE, row.findViewById(R.id.urdu_text).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.maly_text).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.indo_text).getVisibility());
        // Turning translations on keeps the highlight on the current row.
        assertTrue(highlighted(activity, 0));
    }

    @Test
    public void tapOnAnAyahMovesTheHighlightAndTheSoundThereAlsoAfterAPause() {
        SurahActivity activity = open("0");
        ListView list = activity.findViewById(R.id.lesson_list);

        // A tap on row 3 moves both the highlight and the sound to that ayah, at 6000 ms.
        list.performItemClick(null, 3, 3);

        assertTrue(highlighted(activity, 3));
        assertSoundAt(6000, activity);

        // A pause and resume in between must leave tapping working, as the tap on row 6 shows.
        getInstrumentation().callActivityOnPause(activity);
        getInstrumentation().callActivityOnResume(activity);
        list.performItemClick(null, 6, 6);
        assertTrue(highlighted(activity, 6));
    }

    @Test
    public void longPressOnTheHighlightedAyahBookmarksItOrRepeatsIt() {
        SurahActivity activity = open("4");
        ListView list = activity.findViewById(R.id.lesson_list);

        // A long press on a row other than the highlighted one shows only a hint toast and opens
        // no dialog.
        activity.onItemLongClick(list, null, 2, 2);
        assertEquals(activity.getString(R.string.msg_long_press), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onItemLongClick(list, null, 4, 4);
        // Item 0 of the dialog saves ayah index "4", named with the one-based number in brackets
        // followed by the shown Arabic text, so position 4 becomes "(5) " plus that text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        List<BookMark> saved = new BookMarkDBHandler(activity).Get_BookMarks();
        assertEquals(1, saved.size());
        assertEquals("4", saved.get(0).getAyahIndex());
        TextView arabic = row(activity, 4).findViewById(R.id.arabic_text);
        assertEquals("(5) " + arabic.getText(), saved.get(0).getName());
        assertEquals(activity.getString(R.string.msg_bookmark_added), ShadowToast.getTextOfLatestToast());

        activity.onItemLongClick(list, null, 4, 4);
        // Item 1 turns on repeat: after 2000 ms the highlight stays on row 4 and the sound is back
        // at that ayah's 8000 ms start.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        elapse(2000);
        assertTrue(highlighted(activity, 4));
        assertSoundAt(8000, activity);

        activity.onItemLongClick(list, null, 4, 4);
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // While repeat is on, item 1 shows the disable-repeat label, and choosing it lets the
        // advance move on to row 5.
        assertEquals(activity.getString(R.string.dlg_disable_repeat), choice.getItems()[1].toString());
        choice.clickOnItem(1);
        elapse(2000);
        assertTrue(highlighted(activity, 5));
    }

    @Test
    public void navigateToAppStartsAnInstalledAppOrOpensItsStorePage() {
        SurahActivity activity = open("0");
        // A fake package with a MAIN/LAUNCHER activity is registered, so the package manager
        // reports it as installed.
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        PackageManager packageManager = activity.getPackageManager();
        shadowOf(packageManager).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager).addIntentFilterForActivity(other, launcher);

        // An installed package is started through its launcher component; a package that is not
        // installed opens its market details URI instead.
        activity.navigateToApp("com.example.other");
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getComponent());

        activity.navigateToApp("com.example.absent");
        assertEquals("market://details?id=com.example.absent",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
