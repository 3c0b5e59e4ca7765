/*
 * Drives the bookmarks list screen through Robolectric. Each test seeds the bookmark table, builds
 * the activity and checks what it shows, what a tap starts and how a long press deletes a row. The
 * table is filled before the activity is built because the tests expect the rows to be on screen
 * as soon as setup ends.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookMarksActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each ayah string becomes one row named "ayah " plus the string, so open("3", "7") adds "ayah
     * 3" and "ayah 7" in that order. With no arguments the table stays as the fresh application
     * leaves it.
     */
    private BookMarksActivity open(String... ayahs) {
        BookMarkDBHandler db = new BookMarkDBHandler(context);
        for (String ayah : ayahs) {
            db.Add_BookMark(new BookMark("ayah " + ayah, ayah));
        }
        return Robolectric.buildActivity(BookMarksActivity.class).setup().get();
    }

    /**
     * Builds the view for a position straight from the adapter with no recycled view, so a row can
     * be checked whether or not the list has laid it out.
     */
    private static TextView row(BookMarksActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lst_bkmarks);
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void withNoBookmarkTheStatusShowsAndTheListIsHidden() {
        BookMarksActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_bkm_status).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lst_bkmarks).getVisibility());
    }

    @Test
    public void savedBookmarksAreListedByNameInTheSavedArabicColourAndSize() {
        // Colour and size are saved before the activity is built, so the rows pick them up when
        // they are created.
        context.getSharedPreferences(MyConstants.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(MyConstants.KEY_PREF_CLR_ARABIC, Color.YELLOW)
                .putInt(MyConstants.KEY_PREF_SIZ_ARABIC, 30)
                .commit();
        BookMarksActivity activity = open("3", "7");

        assertEquals(View.GONE, activity.findViewById(R.id.txt_bkm_status).getVisibility());
        assertEquals(2, ((ListView) activity.findViewById(R.id.lst_bkmarks)).getCount());
        TextView second = row(activity, 1);
        assertEquals("ayah 7", second.getText().toString());
        assertEquals(Color.YELLOW, second.getCurrentTextColor());
        assertEquals(30f, second.getTextSize(), 0.01f);
    }

    @Test
    public void tapOpensTheReaderAtTheBookmarksAyah() {
        BookMarksActivity activity = open("3", "7");
        ListView list = activity.findViewById(R.id.lst_bkmarks);

        // Position 1 is the second row, and its ayah index "7" goes to the reader as the
        // curr_position string extra.
        list.performItemClick(null, 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurahActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("curr_position"));
    }

    @Test
    public void longPressAsksThenYesDeletesThatBookmarkAndCancelKeepsIt() {
        BookMarksActivity activity = open("3", "7", "9");
        ListView list = activity.findViewById(R.id.lst_bkmarks);

        // The long press is called on the activity directly. The negative button cancels, and the
        // looper is run so any posted work finishes before the count is read.
        activity.onItemLongClick(list, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowMainLooper().idle();
        assertEquals(3, new BookMarkDBHandler(context).Get_Total_BookMarks());

        activity.onItemLongClick(list, null, 1, 1);
        // The positive button deletes the middle row: the list shrinks to the two remaining rows
        // in their old order, and a toast confirms the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertEquals(2, list.getCount());
        assertEquals("ayah 3", row(activity, 0).getText().toString());
        assertEquals("ayah 9", row(activity, 1).getText().toString());
        assertEquals(activity.getString(R.string.msg_bookmark_deleted), ShadowToast.getTextOfLatestToast());
    }
}
