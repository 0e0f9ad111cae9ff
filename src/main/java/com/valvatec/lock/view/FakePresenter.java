package com.valvatec.lock.view;

import com.valvatec.lock.App;

/**
 * Which screen guards the app: 0 the pattern lock screen, 1 to 3 a disguise screen.
 */
public class FakePresenter {
    public static int getFakeType() {
        // Returns 0, the pattern lock, when nothing was stored.
        return App.getPrefs().getInt("fake-type", 0);
    }
}
