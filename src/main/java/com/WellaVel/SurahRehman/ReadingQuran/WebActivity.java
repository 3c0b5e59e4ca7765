package com.WellaVel.SurahRehman.ReadingQuran;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.StarProgressDialog;
import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.StarViewClient;
import com.WellaVel.SurahRehman.ReadingQuran.interfaces.CallBack;

/**
 * Shows the page named by the "url" extra and hands data reported by the web view client back to
 * the caller as the activity result.
 */
public class WebActivity extends Activity implements OnClickListener, CallBack {

    private WebView webview;
    private String url;
    private StarViewClient client;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //requesting to turn the title OFF
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //making it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set our XML
        setContentView(R.layout.web_view);
        // required for showing progress bar
        StarProgressDialog.getInstance().showDialog(WebActivity.this);
        //get the url to load into WebView
        url = getIntent().getStringExtra("url");
        //set the client
        client = new StarViewClient();
        // Routes the client's SHOW, HIDE and data events to notify(), which drives the progress
        // dialog opened above.
        client.setListener(this);
        // initiating the webview
        webview = (WebView) findViewById(R.id.webviewid);
        //enable JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(client);
        // hide zoom-in zoom-out buttons
        webview.getSettings().setBuiltInZoomControls(false);
        //load the url
        webview.loadUrl(url);
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Callback from the web view client
     */
    @Override
    public void notify(Object object, String methodName) {

        // Event names match case-insensitively.
        if (methodName.equalsIgnoreCase("SHOW")) {
            // show loading dialog
            StarProgressDialog.getInstance().showDialog(WebActivity.this);
        }

        if (methodName.equalsIgnoreCase("HIDE")) {
            // hide loading dialog
            StarProgressDialog.getInstance().hideDialog();
        }

        if (methodName.equalsIgnoreCase("LINKEDIN_DATA")) {
            // For data events the object must be a String; anything else throws ClassCastException
            // here.
            String data = (String) object;
            Intent returnIntent = new Intent();

            // This branch returns its value under "data", while the TWITTER_DATA branch uses
            // "callBackData", so callers must read the matching key.
            returnIntent.putExtra("data", data);
            setResult(RESULT_OK, returnIntent);
            StarProgressDialog.getInstance().hideDialog();
            // Closing with RESULT_OK delivers the result to the caller.
            finish();
        }

        if (methodName.equalsIgnoreCase("TWITTER_DATA")) {
            String data = (String) object;
            Intent returnIntent = new Intent();

            returnIntent.putExtra("callBackData", data);
            setResult(RESULT_OK, returnIntent);
            StarProgressDialog.getInstance().hideDialog();
            finish();
        }

    }


    /**
     * Override onKeyDown to override back button of device
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            // load previous webpage
            webview.goBack();
            // Consuming the key keeps the activity open. Back reaches the default handling below
            // only when no page history is left.
            return true; //override back button
        }

        return super.onKeyDown(keyCode, event);
    }
}
