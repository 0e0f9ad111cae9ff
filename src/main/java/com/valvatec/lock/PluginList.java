package com.valvatec.lock;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.applock.app.lock.R;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.PluginMeta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists plugins recorded in shared preferences, installed ones first, and starts, downloads or
 * uninstalls them.
 */
public class PluginList extends AbsActivity {
    @InjectView(R.id.abs_list)
    ListView pluginListView;


    /**
     * Holds PluginMeta items; the adapter and the row buttons index into it by position, so it
     * must only change inside loadPlugins.
     */
    List pluginMetas = new ArrayList();

    @Override
    public void initViews() {
        setContentView(R.layout.plugins_list);
        setTitleRes(R.string.plugin);
        findViewById(R.id.search_button).setVisibility(View.GONE);
        // Injection must follow setContentView, or abs_list is not found and pluginListView stays
        // null.
        ButterKnife.inject(this);
        pluginListView.setAdapter(new PluginList$1(this));
        // Runs after the adapter is set so the notify at the end reaches it.
        loadPlugins();
    }

    @OnItemClick(R.id.abs_list)
    public void onPluginItemClicked(int position) {
        // Any failure, such as a stale position or an activity not found, is only logged so a tap
        // cannot crash the screen.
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
        if (p.usesPluginIntent) {
            // Plugins using the plugin intent are reached through this action restricted to their
            // own package, since their MainActivity is disabled in loadPlugins.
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
        // Request code 2 is the uninstall started from a row; reload so the removed plugin moves
        // to the not installed group.
        if(requestCode==2){
            if(resultCode==RESULT_OK){
                loadPlugins();
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void loadPlugins() {
        // Nothing to fill before injection has bound the list.
        if (pluginListView != null) {
            SharedPreferences prefs = App.getPrefs();
            // Each tag in the "plugins" set names another preference holding that plugin's
            // serialized meta; a tag without one is skipped.
            Set<String> allPluginTags = prefs.getStringSet("plugins", new HashSet<String>());
            List<PluginMeta> unInstalled = new ArrayList<PluginMeta>();
            PluginMeta p;
            List<PluginMeta> installed = new ArrayList<PluginMeta>();
            PackageManager pm = getPackageManager();
            for (String singlePluginTag : allPluginTags) {
                String meta = prefs.getString(singlePluginTag, null);
                if (meta != null) {
                    p = PluginMeta.parse(meta);
                    p.iconPath = ImageManager.iconPathPrefix + p.iconPath;
                    try {
                        String packageName = p.packageName;
                        // Throws when the package is absent, which sends the plugin to the catch
                        // and the not installed group.
                        pm.getPackageInfo(p.packageName, 0);
                        p.installed = true;
                        if (p.usesPluginIntent) {
                            //初始设置插件的 MainActivity 都为 disable
                            ComponentName componentToDisable = new ComponentName(packageName, packageName + ".MainActivity");
                            // Only writes when not already disabled, so repeated loads do not
                            // touch package settings again.
                            if (pm.getComponentEnabledSetting(componentToDisable) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                                pm.setComponentEnabledSetting(componentToDisable, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                            }
                        }
                        // Added only once nothing above has thrown, so a plugin is never in both groups.
                        installed.add(p);
                    } catch (Exception e) {
                        // Any exception here, not only a missing package, marks the plugin as not
                        // installed.
                        p.installed = false;
                        unInstalled.add(p);
                    }
                }
            }
            // Installed plugins are listed before uninstalled ones; order inside each group
            // follows the set's iteration.
            pluginMetas.clear();
            pluginMetas.addAll(installed);
            pluginMetas.addAll(unInstalled);
            try {
                ((BaseAdapter) pluginListView.getAdapter()).notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
