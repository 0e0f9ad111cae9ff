package com.valvatec.lock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.applock.app.lock.R;
import com.valvatec.lock.meta.PluginMeta;

/**
 * Per-row view cache, stored as the row view's tag and reused when the adapter recycles it.
 */
class PluginList$PluginViewHolder {
  @InjectView(R.id.desc) TextView desc;
  @InjectView(R.id.download) ImageButton download;
  @InjectView(R.id.icon) ImageView icon;
  @InjectView(R.id.name) TextView name;
  @InjectView(R.id.launch) ImageButton start;
  @InjectView(R.id.uninstall) ImageButton uninstall;
  final /* synthetic */ PluginList activity;

  @Optional @OnClick(R.id.uninstall)
  public void uninstallPlugin(View v) {
    // The tag is the position set in getView; a button without one throws here.
    int position = ((Integer) v.getTag()).intValue();
    Uri packageURI = Uri.parse("package:" + ((PluginMeta) this.activity.pluginMetas.get(position)).packageName);
    Intent uninstallIntent = new Intent("android.intent.action.DELETE");
    uninstallIntent.setData(packageURI);
    // Without this extra the uninstaller always answers RESULT_CANCELED; with it, RESULT_OK after
    // an uninstall, which request code 2 makes onActivityResult reload the list on.
    uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
    this.activity.startActivityForResult(uninstallIntent, 2);
  }

  @Optional @OnClick({R.id.launch})
  public void launchPlugin(View v) {
    int position = ((Integer) v.getTag()).intValue();
    this.activity.startPlugin((PluginMeta) this.activity.pluginMetas.get(position));
  }

  @Optional @OnClick(R.id.download)
  public void onDownloadPlugin(View v) {
    int position = ((Integer) v.getTag()).intValue();
    this.activity.downloadPlugin((PluginMeta) this.activity.pluginMetas.get(position));
  }

  public PluginList$PluginViewHolder(PluginList activity,  View v) {
    this.activity = activity;
    ButterKnife.inject(this, v);
    // Must run after injection so a recycled view already holds a fully bound holder.
    v.setTag(this);
  }
}
