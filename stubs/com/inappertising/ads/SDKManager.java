// Stand-in for the outside ad SDK com.inappertising.ads. With no ad server here it serves one blank
// ad: a preload is reported ready on the main thread after the call has returned, and a shown ad is a
// blank dialog whose dismissal is reported. Each call is logged.
package com.inappertising.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inappertising.ads.ad.models.Ad;

public class SDKManager {

    private static Interstitial sInterstitial;

    public static void createInterstitialAd(Activity activity) {
        Log.i(ExternalAnalyticsManager.TAG, "createInterstitialAd " + activity.getClass().getSimpleName());
        sInterstitial = new Interstitial(activity);
    }

    public static void setInterstitialListener(Interstitial.InterstitialListener listener) {
        Log.i(ExternalAnalyticsManager.TAG, "setInterstitialListener");
        if (sInterstitial != null) {
            sInterstitial.mListener = listener;
        }
    }

    public static void preloadInterstitialAd() {
        Log.i(ExternalAnalyticsManager.TAG, "preloadInterstitialAd");
        final Interstitial interstitial = sInterstitial;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null && interstitial == sInterstitial && interstitial.mListener != null) {
                    interstitial.mAd = new Ad();
                    interstitial.mListener.onAdReady(interstitial.mAd);
                }
            }
        });
    }

    public static void showInterstitialAd() {
        Log.i(ExternalAnalyticsManager.TAG, "showInterstitialAd");
        final Interstitial interstitial = sInterstitial;
        if (interstitial != null && interstitial.mAd != null && interstitial.mDialog == null) {
            interstitial.mDialog = new Dialog(interstitial.mActivity);
            interstitial.mDialog.setTitle("Ad");
            interstitial.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (interstitial == sInterstitial && interstitial.mListener != null) {
                        interstitial.mListener.onDismiss(interstitial.mAd);
                    }
                }
            });
            interstitial.mDialog.show();
            if (interstitial.mListener != null) {
                interstitial.mListener.onAdShow(interstitial.mAd);
            }
        }
    }

    public static void destroyInterstitialAd() {
        Log.i(ExternalAnalyticsManager.TAG, "destroyInterstitialAd");
        sInterstitial = null;
    }

    public static void showAppWall(Context context, boolean firstFlag, Object options, boolean secondFlag, boolean thirdFlag) {
        Log.i(ExternalAnalyticsManager.TAG, "showAppWall " + firstFlag + " " + options + " " + secondFlag + " " + thirdFlag);
    }
}
