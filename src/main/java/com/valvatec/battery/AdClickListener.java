/*
 * When the native ad on the battery screen is clicked, this listener releases the owning
 * BatteryView, which destroys the ad view and signals unlock.
 */
package com.valvatec.battery;

import android.util.Log;

import com.selsatec.client.ClientNativeAd;
import com.selsatec.client.ClientNativeAd.NativeAdClickListener;

class AdClickListener implements NativeAdClickListener {
    final AdLoadRunnable parent;

    AdClickListener(AdLoadRunnable runnable) {
        parent = runnable;
    }

    @Override
    public void onNativeAdClicked(ClientNativeAd ad) {
        this.parent.owner.release();
        Log.d("aaa", "----risv1onNativeAdClicked1");
    }
}
