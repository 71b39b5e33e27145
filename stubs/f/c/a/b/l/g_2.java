// Stand-in for the picker library's OnAddressPickedListener (obfuscated f.c.a.b.l.g_2); city and county may be null.
package f.c.a.b.l;

import f.c.a.b.m.b;
import f.c.a.b.m.c;

public interface g_2 {
    void a(f.c.a.b.m.g_2 province, b city, c county);
}
