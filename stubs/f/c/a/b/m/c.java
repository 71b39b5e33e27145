// Stand-in for the picker library's CountyEntity (obfuscated f.c.a.b.m.c).
package f.c.a.b.m;

public class c {
    private final String name;

    public c(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
