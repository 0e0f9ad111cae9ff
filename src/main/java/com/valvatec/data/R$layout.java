/*
 * Lists layout resource IDs used to inflate Android views; the twelve values run consecutively
 * from 0x7f03004b to 0x7f030056 in name order, and as compile-time constants they are copied into
 * code that reads them, which must be rebuilt if one changes.
 */
package com.valvatec.data;

public final class R$layout {
    public static final int ivynews_item_actionbar = 0x7f03004b;
    public static final int ivynews_item_nativead = 0x7f03004c;
    public static final int ivynews_item_text = 0x7f03004d;
    public static final int ivynews_item_title_image = 0x7f03004e;
    public static final int ivynews_layout_footer_content = 0x7f03004f;
    public static final int ivynews_layout_list = 0x7f030050;
    public static final int ivynews_layout_loading = 0x7f030051;
    public static final int ivynews_layout_main = 0x7f030052;
    public static final int ivynews_layout_refresh_header = 0x7f030053;
    public static final int ivynews_layout_retry_connect = 0x7f030054;
    public static final int ivynews_layout_webview = 0x7f030055;
    public static final int ivynews_native_ad_view = 0x7f030056;
}
