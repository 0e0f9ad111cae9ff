/*
 * Binds the views of the ExploreFolder layout into that activity's fields through ButterKnife and
 * clears them again. The untyped inject and reset overrides cast their target to ExploreFolder and
 * forward to the typed versions. Those versions first let the AbsActivity injector handle the
 * shared views, then look up each required view by id.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.applock.app.lock.R;

public class ExploreFolder$$ViewInjector extends AbsActivity$$ViewInjector {
    @Override
    public void inject(final ButterKnife.Finder finder, final AbsActivity activity, final Object o) {
        // The cast fails with ClassCastException unless the activity is an ExploreFolder or a
        // subclass such as ExploreSingleFolder.
        inject(finder, (ExploreFolder) activity, o);
    }

    @Override
    public void inject(final ButterKnife.Finder finder, final Object target, final Object o) {
        inject(finder, (ExploreFolder) target, o);
    }

    @Override
    public void reset(final AbsActivity activity) {
        reset((ExploreFolder) activity);
    }

    @Override
    public void reset(final Object target) {
        reset((ExploreFolder) target);
    }

    public void inject(final ButterKnife.Finder finder, final ExploreFolder exploreFolder, final Object o) {
        // The base views are bound before this class's fields. findRequiredView fails with the
        // given description text when an id is absent from the layout.
        super.inject(finder, exploreFolder, o);
        exploreFolder.gridView = finder.castView(finder.findRequiredView(o, R.id.abs_list, "field 'gridView'"), R.id.abs_list, "field 'gridView'");
        exploreFolder.loadingBar = finder.castView(finder.findRequiredView(o, R.id.loading, "field 'loadingBar'"), R.id.loading, "field 'loadingBar'");
        // The add button is kept as a plain View rather than cast, and is wired to onActionAdd
        // here.
        View view = finder.findRequiredView(o, R.id.add, "field 'addButton' and method 'onActionAdd'");
        exploreFolder.addButton = view;
        view.setOnClickListener(new AddClickListener(exploreFolder));
        exploreFolder.tipsTextView = finder.castView(finder.findRequiredView(o, R.id.tips, "field 'tipsTextView'"), R.id.tips, "field 'tipsTextView'");
        exploreFolder.tips_im = finder.castView(finder.findRequiredView(o, R.id.tips_im, "field 'tips_im'"), R.id.tips_im, "field 'tips_im'");
        exploreFolder.tips_ll = finder.castView(finder.findRequiredView(o, R.id.tips_ll, "field 'tips_ll'"), R.id.tips_ll, "field 'tips_ll'");
        exploreFolder.root = finder.findRequiredView(o, R.id.main, "field 'root'");
    }

    public void reset(final ExploreFolder exploreFolder) {
        // reset mirrors inject: base fields first, then every field this injector set.
        super.reset(exploreFolder);
        exploreFolder.gridView = null;
        exploreFolder.loadingBar = null;
        exploreFolder.addButton = null;
        exploreFolder.tipsTextView = null;
        exploreFolder.tips_im = null;
        exploreFolder.tips_ll = null;
        exploreFolder.root = null;
    }

    /**
     * The add button's click listener: it calls onActionAdd.
     */
    static class AddClickListener extends DebouncingOnClickListener {
        final ExploreFolder target;

        AddClickListener(ExploreFolder target) {
            this.target = target;
        }

        /**
         * The debouncing base class calls doClick and drops taps that arrive before the main
         * thread's next pass, so a fast double tap starts onActionAdd once.
         */
        @Override
        public void doClick(View v) {
            target.onActionAdd();
        }
    }
}
