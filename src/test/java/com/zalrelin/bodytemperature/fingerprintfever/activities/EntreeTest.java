package com.zalrelin.bodytemperature.fingerprintfever.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.*;

import com.zalrelin.bodytemperature.fingerprintfever.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntreeTest {
	/**
	 * Store links are expected as this prefix followed by a package id, for example MARKET +
	 * PACKAGE1.
	 */
	private static final String MARKET = "market://details?id=";
	private static final String PACKAGE1 = "com.bodytemperature.thermometrefever.fingerprint";
	private static final String PACKAGE2 = "bloodpressurechecker.bloodpressurefingerprint.hypertension";

	/**
	 * Kept so a test can drive later lifecycle steps, such as pause and stop.
	 */
	private ActivityController<?> controller;
	private Entree entree;

	@Before
	public void launch() throws Exception {
		controller = Start.launch();
		// The cast fails unless the manifest's launcher activity is Entree.
		entree = (Entree) controller.get();
	}

	private void tap(int id) {
		entree.findViewById(id).performClick();
	}

	private String nextStartedPage() {
		// getNextStartedActivity removes the intent it returns, so each call checks the next
		// start. If nothing was started it returns null and this line throws.
		return shadowOf(entree).getNextStartedActivity().getDataString();
	}

	private void loadAd() {
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(entree.interstitialAd.isLoaded());
	}

	/** Taps start: the progress dialog shows, and MainActivity starts 3500 ms later. */
	private void startScanning() {
		tap(R.id.startapptext);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals(entree.getString(R.string.preparing_scanning), shadowOf(progress).getMessage());
		// Advancing 3499 ms and then 1 ms pins the delay at exactly 3500 ms: nothing has started
		// one millisecond early.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3499));
		assertNull(shadowOf(entree).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(MainActivity.class.getName(),
				shadowOf(entree).getNextStartedActivity().getComponent().getClassName());
		// The progress dialog is dismissed by the time MainActivity starts.
		assertFalse(progress.isShowing());
	}

	/** onCreate looks up and uses every view as its type, so resumed means they are there. */
	@Test
	public void launcherStartsEntreeFullScreen() {
		assertTrue(entree.isResumed());
		assertTrue((entree.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void startWithoutAdShowsProgressThenMainActivity() {
		// The looper has not run since launch, so the tap takes the path without an ad.
		assertFalse(entree.interstitialAd.isLoaded());
		startScanning();
	}

	@Test
	public void startThroughAdClosesItThenScansAndRequestsTheNext() {
		loadAd();
		startScanning();
		// Showing the ad unloaded it, so it is loaded again only if Entree requested a new ad
		// after it closed.
		loadAd();
		// Pausing and stopping must complete without throwing once the ad has been shown.
		controller.pause().stop();
	}

	@Test
	public void tilesOpenTheirStorePages() {
		tap(R.id.routefinderlay);
		assertEquals(MARKET + PACKAGE1, nextStartedPage());
		tap(R.id.routefinderlay1);
		assertEquals(MARKET + PACKAGE2, nextStartedPage());
	}

	@Test
	public void tilesThroughAdOpenTheSameStorePages() {
		loadAd();
		tap(R.id.routefinderlay);
		assertEquals(MARKET + PACKAGE1, nextStartedPage());
		// The first tap showed and used up the ad, so it is loaded again before the second tile.
		loadAd();
		tap(R.id.routefinderlay1);
		assertEquals(MARKET + PACKAGE2, nextStartedPage());
	}

	@Test
	public void storePageFallsBackToWebThenToToast() {
		// With this set, startActivity throws when no installed activity resolves the intent. No
		// market app or browser is registered here, so both links fail and only the toast remains.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(R.id.routefinderlay);
		assertNull(shadowOf(entree).getNextStartedActivity());
		assertEquals(entree.getString(R.string.android_market_error),
				ShadowToast.getTextOfLatestToast());

		// Registering a browser that handles https view intents lets the web fallback resolve
		// while the market link still does not.
		ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(entree.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(entree.getPackageManager()).addIntentFilterForActivity(browser, web);
		tap(R.id.routefinderlay);
		assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE1, nextStartedPage());
	}

	@Test
	public void backOpensRateDialogWhoseCellsAndButtonsWork() {
		entree.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(entree.getString(R.string.rate_us), shadowOf(dialog).getTitle());

		GridView grid = dialog.findViewById(R.id.grid);
		ListAdapter cells = grid.getAdapter();
		assertEquals(4, cells.getCount());
		int[] titles = { R.string.app1_title, R.string.app2_title, R.string.app3_title,
				R.string.app4_title };
		int[] icons = { R.drawable.app1, R.drawable.app2, R.drawable.app3, R.drawable.app4 };
		for (int i = 0; i < 4; i++) {
			View cell = cells.getView(i, null, grid);
			assertEquals(entree.getString(titles[i]),
					((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.logo))
					.getDrawable()).getCreatedFromResId());
			// Fires the grid's item-click listener for position i, which should open the store
			// page of entree.appPackages[i].
			grid.performItemClick(cell, i, i);
			assertEquals(MARKET + entree.appPackages[i], nextStartedPage());
		}
		// A recycled cell is bound again, not inflated anew.
		View cell = cells.getView(0, null, grid);
		// Passing cell as convertView must return that same view, rebound to position 1's title.
		assertSame(cell, cells.getView(1, cell, grid));
		assertEquals(entree.getString(titles[1]),
				((TextView) cell.findViewById(R.id.grid_text)).getText().toString());

		dialog.findViewById(R.id.rateme).performClick();
		// Rate me opens the store page of this app's own package.
		assertEquals(MARKET + "com.zalrelin.bodytemperature.fingerprintfever", nextStartedPage());
		dialog.findViewById(R.id.cancelBtn).performClick();
		assertFalse(dialog.isShowing());
	}
}
