/*
 * Generated ButterKnife binder: after the parent binder's injection, it finds the required save
 * view and sends its clicks through a debouncing listener to AddProfile.onSave, while reset only
 * delegates to the parent.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.applock.app.lock.R;

public class AddProfile$$ViewInjector extends AbsActivity$$ViewInjector<AddProfile> {
    @Override public void inject(final ButterKnife.Finder finder, final AddProfile target, Object source) {
      super.inject(finder, target, source);

      View view;
      // If the save view is missing, ButterKnife fails here, naming onSave in its error.
      view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onSave();
          }
        }
      );
    }

    @Override public void reset(AddProfile target) {
      super.reset(target);

    }
  }
