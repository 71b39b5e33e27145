// Stand-in for the picker library's CityEntity (obfuscated f.c.a.b.m.b): a city and its counties.
package f.c.a.b.m;

import java.util.List;

public class b {
    private final String name;
    private final List<c> countyList;

    public b(String name, List<c> countyList) {
        this.name = name;
        this.countyList = countyList;
    }

    /** getName */
    public String c() {
        return name;
    }

    public List<c> getCountyList() {
        return countyList;
    }

    @Override
    public String toString() {
        return name;
    }
}
