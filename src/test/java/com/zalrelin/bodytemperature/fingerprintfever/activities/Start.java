/*
 * Starts the manifest's launcher activity under Robolectric. EntreeTest uses launch() to get its
 * Entree, and start() also renders that screen to a PNG file.
 */
package com.zalrelin.bodytemperature.fingerprintfever.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as Android: `mvn test -Dtest=Start` starts the launcher activity of
 * the manifest and saves a picture of its window to target/entree.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * Resolves ACTION_MAIN + CATEGORY_LAUNCHER as Android does and takes that activity to resumed.
	 * The main looper has not run yet, so the interstitial stand-in has not loaded its first ad.
	 */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// setPackage limits resolution to this app's own activities.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null if no activity takes the intent, and the field access then
		// throws.
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		// Makes the intent explicit, so the activity receives an intent that names its own class.
		intent.setClassName(info.packageName, info.name);
		// Runs the lifecycle in Android's order; postCreate(null) means there is no saved state.
		return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
				.create().start().postCreate(null).resume();
	}

	@Test
	public void start() throws Exception {
		// visible() attaches and lays out the window; without it, width and height stay 0 and
		// createBitmap throws.
		View window = launch().visible().get().getWindow().getDecorView();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The relative path needs an existing target folder, otherwise FileOutputStream throws
		// FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/entree.png")) {
			// PNG is lossless, so the quality value 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Entry screen saved to target/entree.png");
	}
}
