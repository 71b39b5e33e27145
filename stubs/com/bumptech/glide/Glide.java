// Stand-in for Glide's entry class (com.bumptech.glide.Glide), real name of com.bumptech.glide.b.
package com.bumptech.glide;

import android.content.Context;

public class Glide extends b {
    public static RequestManager with(Context context) {
        return s(context);
    }
}
