/*
 * Shows the about screen with the app's version name and the search button hidden, and turns each
 * tapped link into an outside view. Each click branch picks a URI and sends a tracking event. A
 * single ACTION_VIEW intent then opens that URI, and if starting it fails, the error message is
 * shown in a short toast.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.applock.app.lock.R;

public class About extends AbsActivity implements View.OnClickListener {

	@Override
	protected boolean shouldShowAds() {
		// Ads are switched off for this screen.
		return false;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.about);
		setupTitle(R.string.help_about);
		// The version name comes from the package info of this app's own package; if the lookup
		// throws, the version view keeps whatever text the layout gives it.
		try {
			((TextView) findViewById(R.id.version)).setText(getPackageManager()
					.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The search button is hidden on this screen.
		setViewVisibility(View.GONE, R.id.search_button);
	}

	@Override
	public void onClick(View v) {
		Uri uri = null;
		switch (v.getId()) {
			case R.id.website:
				uri = Uri.parse("http://vendor.example/locker");
				MyTracker.sendEvent("关于", "官网", "官网", 1L);
				break;
			// The FAQ and translate branches send the same "googleDoc" event, so tracking cannot
			// tell them apart.
			case R.id.faq:
				uri = Uri.parse(getString(R.string.faqUrl));
				MyTracker.sendEvent("关于", "googleDoc", "googleDoc", 1L);
				break;
			case R.id.translate:
				uri = Uri.parse(getString(R.string.translate_url));
				MyTracker.sendEvent("关于", "googleDoc", "googleDoc", 1L);
				break;
			case R.id.support:
				// A mailto: scheme makes the view intent open a mail app addressed to the support
				// address.
				uri = Uri.parse("mailto:" + getString(R.string.support_email));
				MyTracker.sendEvent("关于", "邮箱链接", "邮箱链接", 1L);
				break;
			case R.id.twitter:
				uri = Uri.parse(getString(R.string.twitter));
				MyTracker.sendEvent("关于", "twitter", "twitter", 1L);

				break;
			case R.id.facebook:
				uri = Uri.parse(getString(R.string.facebook));
				MyTracker.sendEvent("关于", "facebook", "facebook", 1L);
				break;
			case R.id.google:
				uri = Uri.parse(getString(R.string.google));
				MyTracker.sendEvent("关于", "google+", "google+", 1L);
				break;
			default:
				break;
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(uri);
		// Catching Exception also covers the case where no installed app handles the URI.
		try {
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
