// Stand-in for the ad SDK's native ad (the SDK is not available): no ad is ever made, so no
// instance exists; only the listener type is used.
package com.selsatec.client;

public class ClientNativeAd {
    public interface NativeAdClickListener {
        void onNativeAdClicked(ClientNativeAd ad);
    }
}
