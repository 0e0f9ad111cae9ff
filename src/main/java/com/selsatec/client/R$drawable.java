/*
 * Integer IDs for the native ad drawables, held as compile-time constants that callers copy in
 * when they are built.
 */
package com.selsatec.client;

/** aapt-generated resource IDs. DO NOT MODIFY. */
public final class R$drawable {
    public static final int native_ad_common = 0x7f0201a6;
    public static final int native_ad_common_large = 0x7f0201a7;
    /**
     * The IDs need not follow name order; this one is lower than the entries around it.
     */
    public static final int native_ad_go = 0x7f02010b;
    public static final int native_ad_green_bg = 0x7f0201a8;
    public static final int native_ad_green_dark = 0x7f0201a9;
    public static final int native_ad_green_light = 0x7f0201aa;
}
