// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder): into() decodes the image on the
// calling thread with BitmapFactory and shows it; while nothing is decoded the placeholder shows, and when the model
// is empty or cannot be decoded the error image shows (else the placeholder).
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class RequestBuilder<T> {
    private static final int MAX_SIDE = 2048;

    private final Context context;
    private final String model;
    private int placeholderId;
    private int errorId;

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        Bitmap bitmap = decode();
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        } else if (placeholderId == 0) {
            view.setImageDrawable(null);
        }
    }

    private Bitmap decode() {
        if (model == null || model.isEmpty()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        read(bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Glide fits the image to the view; here a power-of-two sample caps the longer side at
        // 2048, for example 5000 gives a sample of 4 and a side of 1250.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return read(options);
    }

    private Bitmap read(BitmapFactory.Options options) {
        Uri uri = Uri.parse(model);
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, options);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        // Other schemes, http included, are read as file paths and give no image; Glide would
        // download them.
        File file = new File(ContentResolver.SCHEME_FILE.equals(scheme) ? uri.getPath() : model);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath(), options) : null;
    }
}
