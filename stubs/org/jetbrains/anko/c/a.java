// Stand-in for Anko's obfuscated AnkoInternals (org.jetbrains.anko.c.a): c(...) is internalStartActivity, for both
// the real kotlin.Pair and the obfuscated pair h.l.
package org.jetbrains.anko.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.anko.internals.AnkoInternals;

public final class a extends AnkoInternals {
    private a() {
    }

    public static void c(Context context, Class<? extends Activity> activity, h.l<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (h.l<String, ?> pair : params) {
            putExtra(intent, pair.getFirst(), pair.getSecond());
        }
        start(context, intent);
    }

    public static void c(Context context, Class<? extends Activity> activity, kotlin.Pair<String, ?>[] params) {
        internalStartActivity(context, activity, params);
    }
}
