// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager), carrying the real and obfuscated names:
// starts a request for an image given as a file path or a content:, file: or android.resource: uri string.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public i_2<Drawable> load(String model) {
        return new i_2<>(context, model);
    }

    /** Obfuscated load(String). */
    public i_2<Drawable> q(String model) {
        return load(model);
    }
}
