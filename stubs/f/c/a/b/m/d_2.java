// Stand-in for the picker library's DateEntity (obfuscated f.c.a.b.m.d_2): a calendar date, month counted from 1.
package f.c.a.b.m;

import java.util.Calendar;

public class d_2 {
    private final int year;
    private final int month;
    private final int day;

    private d_2(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** today() */
    public static d_2 j() {
        Calendar now = Calendar.getInstance();
        return new d_2(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** target(year, month, day) */
    public static d_2 g(int year, int month, int day) {
        return new d_2(year, month, day);
    }

    /** getYear */
    public int c() {
        return year;
    }

    /** getMonth */
    public int b() {
        return month;
    }

    /** getDay */
    public int a() {
        return day;
    }
}
