// Stand-in for Anko's AnkoInternals: starts an activity with the given key/value pairs put as typed Intent extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            putExtra(intent, pair.getFirst(), pair.getSecond());
        }
        start(context, intent);
    }

    /**
     * Real Anko starts the intent as it is; only this stub adds the new-task flag when the context
     * is not an activity.
     */
    private static void start(Context context, Intent intent) {
        // Outside an activity Android only starts an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Puts the value with the putExtra overload of its type, so the receiver reads it back with the matching getter. */
    private static void putExtra(Intent intent, String key, Object value) {
        if (value == null) {
            intent.putExtra(key, (Serializable) null);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof CharSequence) {
            intent.putExtra(key, (CharSequence) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Short) {
            intent.putExtra(key, (short) (Short) value);
        } else if (value instanceof Byte) {
            intent.putExtra(key, (byte) (Byte) value);
        } else if (value instanceof Character) {
            intent.putExtra(key, (char) (Character) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            // Anko throws its own AnkoException for an unsupported type, while this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Intent extra " + key + " has wrong type " + value.getClass().getName());
        }
    }
}
