// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener (obfuscated com.chad.library.a.a.e.d_2).
package com.chad.library.a.a.e;

import android.view.View;

import com.chad.library.a.a.b;

public interface d_2 {
    /** A row was clicked; position is the index in the adapter's data (headers not counted). */
    void a(b<?, ?> adapter, View view, int position);
}
