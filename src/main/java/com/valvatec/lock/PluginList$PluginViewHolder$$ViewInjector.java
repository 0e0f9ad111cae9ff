/*
 * Binds the views of one plugin row into a PluginViewHolder. It finds the icon, the name, the
 * description and three buttons by id in the row view and stores each on the holder. The download,
 * launch and uninstall buttons each get a click listener. That listener hands the clicked button
 * to the holder's matching handler, which reads the row position from the button's tag. reset
 * nulls every bound field.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.applock.app.lock.R;

public class PluginList$PluginViewHolder$$ViewInjector implements Injector {
  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (PluginList.PluginViewHolder) target, source);
  }

  @Override public void reset(Object target) {
    reset((PluginList.PluginViewHolder) target);
  }

  public void inject(Finder finder, final PluginList.PluginViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    // Because view is reassigned after each lookup, every listener has to be set right after its
    // own button is found. At this point view is still the download button.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onDownloadPlugin(v);
        }
      });
    // The view with the launch id is stored in the field named start.
    view = finder.findRequiredView(source, R.id.launch, "field 'start'");
    target.start = finder.castView(view, R.id.launch, "field 'start'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.launchPlugin(v);
        }
      });
    view = finder.findRequiredView(source, R.id.uninstall, "field 'uninstall'");
    target.uninstall = finder.castView(view, R.id.uninstall, "field 'uninstall'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.uninstallPlugin(v);
        }
      });
  }

  /**
   * Only the fields are cleared, so the click listeners stay attached to the buttons.
   */
  public void reset(PluginList.PluginViewHolder target) {
    target.icon = null;
    target.name = null;
    target.desc = null;
    target.download = null;
    target.start = null;
    target.uninstall = null;
  }
}
