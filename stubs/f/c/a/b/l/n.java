// Stand-in for the picker library's OnOptionPickedListener (obfuscated f.c.a.b.l.n).
package f.c.a.b.l;

public interface n {
    void a(int position, Object item);
}
