// Stand-in for Glide's entry class (com.bumptech.glide.Glide).
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    /** A request manager loading into views of this context. */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
