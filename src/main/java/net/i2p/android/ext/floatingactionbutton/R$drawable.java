/*
 * Holds fixed integer identifiers for the mini and normal background drawables.
 */
package net.i2p.android.ext.floatingactionbutton;

public final class R$drawable {
    public static final int fab_bg_mini = 2130837642;
    public static final int fab_bg_normal = 2130837643;
}
