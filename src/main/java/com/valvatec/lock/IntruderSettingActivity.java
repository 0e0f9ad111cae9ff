/*
 * Shows the intruder settings screen: onCreate builds a header with a back-arrow title, hides
 * three header buttons and installs SettingFragment, whose rows read and write the stored intruder
 * options. Tapping the help row calls back into the activity to open a tutorial dialog that plays
 * a shutter sound and fades in an image after a short delay. One SoundPool is shared by the
 * delayed intro, the "got it" button and the cancel listener, and either of the last two releases
 * it.
 */
package com.valvatec.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applock.app.lock.R;
import com.valvatec.api.lib.BaseActivity;
import com.valvatec.lock.meta.Pref;

public class IntruderSettingActivity extends BaseActivity {

	@InjectView(R.id.title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_intruder);
		// Must follow setContentView, since injection finds the title view in the inflated layout;
		// title stays null until this call.
		ButterKnife.inject(this);
		title.setText(R.string.intruder_setting_title);
		title.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.ic_action_back_dark), null, null, null);
		findViewById(R.id.upgrade).setVisibility(View.GONE);
		findViewById(R.id.search_button).setVisibility(View.GONE);
		findViewById(R.id.help).setVisibility(View.GONE);
		title.setOnClickListener(new TitleClickListener(this));

		SettingFragment sf = new SettingFragment();

		// Replace removes any fragment already in the container, such as one restored after
		// recreation, instead of stacking a second one; commitAllowingStateLoss does not throw if
		// the activity's state was already saved.
		getFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, sf).commitAllowingStateLoss();

	}

	/**
	 * Left empty, so an intent passed to this hook has no effect on this screen.
	 */
	@Override
	protected void handleIntent(Intent intent) {
	}

	public void showTutorialDialog() {
		View tutorial = getLayoutInflater().inflate(R.layout.tutorial_dialog,
				null, false);

		final View bg = tutorial.findViewById(R.id.tutorial_bg);

		// One stream is enough for the single shutter sound; the pool is released by the "got it"
		// listener, or on cancel when the dialog is closed with back or a tap outside.
		final SoundPool sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		final int sid = sp.load(IntruderSettingActivity.this, R.raw.shutter, 0);

		// Play the shutter sound and fade in the tutorial image shortly after
		tutorial.postDelayed(new TutorialIntro(this, sp, sid, bg), 200L);

		bg.setBackgroundResource(R.drawable.intruder_tutorial);
		((TextView) tutorial.findViewById(R.id.tutorial_msg))
				.setText(R.string.tutorial_intruder);

		// The dialog is created before the "got it" listener so that the listener can hold it and
		// dismiss it.
		AlertDialog dialog = new AlertDialog.Builder(IntruderSettingActivity.this,
				R.style.TutorialDialog).setView(tutorial).create();

		tutorial.findViewById(R.id.tutorial_got_it).setOnClickListener(
				new GotItClickListener(this, sp, dialog));
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				sp.release();
			}
		});

		dialog.show();
	}

	/**
	 * The title's click listener: closes the intruder settings screen.
	 */
	static class TitleClickListener implements View.OnClickListener {
		final IntruderSettingActivity activity;

		TitleClickListener(IntruderSettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}

	/**
	 * Runs once, posted on the tutorial view: it plays the loaded sound, then fades the image in;
	 * an exception from either step is only printed and goes no further.
	 */
	static class TutorialIntro implements Runnable {
		final IntruderSettingActivity activity;
		final SoundPool pool;
		final int soundId;

		final View view;

		TutorialIntro(IntruderSettingActivity activity, SoundPool pool, int soundId, View view) {
			this.activity = activity;
			this.pool = pool;
			this.soundId = soundId;
			this.view = view;
		}


		@Override
		public void run() {
			try {
				// Left and right volume 1, priority 1, loop 0 so the sound plays once, and rate 1
				// for normal speed.
				pool.play(soundId, 1f, 1f, 1, 0, 1f);
				view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fadein));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The tutorial's "got it" listener: releases the shutter sound pool and closes the dialog.
	 */
	static class GotItClickListener implements View.OnClickListener {
		final IntruderSettingActivity activity;
		final SoundPool pool;
		final AlertDialog dialog;

		GotItClickListener(IntruderSettingActivity activity, SoundPool pool, AlertDialog dialog) {
			this.activity = activity;
			this.pool = pool;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// dismiss does not fire the cancel listener, so on this path the pool is released only
			// here.
			pool.release();
			dialog.dismiss();
		}
	}

	/**
	 * Shows the rows from the intruder settings XML; onCreate loads the stored values into them
	 * and registers this fragment as their change listener, and onPreferenceChange writes each
	 * change back to storage.
	 */
	public static class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.intruder_settings);

			CheckBoxPreference intruderEnabled = (CheckBoxPreference) findPreference("_setting_intruder_");
			intruderEnabled.setChecked(Pref.isIntruderEnabled());
			intruderEnabled.setOnPreferenceChangeListener(this);

			Preference isl = findPreference("_setting_isl_");
			// The stored slot is used as an index into the intruder_slot array, so it must stay
			// within that array's bounds; for example, slot 2 shows the third entry as the
			// summary.
			isl.setSummary(getResources().getStringArray(R.array.intruder_slot)[com.valvatec.data.Preference.getIntruderSlot()]);
			isl.setOnPreferenceChangeListener(this);

			CheckBoxPreference shutter = (CheckBoxPreference) findPreference("_setting_shutter_");
			shutter.setChecked(com.valvatec.data.Preference.isShutterEnabled());
			shutter.setOnPreferenceChangeListener(this);
		}

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			switch (preference.getKey()) {
				case "_setting_intruder_":
					Pref.setIntruderEnabled((Boolean) newValue);
					break;
				case "_setting_isl_":
					ListPreference lp = (ListPreference) preference;
					String value = (String) newValue;
					// List values arrive as strings; parseInt turns "2" into slot 2, which is
					// stored as the new slot.
					int intValue = Integer.parseInt(value);
					lp.setValue(value);
					com.valvatec.data.Preference.setIntruderSlot(intValue);
					Log.i("aaaaaa", "--------------" + intValue);
					// setValue runs first so that getEntry returns the label of the newly chosen
					// value, not the old one.
					lp.setSummary(lp.getEntry());
					break;
				case "_setting_shutter_":
					com.valvatec.data.Preference.setShutterEnabled((Boolean) newValue);
					break;
			}

			// Returning true for every key accepts the change, so the preference also keeps the
			// new value.
			return true;
		}

		@Override
		public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
			// Only the help row has an action here; every click still goes on to the superclass so
			// its default handling runs.
			switch (preference.getKey()) {
				case "_setting_help_":
					((IntruderSettingActivity) getActivity()).showTutorialDialog();
					break;

			}

			return super.onPreferenceTreeClick(preferenceScreen, preference);
		}
	}
}
