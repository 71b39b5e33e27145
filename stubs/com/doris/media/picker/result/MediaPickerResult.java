// Stand-in for the media picker's MediaPickerResult (com.doris.media.picker.result): the file paths of the picked images.
package com.doris.media.picker.result;

import java.util.ArrayList;

public class MediaPickerResult {
    private final ArrayList<String> pathData;

    public MediaPickerResult(ArrayList<String> pathData) {
        this.pathData = pathData;
    }

    /** false when nothing was picked (cancelled). */
    public boolean isPicker() {
        return !pathData.isEmpty();
    }

    public ArrayList<String> getPathData() {
        return pathData;
    }

    public String getFirstPath() {
        return pathData.isEmpty() ? "" : pathData.get(0);
    }
}
