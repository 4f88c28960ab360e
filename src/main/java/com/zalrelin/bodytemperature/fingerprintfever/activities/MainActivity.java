package com.zalrelin.bodytemperature.fingerprintfever.activities;

import android.app.Activity;

/**
 * The scanning screen that Entree opens after "preparing scanning". No code calls any member of
 * it, so it is a plain Activity here.
 */
public class MainActivity extends Activity {
}
