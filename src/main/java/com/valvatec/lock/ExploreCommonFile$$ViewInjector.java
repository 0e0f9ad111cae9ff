/*
 * Binds the file browser's list, progress, tips and title views onto the activity's fields after
 * the superclass has bound its own views, and routes clicks on the select-all view to onAdd; reset
 * clears those same fields.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.applock.app.lock.R;

public class ExploreCommonFile$$ViewInjector<T extends ExploreCommonFile> extends AbsActivity$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // and castView casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.abs_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.abs_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = view;
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.select_all, "method 'onAdd'");
        // The debouncing listener filters out repeated clicks that arrive in quick succession
        // before calling onAdd.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onAdd();
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.listView = null;
        target.progressBar = null;
        target.tips = null;
        target.title = null;
    }
}
