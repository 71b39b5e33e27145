// Stand-in for the picker library's AddressPicker (obfuscated f.c.a.b.a): province, city and county wheels over a
// small built-in list of places (no data file); OK hands the picked province, city and county to the listener.
package f.c.a.b;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import f.c.a.b.m.g_2;

public class a extends ModalDialog {
    private static final String[][] PLACES = {
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区"},
            {"上海市", "上海市:黄浦区,徐汇区,浦东新区"},
            {"广东省", "广州市:越秀区,天河区,海珠区", "深圳市:福田区,南山区,宝安区"},
            {"浙江省", "杭州市:上城区,西湖区,滨江区", "宁波市:海曙区,江北区,鄞州区"},
            {"江苏省", "南京市:玄武区,秦淮区,鼓楼区", "苏州市:姑苏区,吴中区,相城区"},
            {"四川省", "成都市:锦江区,青羊区,武侯区", "绵阳市:涪城区,游仙区"}};

    private final LinkageWheelLayout wheelLayout;
    private final List<g_2> provinces = new ArrayList<>();
    private int mode;
    private f.c.a.b.l.g_2 listener;

    public a(Activity activity) {
        super(activity);
        for (String[] place : PLACES) {
            List<f.c.a.b.m.b> cities = new ArrayList<>();
            for (int i = 1; i < place.length; i++) {
                String[] city = place[i].split(":");
                List<f.c.a.b.m.c> counties = new ArrayList<>();
                for (String county : city[1].split(",")) {
                    counties.add(new f.c.a.b.m.c(county));
                }
                cities.add(new f.c.a.b.m.b(city[0], counties));
            }
            provinces.add(new g_2(place[0], cities));
        }
        wheelLayout = new LinkageWheelLayout(activity);
        setBody(wheelLayout);
        wheelLayout.getFirstWheelView().setData(provinces);
        wheelLayout.getFirstWheelView().setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        wheelLayout.getSecondWheelView().setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties());
        fillCities();
    }

    private void fillCities() {
        g_2 province = (g_2) wheelLayout.getFirstWheelView().getCurrentItem();
        wheelLayout.getSecondWheelView().setData(province.getCityList());
        wheelLayout.getSecondWheelView().setDefaultPosition(0);
        fillCounties();
    }

    private void fillCounties() {
        f.c.a.b.m.b city = (f.c.a.b.m.b) wheelLayout.getSecondWheelView().getCurrentItem();
        wheelLayout.getThirdWheelView().setData(city == null ? Collections.emptyList() : city.getCountyList());
        wheelLayout.getThirdWheelView().setDefaultPosition(0);
    }

    /** setAddressMode: 0 province-city-county; any other mode province-city. */
    public void K(int mode) {
        this.mode = mode;
        wheelLayout.getThirdWheelView().setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    /** getWheelLayout */
    public LinkageWheelLayout H() {
        return wheelLayout;
    }

    /** setOnAddressPickedListener */
    public void N(f.c.a.b.l.g_2 listener) {
        this.listener = listener;
    }

    /** setDefaultValue by names; a name not in the list picks the first entry. */
    public void I(String province, String city, String county) {
        wheelLayout.getFirstWheelView().setDefaultValue(province);
        fillCities();
        wheelLayout.getSecondWheelView().setDefaultValue(city);
        fillCounties();
        wheelLayout.getThirdWheelView().setDefaultValue(county);
    }

    @Override
    protected void onOk() {
        if (listener == null) {
            return;
        }
        WheelView third = wheelLayout.getThirdWheelView();
        listener.a((g_2) wheelLayout.getFirstWheelView().getCurrentItem(),
                (f.c.a.b.m.b) wheelLayout.getSecondWheelView().getCurrentItem(),
                mode == 0 ? (f.c.a.b.m.c) third.getCurrentItem() : null);
    }
}
