/*
 * Screen for creating a profile from a chosen set of apps. AppsFragment holds the app selection,
 * and this activity forwards getting, setting and clearing the selection to it. On save, an
 * already-known name is used directly. With no name, a dialog asks for one, rejects empty or
 * already-stored names with a message box, and then saves through the fragment and finishes with
 * RESULT_OK. The name and id go into the instance state and come back on recreation. initViews
 * copies them into the fragment arguments, so they must be set before it runs.
 */
package com.valvatec.lock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applock.app.lock.R;
import com.valvatec.lock.view.AppsFragment;
import com.valvatec.lock.view.MessageBox;

import java.util.ArrayList;
import java.util.List;

public class AddProfile extends AbsActivity {
	/**
	 * While this is null, onSave asks the user for a name before saving.
	 */
	String profileName;
	AppsFragment appsFragment;
	/**
	 * Set to 0 when the intent carries no "profile_id" extra.
	 */
	long profileId;

	@Override
	public List getSelectedApps() {
		return appsFragment.getSelectedApps();
	}

	@Override
	protected void resetSelection() {
		appsFragment.setSelectedApps(null);
	}

	@Override
	public void setSelectedApps(ArrayList apps) {
		appsFragment.setSelectedApps(apps);
	}

	@OnClick(R.id.save)
	public void onSave() {
		if (profileName != null) {
			saveProfile();
		} else {
			final EditText nameInput = new EditText(this);

			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(getString(R.string.set_profile_title))
					.setView(nameInput)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									String name = nameInput.getText()
											.toString();
									if (name.length() == 0) {
										MessageBox.Data data = new MessageBox.Data();
										data.message = R.string.profile_name_is_empty;
										data.title = R.string.profile_title_empty;
										MessageBox.show(AddProfile.this, data);
									} else {
										// contains checks every key in the shared "cf"
										// preferences, so any stored key with this name blocks it,
										// not only a profile name.
										if (App.getPrefs().contains(name)) {
											MessageBox.Data data = new MessageBox.Data();
											data.message = R.string.profile_name_already_exists;
											data.title = R.string.profile_title_exists;
											MessageBox.show(AddProfile.this, data);
										} else {
											AbsActivity.updateSelection(AddProfile.this,
													null, false);
											dialog.dismiss();
											// The name is stored before saving, so a later onSave
											// skips the dialog.
											profileName = name;
											saveProfile();
										}
									}
								}
							})
					.setNegativeButton(android.R.string.cancel, null).create();
			dialog.show();
			// Bring up the keyboard once the dialog is on screen
			App.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					nameInput.setFocusable(true);
					InputMethodManager inputMethodManager = (InputMethodManager) nameInput.getContext().getSystemService(
							INPUT_METHOD_SERVICE);
					if (inputMethodManager != null && nameInput.hasFocus()) {
						inputMethodManager.showSoftInput(nameInput, 0);
					}
				}
			}, 200);
		}
	}

	public void saveProfile() {
		// The fragment writes the profile under profileName, with null passed as the second
		// argument.
		appsFragment.saveProfile(profileName, null);
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected boolean shouldShowAds() {
		return false;
	}

	@Override
	protected int getHomeIconRes() {
		return R.drawable.ic_action_back_dark;
	}

	@Override
	protected void readIntent(Intent intent) {
		// Missing extras leave the name null and the id 0, which sends onSave down the
		// naming-dialog path.
		profileName = intent.getStringExtra("profile_name");
		profileId = intent.getLongExtra("profile_id", 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("profile_name", profileName);
		outState.putLong("profile_id", profileId);
	}

	@Override
	protected void restoreState(Bundle in) {
		// Reads back the same two keys that onSaveInstanceState writes.
		profileId = in.getLong("profile_id");
		profileName = in.getString("profile_name");
	}

	@Override
	public void initViews() {
		setContentView(R.layout.profile_new);
		ButterKnife.inject(this);
		// Reusing the fragment found by tag keeps the existing fragment and its selection after
		// recreation. Only a newly made fragment gets the id and name arguments.
		appsFragment = (AppsFragment) getFragmentManager().findFragmentByTag("fragment");
		if (appsFragment == null) {
			appsFragment = new AppsFragment();
			Bundle args = new Bundle();
			args.putLong("profile_id", profileId);
			args.putString("profile_name", profileName);
			appsFragment.setArguments(args);
		}
		// Committing under the same "fragment" tag lets the lookup above find it next time.
		getFragmentManager().beginTransaction().replace(R.id.fragment_container, appsFragment, "fragment").commit();
		setupTitle(R.string.float_action_add_profile);
	}

}
