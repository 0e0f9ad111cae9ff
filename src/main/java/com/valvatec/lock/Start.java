/*
 * Launcher screen that lists eight labels and opens the matching screen on a tap. LABELS and
 * screen must stay in step, because the list position is both the index into LABELS and the case
 * chosen in screen. Positions 0 and 1 both open ExploreFolder, 1 with the video extra. init
 * prepares the theme context before any screen opens.
 */
package com.valvatec.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.applock.app.lock.R;

/**
 * The launcher: one entry per screen of the app.
 */
public class Start extends Activity {
	static final int[] LABELS = {R.string.hide_pic, R.string.hide_video, R.string.hide_file,
			R.string.float_action_add_profile, R.string.installed_themes,
			R.string.intruder_setting_title, R.string.plugin, R.string.help_about};

	/** Prepares what the screens need before any of them opens: the theme context. */
	public static void init(Context context) {
		Themes.initThemeContext(context);
	}

	static Intent screen(Context context, int position) {
		switch (position) {
			case 0:
				return new Intent(context, ExploreFolder.class);
			case 1:
				return new Intent(context, ExploreFolder.class).putExtra("video", true);
			case 2:
				return new Intent(context, ExploreCommonFolder.class);
			case 3:
				return new Intent(context, AddProfile.class);
			case 4:
				return new Intent(context, Themes.class);
			case 5:
				return new Intent(context, IntruderSettingActivity.class);
			case 6:
				return new Intent(context, PluginList.class);
			// default takes position 7, the help/about label, and also any position past the
			// listed cases.
			default:
				return new Intent(context, About.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Labels are resolved from the string resources each time the screen is created.
		String[] labels = new String[LABELS.length];
		for (int i = 0; i < labels.length; i++)
			labels[i] = getString(LABELS[i]);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Start.this is passed because inside the listener this is the listener, not a
				// Context.
				startActivity(screen(Start.this, position));
			}
		});
		setContentView(list);
	}
}
