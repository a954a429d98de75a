package drum.pads.machine.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import drum.pads.machine.enums.SampleSetStateEnum;
import drum.pads.machine.interfaces.callbacks.ISoundPoolCallback;
import drum.pads.machine.models.SampleModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class that helps to work with SoundPool and samples
 */
public class SoundPoolUtils implements SoundPool.OnLoadCompleteListener {

    /**
     * Limit of playing events 1 to MAX
     */
    private static final int MAX_STREAM_COUNT = 12;

    /**
     * Map that contains all loaded samples <Sample database id, sample sound id>
     */
    private Map<Integer, Integer> mSamplesIds;

    /**
     * List of all samples
     */
    private List<SampleModel> mSampleList;

    /**
     * Map that using for tracking streams for stopping repeat
     */
    private Map<Long, Integer> mRepeatedStreamsId;

    /**
     * Map that using for tracking streams for contains only unique streams
     */
    private Map<Long, Integer> mPlayingStreamsId;

    /**
     * Instance of SoundPool
     */
    private SoundPool mSoundPool;

    /**
     * Instance of loading listener
     */
    private ISoundPoolCallback mCallback;
    /**
     * DEFAULT reads sample paths as asset names and DOWNLOADED reads them as file paths. Any other
     * state loads nothing.
     */
    private SampleSetStateEnum mSampleSetStateEnum;
    /**
     * Every onLoadComplete call is counted, whatever its status.
     */
    private int mLoadingSampleCount, mLoadedSampleCount;
    private boolean mIsInited = false;

    public SoundPoolUtils(List<SampleModel> sampleList, SampleSetStateEnum sampleSetStateEnum, Context context, ISoundPoolCallback callback) {
        mSampleSetStateEnum = sampleSetStateEnum;
        mSamplesIds = new HashMap<>();
        mRepeatedStreamsId = new HashMap<>();
        mSampleList = sampleList;
        mPlayingStreamsId = new HashMap<>();
        // AudioAttributes and SoundPool.Builder exist from API 21. Older versions use the
        // constructor with STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            // At most 12 streams play at once. Starting more makes SoundPool stop an existing
            // stream.
            builder.setAudioAttributes(attributes).setMaxStreams(MAX_STREAM_COUNT);
            mSoundPool = builder.build();
        } else {
            mSoundPool = new SoundPool(MAX_STREAM_COUNT, AudioManager.STREAM_MUSIC, 0);
        }

        // The listener is set before any load starts, so no completion is missed.
        mSoundPool.setOnLoadCompleteListener(this);
        mCallback = callback;

