/*
 * Tests the dashboard's navigation. Each button is clicked, the next started intent is read back
 * from the shadow activity, and the test checks whether the dashboard finishes. A second test
 * follows the tafseer intent into the chapter screen, and a third follows the back press into the
 * quit prompt and its store links.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private static DashboardActivity open() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Returns the intent the click started, or null if the click started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // Play, bookmarks, settings and share leave the dashboard open, so one instance serves all
        // four clicks.
        DashboardActivity dashboard = open();
        Intent play = click(dashboard, R.id.btn_play);
        assertOpens(SurahActivity.class, play);
        assertEquals("0", play.getStringExtra("curr_position"));
        Intent bookmarks = click(dashboard, R.id.btn_bookmark);
        assertOpens(BookMarksActivity.class, bookmarks);
        // Bookmarks carries only the no-history flag, so that screen is not kept on the back stack
        // once the user leaves it.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, bookmarks.getFlags());
        assertOpens(SettingsActivity.class, click(dashboard, R.id.btn_settings));
        Intent share = click(dashboard, R.id.btn_link);
        // Share goes through a chooser, and the wrapped intent carries the text.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("Surah Rehman"));
        assertFalse(dashboard.isFinishing());

        // Each pair is a button id and the fpage index that button must pass. These buttons finish
        // the dashboard, so a new one is opened for each pair.
        int[][] chapters = {{R.id.btnid_benefits, 0}, {R.id.btnid_tafseer, 18}};
        for (int[] chapter : chapters) {
            dashboard = open();
            Intent pages = click(dashboard, chapter[0]);
            assertOpens(ProverbChapter.class, pages);
            assertEquals(chapter[1], pages.getIntExtra("fpage", -1));
            assertTrue(dashboard.isFinishing());
        }

        dashboard = open();
        Intent web = click(dashboard, R.id.btnid_wazaif);
        assertOpens(WebActivity.class, web);
        assertEquals(dashboard.getString(R.string.url_wazaif), web.getStringExtra("url"));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void tafseerOpensTheChapterAtItsPage() {
        Intent pages = click(open(), R.id.btnid_tafseer);
        ProverbChapter chapter = Robolectric.buildActivity(ProverbChapter.class, pages).setup().get();

        ListView list = chapter.findViewById(R.id.lst_pages);
        assertTrue(list.getCount() >= 19);
        int first = list.getFirstVisiblePosition();
        // Selecting row 18 brings it on screen, but rows above it may also be visible, so its
        // child index is 18 minus the first visible position.
        assertTrue(first > 0 && first <= 18 && list.getLastVisiblePosition() >= 18);
        assertTrue(((TextView) list.getChildAt(18 - first)).getText().toString().startsWith("Tafseer, page 1"));
    }

    @Test
    public void backClosesTheDashboardIntoTheQuitPrompt() {
        DashboardActivity dashboard = open();
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
        Intent prompt = shadowOf(dashboard).getNextStartedActivity();
        assertOpens(QuitDialog.class, prompt);
        QuitDialog quit = Robolectric.buildActivity(QuitDialog.class, prompt).setup().get();

        // While activity checking is on, starting an intent that no activity resolves throws. The
        // prompt's clicks must survive that and leave the prompt open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        quit.findViewById(R.id.btn_rate).performClick();
        quit.findViewById(R.id.dialog_image).performClick();
        assertFalse(quit.isFinishing());

        // With checking off, the starts are recorded, so their URIs can be read back: the app's
        // market page and the publisher's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals("market://details?id=" + quit.getPackageName(),
                click(quit, R.id.btn_rate).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Publisher",
                click(quit, R.id.dialog_image).getDataString());
        // Each click started exactly one intent, so nothing is left in the queue.
        assertNull(shadowOf(quit).getNextStartedActivity());

        // The already-rated button ends the prompt with RESULT_OK.
        quit.findViewById(R.id.btn_already_rated).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(quit).getResultCode());
        assertTrue(quit.isFinishing());
    }
}
