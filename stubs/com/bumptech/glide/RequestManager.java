// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager): starts a request for an image
// given as a file path or a content:, file: or android.resource: uri string.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(context, model);
    }
}
