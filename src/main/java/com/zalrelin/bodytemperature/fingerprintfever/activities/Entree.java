/*
 * Runs the entry screen: it shows a banner ad, keeps one interstitial ad loaded, and wires three
 * tappable areas to either open the scanning screen or open a store page. Each tap records its
 * choice in pendingAction, then shows the interstitial if it is ready, or else runs the action at
 * once. onAdClosed reloads the interstitial and reads pendingAction, so the same action runs
 * whether or not an ad was shown. The back key opens a dialog with a grid of four apps, a rate
 * button, cancel and exit. onStart and onStop bracket an app-indexing view action around
 * connecting and disconnecting the client built in onCreate.
 */
package com.zalrelin.bodytemperature.fingerprintfever.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zalrelin.bodytemperature.fingerprintfever.R;
import com.zalrelin.bodytemperature.fingerprintfever.adapter.GridAdapter;

public class Entree extends Activity {

	ImageView startAppText;
	ImageView routeFinderImage, routeFinderImage1;
	LinearLayout routeFinderLayout, routeFinderLayout1;
	ImageView startAppImage;

	private Animation zoomAnimation, zoomAnimation2;
	ProgressDialog progressDialog;
	Dialog popUpDialog;
    
    String[] appTitles;
	int[] appIcons;
	String[] appPackages;
	
