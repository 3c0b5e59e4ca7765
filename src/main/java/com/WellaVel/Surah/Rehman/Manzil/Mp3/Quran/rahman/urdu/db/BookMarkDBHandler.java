/*
 * Keeps reading-position bookmarks in a one-table SQLite database through SQLiteOpenHelper, where
 * each row holds an id, a name and the ayah index stored as text. The add, get, update, delete and
 * count methods each open the database from the helper, run one statement and return.
 * Get_BookMarks rebuilds a list owned by the handler and returns that same instance, so the next
 * call empties and refills it. Raising DATABASE_VERSION triggers onUpgrade, which drops the table
 * together with every stored bookmark.
 */
package com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class BookMarkDBHandler extends SQLiteOpenHelper {
    /**
     * Reused by Get_BookMarks on every call, so a caller holding the returned reference sees it
     * cleared and refilled later; this is why BookMarksActivity copies the entries out.
     */
    private final ArrayList<BookMark> bookmark_list = new ArrayList<BookMark>();
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "db_bookmarks";


    private static final String TABLE_BKM = "tbl_bookmark";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_AYAH_INDEX = "ayah_index";

    public BookMarkDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of the SQLite rowid, so an insert that leaves id
        // out gets the next number, e.g. 1, 2, 3.
        String CREATE_BKM_TABLE = "CREATE TABLE " + TABLE_BKM + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_AYAH_INDEX + " TEXT" + ")";
        db.execSQL(CREATE_BKM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping rather than altering the table loses all saved bookmarks on any version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BKM);
        onCreate(db);
    }

    public void Add_BookMark(BookMark objBookMark) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // No id is put, so SQLite assigns it and any id already set on the BookMark is ignored.
        values.put(KEY_NAME, objBookMark.getName());
        values.put(KEY_AYAH_INDEX, objBookMark.getAyahIndex());
        db.insert(TABLE_BKM, null, values);
        db.close();
    }

    BookMark Get_BookMark(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_BKM, new String[]{KEY_ID, KEY_NAME, KEY_AYAH_INDEX}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Columns come back in the order of the projection above, so index 0 is the id, read as
        // text and parsed to an int.
        BookMark objBookMark = new BookMark(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2));
        cursor.close();
        db.close();

        return objBookMark;
    }

    public ArrayList<BookMark> Get_BookMarks() {
        try {
            bookmark_list.clear();
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_BKM;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // Column positions 0, 1 and 2 rely on SELECT * returning id, name and ayah_index
                // in the order onCreate declared them.
                do {

                    BookMark objBookMark = new BookMark();
                    objBookMark.setId(Integer.parseInt(cursor.getString(0)));
                    objBookMark.setName(cursor.getString(1));
                    objBookMark.setAyahIndex(cursor.getString(2));

                    bookmark_list.add(objBookMark);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        } catch (Exception ex) {
            // On any exception the list is returned as filled so far, which may be empty or
            // partial.
            Log.e("all_bookmark", "" + ex);
        }
        return bookmark_list;
    }

    public int Update_BookMark(BookMark objBookMark) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, objBookMark.getName());
        values.put(KEY_AYAH_INDEX, objBookMark.getAyahIndex());

        // Returns the number of rows changed, which is 0 when no row has that id.
        return db.update(TABLE_BKM, values, KEY_ID + " = ?",
                new String[]{String.valueOf(objBookMark.getId())});
    }

    public void Delete_BookMark(int bkmId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting an id that is not present leaves the table unchanged.
        db.delete(TABLE_BKM, KEY_ID + " = ?", new String[]{String.valueOf(bkmId)});
        db.close();
    }

    public int Get_Total_BookMarks() {
        String countQuery = "SELECT  * FROM " + TABLE_BKM;
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts by fetching every row and taking the cursor's row count.
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

}
