// Stand-in for Glide's entry class under its obfuscated name (com.bumptech.glide.b); Glide (real name) extends it.
package com.bumptech.glide;

import android.content.Context;

public class b {
    /** with(Context): a request manager loading into views of this context. */
    public static RequestManager s(Context context) {
        return new RequestManager(context);
    }
}
