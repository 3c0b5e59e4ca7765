/*
 * Shows a list of BookMark entries, one row per entry, each a single TextView filled with the
 * entry's name. The colour and text size passed to the constructor are applied to every row, and
 * inflated rows are reused through a holder kept in the view tag.
 */
package com.WellaVel.SurahRehman.ReadingQuran.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db.BookMark;
import com.WellaVel.SurahRehman.ReadingQuran.R;

import java.util.ArrayList;

public class BookMarksListAdapter extends ArrayAdapter<BookMark>{
    int layoutResourceId;
    ArrayList<BookMark> data = new ArrayList<>();
    Activity activity;
    BookMark itemBookMark;
    int clrArabic;
    int sizArabic;
    Context context;
    /**
     * The Context argument is only stored, since getView inflates with the Activity. clrAr is a
     * colour int, and sizAr goes to setTextSize, which reads it in scaled pixels.
     */
    public BookMarksListAdapter(Activity act,Context c, int layoutResourceId, ArrayList<BookMark> data, int clrAr, int sizAr){
        super(act, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.activity = act;
        this.data = data;

        this.context = c;

        this.clrArabic = clrAr;

        this.sizArabic = sizAr;

        notifyDataSetChanged();
    }
    public View getView(int position, View convertView, ViewGroup parent){
        View row = convertView;
        BookMarkHolder bkmHolder = null;
        // A new row is inflated and its TextView is cached in the tag once, so a recycled row
        // skips the lookup by id.
        if(row == null){
            LayoutInflater inflater = LayoutInflater.from(activity);
            row = inflater.inflate(layoutResourceId, parent, false);
            bkmHolder = new BookMarkHolder();
            bkmHolder.name = (TextView)row.findViewById(R.id.txt_ayah_title);
            row.setTag(bkmHolder);
        }else{
            bkmHolder = (BookMarkHolder)row.getTag();
        }
        itemBookMark = data.get(position);
        bkmHolder.name.setText(itemBookMark.getName());
        bkmHolder.name.setTextColor(clrArabic);
        bkmHolder.name.setTextSize(sizArabic);
        return row;
    }

    class BookMarkHolder{
        TextView name;
    }

}
