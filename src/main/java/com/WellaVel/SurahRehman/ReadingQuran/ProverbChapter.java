/*
 * Reads a UTF-8 text asset line by line into a simple one-line-per-row list and scrolls it to a
 * requested row. onCreate fills the adapter from readPages before it applies the selection, so the
 * rows exist when the index is set.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chapter's pages, one list entry a page, opened at the page named by the "fpage" extra:
 * 0 for the benefits, 18 for the tafseer.
 */
public class ProverbChapter extends Activity {

    private ListView lstPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.proverb_chapter);

        lstPages = (ListView) findViewById(R.id.lst_pages);
        lstPages.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, readPages()));
        // A missing extra selects row 0.
        lstPages.setSelection(getIntent().getIntExtra("fpage", 0));
    }

    /**
     * Each line of the asset becomes one page, empty lines included. If reading fails, the error
     * is printed and the lines read so far are kept, so the list may be short or empty.
     */
    private List<String> readPages() {
        List<String> pages = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("proverb_chapter.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                pages.add(line);
            }
        } catch (IOException e) {
            System.out.println(e);
        }
        return pages;
    }
}
