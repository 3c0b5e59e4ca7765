/*
 * Robolectric tests for WebActivity. open() builds the activity with a "url" extra, and each test
 * then works through the WebView's shadow by firing client callbacks or setting back-history
 * state. The tests check the progress dialog, back-key handling, or the result the activity
 * finishes with. The dialog is a single instance shared across tests, so hideProgress() resets it
 * after each one.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.StarProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Passed as the "url" extra and expected back as the last loaded URL, so the activity must
     * load exactly what it was given.
     */
    private static final String URL = "http://localhost:8080/wazaif";

    private static WebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", URL);
        // setup() runs the activity through its lifecycle up to resumed and visible, so its views
        // exist before the tests look them up.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** The progress dialog is one for the whole app: each test leaves it down. */
    @After
    public void hideProgress() {
        StarProgressDialog.getInstance().hideDialog();
    }

    @Test
    public void loadsThePageWithTheProgressDialogUpUntilThePageHasFinished() {
        WebActivity activity = open();
        WebView web = activity.findViewById(R.id.webviewid);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // This is the latest dialog shown during setup. The test relies on the progress dialog
        // being the last one shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        assertFalse(progress.isShowing());
        // The dialog is fetched again after onPageStarted, since showing it anew may create a new
        // Dialog object.
        shadowOf(web).getWebViewClient().onPageStarted(web, URL, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backGoesBackThroughThePagesHistoryBeforeItLeaves() {
        WebActivity activity = open();
        WebView web = activity.findViewById(R.id.webviewid);
        shadowOf(web).setCanGoBack(true);
        // Returning true means the key was consumed by going back one page instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(web).setCanGoBack(false);
        // A full down-and-up press is sent because the platform's default back handling acts on
        // key-up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInDataGoesBackAsTheResultUnderItsKey() {
        // Each pair maps the event name passed to notify to the extra key expected to hold the
        // data in the result intent.
        String[][] events = {{"LINKEDIN_DATA", "data"}, {"TWITTER_DATA", "callBackData"}};
        for (String[] event : events) {
            // A fresh activity is needed on each pass because the previous one has already
            // finished.
            WebActivity activity = open();
            activity.notify("token", event[0]);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("token", shadowOf(activity).getResultIntent().getStringExtra(event[1]));
        }
    }
}
