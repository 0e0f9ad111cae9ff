/*
 * Maps string resource names to int IDs for Android text lookups, all under the 0x7f07 high half.
 * Values are listed by name, not by number: bluetooth is 0x0170 and the entry after it is 0x0013,
 * so neighbouring constants need not be adjacent IDs.
 */
package com.valvatec.data;

public final class R$string {
    public static final int GPS = 0x7f07016a;
    public static final int NFC = 0x7f07016b;
    public static final int app_name = 0x7f07002f;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f07016d;
    public static final int auth_google_play_services_client_google_display_name = 0x7f07016e;
    public static final int battery_huadong = 0x7f070155;
    public static final int battery_left = 0x7f070156;
    public static final int bluetooth = 0x7f070170;
    public static final int common_google_play_services_unknown_issue = 0x7f070013;
    public static final int hot_words_text = 0x7f070158;
    public static final int hotspot = 0x7f070179;
    public static final int ivynews_check_wifi_off = 0x7f070159;
    public static final int ivynews_load_more = 0x7f07015a;
    public static final int ivynews_pull_to_refresh = 0x7f07015b;
    public static final int ivynews_refreshing = 0x7f07015c;
    public static final int ivynews_release_to_refresh = 0x7f07015d;
    /**
     * ivynews_retry and ivynews_title here reuse names from the view ID class with different
     * values, so the class named at each use decides between text and view.
     */
    public static final int ivynews_retry = 0x7f07015e;
    public static final int ivynews_title = 0x7f07015f;
    public static final int loading = 0x7f070160;
    public static final int lock_screen = 0x7f07017a;
    public static final int market_net_data_ok = 0x7f070161;
    public static final int mobile_data = 0x7f07017b;
    public static final int system_app_phone = 0x7f070181;
    public static final int system_app_systemui = 0x7f070182;
    public static final int wifi = 0x7f07018f;
}
