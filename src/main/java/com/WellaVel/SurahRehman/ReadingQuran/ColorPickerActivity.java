/*
 * Lets the user pick a text color on a color wheel linked to saturation/value and opacity bars,
 * then saves it to the shared text-settings preferences. The caller chooses which text's color key
 * is written through the clr_text extra. OK saves the color, sets the CHANGE_COLOR result and
 * finishes. Cancel and Back finish without saving or setting a result, so the caller sees a
 * canceled result.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.MyConstants;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerActivity extends Activity implements ColorPicker.OnColorChangedListener ,View.OnClickListener {

    private ColorPicker picker;
    private Button btnOk;
    private Button btnCancel;
    private int clrTxt;
    SharedPreferences.Editor prefEditor;

    private SVBar svBar;
    private OpacityBar opacityBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_color_picker);

        picker = (ColorPicker) findViewById(R.id.picker);
        svBar = (SVBar) findViewById(R.id.svbar);
        opacityBar = (OpacityBar) findViewById(R.id.opacitybar);

        btnOk = (Button)findViewById(R.id.btn_clr_ok);
        btnOk.setOnClickListener(this);

        btnCancel = (Button)findViewById(R.id.btn_clr_cancel);
        btnCancel.setOnClickListener(this);

        // Linking the bars makes picker.getColor include their saturation, value and opacity
        // changes.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.setOnColorChangedListener(this);
        // Defaults to 1, the Arabic key, when the extra is absent.
        clrTxt =getIntent().getExtras().getInt("clr_text", 1);
    }

    /**
     * Nothing happens while the user drags; the color is read only when OK is pressed.
     */
    @Override
    public void onColorChanged(int color) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.picker:
                picker.setOldCenterColor(picker.getColor());
                break;
            case R.id.btn_clr_ok:
                btnOk.setBackgroundColor(picker.getColor());
                saveColorInfo();
                // Callers must compare the result code with CHANGE_COLOR, not RESULT_OK.
                setResult(MyConstants.CHANGE_COLOR);
                this.finish();
                break;
            case R.id.btn_clr_cancel:
                this.finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /***
     * Save the picked color for the selected text:
     * Arabic, English, Urdu, Malay or Indonesian
     */
    public void saveColorInfo() {

        prefEditor = getSharedPreferences(MyConstants.PREF_NAME, Context.MODE_PRIVATE).edit();

        // A clr_text value outside 1 to 5 stores nothing, though commit still runs.
        if (clrTxt == 1) {
            prefEditor.putInt(MyConstants.KEY_PREF_CLR_ARABIC, picker.getColor());
        } else if (clrTxt == 2) {
            prefEditor.putInt(MyConstants.KEY_PREF_CLR_ENGLISH, picker.getColor());
        }else if (clrTxt == 3) {
            prefEditor.putInt(MyConstants.KEY_PREF_CLR_URDU, picker.getColor());
        }else if (clrTxt == 4) {
            prefEditor.putInt(MyConstants.KEY_PREF_CLR_MALY, picker.getColor());
        }else if (clrTxt == 5) {
            prefEditor.putInt(MyConstants.KEY_PREF_CLR_INDO, picker.getColor());
        }

        // commit writes synchronously, so the caller can read the new color as soon as this
        // activity finishes.
        prefEditor.commit();
    }

}
