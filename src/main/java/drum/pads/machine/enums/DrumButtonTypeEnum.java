/*
 * Pad types, each tied to the drawable resource id that getButtonResDrawable returns for drawing
 * that pad's button.
 */
package drum.pads.machine.enums;

import drum.pads.machine.R;

public enum DrumButtonTypeEnum {

    DRUM(R.drawable.drum_green_button),
    SHORT(R.drawable.drum_red_button),
    LONG(R.drawable.drum_yelow_button),
    CHORUS(R.drawable.drum_violet_button),
    INSTRUMENTAL(R.drawable.drum_blue_button);

    private int mButtonResDrawable;

    DrumButtonTypeEnum(int buttonResDrawable) {
        mButtonResDrawable = buttonResDrawable;
    }

    public int getButtonResDrawable() {
        return mButtonResDrawable;
    }
}
