// Stand-in for the media picker's MediaPickerParameter (com.doris.media.picker.model): how many images may be picked.
package com.doris.media.picker.model;

public class MediaPickerParameter {
    private int max = 1;

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    /** Accepted: the contract that launches the picker carries its own request code. */
    public MediaPickerParameter requestCode(int requestCode) {
        return this;
    }

    public int getMax() {
        return max;
    }
}
