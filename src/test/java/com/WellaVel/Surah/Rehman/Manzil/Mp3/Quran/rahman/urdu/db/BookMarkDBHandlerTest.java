/*
 * Tests the bookmark store against a fresh Robolectric application: it starts empty, gets two
 * rows, has one row updated by id, and then rows are read back by id and by list position.
 */
package com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookMarkDBHandlerTest {

    @Test
    public void getUpdateAndCountWorkOnTheRowsById() {
        BookMarkDBHandler db = new BookMarkDBHandler(RuntimeEnvironment.getApplication());
        assertEquals(0, db.Get_Total_BookMarks());
        db.Add_BookMark(new BookMark("first", "1"));
        db.Add_BookMark(new BookMark("second", "2"));
        // The id comes from the listing rather than being assumed, so the test does not rely on
        // how ids are assigned; index 1 is the second row added.
        int id = db.Get_BookMarks().get(1).getId();

        assertEquals(1, db.Update_BookMark(new BookMark(id, "renamed", "20")));
        // Update returns the number of rows changed: 1 for an existing id and 0 for an id with no
        // row.
        assertEquals(0, db.Update_BookMark(new BookMark(id + 100, "none", "0")));

        BookMark read = db.Get_BookMark(id);
        assertEquals(id, read.getId());
        assertEquals("renamed", read.getName());
        assertEquals("20", read.getAyahIndex());
        assertEquals("first", db.Get_BookMark(db.Get_BookMarks().get(0).getId()).getName());
        assertEquals(2, db.Get_Total_BookMarks());
    }
}
