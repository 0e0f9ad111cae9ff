package com.valvatec.lock;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.applock.app.lock.R;
import com.valvatec.lock.meta.PluginMeta;

/**
 * Adapter reading the activity's pluginMetas directly, so the activity must notify it after each
 * change.
 */
class PluginList$1 extends BaseAdapter {
  final /* synthetic */ PluginList activity;

  PluginList$1(PluginList activity) {
    super();
    this.activity = activity;
  }

  public int getCount() {
    return this.activity.pluginMetas.size();
  }

  public boolean isEnabled(int i) {
    return true;
  }

  /**
   * Returns null and id 0; rows are looked up by position in pluginMetas instead.
   */
  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  public View getView(int position, View v, ViewGroup container) {
    PluginList$PluginViewHolder holder;
    if (v == null) {
      v = LayoutInflater.from(this.activity).inflate(R.layout.plugin_it, container, false);
      // The holder tags the view with itself, which the recycled branch reads back.
      holder = new PluginList$PluginViewHolder(this.activity, v);
    }
    else {
      holder = (PluginList$PluginViewHolder) v.getTag();
    }
    PluginMeta meta = (PluginMeta) this.activity.pluginMetas.get(position);
    holder.icon.setImageURI(Uri.parse(meta.iconPath));
    holder.name.setText(meta.name);
    holder.desc.setText(meta.description);
    if (meta.installed) {
      holder.download.setVisibility(View.GONE);
      holder.start.setVisibility(View.VISIBLE);
      // Every shown button gets the current position as its tag, since a recycled row may carry an
      // older one.
      holder.start.setTag(Integer.valueOf(position));
      holder.uninstall.setVisibility(View.VISIBLE);
      holder.uninstall.setTag(Integer.valueOf(position));
    }
    else {
      holder.download.setVisibility(View.VISIBLE);
      holder.download.setTag(Integer.valueOf(position));
      holder.start.setVisibility(View.GONE);
      // Visibility is set in both branches so a recycled row does not keep the other state's
      // buttons.
      holder.uninstall.setVisibility(View.GONE);
    }
    return v;
  }
}
