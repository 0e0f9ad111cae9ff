/*
 * Holds the two style resource IDs, consecutive under 0x7f0a.
 */
package com.valvatec.data;

public final class R$style {
    public static final int ivynew_webview_dialog_anim = 0x7f0a0158;
    public static final int ivynews_webview = 0x7f0a0159;
}
