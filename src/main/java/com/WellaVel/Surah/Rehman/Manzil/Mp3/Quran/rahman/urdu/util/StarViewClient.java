/*
 * Passes a web view's page-load events to one CallBack listener: "SHOW" when a page starts loading
 * and "HIDE" when it finishes, with this client as the source.
 */
package com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.WellaVel.SurahRehman.ReadingQuran.interfaces.CallBack;

/**
 * Tells its listener "SHOW" when a page starts loading and "HIDE" when it has finished.
 */
public class StarViewClient extends WebViewClient {
    private CallBack listener;

    /**
     * Call this before any page loads, since both callbacks call the listener without a null
     * check.
     */
    public void setListener(CallBack listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.notify(this, "SHOW");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.notify(this, "HIDE");
    }
}
