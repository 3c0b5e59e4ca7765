/*
 * Shows a title-less dialog-style screen with three tappable views: a rate button that opens this
 * app's store listing through a market URI, an already-rated button that returns RESULT_OK to the
 * caller and finishes, and an image that opens a publisher page in whatever app handles web links.
 * Both store launches catch ActivityNotFoundException and do nothing with it, so a device with no
 * matching handler just stays on the dialog.
 */
package com.WellaVel.SurahRehman.ReadingQuran;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class QuitDialog extends Activity implements android.view.View.OnClickListener {

    Context mCtx;
	private ImageView apps;
	private int i = 0;
	Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the framework throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_quit);
		Button rateit = (Button) findViewById(R.id.btn_rate);
		Button alreadyRated = (Button) findViewById(R.id.btn_already_rated);
		apps = (ImageView) findViewById(R.id.dialog_image);

		rateit.setOnClickListener(this);
		alreadyRated.setOnClickListener(this);
		apps.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The package name is read from the running application, so the listing opened always
		// matches the installed build.
		if (v.getId() == R.id.btn_rate) {
			uri = Uri.parse("market://details?id="
                    + getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {

			}
		} else if (v.getId() == R.id.btn_already_rated) {
			// RESULT_OK only reaches a caller that started this screen with
			// startActivityForResult, and finish closes the dialog after this click returns.
			setResult(Activity.RESULT_OK);
			finish();

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		} else if (v.getId() == R.id.dialog_image) {

			uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {

			}
		}
	}
}
