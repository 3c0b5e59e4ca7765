/*
 * Wraps one indeterminate ProgressDialog behind a lazily created shared instance, so one caller
 * can show a loading spinner and another can hide it. The isShown flag stops a second showDialog
 * call from opening another dialog until hideDialog dismisses the first.
 */
package com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util;

import android.app.ProgressDialog;
import android.content.Context;

public class StarProgressDialog {
    private ProgressDialog pDialog = null;
    private boolean isShown = false;
    private static StarProgressDialog instance;

    public void showDialog(Context context) {
        if (!isShown) {
            try {
                // If show throws, isShown stays false, so a later call can try again.
                pDialog = ProgressDialog.show(context, "", "Loading please wait...",
                        true);
                this.isShown = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("StarProgressDialog on showDialog ERROR = "
                        + ex);
            }
        }
    }

    public void hideDialog() {
        // Does nothing unless a dialog was opened successfully and is still marked as shown.
        if (pDialog != null && isShown) {
            pDialog.dismiss();
            isShown = false;
        }
    }

    public static StarProgressDialog getInstance() {
        // The object is created on the first call, and each later call returns it, so all callers
        // share its isShown state.
        if (instance == null) {
            instance = new StarProgressDialog();
        }

        return instance;
    }
}
