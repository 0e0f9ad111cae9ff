/*
 * Integer IDs for the quit, sales, start and list layouts, written as decimal literals; callers
 * copy them in at build time, so changes need recompiling.
 */
package com.selsatec.our;

/** aapt-generated resource IDs. DO NOT MODIFY. */
public final class R$layout {
    public static final int selsatec_ad_quit = 2130903221;
    public static final int selsatec_ad_sales = 2130903222;
    public static final int selsatec_ad_start = 2130903223;
    public static final int selsatec_list = 2130903224;
    public static final int selsatec_list_item = 2130903225;
    public static final int selsatec_list_view_pager = 2130903226;
}
