/*
 * Shows saved bookmarks in a list. populateData reads every row through BookMarkDBHandler, copies
 * the rows into the adapter's list and switches between the list and an empty-state text. Tapping
 * a row opens SurahActivity at that bookmark's stored ayah index. A long press asks for
 * confirmation, deletes the row by its database id and reloads the whole list. The Arabic text
 * color and size saved in preferences are read before the adapter is built, so the rows are drawn
 * with them.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db.BookMark;
import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db.BookMarkDBHandler;
import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.MyConstants;
import com.WellaVel.SurahRehman.ReadingQuran.adapter.BookMarksListAdapter;

import java.util.ArrayList;

public class BookMarksActivity extends Activity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    /**
     * Backs the adapter, so a position in this list is the same position the click callbacks
     * receive.
     */
    private ArrayList<BookMark> dataListBookMarks = new ArrayList<>();
    private BookMarksListAdapter adpBookMark;
    private TextView txtStatus;
    private ListView lstBookMarks;
    private BookMarkDBHandler dbBookMark;
    int clrArabic;
    int sizArabic;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bookmarks);

        // Must run before populateData, because the adapter is built from clrArabic and sizArabic.
        initStateFromPreferencesSetting();

        txtStatus = (TextView)findViewById(R.id.txt_bkm_status);

        try{
            lstBookMarks = (ListView) findViewById(R.id.lst_bkmarks);
            lstBookMarks.setItemsCanFocus(false);
            lstBookMarks.setOnItemClickListener(this);
            lstBookMarks.setOnItemLongClickListener(this);
            populateData();
        }catch (Exception ex){
            Log.e("some error", "" + ex);
        }

    }

    public void populateData(){
        dataListBookMarks.clear();

        // Kept in dbBookMark for deleteEntry, which therefore depends on populateData having run
        // at least once.
        dbBookMark = new BookMarkDBHandler(this);
        // This list belongs to the handler and is reused on its next call, so each entry is copied
        // into a new BookMark below rather than kept.
        ArrayList<BookMark> bkm_array_from_db = dbBookMark.Get_BookMarks();

        for (int i = 0; i < bkm_array_from_db.size(); i++) {
            int id = bkm_array_from_db.get(i).getId();
            String name = bkm_array_from_db.get(i).getName();
            String ayahindex = bkm_array_from_db.get(i).getAyahIndex();
            BookMark myBKM = new BookMark();
            myBKM.setId(id);
            myBKM.setName(name);
            myBKM.setAyahIndex(ayahindex);
            dataListBookMarks.add(myBKM);
        }

        dbBookMark.close();

        adpBookMark = new BookMarksListAdapter(BookMarksActivity.this,context, R.layout.row_bkm_list, dataListBookMarks,clrArabic,sizArabic);
        lstBookMarks.setAdapter(adpBookMark);
        context=this;
        adpBookMark.notifyDataSetChanged();

        // With no rows, the status text replaces the list; for example, deleting the last bookmark
        // hides the list and shows the text.
        if (bkm_array_from_db.size()>0){
            txtStatus.setVisibility(View.GONE);
            lstBookMarks.setVisibility(View.VISIBLE);
        }else{
            txtStatus.setVisibility(View.VISIBLE);
            lstBookMarks.setVisibility(View.GONE);
        }
    }

    public void initStateFromPreferencesSetting() {

        SharedPreferences textPreferences = getSharedPreferences(MyConstants.PREF_NAME, Context.MODE_PRIVATE);

        clrArabic = textPreferences.getInt(MyConstants.KEY_PREF_CLR_ARABIC, Color.parseColor(MyConstants.COLOR_ARABIC));
        // Falls back to COLOR_ARABIC and size 40 when nothing is saved; ColorPickerActivity writes
        // the color under the same key.
        sizArabic = textPreferences.getInt(MyConstants.KEY_PREF_SIZ_ARABIC, 40);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        showConfirmationDialog(position);

        // Returning true consumes the long press, so the normal click does not also open the
        // surah.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(BookMarksActivity.this, SurahActivity.class);
        // The ayah index is passed as a string, the same form in which it is stored.
        intent.putExtra("curr_position", dataListBookMarks.get(position).getAyahIndex());
        startActivityForResult(intent,MyConstants.AD_ON_FINISH);
    }

    public void deleteEntry(int index) {

        // Deletes by the row's database id, not by list position, then reloads so the positions
        // match the table again.
        dbBookMark.Delete_BookMark(dataListBookMarks.get(index).getId());
        populateData();
        Toast.makeText(BookMarksActivity.this,R.string.msg_bookmark_deleted,Toast.LENGTH_SHORT).show();
    }

    public void showConfirmationDialog(final int index) {
        // The index is captured for the Yes listener; Cancel has a null listener, so it only
        // closes the dialog and nothing is deleted.
        new AlertDialog.Builder(BookMarksActivity.this)
                .setTitle(R.string.dlg_ttl_delete)
                .setMessage(R.string.msg_delete_bookmark)
                .setNegativeButton(R.string.dlg_cancel, null)
                .setPositiveButton(R.string.dlg_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteEntry(index);
                            }
                        })
                .show();
    }

}
