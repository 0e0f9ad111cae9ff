package com.valvatec.lock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The add button's click listener bound by ExploreFolder$$ViewInjector: it calls onActionAdd.
 */
class ExploreFolder$$ViewInjector$1 extends DebouncingOnClickListener {
    final ExploreFolder target;

    ExploreFolder$$ViewInjector$1(ExploreFolder$$ViewInjector injector, ExploreFolder target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onActionAdd();
    }
}
