// Stand-in for the outside ad SDK com.inappertising.ads: one fullscreen ad, made by SDKManager.
package com.inappertising.ads;

import android.app.Activity;
import android.app.Dialog;

import com.inappertising.ads.ad.models.Ad;

public class Interstitial {

    public interface InterstitialListener {
        void onAdReady(Ad ad);

        void onAdReadyFailed(ErrorCode errorCode);

        void onAdShow(Ad ad);

        void onAdClick(Ad ad);

        void onDismiss(Ad ad);

        void onOptLoadFailed(ErrorCode errorCode);
    }

    public enum ErrorCode {
        NO_FILL
    }

    final Activity mActivity;
    InterstitialListener mListener;
    Ad mAd;
    Dialog mDialog;

    Interstitial(Activity activity) {
        mActivity = activity;
    }
}
