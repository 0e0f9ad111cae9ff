/*
 * Binds the folder screen's list, progress, tips text, tips layout, title and add views onto its
 * fields after the superclass's bindings, and makes the add view call onAdd; reset nulls every
 * field this injector set.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.applock.app.lock.R;

public class ExploreCommonFolder$$ViewInjector<T extends ExploreCommonFolder> extends AbsActivity$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.abs_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.abs_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = view;
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = finder.castView(view, R.id.tips, "field 'tips'");
        view = finder.findRequiredView(source, R.id.tips_ll, "field 'tips_ll'");
        // tips and tips_ll are cast to their field types, TextView and LinearLayout, while
        // progressBar and addButton stay plain Views.
        target.tips_ll = finder.castView(view, R.id.tips_ll, "field 'tips_ll'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // One lookup of the add view serves both the addButton field and the onAdd click listener,
        // and the debouncing listener ignores repeat clicks that come in quick succession.
        view = finder.findRequiredView(source, R.id.add, "field 'addButton' and method 'onAdd'");
        target.addButton = view;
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
        target.tips_ll = null;
        target.title = null;
        target.addButton = null;
    }
}
