/*
 * Binds and unbinds the title view of the intruder settings screen for ButterKnife: inject looks
 * up R.id.title in the source, fails if no such view exists, and stores the cast view in the
 * activity's title field; reset clears that field again.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife;

import com.applock.app.lock.R;

public class IntruderSettingActivity$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (com.valvatec.lock.IntruderSettingActivity) target, source);
  }

  @Override public void reset(Object target) {
    reset((com.valvatec.lock.IntruderSettingActivity) target);
  }

  public void inject(ButterKnife.Finder finder, final com.valvatec.lock.IntruderSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  public void reset(com.valvatec.lock.IntruderSettingActivity target) {
    target.title = null;
  }
}
