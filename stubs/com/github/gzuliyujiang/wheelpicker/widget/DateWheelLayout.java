// Stand-in for the wheel picker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): year, month and day
// wheels kept inside the range set with setRange(start, end); the months and days offered follow the picked year and month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DateWheelLayout extends BaseWheelLayout {
    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;
    private DateEntity start;
    private DateEntity end;
    private int year;
    private int month;
    private int day;

    public DateWheelLayout(Context context) {
        super(context);
        yearWheelView = addWheel();
        monthWheelView = addWheel();
        dayWheelView = addWheel();
        yearWheelView.setFormatter((WheelFormatter) item -> item + "年");
        monthWheelView.setFormatter((WheelFormatter) item -> item + "月");
        dayWheelView.setFormatter((WheelFormatter) item -> item + "日");
        yearWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = (Integer) yearWheelView.getCurrentItem();
            refresh();
        });
        monthWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = (Integer) monthWheelView.getCurrentItem();
            refresh();
        });
        dayWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> day = (Integer) dayWheelView.getCurrentItem());
        DateEntity today = DateEntity.today();
        year = today.getYear();
        month = today.getMonth();
        day = today.getDay();
        setRange(DateEntity.target(year - 10, 1, 1), DateEntity.target(year + 10, 12, 31));
    }

    /** 0 year-month-day, 1 year-month, 2 month-day. */
    public void setDateMode(int mode) {
        yearWheelView.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        dayWheelView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setRange(DateEntity start, DateEntity end) {
        this.start = start;
        this.end = end;
        refresh();
    }

    public void setDefaultValue(DateEntity date) {
        year = date.getYear();
        month = date.getMonth();
        day = date.getDay();
        refresh();
    }

    public WheelView getYearWheelView() {
        return yearWheelView;
    }

    public WheelView getMonthWheelView() {
        return monthWheelView;
    }

    public WheelView getDayWheelView() {
        return dayWheelView;
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    /** Clamps the picked date into the range and refills the wheels. */
    private void refresh() {
        if (key(year, month, day) < key(start.getYear(), start.getMonth(), start.getDay())) {
            year = start.getYear();
            month = start.getMonth();
            day = start.getDay();
        } else if (key(year, month, day) > key(end.getYear(), end.getMonth(), end.getDay())) {
            year = end.getYear();
            month = end.getMonth();
            day = end.getDay();
        }
        fill(yearWheelView, start.getYear(), end.getYear(), year);
        int minMonth = year == start.getYear() ? start.getMonth() : 1;
        int maxMonth = year == end.getYear() ? end.getMonth() : 12;
        month = Math.max(minMonth, Math.min(month, maxMonth));
        fill(monthWheelView, minMonth, maxMonth, month);
        int minDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int maxDay = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.getYear() && month == end.getMonth()) {
            maxDay = Math.min(maxDay, end.getDay());
        }
        day = Math.max(minDay, Math.min(day, maxDay));
        fill(dayWheelView, minDay, maxDay, day);
    }

    private static void fill(WheelView wheel, int from, int to, int picked) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        wheel.setData(values);
        wheel.setDefaultPosition(picked - from);
    }
}
