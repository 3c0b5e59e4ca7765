package com.WellaVel.SurahRehman.ReadingQuran;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
