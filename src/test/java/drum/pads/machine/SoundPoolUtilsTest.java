/*
 * Checks SoundPoolUtils against ShadowDeviceSoundPool. A downloaded kit loads its files by path
 * and skips a file that does not exist. An empty kit calls its ready callback at once. A position
 * outside the sample list plays nothing and returns 0.
 */
package drum.pads.machine;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import drum.pads.machine.enums.SampleSetStateEnum;
import drum.pads.machine.models.SampleModel;
import drum.pads.machine.utils.SoundPoolUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SoundPoolUtilsTest extends AppTestCase {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void aDownloadedKitLoadsItsFilesAndSkipsAMissingOne() throws Exception {
        File kick = new File(mContext.getFilesDir(), "kick.mp3");
        File snare = new File(mContext.getFilesDir(), "snare.mp3");
        Files.write(kick.toPath(), new byte[]{1, 2, 3});
        Files.write(snare.toPath(), new byte[]{4, 5, 6});
        List<SampleModel> samples = new ArrayList<>(Arrays.asList(
                new SampleModel(1, 9, kick.getPath(), 0),
                new SampleModel(2, 9, new File(mContext.getFilesDir(), "missing.mp3").getPath(), 0),
                new SampleModel(3, 9, snare.getPath(), 0)));

        final int[] inited = {0};
        // With DOWNLOADED the paths are files on disk; the missing file never reaches _load, so
        // the load count is 2.
        SoundPoolUtils soundPoolUtils = new SoundPoolUtils(samples, SampleSetStateEnum.DOWNLOADED, mContext, () -> inited[0]++);
        ShadowDeviceSoundPool pool = ShadowDeviceSoundPool.latest();
        assertEquals(2, pool.getLoadCount());
        advance(ShadowDeviceSoundPool.LOAD_MILLIS);
        // After both loads report, the callback has run exactly once, not once per sample.
        assertEquals(1, inited[0]);
        assertTrue(soundPoolUtils.isInited());
        soundPoolUtils.playSample(1, false);
        soundPoolUtils.playSample(2, false);
        // The snare was the second file loaded, so it holds sound id 2; the skipped file takes no
        // id.
        assertEquals(2, pool.playbacks.get(1).soundId);
    }

    @Test
    public void anEmptyKitIsReadyAtOnce() {
        final int[] inited = {0};
        // With no samples, nothing waits on a load report, so the callback runs inside the
        // constructor before any looper time passes.
        SoundPoolUtils soundPoolUtils = new SoundPoolUtils(new ArrayList<SampleModel>(), SampleSetStateEnum.DEFAULT, mContext, () -> inited[0]++);

        assertEquals(1, inited[0]);
        assertTrue(soundPoolUtils.isInited());
    }

    @Test
    public void aPositionOutOfRangePlaysNothing() {
        List<SampleModel> samples = new ArrayList<>(Arrays.asList(new SampleModel(1, 1, "trap/kick.mp3", 0)));
        // The callback is null here, and construction still succeeds; this test never waits for
        // loading.
        SoundPoolUtils soundPoolUtils = new SoundPoolUtils(samples, SampleSetStateEnum.DEFAULT, mContext, null);

        // With one sample, 1 is already past the end, as is -1; each returns 0 and records no
        // playback.
        assertEquals(0, soundPoolUtils.playSample(1, false));
        assertEquals(0, soundPoolUtils.playSample(-1, true));
        assertTrue(ShadowDeviceSoundPool.latest().playbacks.isEmpty());
    }
}
