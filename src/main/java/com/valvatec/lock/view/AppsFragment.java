/*
 * Lists the launchable apps from MApps with a check mark each, keeping the marked package names in
 * selectedApps. onCreate preselects the profile named by the profile_name argument, and each tap
 * toggles that row's package and refreshes the list. The owning screen reads or replaces the marks
 * with getSelectedApps and setSelectedApps and stores them with saveProfile. Marks are kept by
 * package name, so launcher entries of one package share a mark.
 */
package com.valvatec.lock.view;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lock.meta.MApps;
import com.valvatec.lock.meta.MProfiles;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The launchable apps (MApps) with a selection mark; a tap marks or unmarks an app. The argument
 * profile_name preselects the apps of that profile.
 */
public class AppsFragment extends Fragment {
	/** Package names of the marked apps. */
	final ArrayList<String> selectedApps = new ArrayList<String>();
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// No arguments, or a name with no saved profile, leaves the selection empty.
		Set<String> apps = args == null ? null : MProfiles.getApps(args.getString("profile_name"));
		if (apps != null)
			selectedApps.addAll(apps);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		final PackageManager pm = getActivity().getPackageManager();
		// This is MApps' shared list, read on every count and bind, so MApps.init must have filled
		// it for rows to appear.
		final List<ResolveInfo> apps = MApps.getApps();
		listView.setAdapter(new CListViewAdaptor(new CListViewScroller(listView), R.layout.profile_app_item) {
			@Override
			public int getCount() {
				return apps.size();
			}

			@Override
			protected Object createHolder(View view) {
				// The row view itself serves as holder, so bindHolder looks up its child views on
				// every bind.
				return view;
			}

			@Override
			protected void bindHolder(int position, Object holder, boolean isScrolling) {
				View row = (View) holder;
				ResolveInfo app = apps.get(position);
				((ImageView) row.findViewById(R.id.icon)).setImageDrawable(app.loadIcon(pm));
				((TextView) row.findViewById(R.id.name)).setText(app.loadLabel(pm));
				((CheckBox) row.findViewById(R.id.mark)).setChecked(
						selectedApps.contains(app.activityInfo.packageName));
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String packageName = apps.get(position).activityInfo.packageName;
				// remove returns false when the package was absent, so one call both unmarks and
				// decides whether to mark: a first tap adds the package, a second removes it.
				if (!selectedApps.remove(packageName))
					selectedApps.add(packageName);
				Utils.refreshView(listView);
			}
		});
		return listView;
	}

	/**
	 * This returns the live list, not a copy, so the caller sees later taps.
	 */
	public List getSelectedApps() {
		return selectedApps;
	}

	/** Replaces the marked apps with apps; null clears them. */
	public void setSelectedApps(ArrayList apps) {
		selectedApps.clear();
		if (apps != null)
			selectedApps.addAll(apps);
		// Before onCreateView runs there is no list to refresh; the marks are shown when the rows
		// are first bound.
		if (listView != null)
			Utils.refreshView(listView);
	}

	/** Stores the profile under name: the given apps, or the marked ones when apps is null. */
	public void saveProfile(String name, ArrayList apps) {
		// Copying into a HashSet drops duplicate names before MProfiles stores them.
		MProfiles.save(name, new HashSet<String>(apps != null ? apps : selectedApps));
	}
}
