package com.WellaVel.SurahRehman.ReadingQuran;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Joins Arabic letters into their presentation forms, so that they show connected.
 */
public class ArabicUtilities {

    /**
     * Text without Arabic letters comes back unchanged; so does text that cannot be shaped.
     */
    public static String reshape(String text) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
