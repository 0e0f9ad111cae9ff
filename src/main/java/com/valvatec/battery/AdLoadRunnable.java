/*
 * Posted by BatteryView to the battery image's UI queue. It animates the battery drawable up to
 * the target level, then swaps a fresh native ad view into the ad slot, or hides the ad container
 * when no ad is available.
 */
package com.valvatec.battery;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

import com.selsatec.client.SelsaTec;

class AdLoadRunnable implements Runnable {
    final BatteryView owner;
    final int percent;

    AdLoadRunnable(BatteryView batteryView,int percent) {
        this.owner = batteryView;
        this.percent = percent;
    }

    @Override
    public void run() {
        // ObjectAnimator drives the "percent" property of BatteryDrawable over one second; for
        // example, a percent of 80 counts up from 0 to 80.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this.owner.batteryDrawable, "percent", new int[]{0, this.percent});
        objectAnimator.setDuration(1000L);
        objectAnimator.start();
        if (SelsaTec.hasNativeAd("battery", 2)) {
            if (this.owner.nativeAdView != null) {
                // The previous ad view is destroyed first, so a repeated run does not leave the
                // old one attached.
                SelsaTec.destroyNativeAdView("battery", this.owner.nativeAdView);
            }
            this.owner.nativeAdView = SelsaTec.peekNativeAdViewWithLayout("battery", 2, R.layout.native_ad_lockscreen, new AdClickListener(this));
            if (this.owner.nativeAdView != null && this.owner.adView != null) {
                this.owner.adContainer.setVisibility(View.VISIBLE);
                this.owner.adContainer.setOnTouchListener(this.owner.touchListener);
                this.owner.adView.addView(this.owner.nativeAdView);
                Log.d("aaa", "----risv11");
            } else {
                // INVISIBLE hides the ads but keeps their space in the layout, unlike GONE.
                this.owner.adContainer.setVisibility(View.INVISIBLE);
                Log.d("aaa", "----risv21" + (this.owner.nativeAdView == null));
            }
        } else {
            this.owner.adContainer.setVisibility(View.INVISIBLE);
            Log.d("aaa", "----risv31");
        }

    }
}
