package com.selsatec.client;

/** aapt-generated resource IDs. DO NOT MODIFY. */
public final class R$layout {
    /**
     * Decimal form of 0x7f0300b2: 2130903218 minus 0x7f030000 (2130903040) leaves entry 178.
     */
    public static final int native_ad_common = 2130903218;
    public static final int native_ad_common_large = 2130903219;
    public static final int native_ad_scroller_view = 2130903220;
}
