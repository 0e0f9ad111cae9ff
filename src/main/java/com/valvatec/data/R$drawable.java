/*
 * Maps drawable resource names to int IDs for Android image lookups. Every value carries the
 * 0x7f02 high half, and the low half rises in the same alphabetical order as the names, so sorting
 * by name or by value gives one sequence.
 */
package com.valvatec.data;

public final class R$drawable {
    public static final int ivynews_actionbar_bottom = 0x7f0200e2;
    public static final int ivynews_ad = 0x7f0200e3;
    public static final int ivynews_back_top = 0x7f0200e4;
    /**
     * Shares its name with a color constant whose value is 0x7f0c0060; the class the constant is
     * read from picks the resource type, so the two are not interchangeable.
     */
    public static final int ivynews_background_card = 0x7f0200e5;
    public static final int ivynews_background_tab = 0x7f0200e6;
    public static final int ivynews_background_tabs = 0x7f0200e7;
    public static final int ivynews_btn_shape_green_dark = 0x7f0200e8;
    public static final int ivynews_btn_shape_green_light = 0x7f0200e9;
    public static final int ivynews_closebtn = 0x7f0200ea;
    public static final int ivynews_hot_gray = 0x7f0200eb;
    public static final int ivynews_hot_white = 0x7f0200ec;
    public static final int ivynews_logo = 0x7f0200ed;
    public static final int ivynews_native_ad_go = 0x7f0200ee;
    public static final int ivynews_native_material_green = 0x7f0200ef;
    public static final int ivynews_progressbar_indeterminate_spinner_blue = 0x7f0200f0;
    public static final int ivynews_pull_down = 0x7f0200f1;
    public static final int ivynews_shape_round = 0x7f0200f2;
    public static final int ivynews_share_gray = 0x7f0200f3;
    public static final int ivynews_share_white = 0x7f0200f4;
    public static final int ivynews_source_gray = 0x7f0200f5;
    public static final int ivynews_source_white = 0x7f0200f6;
    public static final int ivynews_tabs_pattern_diagonal = 0x7f0200f7;
    public static final int ivynews_time_gray = 0x7f0200f8;
    public static final int ivynews_time_white = 0x7f0200f9;
    public static final int ivynews_video_count = 0x7f0200fa;
    public static final int ivynews_wifi_off = 0x7f0200fb;
    /**
     * Low halves jump here from 0x00fb to 0x0101, and again further down, so IDs in this class are
     * unique but not contiguous; code must not compute one ID from another by adding an offset.
     */
    public static final int lock_blue = 0x7f020101;
    public static final int lock_screen = 0x7f020103;
    public static final int lock_wifi = 0x7f020104;
    public static final int new_icon = 0x7f02010c;
    public static final int switch_blue = 0x7f020176;
    public static final int switch_gprs = 0x7f020177;
    public static final int switch_gps = 0x7f020178;
    public static final int switch_hotspot = 0x7f020179;
    public static final int switch_nfc = 0x7f02017a;
    public static final int switch_wifi = 0x7f02017b;
}
