/*
 * The pool built by the code under test is reached through latest(), which is set when that code
 * registers its load listener. Tests advance the main looper by LOAD_MILLIS to deliver the load
 * reports. They then read playbacks and loops to see what was played and how each stream loops.
 */
package drum.pads.machine;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the device's part of SoundPool, which Robolectric leaves out: a sample loaded from a file
 * descriptor gets a sound id and is reported loaded 50 ms later, and every play and loop change is
 * recorded.
 */
@Implements(SoundPool.class)
public class ShadowDeviceSoundPool extends ShadowSoundPool {

    /**
     * Tests advance the main looper by this much to deliver every pending load report.
     */
    public static final long LOAD_MILLIS = 50;

    /**
     * The shadow whose pool last set a load listener; reset clears it so one test's pool does not
     * carry into the next.
     */
    private static ShadowDeviceSoundPool sLatest;

    @RealObject
    private SoundPool mSoundPool;
    private SoundPool.OnLoadCompleteListener mListener;
    /**
     * Counts _load calls; each new count doubles as that load's sound id, so ids start at 1.
     */
    private int mLoadCount;
    public final List<Playback> playbacks = new ArrayList<>();
    /**
     * Maps each stream id to the loop value it last received, from _play or setLoop.
     */
    public final Map<Integer, Integer> loops = new HashMap<>();

    public static ShadowDeviceSoundPool latest() {
        return sLatest;
    }

    @Resetter
    public static void reset() {
        sLatest = null;
    }

    public int getLoadCount() {
        return mLoadCount;
    }

    @Override
    @Implementation
    protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        super.setOnLoadCompleteListener(listener);
        mListener = listener;
        // A pool becomes latest only when it sets a listener, so a pool that never sets one cannot
        // be reached through latest().
        sLatest = this;
    }

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        final int soundId = ++mLoadCount;
        // Posted to the main looper, so the report arrives only when a test advances the looper by
        // LOAD_MILLIS; status 0 is SoundPool's success value.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A load reports nothing if no listener has been set by the time its post runs.
                if (mListener != null) {
                    mListener.onLoadComplete(mSoundPool, soundId, 0);
                }
            }
        }, LOAD_MILLIS);
        return soundId;
    }

    @Override
    @Implementation
    protected int _play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
        playbacks.add(new Playback(soundId, leftVolume, rightVolume, priority, loop, rate));
        // Stream ids are 1-based positions in playbacks, so the first play is stream 1.
        int streamId = playbacks.size();
        loops.put(streamId, loop);
        return streamId;
    }

    @Implementation
    protected void setLoop(int streamId, int loop) {
        loops.put(streamId, loop);
    }
}
