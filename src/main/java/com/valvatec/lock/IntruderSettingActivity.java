package com.valvatec.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applock.app.lock.R;
import com.valvatec.api.lib.BaseActivity;

/**
 * Settings screen for the intruder feature: hosts the preference fragment and shows the intruder
 * tutorial dialog on request.
 */
public class IntruderSettingActivity extends BaseActivity {

	@InjectView(R.id.title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_intruder);
		// Must run after setContentView and before title is touched, or title is still null.
		ButterKnife.inject(this);
		title.setText(R.string.intruder_setting_title);
		title.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.ic_action_back_dark), null, null, null);
		// These header views come from the shared layout but have no use on this screen, so they
		// are hidden.
		findViewById(R.id.upgrade).setVisibility(View.GONE);
		findViewById(R.id.search_button).setVisibility(View.GONE);
		findViewById(R.id.help).setVisibility(View.GONE);
		title.setOnClickListener(new IntruderSettingActivity$1(this));

		IntruderSettingActivity$SettingFragment sf = new IntruderSettingActivity$SettingFragment();

		// commitAllowingStateLoss lets the replace go through even after state was saved; the
		// fragment is rebuilt here on each onCreate anyway.
		getFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, sf).commitAllowingStateLoss();

	}

	/**
	 * Left empty on purpose: this screen reacts to no incoming intent.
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
		tutorial.postDelayed(new IntruderSettingActivity$2(this, sp, sid, bg), 200L);

		bg.setBackgroundResource(R.drawable.intruder_tutorial);
		((TextView) tutorial.findViewById(R.id.tutorial_msg))
				.setText(R.string.tutorial_intruder);

		AlertDialog dialog = new AlertDialog.Builder(IntruderSettingActivity.this,
				R.style.TutorialDialog).setView(tutorial).create();

		tutorial.findViewById(R.id.tutorial_got_it).setOnClickListener(
				new IntruderSettingActivity$3(this, sp, dialog));
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				sp.release();
			}
		});

		dialog.show();
	}
}
