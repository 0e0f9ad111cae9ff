/*
 * Base of the app's screens. onCreate calls the subclass hooks in a fixed order: readIntent, then
 * restoreState (only when recreated), then initViews, then the saved selection is applied, then
 * setupHeader. So a subclass must set its layout by the end of initViews for the header lookups to
 * find anything. The selection survives recreation through getSelectedApps and setSelectedApps,
 * which here return null and do nothing, so a screen keeps a selection only by overriding both.
 * sharedSelection is one static list for all screens, replaced under its own lock.
 */
package com.valvatec.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.selsatec.client.SelsaTec;
import com.valvatec.api.lib.BaseActivity;
import com.valvatec.lock.view.LockableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: reads the intent, restores state, builds the views, then sets up the
 * shared header (title with home icon, help and search buttons).
 */
public class AbsActivity extends BaseActivity {
	/** The selection shared between screens; see updateSelection. */
	static final ArrayList sharedSelection = new ArrayList();

	protected Context context;
	protected LockableLayout rootLayout;
	protected View shareBar;
	protected ScrollView helpScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		readIntent(getIntent());
		if (savedInstanceState != null)
			restoreState(savedInstanceState);
		// The saved selection is applied only after initViews, once the subclass has built the
		// views that setSelectedApps may update.
		initViews();
		if (savedInstanceState != null && savedInstanceState.containsKey("selected_apps"))
			setSelectedApps((ArrayList) savedInstanceState.getSerializable("selected_apps"));
		// The header is set up last because it looks up views in the content set by initViews; any
		// of title, help or search button missing from the layout is skipped.
		setupHeader();
	}

	void setupHeader() {
		TextView title = (TextView) findViewById(R.id.title);
		if (title != null) {
			title.setCompoundDrawablesWithIntrinsicBounds(getHomeIconRes(), 0, 0, 0);
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
		View help = findViewById(R.id.help);
		if (help != null)
			help.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showHelp();
				}
			});
		setViewVisibility(hasSearchButton() ? View.VISIBLE : View.GONE, R.id.search_button);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldShowAds())
			SelsaTec.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This base returns null, so nothing is saved unless a subclass overrides it; the copy
		// into an ArrayList gives the Bundle a Serializable value.
		List selected = getSelectedApps();
		if (selected != null)
			outState.putSerializable("selected_apps", new ArrayList(selected));
	}

	protected void readIntent(Intent intent) {
	}

	protected void restoreState(Bundle savedInstanceState) {
	}

	public void initViews() {
	}

	protected boolean showHelp() {
		return false;
	}

	protected void setupTitle(int titleRes) {
		TextView title = (TextView) findViewById(R.id.title);
		if (title != null)
			title.setText(titleRes);
	}

	protected int getHomeIconRes() {
		return R.drawable.ic_action_back_dark;
	}

	protected boolean hasSearchButton() {
		return false;
	}

	protected boolean shouldShowAds() {
		return true;
	}

	protected void setViewVisibility(int visibility, int id) {
		View view = findViewById(id);
		if (view != null)
			view.setVisibility(visibility);
	}

	public List getSelectedApps() {
		return null;
	}

	public void setSelectedApps(ArrayList apps) {
	}

	/**
	 * Passing null is the clear signal that setSelectedApps implementations follow.
	 */
	protected void resetSelection() {
		setSelectedApps(null);
	}

	/**
	 * Replaces the selection shared between screens with apps; null clears it.
	 */
	public static void updateSelection(Context context, ArrayList apps, boolean apply) {
		// Clearing and refilling under the list's own lock makes the replacement a single step for
		// any code locking the same list.
		synchronized (sharedSelection) {
			sharedSelection.clear();
			if (apps != null)
				sharedSelection.addAll(apps);
		}
	}
}
