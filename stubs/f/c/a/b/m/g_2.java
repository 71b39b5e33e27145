// Stand-in for the picker library's ProvinceEntity (obfuscated f.c.a.b.m.g_2): a province and its cities.
package f.c.a.b.m;

import java.util.List;

public class g_2 {
    private final String name;
    private final List<b> cityList;

    public g_2(String name, List<b> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    /** getName */
    public String c() {
        return name;
    }

    public List<b> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
