// Stand-in for the wheel picker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): year, month and day
// wheels kept inside the range set with v(start, end); the months and days offered follow the picked year and month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import f.c.a.b.m.d_2;

public class DateWheelLayout extends BaseWheelLayout {
    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;
    private d_2 start;
    private d_2 end;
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
        d_2 today = d_2.j();
        year = today.c();
        month = today.b();
        day = today.a();
        v(d_2.g(year - 10, 1, 1), d_2.g(year + 10, 12, 31));
    }

    /** 0 year-month-day, 1 year-month, 2 month-day. */
    public void setDateMode(int mode) {
        yearWheelView.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        dayWheelView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }

    /** setRange(start, end). */
    public void v(d_2 start, d_2 end) {
        this.start = start;
        this.end = end;
        refresh();
    }

    public void setDefaultValue(d_2 date) {
        year = date.c();
        month = date.b();
        day = date.a();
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
        if (key(year, month, day) < key(start.c(), start.b(), start.a())) {
            year = start.c();
            month = start.b();
            day = start.a();
        } else if (key(year, month, day) > key(end.c(), end.b(), end.a())) {
            year = end.c();
            month = end.b();
            day = end.a();
        }
        fill(yearWheelView, start.c(), end.c(), year);
        int minMonth = year == start.c() ? start.b() : 1;
        int maxMonth = year == end.c() ? end.b() : 12;
        month = Math.max(minMonth, Math.min(month, maxMonth));
        fill(monthWheelView, minMonth, maxMonth, month);
        int minDay = year == start.c() && month == start.b() ? start.a() : 1;
        int maxDay = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.c() && month == end.b()) {
            maxDay = Math.min(maxDay, end.a());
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