	// What to do once the interstitial ad is closed: 0 = start scanning, 1 and 2 = open a store page
	int pendingAction = 0;
    private GoogleApiClient client;
	InterstitialAd interstitialAd;
	/**
	 * Called once in onCreate and again after every close, because a shown interstitial is used up
	 * and must load again before isLoaded can be true for the next tap.
	 */
	private void loadAdRequest()
    {
    	AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		interstitialAd.loadAd(adRequest);
    }
	/**
	 * Turns a missing handler into a false result instead of an exception, which lets
	 * openPlayStore fall through to its second URI; other exceptions still propagate.
	 */
	private boolean startActivitySafely(Intent intent) {
		boolean success = false;
		try {
			startActivity(intent);
			success = true;
		} catch (ActivityNotFoundException e) {
		}
		return success;
	}
	/**
	 * Builds a fresh dialog on every back press; appTitles, appIcons and appPackages are parallel
	 * arrays, so index i gives one app's title, icon and package, and all three must keep the same
	 * length and order.
	 */
	private void showRateDialog()
	{
		popUpDialog = new Dialog(Entree.this);
		popUpDialog.setContentView(R.layout.pop_up);
		popUpDialog.setTitle(R.string.rate_us);
		appTitles = new String[] { getString(R.string.app1_title),
				getString(R.string.app2_title), getString(R.string.app3_title),
				getString(R.string.app4_title) };
		appIcons = new int[] { R.drawable.app1, R.drawable.app2, R.drawable.app3,
				R.drawable.app4 };

		appPackages = new String[] {
				"com.bodytemperature.thermometrefever.fingerprint",
				"bloodpressurechecker.bloodpressurefingerprint.hypertension",
				"com.checkmyweight.weightfinger.thumbweight",
				"thumbbloodpressure.monitorbp.bodytemperature2017" };

		final GridView grid = popUpDialog.findViewById(R.id.grid);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// The position comes from a grid sized and filled from appTitles, so it
					// indexes appPackages only while both arrays line up.
					openPlayStore(appPackages[position]);

			}
		});
		grid.setAdapter(new GridAdapter(this, appTitles, appIcons));
		Button rateButton = popUpDialog.findViewById(R.id.rateme);
		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPlayStore("com.zalrelin.bodytemperature.fingerprintfever");
			}
		});

		Button cancelButton = popUpDialog.findViewById(R.id.cancelBtn);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popUpDialog.dismiss();

			}
		});
		Button exitBtn = popUpDialog.findViewById(R.id.exitBtn);
		exitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This button is the only path in this class that ends the activity on back, since
				// onBackPressed never calls the superclass.
				finish();
				System.exit(0);

			}
		});
		popUpDialog.show();
		
	}
	public void openPlayStore(String packageName) {

		// For a package "a.b" the first try is the market: scheme with id=a.b, then the web store
		// page with the same id, and only if both fail a short toast.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + packageName));
		if (!startActivitySafely(intent)) {
			// No market app installed, fall back to the web store
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ packageName));
			if (!startActivitySafely(intent)) {
				Toast.makeText(getApplicationContext(),
						R.string.android_market_error, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		
		showRateDialog();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView so the layout is laid out fullscreen from the start.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_entree);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAdRequest();
				// Cases 1 and 2 repeat the package names used in the two store click handlers, so
				// a change to one must be made to the other.
				switch (pendingAction) {
				case 0:

					progressDialog = ProgressDialog.show(Entree.this, "",
							getString(R.string.preparing_scanning), true);
					// Waits 3500 ms, then starts MainActivity and dismisses the progress dialog;
					// the field is reassigned on each tap, so the runnable dismisses whichever
					// dialog was shown last.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent openStartingPoint = new Intent(Entree.this,
									MainActivity.class);
							startActivity(openStartingPoint);
							progressDialog.dismiss();

						}
					}, 3500);
					break;
				case 1:
					openPlayStore("com.bodytemperature.thermometrefever.fingerprint");
					
					break;
				case 2:
					openPlayStore("bloodpressurechecker.bloodpressurefingerprint.hypertension");
					
					break;

				default:
					
					break;
				}

			}

		});
		loadAdRequest();

		AdView adView = findViewById(R.id.adView);

		// The banner uses a plain request without the test device added to the interstitial
		// request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		startAppText = findViewById(R.id.startapptext);
		routeFinderLayout = findViewById(R.id.routefinderlay);
		routeFinderLayout1 = findViewById(R.id.routefinderlay1);

		routeFinderImage = findViewById(R.id.routefinder);
		routeFinderImage1 = findViewById(R.id.routefinder1);

		startAppImage = findViewById(R.id.startapp);

		startAppText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Must be set before show(), because onAdClosed reads it only later, after the
				// user closes the ad.
				pendingAction = 0;
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				} else {

					// Same delayed start as case 0 in onAdClosed, used when no interstitial is
					// ready.
					progressDialog = ProgressDialog.show(Entree.this, "",
							getString(R.string.preparing_scanning), true);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent openStartingPoint = new Intent(Entree.this,
									MainActivity.class);
							startActivity(openStartingPoint);
							progressDialog.dismiss();

						}
					}, 3500);

				}

			}

		});
		routeFinderLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pendingAction = 1;
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				} else {
					openPlayStore("com.bodytemperature.thermometrefever.fingerprint");
				}

			}
		});
		routeFinderLayout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pendingAction = 2;
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				} else {
					openPlayStore("bloodpressurechecker.bloodpressurefingerprint.hypertension");
				}

			}
		});

		zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
		zoomAnimation2 = AnimationUtils.loadAnimation(this, R.anim.zoom);
		// The two store images share one Animation object and so pulse together, while the start
		// image has its own instance.
		startAppImage.startAnimation(zoomAnimation2);
		routeFinderImage.startAnimation(zoomAnimation);
		routeFinderImage1.startAnimation(zoomAnimation);
		// Built here so onStart, which always follows onCreate, can connect it.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}
	@Override
    public void onStart() {
        super.onStart();

        client.connect();
        // onStop builds an identical action to end it, and ends it before disconnecting the
        // client.
        Action viewAction = Action.newAction("http://schema.org/ViewAction",
                "Entree Page", Uri.parse("http://host/path"),
                Uri.parse("android-app://com.zalrelin.bodytemperature.fingerprintfever/http/host/path"));
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        Action viewAction = Action.newAction("http://schema.org/ViewAction",
                "Entree Page", Uri.parse("http://host/path"),
                Uri.parse("android-app://com.zalrelin.bodytemperature.fingerprintfever/http/host/path"));
        AppIndex.AppIndexApi.end(client, viewAction);

        client.disconnect();
    }

}
