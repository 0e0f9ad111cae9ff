// Stand-in for the ad SDK's entry point (the SDK is not available): no ad is ever available, so
// nothing is shown and no ad view is made.
package com.selsatec.client;

import android.content.Context;
import android.view.View;

public class SelsaTec {
    public static void onResume(Context context) {
    }

    public static void showFullAd(String slot) {
    }

    public static boolean hasNativeAd(String slot, int type) {
        return false;
    }

    public static View peekNativeAdViewWithLayout(String slot, int type, int layout,
            ClientNativeAd.NativeAdClickListener listener) {
        return null;
    }

    public static void destroyNativeAdView(String slot, View view) {
    }
}
