// Stand-in for the wheel picker's WheelFormatter (com.github.gzuliyujiang.wheelview.contract): the text shown for a wheel item.
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
