/*
 * Holds the one raw resource ID, openable as a byte stream.
 */
package com.valvatec.data;

public final class R$raw {
    public static final int gtm_analytics = 0x7f060003;
}
