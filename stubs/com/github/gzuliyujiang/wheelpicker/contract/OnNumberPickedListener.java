// Stand-in for the picker library's OnNumberPickedListener (com.github.gzuliyujiang.wheelpicker.contract).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number item);
}
