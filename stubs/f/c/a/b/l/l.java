// Stand-in for the picker library's OnNumberPickedListener (obfuscated f.c.a.b.l.l).
package f.c.a.b.l;

public interface l {
    void a(int position, Number item);
}
