/*
 * Holds color resource IDs as int constants for Android resource lookups; all share the 0x7f0c
 * high half, with low halves 0x60 through 0x67 consecutive in name order.
 */
package com.valvatec.data;

public final class R$color {
    public static final int ivynews_background_card = 0x7f0c0060;
    public static final int ivynews_background_tab_pressed = 0x7f0c0061;
    public static final int ivynews_background_window = 0x7f0c0062;
    public static final int ivynews_fab_green_light = 0x7f0c0063;
    public static final int ivynews_fab_green_normal = 0x7f0c0064;
    public static final int ivynews_item_title = 0x7f0c0065;
    public static final int ivynews_loading = 0x7f0c0066;
    public static final int ivynews_title_color = 0x7f0c0067;
}
