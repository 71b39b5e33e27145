// Stand-in for the picker library's AddressPicker (com.github.gzuliyujiang.wheelpicker): province, city and county wheels over a
// small built-in list of places (no data file); OK hands the picked province, city and county to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPicker extends ModalDialog {
    private static final String[][] PLACES = {
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区"},
            {"上海市", "上海市:黄浦区,徐汇区,浦东新区"},
            {"广东省", "广州市:越秀区,天河区,海珠区", "深圳市:福田区,南山区,宝安区"},
            {"浙江省", "杭州市:上城区,西湖区,滨江区", "宁波市:海曙区,江北区,鄞州区"},
            {"江苏省", "南京市:玄武区,秦淮区,鼓楼区", "苏州市:姑苏区,吴中区,相城区"},
            {"四川省", "成都市:锦江区,青羊区,武侯区", "绵阳市:涪城区,游仙区"}};

    private final LinkageWheelLayout wheelLayout;
    private final List<ProvinceEntity> provinces = new ArrayList<>();
    private int mode;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        for (String[] place : PLACES) {
            List<CityEntity> cities = new ArrayList<>();
            for (int i = 1; i < place.length; i++) {
                String[] city = place[i].split(":");
                List<CountyEntity> counties = new ArrayList<>();
                for (String county : city[1].split(",")) {
                    counties.add(new CountyEntity(county));
                }
                cities.add(new CityEntity(city[0], counties));
            }
            provinces.add(new ProvinceEntity(place[0], cities));
        }
        wheelLayout = new LinkageWheelLayout(activity);
        setBody(wheelLayout);
        wheelLayout.getFirstWheelView().setData(provinces);
        wheelLayout.getFirstWheelView().setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        wheelLayout.getSecondWheelView().setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties());
        fillCities();
    }

    private void fillCities() {
        ProvinceEntity province = (ProvinceEntity) wheelLayout.getFirstWheelView().getCurrentItem();
        wheelLayout.getSecondWheelView().setData(province.getCityList());
        wheelLayout.getSecondWheelView().setDefaultPosition(0);
        fillCounties();
    }

    private void fillCounties() {
        CityEntity city = (CityEntity) wheelLayout.getSecondWheelView().getCurrentItem();
        wheelLayout.getThirdWheelView().setData(city == null ? Collections.emptyList() : city.getCountyList());
        wheelLayout.getThirdWheelView().setDefaultPosition(0);
    }

    /** 0 province-city-county; any other mode province-city. */
    public void setAddressMode(int mode) {
        this.mode = mode;
        wheelLayout.getThirdWheelView().setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    /** By names; a name not in the list picks the first entry. */
    public void setDefaultValue(String province, String city, String county) {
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
        listener.onAddressPicked((ProvinceEntity) wheelLayout.getFirstWheelView().getCurrentItem(),
                (CityEntity) wheelLayout.getSecondWheelView().getCurrentItem(),
                mode == 0 ? (CountyEntity) third.getCurrentItem() : null);
    }
}
