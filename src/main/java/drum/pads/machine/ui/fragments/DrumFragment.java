package drum.pads.machine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import drum.pads.machine.R;
import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.enums.DrumButtonTypeEnum;
import drum.pads.machine.interfaces.callbacks.ISoundPoolCallback;
import drum.pads.machine.models.SampleModel;
import drum.pads.machine.models.SamplesSetModel;
import drum.pads.machine.sharedpreferences.SharedPreferences;
import drum.pads.machine.utils.SoundPoolUtils;

import java.util.List;

/**
 * Fragment to represent main logic of application
 */
public class DrumFragment extends BaseFragment implements View.OnTouchListener, ISoundPoolCallback {

    /**
     * Contains ids of all Drum buttons
     */
    private static final int[] BUTTONS_IDS = new int[]{
            R.id.one,
            R.id.two,
            R.id.three,
            R.id.four,
            R.id.five,
            R.id.six,
            R.id.seven,
            R.id.eight,
            R.id.nine,
            R.id.ten,
            R.id.eleven,
            R.id.twelve,
    };

    /**
     * Flag that indicates on repeating mode
     */
    private boolean mIsRepeatingMode = false;

    /**
     * Flag that indicates that has been any repeated sample
     */
    private boolean mIsRepeatedSampleExists = false;

    /**
     * Array of drum buttons
     */
    private ImageView[] mDrumButtons;

    /**
     * Array of looping buttons animations
     */
    private ImageView[] mDrumLoopButtons;

    /**
     * Instance of utility class that makes all logic with samples
     */
    private SoundPoolUtils mSoundPoolUtils;

    /**
     * Instance of loading layout that covers all screen
     */
    private RelativeLayout mLoadingLayout;

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        mCurrentView = inflater.inflate(R.layout.fragment_drum, null);

        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

        // The pad at position i plays the i-th sample of this selected set, so both lookups below
        // must read the same stored set id.
        long sampleSetId = SharedPreferences.getCurrentSelectedSampleSet();

        // The stored id must name an existing set, because its state is read below without a null
        // check.
        SamplesSetModel samplesSetModel =
                HelperFactory.getHelper().getSamplesSetsDAO().getSamplesSet(sampleSetId);
        List<SampleModel> samples = HelperFactory.getHelper().getSamplesDAO()
                    .getSamples(SharedPreferences.getCurrentSelectedSampleSet());
        // Creating SoundPoolUtils starts loading every sample. Pads ignore touches until onInited
        // reports that loading is done.
        mSoundPoolUtils = new SoundPoolUtils(
                samples,
                samplesSetModel.getSampleSetState(),
                mMainActivity,
                this);
        // Both arrays are indexed by pad position in BUTTONS_IDS order. A slot stays null when its
        // layout lacks that view.
        mDrumButtons = new ImageView[BUTTONS_IDS.length];
        mDrumLoopButtons = new ImageView[BUTTONS_IDS.length];

