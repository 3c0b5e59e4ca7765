/*
 * Lets the user preview and adjust how Arabic, English, Urdu, Malay and Indonesian text is shown:
 * its colour, its size in sp and, for every language except Arabic, whether it is visible. All
 * settings live in the private "pref_settings" preferences. onCreate binds the views and then
 * initStateFromPreferencesSetting pushes the stored values into them. Seek bars write all five
 * sizes back on each change, and checkboxes write their own visibility flag. Colour buttons hand
 * off to ColorPickerActivity and record in clrTxt which language is being edited, so that
 * onActivityResult can re-read just that colour.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.util.MyConstants;

public class SettingsActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	private CheckBox chkEnglish, chkUrdu, chkMaly, chkIndo;
	private TextView txtEnglish, txtUrdu, txtMaly, txtIndo, txtArabic;
	private SeekBar skbArabic, skbEnglish, skbUrdu, skbMaly, skbIndo;
	private Button btnClrArabic, btnClrEnglish, btnClrUrdu, btnClrMaly, btnClrIndo;
	private SharedPreferences textPreferences;
	private SharedPreferences.Editor prefEditor;
	/**
	 * Cached colours (ARGB ints) and sp sizes; saveSizeInfo writes all five sizes at once, so
	 * every siz field must already hold a real value before any seek bar moves.
	 */
	private int clrArabic, clrEnglish, clrUrdu, clrMaly, clrIndo, sizArabic, sizEnglish, sizUrdu, sizMaly, sizeIndo;
	private static int clrTxt; // 1: Arabic, 2: English, 3: Urdu, 4: Malay, 5: Indonesian.
	/**
	 * Boxed flags that the toggle methods unbox, so they must be assigned by
	 * initStateFromPreferencesSetting before any toggle runs.
	 */
	private Boolean isEnglish, isUrdu, isMaly, isIndo;
	private Context context;

    /**
     * Label text for the Arabic and Urdu previews; both strings pass through
     * ArabicUtilities.reshape before they are displayed.
     */
    String arabic = "\u0627\u0644\u0639\u0631\u0628\u06cc\u06c3";
    String urdu = "\u0627\u0631\u062f\u0648";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);

		context = this;

        txtArabic = (TextView) findViewById(R.id.arabic_text);
          txtArabic.setText(ArabicUtilities.reshape(arabic));
        // The font is loaded from the app's assets folder; createFromAsset throws if that file
        // cannot be found.
        Typeface font = Typeface.createFromAsset(context.getAssets(),"AL-MUSHAF.TTF");
        txtArabic.setTypeface(font);

		txtEnglish = (TextView) findViewById(R.id.english_text);

		txtUrdu = (TextView) findViewById(R.id.urdu_text);
		txtUrdu.setText(ArabicUtilities.reshape(urdu));
        Typeface urduFont = Typeface.createFromAsset(context.getAssets(), "AL-MUSHAF.TTF");
        txtUrdu.setTypeface(urduFont);
		txtMaly = (TextView) findViewById(R.id.maly_text);
		txtIndo = (TextView) findViewById(R.id.indo_text);

		btnClrArabic = (Button) findViewById(R.id.btn_clr_arabic);
		btnClrArabic.setOnClickListener(this);

		btnClrEnglish = (Button) findViewById(R.id.btn_clr_english);
		btnClrEnglish.setOnClickListener(this);

		btnClrUrdu = (Button) findViewById(R.id.btn_clr_urdu);
		btnClrUrdu.setOnClickListener(this);

		btnClrMaly = (Button) findViewById(R.id.btn_clr_maly);
		btnClrMaly.setOnClickListener(this);

		btnClrIndo = (Button) findViewById(R.id.btn_clr_indo);
		btnClrIndo.setOnClickListener(this);

		chkEnglish = (CheckBox) findViewById(R.id.chk_english);
		chkEnglish.setOnCheckedChangeListener(this);

		chkUrdu = (CheckBox) findViewById(R.id.chk_urdu);
		chkUrdu.setOnCheckedChangeListener(this);

		chkMaly = (CheckBox) findViewById(R.id.chk_maly);
		chkMaly.setOnCheckedChangeListener(this);

		chkIndo = (CheckBox) findViewById(R.id.chk_indo);
		chkIndo.setOnCheckedChangeListener(this);

		skbArabic = (SeekBar) findViewById(R.id.skb_arabic);
		skbArabic.setOnSeekBarChangeListener(this);

		skbEnglish = (SeekBar) findViewById(R.id.skb_english);
		skbEnglish.setOnSeekBarChangeListener(this);

		skbUrdu = (SeekBar) findViewById(R.id.skb_urdu);
		skbUrdu.setOnSeekBarChangeListener(this);

		skbMaly = (SeekBar) findViewById(R.id.skb_maly);
		skbMaly.setOnSeekBarChangeListener(this);

		skbIndo = (SeekBar) findViewById(R.id.skb_indo);
		skbIndo.setOnSeekBarChangeListener(this);

		// loading/restoring the latest state!
		initStateFromPreferencesSetting();		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Must run after every view field is bound, because it sets the colour, size, seek bar
	 * position and visibility on each one. prefEditor is created here, before any setChecked call,
	 * because a checkbox whose state changes fires onCheckedChanged, and that method writes
	 * through prefEditor.
	 */
	public void initStateFromPreferencesSetting() {
		textPreferences = getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
		prefEditor = textPreferences.edit();
		clrArabic = textPreferences.getInt("clr_arabic", Color.parseColor("#ffffff"));
		clrEnglish = textPreferences.getInt("clr_english", Color.parseColor("#36FF00"));
		clrUrdu = textPreferences.getInt("clr_urdu", Color.parseColor("#fbbb1a"));
		clrMaly = textPreferences.getInt("clr_maly", Color.parseColor("#36FF00"));
		clrIndo = textPreferences.getInt("clr_Indo", Color.parseColor("#36FF00"));
		// With nothing stored yet, Arabic and Urdu start at 40 sp and the other three at 20 sp;
		// all ten values are read before any seek bar is moved below.
		sizArabic = textPreferences.getInt("siz_arabic", 40);
		sizEnglish = textPreferences.getInt("siz_english", 20);
		sizUrdu = textPreferences.getInt("siz_urdu", 40);
		sizMaly = textPreferences.getInt("siz_maly", 20);
		sizeIndo = textPreferences.getInt("siz_Indo", 20);
		isEnglish = textPreferences.getBoolean("vsbl_english", true);
		isUrdu = textPreferences.getBoolean("vsbl_urdu", true);
		isMaly = textPreferences.getBoolean("vsbl_maly", true);
		isIndo = textPreferences.getBoolean("vsbl_indo", true);

		txtArabic.setTextColor(clrArabic);
		txtArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizArabic);
		// setProgress can fire onProgressChanged, which calls saveSizeInfo; because every size is
		// already loaded at this point, that save writes back the stored values rather than the
		// fields' initial zeros.
		skbArabic.setProgress(sizArabic);
		txtEnglish.setTextColor(clrEnglish);
		txtEnglish.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizEnglish);
		skbEnglish.setProgress(sizEnglish);
		txtUrdu.setTextColor(clrUrdu);
		txtUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizUrdu);
		skbUrdu.setProgress(sizUrdu);
		txtMaly.setTextColor(clrMaly);
		txtMaly.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizMaly);
		skbMaly.setProgress(sizMaly);
		txtIndo.setTextColor(clrIndo);
		txtIndo.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeIndo);
		skbIndo.setProgress(sizeIndo);
		// setChecked only triggers onCheckedChanged when the box actually changes state, so the
		// explicit toggle call after it applies the visibility even when the box was already in
		// the stored state.
		chkEnglish.setChecked(isEnglish);
		toggleEnglish();
		chkUrdu.setChecked(isUrdu);
		toggleUrdu();
		chkMaly.setChecked(isMaly);
		toggleMaly();
		chkIndo.setChecked(isIndo);
		toggleIndo();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
			case R.id.skb_arabic:
				txtArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
				sizArabic = progress;
				break;
			case R.id.skb_english:
				txtEnglish.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
				sizEnglish = progress;
				break;
			case R.id.skb_urdu:
				txtUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
				sizUrdu = progress;
				break;
			case R.id.skb_maly:
				txtMaly.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
				sizMaly = progress;
				break;
			case R.id.skb_indo:
				txtIndo.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
				sizeIndo = progress;
				break;
		}
		saveSizeInfo();
	}

	/**
	 * Fetches a fresh editor and replaces the prefEditor field, so later checkbox writes go
	 * through this editor. commit writes synchronously on the calling thread.
	 */
	public void saveSizeInfo() {
		prefEditor = getSharedPreferences("pref_settings", Context.MODE_PRIVATE).edit();
		prefEditor.putInt("siz_arabic", sizArabic);
		prefEditor.putInt("siz_english", sizEnglish);
		prefEditor.putInt("siz_urdu", sizUrdu);
		prefEditor.putInt("siz_maly", sizMaly);
		prefEditor.putInt("siz_Indo", sizeIndo);
		prefEditor.commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	/**
	 * Only the Arabic bar has a floor: releasing any bar while the Arabic bar sits below 20, for
	 * example at 12, moves it back to 20 and sets sizArabic to 20.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (skbArabic.getProgress() < 20) {
			skbArabic.setProgress(20);
			sizArabic = 20;
			setProgress(20);
		} 
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.chk_english) {
			prefEditor.putBoolean("vsbl_english", isChecked);
			isEnglish = isChecked;
			toggleEnglish();
			prefEditor.commit();
		} else if (buttonView.getId() == R.id.chk_urdu) {
			prefEditor.putBoolean("vsbl_urdu", isChecked);
			isUrdu = isChecked;
			toggleUrdu();
			prefEditor.commit();
		} else if (buttonView.getId() == R.id.chk_maly) {
			prefEditor.putBoolean("vsbl_maly", isChecked);
			isMaly = isChecked;
			toggleMaly();
			prefEditor.commit();
		} else if (buttonView.getId() == R.id.chk_indo) {
			prefEditor.putBoolean("vsbl_indo", isChecked);
			isIndo = isChecked;
			toggleIndo();
			prefEditor.commit();
		}
	}

	@Override
	public void onClick(View view) {
		// clrTxt is static, so the language code survives this activity being recreated in the
		// same process while the picker is open; the code is passed to the picker as clr_text.
		Intent intent = new Intent(this, ColorPickerActivity.class);
		if (view == btnClrArabic) {
			clrTxt = 1;
		} else if (view == btnClrEnglish) {
			clrTxt = 2;
		} else if (view == btnClrUrdu) {
			clrTxt = 3;
		} else if (view == btnClrMaly) {
			clrTxt =  4;
		} else if (view == btnClrIndo) {
			clrTxt = 5;
		}
		intent.putExtra("clr_text", clrTxt);
		startActivityForResult(intent, MyConstants.CHANGE_COLOR);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the CHANGE_COLOR result triggers a reload; the new colour is read back from
		// pref_settings, not from data.
		if (resultCode == MyConstants.CHANGE_COLOR) {
			textPreferences = getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
			// clrTxt selects which colour to reload. Each key and default here matches
			// initStateFromPreferencesSetting, so if the picker saved nothing, the previously
			// stored or default colour stays in place.
			switch (clrTxt) {
				case 1:
					clrArabic = textPreferences.getInt("clr_arabic", Color.parseColor("#ffffff"));
					txtArabic.setTextColor(clrArabic);
					break;
				case 2:
					clrEnglish = textPreferences.getInt("clr_english", Color.parseColor("#36FF00"));
					txtEnglish.setTextColor(clrEnglish);
					break;
				case 3:
					clrUrdu = textPreferences.getInt("clr_urdu", Color.parseColor("#fbbb1a"));
					txtUrdu.setTextColor(clrUrdu);
					break;
				case 4:
					clrMaly = textPreferences.getInt("clr_maly", Color.parseColor("#36FF00"));
					txtMaly.setTextColor(clrMaly);
					break;
				case 5:
					clrIndo = textPreferences.getInt("clr_Indo", Color.parseColor("#36FF00"));
					txtIndo.setTextColor(clrIndo);
					break;
			}
		}
	}

	/**
	 * GONE takes the view out of the layout, so the remaining previews close up instead of leaving
	 * a gap; VISIBLE puts it back.
	 */
	public void toggleEnglish() {
		if (!isEnglish) {
			txtEnglish.setVisibility(View.GONE);
		} else {
			txtEnglish.setVisibility(View.VISIBLE);
		}
	}
	public void toggleUrdu() {
		if (!isUrdu) {
			txtUrdu.setVisibility(View.GONE);
		} else {
			txtUrdu.setVisibility(View.VISIBLE);
		}
	}
	public void toggleMaly() {
		if (!isMaly) {
			txtMaly.setVisibility(View.GONE);
		} else {
			txtMaly.setVisibility(View.VISIBLE);
		}
	}
	public void toggleIndo() {
		if (!isIndo) {
			txtIndo.setVisibility(View.GONE);
		} else {
			txtIndo.setVisibility(View.VISIBLE);
		}
	}

}
