package com.valvatec.lock;

import butterknife.ButterKnife;

import com.applock.app.lock.R;

/**
 * Binds the views every screen may share; each is optional, since not every layout has them.
 */
public class AbsActivity$$ViewInjector<T extends AbsActivity> implements ButterKnife.Injector<T> {
    /**
     * A layout without one of these ids leaves that field null, so users of the fields must check
     * for null.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.rootLayout = finder.findOptionalView(source, R.id.main, null);
        target.shareBar = finder.findOptionalView(source, R.id.share_bar, null);
        target.helpScrollView = finder.findOptionalView(source, R.id.help_scroll, null);
    }

    /**
     * Drops the view references so the target no longer holds them.
     */
    @Override
    public void reset(T target) {
        target.rootLayout = null;
        target.shareBar = null;
        target.helpScrollView = null;
    }
}
