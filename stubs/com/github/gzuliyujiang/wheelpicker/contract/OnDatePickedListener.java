// Stand-in for the picker library's OnDatePickedListener (com.github.gzuliyujiang.wheelpicker.contract); month counted from 1.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
