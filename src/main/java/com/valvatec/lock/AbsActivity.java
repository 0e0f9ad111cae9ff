package com.valvatec.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
 * shared header (title with home icon, help and search buttons). Where two hook names stand for
 * one step, the first calls the second, so an override of either runs.
 */
public class AbsActivity extends BaseActivity {
	/** The selection shared between screens; see updateSelection. */
	static final ArrayList sharedSelection = new ArrayList();

	protected Context context;
	protected LockableLayout rootLayout;
	protected LockableLayout lockManager;
	protected View shareBar;
	protected ScrollView helpScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		readIntent(getIntent());
		if (savedInstanceState != null)
			restoreState(savedInstanceState);
		initViews();
		if (savedInstanceState != null && savedInstanceState.containsKey("selected_apps"))
			setSelectedApps((ArrayList) savedInstanceState.getSerializable("selected_apps"));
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
		List selected = getSelectedApps();
		if (selected != null)
			outState.putSerializable("selected_apps", new ArrayList(selected));
	}

	protected void readIntent(Intent intent) {
		readIntentExtras(intent);
	}

	protected void readIntentExtras(Intent intent) {
	}

	protected void restoreState(Bundle savedInstanceState) {
	}

	public void initViews() {
		initView();
	}

	public void initView() {
	}

	protected boolean showHelp() {
		return showHelpOverlay();
	}

	protected boolean showHelpOverlay() {
		return false;
	}

	@Override
	protected void handleActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
		handleResult(requestCode, resultCode, data);
	}

	protected void handleResult(int requestCode, int resultCode, @NonNull Intent data) {
	}

	protected void setupTitle(int titleRes) {
		TextView title = (TextView) findViewById(R.id.title);
		if (title != null)
			title.setText(titleRes);
	}

	protected void setToolbarTitle(int titleRes) {
		setupTitle(titleRes);
	}

	protected void setTitleRes(int titleRes) {
		setupTitle(titleRes);
	}

	protected int getHomeIconRes() {
		return getBackIconRes();
	}

	protected int getBackIconRes() {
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

	protected void resetSelection() {
		setSelectedApps(null);
	}

	/**
	 * Replaces the selection shared between screens with apps; null clears it.
	 */
	public static void updateSelection(Context context, ArrayList apps, boolean apply) {
		synchronized (sharedSelection) {
			sharedSelection.clear();
			if (apps != null)
				sharedSelection.addAll(apps);
		}
	}
}
