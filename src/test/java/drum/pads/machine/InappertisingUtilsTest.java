/*
 * Checks that ads appear only once the main looper runs. A banner turns visible after its ad
 * loads. A fullscreen ad shows as a dialog, and dismissing it leaves destroyInterstitialAd as the
 * last tracker line.
 */
package drum.pads.machine;

import android.app.Dialog;
import android.view.View;

import com.inappertising.ads.views.BannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import drum.pads.machine.ui.activityes.MainActivity;
import drum.pads.machine.utils.InappertisingUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InappertisingUtilsTest extends AppTestCase {

    @Test
    public void bannerShowsOnceItsAdHasLoaded() {
        MainActivity activity = launch();
        BannerView banner = new BannerView(activity);
        banner.setVisibility(View.GONE);

        InappertisingUtils.loadBanner(banner, activity);
        assertEquals(View.GONE, banner.getVisibility());
        // The load completes on the main looper, so the banner stays GONE until the looper idles.
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void fullscreenAdShowsWhenReadyAndIsDestroyedOnceDismissed() {
        MainActivity activity = launch();
        InappertisingUtils.loadFullscreen(activity);
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        ad.dismiss();
        idle();
        List<String> lines = trackerLines();
        assertEquals("destroyInterstitialAd", lines.get(lines.size() - 1));
    }
}
