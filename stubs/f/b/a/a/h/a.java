// Stand-in for the media picker's media-store helper, under the short name the app calls it by (f.b.a.a.h.a): makes a
// saved file known to the media store.
package f.b.a.a.h;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class a {
    private a() {
    }

    /** Asks the media scanner to add the file at path to the media store. */
    public static void h(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
