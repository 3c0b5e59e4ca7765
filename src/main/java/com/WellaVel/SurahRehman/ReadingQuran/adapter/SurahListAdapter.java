/*
 * Renders one ayah per list row. The Arabic text is always shown, and the English, Urdu, Malay and
 * Indonesian translations are shown when translation mode is on and that language's visibility
 * setting allows it. The constructor takes the row lists by position and reads colours, sizes and
 * visibility flags once from the pref_settings shared preferences. getView then applies them row
 * by row. setSelectedItem marks one position, which getView paints with a highlight background,
 * and every other row stays transparent.
 */
package com.WellaVel.SurahRehman.ReadingQuran.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WellaVel.SurahRehman.ReadingQuran.ArabicUtilities;
import com.WellaVel.SurahRehman.ReadingQuran.R;

import java.util.List;

public class SurahListAdapter extends ArrayAdapter<String> {

    private Context context;
    private int layoutResourceId;
    private Boolean isTranslation;
    private Boolean isUrdu;
    private Boolean isEnglish;
    private Boolean isMaly;
    private Boolean isIndo;
    private List<String> dataListEnglish;
    private List<String> indexListAyah;
    private List<String> dataListUrdu;
    private List<String> dataListArabic;
    private List<String> dataListMaly;
    private List<String> dataListIndo;

    private TextView txtEnglish;
    private TextView txtUrdu;
    private TextView txtMaly;
    private TextView txtIndo;
    TextView txtArabic;

    private int clrArabic, clrEnglish, clrUrdu, clrMaly, clrIndo,
            sizArabic, sizEnglish, sizUrdu, sizMaly, sizIndo;

    private int selectedItem;

    private SharedPreferences textPreferences;

    /**
     * The varargs are read by position, and every list is indexed by the same row position.
     * dataList[1], the Arabic list, backs the adapter, so its size sets the row count, and at
     * least two lists must be passed.
     */
    public SurahListAdapter(Context context, int layoutResourceId, Boolean Translation, List<String>... dataList) {

        super(context, layoutResourceId, dataList[1]);

        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.isTranslation = Translation;

        // Six lists: index, Arabic, English, Urdu, Malay, Indonesian; otherwise only index and Arabic
        if (dataList.length == 6) {
            this.indexListAyah = dataList[0];
            this.dataListArabic = dataList[1];
            this.dataListEnglish = dataList[2];
            this.dataListUrdu = dataList[3];
            this.dataListMaly = dataList[4];
            this.dataListIndo = dataList[5];
        }
        else {
            // Here the translation lists stay null, so an adapter built this way needs Translation
            // false, or getView fails on the first enabled language.
            this.indexListAyah = dataList[0];
            this.dataListArabic = dataList[1];
        }

        initStateFromPreferencesSetting(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // The cast requires the context to be an Activity. A view is inflated only when no
            // recycled view is offered.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            v = inflater.inflate(this.layoutResourceId, parent, false);
        }

        txtArabic = (TextView) v.findViewById(R.id.arabic_text);
        // Arabic text goes through ArabicUtilities.reshape and is drawn in the AL-MUSHAF.TTF asset
        // font, and the Urdu line below is handled the same way.
        txtArabic.setText(ArabicUtilities.reshape(dataListArabic.get(position)));
        txtArabic.setTypeface(Typeface.createFromAsset(context.getAssets(), "AL-MUSHAF.TTF"));
        txtArabic.setTextSize(sizArabic);
        txtArabic.setTextColor(clrArabic);
        txtEnglish = (TextView) v.findViewById(R.id.english_text);
        txtUrdu = (TextView) v.findViewById(R.id.urdu_text);
        txtMaly = (TextView) v.findViewById(R.id.maly_text);
        txtIndo = (TextView) v.findViewById(R.id.indo_text);

        // When translation is off, the four translation views are not touched, so they keep their
        // layout state or whatever a recycled row last set.
        if (isTranslation) {

            if (isEnglish)
            {
            txtEnglish.setText(dataListEnglish.get(position));
            txtEnglish.setTextSize(sizEnglish);
            txtEnglish.setTextColor(clrEnglish);
                txtEnglish.setVisibility(View.VISIBLE);}
            else
                txtEnglish.setVisibility(View.GONE);

            if (isUrdu)
            {
                txtUrdu.setText(ArabicUtilities.reshape(dataListUrdu.get(position)));
                txtUrdu.setTypeface(Typeface.createFromAsset(context.getAssets(), "AL-MUSHAF.TTF"));
                txtUrdu.setTextSize(sizUrdu);
                txtUrdu.setTextColor(clrUrdu);
                txtUrdu.setVisibility(View.VISIBLE);
            }
            else
                txtUrdu.setVisibility(View.GONE);

            if (isMaly)
            {
                txtMaly.setText(dataListMaly.get(position));
                txtMaly.setTextSize(sizMaly);
                txtMaly.setTextColor(clrMaly);
                txtMaly.setVisibility(View.VISIBLE);
            }
            else
                txtMaly.setVisibility(View.GONE);

            if (isIndo)
            {
                txtIndo.setText(dataListIndo.get(position));
                txtIndo.setTextSize(sizIndo);
                txtIndo.setTextColor(clrIndo);
                txtIndo.setVisibility(View.VISIBLE);
            }
            else
                txtIndo.setVisibility(View.GONE);
        }

        // Highlight the selected ayah
        if (position == selectedItem) {
            LinearLayout listItem = (LinearLayout) v.findViewById(R.id.list_item);
            listItem.setBackgroundColor(Color.parseColor("#1243b3"));
        }
        else {
            // Resetting to transparent matters because a recycled view may still carry the
            // highlight from the row it last showed.
            LinearLayout listItem = (LinearLayout) v.findViewById(R.id.list_item);
            listItem.setBackgroundColor(Color.TRANSPARENT);
        }

        return v;

    }

    /**
     * Runs from the constructor, and calling it again reloads the settings, but rows change only
     * when they are redrawn. With nothing saved, Arabic and Urdu show at size 40, English, Malay
     * and Indonesian at size 20, and all four translations are visible.
     */
    public void initStateFromPreferencesSetting(Context context) {
        textPreferences = context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
        clrArabic = textPreferences.getInt("clr_arabic", Color.parseColor("#ffffff"));
        clrEnglish = textPreferences.getInt("clr_english", Color.parseColor("#36FF00"));
        clrUrdu = textPreferences.getInt("clr_urdu", Color.parseColor("#fbbb1a"));
        clrMaly = textPreferences.getInt("clr_maly", Color.parseColor("#36FF00"));
        clrIndo = textPreferences.getInt("clr_Indo", Color.parseColor("#36FF00"));
        sizArabic = textPreferences.getInt("siz_arabic", 40);
        sizEnglish = textPreferences.getInt("siz_english", 20);
        sizUrdu = textPreferences.getInt("siz_urdu", 40);
        sizMaly = textPreferences.getInt("siz_maly", 20);
        sizIndo = textPreferences.getInt("siz_Indo", 20);

        isEnglish = textPreferences.getBoolean("vsbl_english", true);
        isUrdu = textPreferences.getBoolean("vsbl_urdu", true);
        isMaly = textPreferences.getBoolean("vsbl_maly", true);
        isIndo = textPreferences.getBoolean("vsbl_indo", true);
    }

    /**
     * Only stores the position, and the new highlight appears once getView runs again, for example
     * after notifyDataSetChanged. Until this is called, selectedItem is 0, so the first row is
     * highlighted.
     */
    public void setSelectedItem(int position) {
        selectedItem = position;
    }

}
