/*
 * Integer IDs for the close button, dialog frame, download, list banner and return drawables; each
 * is a compile-time constant copied into callers, so changed values need callers rebuilt.
 */
package com.selsatec.our;

/** aapt-generated resource IDs. DO NOT MODIFY. */
public final class R$drawable {
    public static final int selsatec_btn_close = 0x7f0201ab;
    public static final int selsatec_dialog_frame = 0x7f0201ac;
    public static final int selsatec_download_bg = 0x7f0201ad;
    public static final int selsatec_list_banner1 = 0x7f0201ae;
    public static final int selsatec_list_banner2 = 0x7f0201af;
    public static final int selsatec_list_download = 0x7f0201b0;
    public static final int selsatec_return_bg = 0x7f0201b1;
}
