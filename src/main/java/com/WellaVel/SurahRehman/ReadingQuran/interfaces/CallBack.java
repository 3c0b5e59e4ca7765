/*
 * Single-method listener through which a sender reports a named action.
 */
package com.WellaVel.SurahRehman.ReadingQuran.interfaces;

public interface CallBack {
    void notify(Object sender, String action);
}
