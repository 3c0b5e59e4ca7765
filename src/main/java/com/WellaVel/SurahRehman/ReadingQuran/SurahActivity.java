/*
 * Plays one recitation track and keeps an ayah list in step with it. Text lists are loaded from
 * UTF-16 assets and indexed by list position, and a pointer list gives each position's start
 * offset in milliseconds into the track. updateAyahTimer arms a handler callback for the current
 * slice's length; when it fires, the callback either seeks back to repeat the slice or moves the
 * selected row on while the track keeps playing. Preferences decide which translation lists load,
 * the two checkboxes pause sound or rebuild the rows, and a long press on the selected row offers
 * a bookmark or a repeat toggle.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.Toast;

import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db.BookMark;
import com.WellaVel.Surah.Rehman.Manzil.Mp3.Quran.rahman.urdu.db.BookMarkDBHandler;
import com.WellaVel.SurahRehman.ReadingQuran.adapter.SurahListAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SurahActivity extends Activity implements OnClickListener,OnItemClickListener,OnCheckedChangeListener,OnItemLongClickListener   {


	private List<String> listArabic = new ArrayList<String>(); 
	private List<String> listEnglish = new ArrayList<String>(); 
	private List<String> listUrdu = new ArrayList<String>(); 
	private List<String> listMaly = new ArrayList<String>(); 
	private List<String> listIndo = new ArrayList<String>(); 
	/**
	 * Start offsets in milliseconds: position p's slice runs from entry p to entry p+1, so the
	 * list needs one more entry than the last position used.
	 */
	private List<String> listPointers = new ArrayList<String>(); 
	private List<String> listAyahIndex = new ArrayList<String>();

	private ListView lstLesson;
	private CheckBox chkSound;
	private CheckBox chkTranslation;

	private MediaPlayer mPlayer;	
	private Handler hndlrAyahTimer;
	private Boolean isPlaying;
	private Boolean isTranslation;
	private Boolean isRepeat;
	private int itemPosition;
	private int timeStart;
	private int timeEnd;

	private SurahListAdapter adapterLesson;
	private SharedPreferences textPreferences;
	private Boolean isEnglish;
	private Boolean isUrdu;
	private Boolean isMaly;
	private Boolean isIndo;

	private BookMarkDBHandler dbHandler = new BookMarkDBHandler(this);


	private int ad_counter;
	private Button btnSurah1;
	private Button btnSurah2;
	private Button btnSurah3;
	private Button btnSurah4;

	private Boolean isInstalled;
	private Intent LaunchIntent;
	private static final int LIMIT_POSITION = 78;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_surah);
		lstLesson = (ListView)findViewById(R.id.lesson_list);
		lstLesson.setOnItemClickListener(this);
		lstLesson.setOnItemLongClickListener(this);

		chkTranslation = (CheckBox)findViewById(R.id.chk_translation);
		chkTranslation.setOnCheckedChangeListener(this);

		chkSound = (CheckBox)findViewById(R.id.chk_sound);
		chkSound.setOnCheckedChangeListener(this);


		// The starting position arrives as a string extra; a missing or non-numeric value makes
		// parseInt throw here.
		itemPosition = Integer.parseInt(getIntent().getStringExtra("curr_position"));
		
		mPlayer = new MediaPlayer(); 
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mPlayer.release();
		mPlayer = MediaPlayer.create(this, R.raw.qari_basit_rehman);
       
		hndlrAyahTimer = new Handler();	
		
		// The order matters: initializeData reads the language flags set here, and updateAyahTimer
		// unboxes isPlaying, which initializeData sets.
		initStateFromPreferencesSetting();
		initializeData();
		// Arms the timer for the starting slice, then seeks the track to that slice's start.
		updateAyahTimer(itemPosition);
		playAudioSlice(Integer.parseInt(listPointers.get(itemPosition)));
		// This first adapter gets only the index and Arabic text; the translation lists reach an
		// adapter only when reloadAdapter rebuilds it.
		adapterLesson = new SurahListAdapter(this,R.layout.lesson_list_item,isTranslation,listAyahIndex,listArabic);
		lstLesson.setAdapter(adapterLesson);
		updateAdapter(itemPosition);
		
	
	}
	@Override
	protected void onPause() {
		if(mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		// Dropping the pending callback keeps the selection from advancing while the activity is
		// paused.
		hndlrAyahTimer.removeCallbacks(runblAyahDuration);
		if(adapterLesson != null) {
			adapterLesson = null;
		}
		
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onPause drops the adapter; take back the one the list still shows.
		adapterLesson = (SurahListAdapter)lstLesson.getAdapter();
	}
	@Override
	protected void onDestroy() {
		if(adapterLesson != null) {
			adapterLesson = null;
		}
		if(mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		mPlayer.release();
		System.gc();		
		super.onDestroy();
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if(buttonView == chkSound) {
			isPlaying = isChecked;
			if(isChecked) {
				// Sound resumes from the start of the current ayah, not from where it paused, and
				// the timer is rearmed for the whole slice.
				mPlayer.seekTo(timeStart);
				mPlayer.start();				
				updateAyahTimer(itemPosition);
			}
			else {				
				if(mPlayer.isPlaying()) {
					mPlayer.pause();
				}				
				hndlrAyahTimer.removeCallbacks(runblAyahDuration);				
			}
		}
		else if(buttonView == chkTranslation){
			isTranslation = isChecked;
			reloadAdapter(itemPosition);
		}
	}
	

	public void initializeData() {		
		listPointers = populateFromFile("rehman_pointer.txt");
		listAyahIndex = populateFromFile("rehman_ayah_index.txt");
		listArabic = populateFromFile("rehman_arabic.txt");
		
		// A translation list is loaded only when its preference is on; otherwise it is null, and
		// that null is what reloadAdapter passes on.
		if(isEnglish == true) {
			listEnglish = populateFromFile("rehman_english.txt");
		}
		else {
			listEnglish = null;
		}
		if(isUrdu == true) {
			listUrdu = populateFromFile("rehman_urdu.txt");
		}
		else {
			listUrdu = null;
		}
		if(isMaly == true) {
			listMaly = populateFromFile("rehman_maly.txt");
		}
		else {
			listMaly = null;
		}
		if(isIndo == true) {
			listIndo = populateFromFile("rehman_indonasion.txt");
		}
		else {
			listIndo = null;
		}
		
		// Every call resets playback to on, translation display to off and repeat to off.
		isPlaying = true;
		isTranslation = false;
		isRepeat = false;
		ad_counter = 0;
	}

	/**
	 * Always seeks; starts the player only when sound is on and it is not already running.
	 */
	public void playAudioSlice(int currTime) {	
		mPlayer.seekTo(currTime);
		if(isPlaying && !mPlayer.isPlaying()) {
			mPlayer.start();
		}
	}

	@Override
 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		itemPosition = position;

		updateAdapter(position);
		updateAyahTimer(position);

		if(isPlaying) {
			// timeStart was just set by updateAyahTimer for the tapped position.
			playAudioSlice(timeStart);
		}
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {        	
	

		// Only the row already selected opens the menu; a long press elsewhere shows a hint
		// instead.
		if(itemPosition == position) {
			showConfirmationDialog();
		}
		else {
			Toast.makeText(SurahActivity.this, R.string.msg_long_press, Toast.LENGTH_SHORT).show();
		}        	
		return false;
	}
	public void reloadAdapter(int position) {
		lstLesson.invalidateViews();
		// Unlike the adapter built in onCreate, this one gets every translation list along with
		// the current isTranslation flag.
		adapterLesson = new SurahListAdapter(this,R.layout.lesson_list_item,isTranslation,listAyahIndex,listArabic,listEnglish,listUrdu,listMaly,listIndo);
		lstLesson.setAdapter(adapterLesson);
		updateAdapter(position);
	}
	public void updateAdapter(int position) {
		// Any failure here is ignored.
		try	{
			lstLesson.invalidateViews();
			lstLesson.setSelection(position);
			adapterLesson.setSelectedItem(position);
		}catch(Exception e){}
	}


	// Fires when the current ayah's audio slice ends: repeats it or moves to the next one
	final Runnable runblAyahDuration= new Runnable() {
		public void run() {	

			// In repeat mode the track seeks back to timeStart and the timer is rearmed for the
			// same slice.
			ad_counter++;
			if(isRepeat) {
				playAudioSlice(timeStart);
				updateAyahTimer(itemPosition);				
			}
			else {				
				// Without a seek the track plays on into the next slice, so only the selection and
				// timer move. At position 78 the activity finishes instead of advancing.
				if(itemPosition < LIMIT_POSITION) {
					itemPosition++;
				}
				else {
					finish();
				}
				updateAdapter(itemPosition);
				updateAyahTimer(itemPosition);
			}
		}
	};
	
	public void updateAyahTimer(int position) {
		timeStart = Integer.parseInt(listPointers.get(position));
		// Reads the entry after position, so position must be below the pointer list's last index.
		timeEnd = Integer.parseInt(listPointers.get(position+1));
		hndlrAyahTimer.removeCallbacks(runblAyahDuration);
		if(isPlaying) {
			// For example, with pointers 12000 at p and 15500 at p+1, the callback fires 3500 ms
			// later. When sound is off nothing is posted, so the selection stays put.
			hndlrAyahTimer.postDelayed(runblAyahDuration,timeEnd-timeStart);
		}

	}
	
	/**
	 * Reads a UTF-16 asset with one list entry per line. On any exception it prints the error and
	 * returns the lines read so far, which may be none.
	 */
	private List<String> populateFromFile(String fName) {
		List<String> lstTemp = new ArrayList<String>();
		try{					 
			InputStreamReader reader=new InputStreamReader(getAssets().open(fName), "UTF-16");			
			BufferedReader  buffreader=new BufferedReader(reader);
			if (reader!=null) {
				String line;				
				while (( line=buffreader.readLine() )!=null) {
					lstTemp.add(line); 
				}
				System.gc();  
				buffreader.close();
				reader.close();
			}
		}
		catch(Exception ex){
			System.out.println(ex);
		}
		return lstTemp;		
	}
	

	/**
	 * Opens the package's launcher activity if it is installed; otherwise opens its store page
	 * through a market: URI.
	 */
	public void navigateToApp(String pkg) {
	
		isInstalled = isInstalled(pkg);
		if(isInstalled) {
			LaunchIntent = getPackageManager().getLaunchIntentForPackage(pkg);
			startActivity(LaunchIntent);
			System.out.println(R.string.msg_already_installed);
		}
		else {
			Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id="+pkg));
			startActivity(goToMarket);
		}
	}
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * exception is the only signal of absence here.
	 */
	public boolean isInstalled(String pkg) {
		PackageManager packageManager = getPackageManager();

	    boolean app_installed = false;
	    try {
	           packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
	           app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	           app_installed = false;
	    }
	    return app_installed;
	}
	public void initStateFromPreferencesSetting() {
		textPreferences = getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
		// Every language defaults to visible when no setting has been saved.
		isEnglish = textPreferences.getBoolean("vsbl_english", true);
		isUrdu = textPreferences.getBoolean("vsbl_urdu", true);
		isMaly = textPreferences.getBoolean("vsbl_maly", true);
		isIndo = textPreferences.getBoolean("vsbl_indo", true);
	}
	public void showConfirmationDialog() {
		String repeatLabel;

		if(isRepeat) {
			repeatLabel = getString(R.string.dlg_disable_repeat);
		}
		else {
			repeatLabel = getString(R.string.dlg_enable_repeat);
		}

		// Item 0 adds a bookmark and item 1 toggles repeat. The second label reflects the current
		// repeat state, matching the switch in the click handler.
		CharSequence[] items = {getString(R.string.dlg_add_bookmarks), repeatLabel};        

		AlertDialog.Builder builder = new AlertDialog.Builder(this);        
		builder.setTitle(R.string.dlg_ttl_choose)
		.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {              	

				switch(which) {
				case 0:
					addNewBookMark();
					break;
				case 1:
					isRepeat = !isRepeat;
					break;
				default:
					break;
				}
			}
		})
		.setNegativeButton(R.string.dlg_back, null)
		.show();        
	}
	public void addNewBookMark() {
		// Both the bookmark label and its stored ayah number come from the currently selected
		// position.
		String valid_name = listAyahIndex.get(itemPosition)+" "+listArabic.get(itemPosition);        		
		String valid_ayah_number = itemPosition+"";
		valid_name = ArabicUtilities.reshape(valid_name);        		
		dbHandler.Add_BookMark(new BookMark(valid_name,valid_ayah_number));
		Toast.makeText(SurahActivity.this, R.string.msg_bookmark_added, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {

	}
}