        soundPoolSamplesInit(context);
    }

    public boolean isInited() {
        return mIsInited;
    }

    /**
     * Method that helps release all resources from SoundPool and Utils.
     * Should be called in onDestroyView in DrumFragment
     */
    public void release() {
        mSoundPool.release();
        mRepeatedStreamsId.clear();
        // mSampleList is the list passed to the constructor, so the caller's list is emptied too.
        mSampleList.clear();
        mPlayingStreamsId.clear();
        mSoundPool = null;
        mRepeatedStreamsId = null;
        mSampleList = null;
        mPlayingStreamsId = null;
    }

    /**
     * Method that initialize all sound samples to SoundPool
     *
     * @param context Context
     */
    private void soundPoolSamplesInit(Context context) {
        // This unloads anything from an earlier init. On a new instance the map is empty.
        for (Map.Entry<Integer, Integer> item : mSamplesIds.entrySet()) {
            mSoundPool.unload(item.getValue());
        }
        mSamplesIds.clear();
        mRepeatedStreamsId.clear();

        mLoadedSampleCount = 0;
        // This is the number of completions expected: one for each load started below. A skipped
        // sample sends no completion, so it is not counted.
        mLoadingSampleCount = 0;

        for (int i = 0; i < mSampleList.size(); i++){
            try {
                // MIN_VALUE marks a sample that was not loaded, so it stays out of mSamplesIds.
                int sampleId = Integer.MIN_VALUE;
                switch (mSampleSetStateEnum) {
                    case DEFAULT:
                        sampleId = mSoundPool.load(context.getAssets().openFd(mSampleList.get(i).getPath()), 1);
                        break;
                    case DOWNLOADED:
                        File f = new File(mSampleList.get(i).getPath());
                        if (f.exists()){
                            FileInputStream sampleInputStream = new FileInputStream(f);
                            // available() is used as the length of the whole file, read from
                            // offset 0.
                            int length = sampleInputStream.available();
                            sampleId = mSoundPool.load(sampleInputStream.getFD(), 0, length, 1);
                            sampleInputStream.close();
                        }
                        break;
                    default:
                        break;
                }
                if (sampleId != Integer.MIN_VALUE) {
                    // The key is the database id cast to int, so ids above Integer.MAX_VALUE wrap.
                    mSamplesIds.put((int)mSampleList.get(i).getId(), sampleId);
                    mLoadingSampleCount++;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // With no load started, no completion will come, so loading is done now.
        if (mLoadingSampleCount == 0 && mCallback != null) {
            mCallback.onInited();
            mIsInited = true;
        }
    }

    /**
     * Play the specified SoundPool sample by position in main array of samples
     *
     * @param position position in main array of samples
     */
    public int playSample(int position, boolean infinity) {
        int sampleId = getSampleId(position);
        // infinity gives loop -1, which plays forever. Otherwise 0 plays once.
        return playSample(position, sampleId, infinity ? -1 : 0);
    }

    /**
     * Play the specified SoundPool sample by position in main array of samples
     *
     * @param position           position in main array of samples
     * @param infiniteOrRepeated 1 - repeat sound once, -1 - repeat infinity
     */
    public int playSample(int position, int sampleId, int infiniteOrRepeated) {
        // Returns 0 when position is out of range.
        int streamId = 0;
        if (position < mSampleList.size() && position >= 0) {
            long sample = mSampleList.get(position).getId();
            // Each pad plays one stream at a time. Pressing it again stops its previous stream
            // first.
            if (mPlayingStreamsId.containsKey(sample)) {
                mSoundPool.stop(mPlayingStreamsId.get(sample));
            }
            streamId = mSoundPool.play(sampleId, 1, 1, 0, infiniteOrRepeated, 0);
            mPlayingStreamsId.put(sample, streamId);
            if (infiniteOrRepeated == -1) {
                // Only endless loops are kept here, so stopSamplesRepeat can end them.
                mRepeatedStreamsId.put(sample, streamId);
            }
        }
        return streamId;
    }

    /**
     * Get sample id by position in main array of samples
     */
    public int getSampleId(int position) {
        int result = Integer.MIN_VALUE;
        if (position >= 0 && position < mSampleList.size() && mSampleList.get(position) != null) {
            // A sample that did not load has no entry and keeps MIN_VALUE, which plays nothing.
            Integer soundId = mSamplesIds.get((int)mSampleList.get(position).getId());
            if (soundId != null) {
                result = soundId;
            }
        }
        return result;
    }

    /**
     * Method that stops repeat playing samples.
     * Iterates over own map that contains only repeated samples.
     */
    public void stopSamplesRepeat() {
        // setLoop(0) lets each looping stream finish its current pass and then stop. autoPause and
        // autoResume pause and resume all active streams around the change.
        mSoundPool.autoPause();
        for (Map.Entry<Long, Integer> item : mRepeatedStreamsId.entrySet()) {
            mSoundPool.setLoop(item.getValue(), 0);
        }
        mSoundPool.autoResume();
        // mPlayingStreamsId still holds these streams, so pressing the same pad later stops them.
        mRepeatedStreamsId.clear();
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        mLoadedSampleCount++;
        if (mLoadedSampleCount >= mLoadingSampleCount){
            if (mCallback != null) {
                mCallback.onInited();
                // mIsInited becomes true only when a callback is present. Without one, pads never
                // respond.
                mIsInited = true;
            }
        }
    }
}
