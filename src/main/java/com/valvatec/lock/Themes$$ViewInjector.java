/*
 * Binds the Themes activity's tab layout and toolbar fields to their views by resource id, and
 * fails if either view is missing; reset clears both fields.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife;

import com.applock.app.lock.R;

public class Themes$$ViewInjector implements ButterKnife.Injector<com.valvatec.lock.Themes> {
  @Override public void inject(ButterKnife.Finder finder, final com.valvatec.lock.Themes target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_host, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tab_host, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls both bound fields so the activity stops holding references to its views.
   */
  @Override public void reset(com.valvatec.lock.Themes target) {
    target.tabHost = null;
    target.toolbar = null;
  }
}
