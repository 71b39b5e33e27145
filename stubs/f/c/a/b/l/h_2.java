// Stand-in for the picker library's OnDatePickedListener (obfuscated f.c.a.b.l.h_2); month counted from 1.
package f.c.a.b.l;

public interface h_2 {
    void a(int year, int month, int day);
}
