package com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db;

/**
 * One row of the bookmarks table: the ayah's position is kept as text, as the reader passes it.
 */
public class BookMark {
    private int id;
    private String name;
    private String ayahIndex;

    public BookMark() {
    }

    public BookMark(int id, String name, String ayahIndex) {
        this.id = id;
        this.name = name;
        this.ayahIndex = ayahIndex;
    }

    public BookMark(String name, String ayahIndex) {
        this.name = name;
        this.ayahIndex = ayahIndex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAyahIndex() {
        return ayahIndex;
    }

    public void setAyahIndex(String ayahIndex) {
        this.ayahIndex = ayahIndex;
    }
}
