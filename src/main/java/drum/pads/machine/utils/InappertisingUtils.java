/*
 * Wraps the ad SDK for the main activity. loadBanner starts a banner load and shows or hides the
 * view according to its outcome. loadFullscreen replaces any existing interstitial, preloads a new
 * one and shows it as soon as it is ready. Interstitial state lives in the static SDKManager, so
 * each call to loadFullscreen discards whatever interstitial was there before.
 */
package drum.pads.machine.utils;

import android.view.View;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.models.Ad;
import com.inappertising.ads.views.BannerView;

import drum.pads.machine.ui.activityes.MainActivity;

public class InappertisingUtils {

    public static void loadBanner(final BannerView bannerView, MainActivity activity) {

        AdParametersBuilder paramsBuilder = AdParametersBuilder.createTypicalBuilder(activity);

        if (bannerView != null) {
            bannerView.loadAd(paramsBuilder.build());
            bannerView.setLoadingOnBackground(true);
            // Visibility follows the load outcome, VISIBLE on success and GONE on failure, so a
            // banner that failed to load takes no space in the layout.
            bannerView.setListener(new BannerView.Listener() {
                @Override
                public void onAdLoaded() {
                    bannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed() {
                    bannerView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Method that helps to preload fullscreen and immidiately show it
     */
    public static void loadFullscreen(MainActivity activity) {
        // Destroying first means every call starts from a newly created interstitial instead of
        // reusing an earlier one.
        SDKManager.destroyInterstitialAd();
        SDKManager.createInterstitialAd(activity);
        SDKManager.setInterstitialListener(new Interstitial.InterstitialListener() {
            @Override
            public void onAdReady(Ad ad) {
                // this part causes immidiately show after preload
                SDKManager.showInterstitialAd();
            }

            @Override
            public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {

            }

            @Override
            public void onAdShow(Ad ad) {

            }

            @Override
            public void onAdClick(Ad ad) {

            }

            @Override
            public void onDismiss(Ad ad) {
                // The ad is destroyed once dismissed, so the next loadFullscreen call creates a
                // new one.
                SDKManager.destroyInterstitialAd();
            }

            @Override
            public void onOptLoadFailed(Interstitial.ErrorCode errorCode) {

            }
        });
        // The preload starts last, after the listener that shows the ad is already in place.
        SDKManager.preloadInterstitialAd();
    }
}
