package com.valvatec.api.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity base: hands incoming intents and activity results to overridable hooks.
 */
public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent is handled here; later ones come through onNewIntent.
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// So getIntent returns the newest intent from now on.
		setIntent(intent);
		handleNewIntent(intent);
	}

	protected void handleIntent(Intent intent) {
	}

	protected void handleNewIntent(Intent intent) {
		// By default a new intent is handled like the first one.
		handleIntent(intent);
	}

	/**
	 * A result without data comes with an empty Intent, so the hooks can reload on it too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handleActivityResult(requestCode, resultCode, data != null ? data : new Intent());
	}

	protected void handleActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
	}
}
