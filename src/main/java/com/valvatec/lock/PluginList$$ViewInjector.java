/*
 * Binds the list view of a PluginList activity after the parent activity's own bindings. It finds
 * the required list view, stores it in pluginListView, and sends the position of each row tap to
 * onPluginItemClicked. The untyped inject and reset overloads cast the target and forward to the
 * typed ones, and reset clears the field after the parent reset.
 */
package com.valvatec.lock;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;

import com.applock.app.lock.R;

public class PluginList$$ViewInjector extends AbsActivity$$ViewInjector {
  @Override public void inject(Finder finder, AbsActivity target, Object source) {
    inject(finder, (PluginList) target, source);
  }

  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (PluginList) target, source);
  }

  @Override public void reset(AbsActivity target) {
    reset((PluginList) target);
  }

  @Override public void reset(Object target) {
    reset((PluginList) target);
  }

  public void inject(Finder finder, final PluginList target, Object source) {
    super.inject(finder, target, source);
    View view;
    // The description string names the field and the method, so a failed lookup reports both of
    // them.
    view = finder.findRequiredView(source, R.id.abs_list, "field 'pluginListView' and method 'onPluginItemClicked'");
    target.pluginListView = finder.castView(view, R.id.abs_list, "field 'pluginListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is passed on, because the handler reads pluginMetas by index.
          target.onPluginItemClicked(position);
        }
      });
  }

  public void reset(PluginList target) {
    super.reset(target);
    target.pluginListView = null;
  }
}
