// Stand-in for the outside ad SDK com.inappertising.ads: a blank banner. With no ad server here it
// serves one blank ad, reported loaded on the main thread after loadAd has returned.
package com.inappertising.ads.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.inappertising.ads.ExternalAnalyticsManager;

import java.util.Map;

public class BannerView extends View {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed();
    }

    private Listener mListener;

    public BannerView(Context context) {
        super(context);
    }

    public void loadAd(Map<String, String> parameters) {
        Log.i(ExternalAnalyticsManager.TAG, "loadAd " + parameters);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdLoaded();
                }
            }
        });
    }

    public void setLoadingOnBackground(boolean loadingOnBackground) {
        Log.i(ExternalAnalyticsManager.TAG, "setLoadingOnBackground " + loadingOnBackground);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
