/*
 * Integer IDs for the app name and the download, exit, expiry, suggestion, more, return and
 * sale-time strings.
 */
package com.selsatec.our;

/** aapt-generated resource IDs. DO NOT MODIFY. */
public final class R$string {
    public static final int app_name = 0x7f07002f;
    public static final int selsatec_download = 0x7f070190;
    /**
     * Decimal and hex literals are mixed here, but both give plain int constants of the same kind.
     */
    public static final int selsatec_exit = 2131165585;
    public static final int selsatec_exit_confirm = 2131165586;
    public static final int selsatec_expired = 0x7f070193;
    public static final int selsatec_guess_you_like = 0x7f070194;
    public static final int selsatec_more = 0x7f070195;
    public static final int selsatec_return = 2131165590;
    public static final int selsatec_sale_left_time = 0x7f070197;
}
