// Stand-in for the media picker's MediaPickerParameter (com.doris.media.picker.model): how many images may be picked.
package com.doris.media.picker.model;

public class MediaPickerParameter {
    private int max = 1;
    private int requestCode;

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getMax() {
        return max;
    }
}
