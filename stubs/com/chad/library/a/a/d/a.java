// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (obfuscated com.chad.library.a.a.d.a): an item that names its view type.
package com.chad.library.a.a.d;

public interface a {
    /** The view type; BaseMultiItemQuickAdapter inflates the layout registered for it with addItemType. */
    int getItemType();
}
