// Stand-in for the picker library's OnOptionPickedListener (com.github.gzuliyujiang.wheelpicker.contract).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
