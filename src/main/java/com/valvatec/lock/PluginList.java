/*
 * Lists the plugins whose descriptions are stored in shared preferences, with installed ones
 * first, and lets the user launch, download or uninstall each one. initViews sets up the layout
 * and the adapter, then calls loadPlugins. loadPlugins rebuilds pluginMetas, which both the
 * adapter and the click handlers index by row position. A row tap or the launch button starts an
 * installed plugin, either with a custom intent or with the package's launch intent. The download
 * button opens the plugin's URL. Uninstall starts the system uninstaller with request code 2, and
 * a RESULT_OK answer reloads the list.
 */
package com.valvatec.lock;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.applock.app.lock.R;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.PluginMeta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PluginList extends AbsActivity {
    @InjectView(R.id.abs_list)
    ListView pluginListView;


    /**
     * Holds PluginMeta objects in row order. loadPlugins clears and refills this same list object,
     * so the adapter, which reads it directly, sees every reload.
     */
    List pluginMetas = new ArrayList();

    @Override
    public void initViews() {
        setContentView(R.layout.plugins_list);
        setupTitle(R.string.plugin);
        findViewById(R.id.search_button).setVisibility(View.GONE);
        // Injection has to follow setContentView so the list view exists, and the adapter is set
        // only once pluginListView is bound.
        ButterKnife.inject(this);
        pluginListView.setAdapter(new PluginAdapter(this));
        loadPlugins();
    }

    @OnItemClick(R.id.abs_list)
    public void onPluginItemClicked(int position) {
        // The catch also covers a position outside the list and any failure while starting or
        // downloading.
        try {
            PluginMeta p = (PluginMeta) pluginMetas.get(position);
            if (p.installed) {
                startPlugin(p);
            } else {
                downloadPlugin(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadPlugin(PluginMeta p) {
        Tools.openUrl(this, p.downloadUrl);
    }


    public void startPlugin(PluginMeta p) {
        Intent startIntent;
        // The custom action is limited by setPackage to the plugin's own package, so only its
        // matching activity receives it.
        if (p.usesPluginIntent) {
            startIntent = new Intent("com.valvatec.intent.pluginStart").addCategory(Intent.CATEGORY_DEFAULT);
            startIntent.setPackage(p.packageName);
        } else {
            // May return null when the package has no launcher activity, and startActivity then
            // throws; as on a tap of the row, the failure is only logged.
            startIntent = getPackageManager().getLaunchIntentForPackage(p.packageName);
        }
        try {
            startActivity(startIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasSearchButton() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 comes from uninstallPlugin and reloads only on RESULT_OK. Any other code
        // is passed to the parent class.
        if(requestCode==2){
            if(resultCode==RESULT_OK){
                loadPlugins();
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void loadPlugins() {
        // Skips the reload until injection has bound the list view.
        if (pluginListView != null) {
            SharedPreferences prefs = App.getPrefs();
            // The "plugins" set holds tags, and each tag is itself a preferences key whose string
            // value parses into a PluginMeta. A missing set gives an empty list.
            Set<String> allPluginTags = prefs.getStringSet("plugins", new HashSet<String>());
            List<PluginMeta> unInstalled = new ArrayList<PluginMeta>();
            PluginMeta p;
            List<PluginMeta> installed = new ArrayList<PluginMeta>();
            PackageManager pm = getPackageManager();
            for (String singlePluginTag : allPluginTags) {
                // A tag with no stored string is skipped.
                String meta = prefs.getString(singlePluginTag, null);
                if (meta != null) {
                    p = PluginMeta.parse(meta);
                    // Each load parses a fresh PluginMeta, so the prefix is added exactly once per
                    // object.
                    p.iconPath = ImageManager.iconPathPrefix + p.iconPath;
                    try {
                        String packageName = p.packageName;
                        // Throws when the package is not installed, and the catch then files the
                        // plugin as uninstalled.
                        pm.getPackageInfo(p.packageName, 0);
                        p.installed = true;
                        if (p.usesPluginIntent) {
                            //初始设置插件的 MainActivity 都为 disable
                            ComponentName componentToDisable = new ComponentName(packageName, packageName + ".MainActivity");
                            // The setting changes only when the component is not already disabled,
                            // and DONT_KILL_APP leaves the plugin's process running.
                            if (pm.getComponentEnabledSetting(componentToDisable) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                                pm.setComponentEnabledSetting(componentToDisable, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                            }
                        }
                        // Added only once nothing above has thrown, so a plugin is never in both groups.
                        installed.add(p);
                    } catch (Exception e) {
                        p.installed = false;
                        unInstalled.add(p);
                    }
                }
            }
            // Example: tags A installed, B missing, C installed give rows A, C, B. The order
            // within each group follows the order of the stored set.
            pluginMetas.clear();
            pluginMetas.addAll(installed);
            pluginMetas.addAll(unInstalled);
            try {
                ((BaseAdapter) pluginListView.getAdapter()).notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the activity's pluginMetas directly, so the row count always equals that list's size.
     */
    static class PluginAdapter extends BaseAdapter {
        final PluginList activity;

        PluginAdapter(PluginList activity) {
            super();
            this.activity = activity;
        }

        public int getCount() {
            return this.activity.pluginMetas.size();
        }

        public boolean isEnabled(int i) {
            return true;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new row is inflated with a fresh holder that stores itself as the row's tag. A
         * recycled row gets its holder back from that tag.
         */
        public View getView(int position, View v, ViewGroup container) {
            PluginViewHolder holder;
            if (v == null) {
                v = LayoutInflater.from(this.activity).inflate(R.layout.plugin_it, container, false);
                holder = new PluginViewHolder(this.activity, v);
            }
            else {
                holder = (PluginViewHolder) v.getTag();
            }
            PluginMeta meta = (PluginMeta) this.activity.pluginMetas.get(position);
            holder.icon.setImageURI(Uri.parse(meta.iconPath));
            holder.name.setText(meta.name);
            holder.desc.setText(meta.description);
            // Only the visible buttons get the current position as their tag, and the holder's
            // handlers read that tag. A hidden button's old tag is never read while it stays
            // hidden.
            if (meta.installed) {
                holder.download.setVisibility(View.GONE);
                holder.start.setVisibility(View.VISIBLE);
                holder.start.setTag(position);
                holder.uninstall.setVisibility(View.VISIBLE);
                holder.uninstall.setTag(position);
            }
            else {
                holder.download.setVisibility(View.VISIBLE);
                holder.download.setTag(position);
                holder.start.setVisibility(View.GONE);
                holder.uninstall.setVisibility(View.GONE);
            }
            return v;
        }
    }

    /**
     * Fields and click handlers are bound in the constructor by ButterKnife.inject against the row
     * view.
     */
    static class PluginViewHolder {
        @InjectView(R.id.desc) TextView desc;
        @InjectView(R.id.download) ImageButton download;
        @InjectView(R.id.icon) ImageView icon;
        @InjectView(R.id.name) TextView name;
        @InjectView(R.id.launch) ImageButton start;
        @InjectView(R.id.uninstall) ImageButton uninstall;
        final PluginList activity;

        @Optional @OnClick(R.id.uninstall)
        public void uninstallPlugin(View v) {
            int position = (Integer) v.getTag();
            // The package: URI tells the ACTION_DELETE activity which package to uninstall.
            Uri packageURI = Uri.parse("package:" + ((PluginMeta) this.activity.pluginMetas.get(position)).packageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
            uninstallIntent.setData(packageURI);
            // Without this extra the uninstaller always answers RESULT_CANCELED; with it, RESULT_OK after
            // an uninstall, which request code 2 makes onActivityResult reload the list on.
            uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            // The request code 2 is the one onActivityResult checks.
            this.activity.startActivityForResult(uninstallIntent, 2);
        }

        @Optional @OnClick({R.id.launch})
        public void launchPlugin(View v) {
            // The tag was set to the row position in getView when the row was bound.
            int position = (Integer) v.getTag();
            this.activity.startPlugin((PluginMeta) this.activity.pluginMetas.get(position));
        }

        @Optional @OnClick(R.id.download)
        public void onDownloadPlugin(View v) {
            int position = (Integer) v.getTag();
            this.activity.downloadPlugin((PluginMeta) this.activity.pluginMetas.get(position));
        }

        /**
         * Setting this holder as the row's tag lets getView reuse it when the row view is
         * recycled.
         */
        public PluginViewHolder(PluginList activity,  View v) {
            this.activity = activity;
            ButterKnife.inject(this, v);
            v.setTag(this);
        }
    }
}