        for (int i = 0; i < BUTTONS_IDS.length; i++) {
            initButtonImageViews(i, samples);
        }
    }

    /**
     * @return true if sample in repeated mode
     */
    public boolean isRepeatingMode() {
        return mIsRepeatingMode;
    }

    /**
     * @return true if one sample repeated by user
     */
    public boolean isRepeatedSampleExists() {
        return mIsRepeatedSampleExists;
    }

    /**
     * Utility method for get and set colors and touch listener
     * to ui drum buttons
     *
     * @param index which indicate position of sound in
     *              main array of samples
     */
    private void initButtonImageViews(int index, List<SampleModel> samples) {
        RelativeLayout buttonLayout = (RelativeLayout) findViewById(BUTTONS_IDS[index]);

        if (buttonLayout != null) {
            ImageView tempView = (ImageView) buttonLayout.findViewById(R.id.button_image_view);
            // The listener goes on the outer pad layout, because onTouch matches that layout's id,
            // not the image's.
            buttonLayout.setOnTouchListener(this);

            if (tempView != null) {
                // When there are fewer samples than pads, the extra pads keep the layout's default
                // image.
                if (samples != null && (index < samples.size())) {
                    // getColor() is used as an ordinal of DrumButtonTypeEnum, so it must lie
                    // between 0 and values().length - 1.
                    tempView.setImageResource(DrumButtonTypeEnum
                            .values()[samples.get(index).getColor()]
                            .getButtonResDrawable());
                }
                mDrumButtons[index] = tempView;
            }

            tempView = (ImageView) buttonLayout.findViewById(R.id.anim_image_view);
            if (tempView != null) {
                mDrumLoopButtons[index] = tempView;
            }
        }
    }

    /**
     * Method that reverts repeat type
     */
    public void resetRepeatSampleMode() {
        // This only arms the mode. The next pad press uses it up, because onTouch sets it back to
        // false. The menu is rebuilt so it can show the new state.
        mIsRepeatingMode = !mIsRepeatingMode;
        if (mMainActivity!=null){
            mMainActivity.invalidateOptionsMenu();
        }
    }

    /**
     * Method for get rid of repeated samples.
     */
    public void stopSamplesRepeat() {
        // Both flags are cleared before the menu is rebuilt below, so the menu shows no loop
        // state.
        mIsRepeatedSampleExists = false;
        mIsRepeatingMode = false;

        stopLoopingAnimations();

        mSoundPoolUtils.stopSamplesRepeat();
        if (mMainActivity!=null){
            mMainActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pool is released here. mSoundPoolUtils must not be played or stopped after this,
        // although the field still refers to it.
        mSoundPoolUtils.release();
    }

    /**
     * Method that starts looping animation on the looping button at given index
     *
     * @param index of Image View that contains sound
     */
    private void startLoopingAnimation(int index) {
        // A new animation is loaded on each call, so every looping pad runs its own instance.
        Animation drumButtonAnimation = AnimationUtils.loadAnimation(mMainActivity, R.anim.drum_button_loop_anim);
        mDrumLoopButtons[index].startAnimation(drumButtonAnimation);
        mDrumLoopButtons[index].setVisibility(View.VISIBLE);
    }

    /**
     * Method that stops looping animation on all looping buttons
     */
    private void stopLoopingAnimations() {
        // Every slot must be filled, so each pad layout must contain anim_image_view.
        for (ImageView image : mDrumLoopButtons) {
            image.setVisibility(View.GONE);
            image.clearAnimation();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches that arrive before all samples have loaded are consumed but do nothing.
        if (mSoundPoolUtils != null && mSoundPoolUtils.isInited()) {
            int index = -1;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Animation drumButtonAnimation = AnimationUtils.loadAnimation(mMainActivity, R.anim.drum_button_click_anim);

                    // get related image view by image view id
                    switch (view.getId()) {
                        // This mapping must match BUTTONS_IDS order: R.id.one is 0 and R.id.twelve
                        // is 11.
                        case R.id.one:
                            index = 0;
                            break;
                        case R.id.two:
                            index = 1;
                            break;
                        case R.id.three:
                            index = 2;
                            break;
                        case R.id.four:
                            index = 3;
                            break;
                        case R.id.five:
                            index = 4;
                            break;
                        case R.id.six:
                            index = 5;
                            break;
                        case R.id.seven:
                            index = 6;
                            break;
                        case R.id.eight:
                            index = 7;
                            break;
                        case R.id.nine:
                            index = 8;
                            break;
                        case R.id.ten:
                            index = 9;
                            break;
                        case R.id.eleven:
                            index = 10;
                            break;
                        case R.id.twelve:
                            index = 11;
                            break;
                    }
                    // index stays -1 for views not listed here, so nothing plays.
                    if (index != -1) {
                        mSoundPoolUtils.playSample(index, mIsRepeatingMode);
                        mDrumButtons[index].startAnimation(drumButtonAnimation);
                        if (mIsRepeatingMode) {
                            mIsRepeatedSampleExists = true;
                            startLoopingAnimation(index);
                            if (mMainActivity != null) {
                                mMainActivity.invalidateOptionsMenu();
                            }
                        }
                        // Repeating mode lasts for a single press. mIsRepeatedSampleExists stays
                        // true until stopSamplesRepeat.
                        mIsRepeatingMode = false;

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        // Always returns true, so the pad keeps getting the gesture even while loading and for
        // ACTION_UP.
        return true;
    }

    /**
     * Callback that will be called when all samples will be loaded to SoundPool
     */
    @Override
    public void onInited() {
        // SoundPoolUtils calls this once the number of finished loads reaches the number of
        // loads it started, or at once when it started none.
        mLoadingLayout.setVisibility(View.GONE);
    }
}
