/*
 * Acts as the home screen: it starts the StartApp SDK, requests one AdMob interstitial and routes
 * each button to another screen. The settings, play, tafseer, benefits and wazaif buttons start
 * their screen and then show the interstitial if it has finished loading. The tafseer, benefits
 * and wazaif buttons also finish the dashboard, so Back from those screens does not return here.
 * Back itself leaves for QuitDialog, and the link button shares an install message through the
 * system chooser.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.MyConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppSDK;

public class DashboardActivity extends Activity implements View.OnClickListener {
    private Button btnLink;
    private Button btnPlay;
    private Button btnSettings;
    private Button btnMore;
    private Button btnBookMark;
    private Button btnBenefits;
    private Button btnTafseer;
    private Button  btnWazaif;

    private Intent intent;

    /**
     * Loaded once in onCreate; displayInterstitial checks isLoaded, so a click before loading
     * completes shows no ad.
     */
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_dashboard);

        interstitial = new InterstitialAd(DashboardActivity.this);
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        btnLink = (Button)findViewById(R.id.btn_link);
        btnPlay = (Button)findViewById(R.id.btn_play);
        btnSettings = (Button)findViewById(R.id.btn_settings);
        btnBookMark = (Button)findViewById(R.id.btn_bookmark);
        btnBenefits=(Button)findViewById(R.id.btnid_benefits);
        btnWazaif=(Button)findViewById(R.id.btnid_wazaif);
        btnTafseer=(Button)findViewById(R.id.btnid_tafseer);
        btnBenefits.setOnClickListener(this);
        btnWazaif.setOnClickListener(this);
        btnTafseer.setOnClickListener(this);
        btnBookMark.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnLink.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this activity, and QuitDialog is then started in
        // its place.
        Intent quitIntent = new Intent(DashboardActivity.this,
                QuitDialog.class);
        startActivity(quitIntent);
        finish();
    }

    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // Keeps the receiving app's screen from staying in this task when the task is reset from
        // the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_TEXT, "Free App, Surah Rehman Aur Manzil, suniye Online Islamic Radio pe Naat, Bayan Aur Dars, " +
                "Install Now With the Given Link!!\n" + "https://play.google.com/store/apps/details?id=com.WellaVel.SurahRehman.ReadingQuran");

        // The chooser makes the user pick the receiving app each time instead of using a default.
        startActivity(Intent.createChooser(share, "Share Surah Rehman With all Muslims!"));
    }



    //Show Interstitial Ads
    public void displayInterstitial() {
        // Skips silently when the ad has not loaded or failed to load.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_settings:
                intent = new Intent(DashboardActivity.this, SettingsActivity.class);
                startActivity(intent);
                displayInterstitial();
                break;
            case R.id.btn_bookmark:
                intent = new Intent(DashboardActivity.this, BookMarksActivity.class);
                // NO_HISTORY removes the bookmark list from the back stack once the user leaves
                // it, for example by opening a surah from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                break;
            case R.id.btn_link:
                shareTextUrl();
                break;
            case R.id.btnid_tafseer:

                Intent tafseerIntent = new Intent(DashboardActivity.this, ProverbChapter.class);
                // Tafseer and benefits open the same ProverbChapter activity, told apart only by
                // the fpage extra, 18 or 0.
                tafseerIntent.putExtra("fpage", 18);
                startActivity(tafseerIntent);
                overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
                displayInterstitial();
                // Finishing here means Back from the chapter does not come back to the dashboard.
                finish();
                break;
            case R.id.btnid_benefits:
                Intent benefitsIntent = new Intent(DashboardActivity.this, ProverbChapter.class);
                benefitsIntent.putExtra("fpage", 0);
                startActivity(benefitsIntent);
                overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
                displayInterstitial();
                finish();
                break;
            case R.id.btnid_wazaif:
                Intent wazaifIntent = new Intent(DashboardActivity.this, WebActivity.class);
                // The page address comes from a string resource, so it can change without editing
                // code.
                wazaifIntent.putExtra("url", getString(R.string.url_wazaif));
                startActivity(wazaifIntent);
                overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
                displayInterstitial();
                finish();
                break;
            case R.id.btn_play:
                intent = new Intent(DashboardActivity.this, SurahActivity.class);
                // The start position is the string "0", the same form in which bookmarks store
                // their ayah index.
                intent.putExtra("curr_position", "0");
                // Request code AD_ON_FINISH, the same one BookMarksActivity uses.
                startActivityForResult(intent, MyConstants.AD_ON_FINISH);
                displayInterstitial();
                break;
        }
    }
}
