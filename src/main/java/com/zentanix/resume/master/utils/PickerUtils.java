/*
 * Static helpers for the resume screens. They turn stored birth-date and work-start-year strings
 * into display text, keep a list of template icon resources that is filled on first use, and check
 * nine LitePal tables to see whether a resume has any detail rows. Factories build wheel pickers
 * for addresses, dates, EthnicPicker options, decimal numbers and caller-supplied strings. Each
 * factory sets the title, a body height of 300, black title text, colored cancel and OK text and a
 * rounded grey curtain, then attaches the caller's listener and returns the picker without showing
 * it.
 */
package com.zentanix.resume.master.utils;

import android.app.Activity;
import android.graphics.Color;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.entity.CertificateModel;
import com.zentanix.resume.master.entity.EducationModel;
import com.zentanix.resume.master.entity.EvaluateModel;
import com.zentanix.resume.master.entity.ExperienceModel;
import com.zentanix.resume.master.entity.HobbyModel;
import com.zentanix.resume.master.entity.InfoModel;
import com.zentanix.resume.master.entity.IntentionModel;
import com.zentanix.resume.master.entity.ProjectModel;
import com.zentanix.resume.master.entity.SkillModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.EthnicPicker;
import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.litepal.LitePal;

public class PickerUtils {
    /**
     * A shared static list that is filled on the first getTemplateIcons call and returned as is,
     * so any change a caller makes is seen by every later caller.
     */
    private static final ArrayList<Integer> templateIcons = new ArrayList<Integer>();

    /**
     * Empty gives ""; otherwise expects "year.month.day" with numeric parts; fewer than three
     * parts throws ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException.
     */
    public static String calculateAge(String birthDate) {
        // A resume without an info row previews with an empty birth date: no age then.
        if (birthDate.isEmpty()) {
            return "";
        }
        // Splits on a literal dot; the escape is needed because a bare "." in a regex matches
        // every character.
        String[] ds = birthDate.split("\\.");
        int year = Integer.parseInt(ds[0]);
        int month = Integer.parseInt(ds[1]);
        int day = Integer.parseInt(ds[2]);
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to compare with the 1-based month in the
        // string.
        int todayMonth = today.get(Calendar.MONTH) + 1;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        // For example, born on month 6, day 15 of year Y and checked on month 6, day 10 of year
        // Y+30: the difference is 30, minus 1 because the birthday has not come yet, which gives
        // 29.
        int age = todayYear - year;
        if (month > todayMonth || (month == todayMonth && day > todayDay)) {
            age -= 1;
        }

        // A birth date less than a year ago, or in the future, gives zero or less and shows the
        // under-one-year text.
        return age <= 0 ? "不到1岁" : age + "岁";
    }

    public static ArrayList<Integer> getTemplateIcons() {
        // The list is filled only once; later calls skip this step because nothing here empties
        // the list.
        if (templateIcons.isEmpty()) {
            templateIcons.add(R.mipmap.ic_template01);
            templateIcons.add(R.mipmap.ic_template02);
            templateIcons.add(R.mipmap.ic_template03);
            templateIcons.add(R.mipmap.ic_template04);
            templateIcons.add(R.mipmap.ic_template05);
            templateIcons.add(R.mipmap.ic_template06);
            templateIcons.add(R.mipmap.ic_template07);
            templateIcons.add(R.mipmap.ic_template08);
            templateIcons.add(R.mipmap.ic_template09);
            templateIcons.add(R.mipmap.ic_template10);
        }

        return templateIcons;
    }

    /**
     * The number left after removing "年" is taken as a year and subtracted from the current year:
     * a value four years back gives "4年", the current or a later year gives "不到1年". Empty gives
     * "", other non-numeric input throws NumberFormatException.
     */
    public static String getWorkYears(String workYears) {
        // Every "年" is removed, so a year followed by 年 and a bare year parse the same way.
        workYears = workYears.replace("年", "");
        // Empty when the resume has no info row: no work years then.
        if (workYears.isEmpty()) {
            return "";
        }
        int age = Integer.parseInt(workYears);

        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);

        age = todayYear - age;
        return age <= 0 ? "不到1年" : age + "年";
    }

    /**
     * 查询当前简历详情是否为空
     * @param resumeId  简历ID
     * @return          true 空， false 非空
     */
    public static Boolean isResumeEmpty(String resumeId) {
        // Sums the id column of each table's rows for this resumeId. The resume counts as empty
        // only when all nine sums are zero or less, so one row with a positive id in any table
        // makes it non-empty.
        int info = LitePal.where("resumeId=?", resumeId).sum(InfoModel.class, "id", Integer.class);
        int intention = LitePal.where("resumeId=?", resumeId).sum(IntentionModel.class, "id", Integer.class);
        int education = LitePal.where("resumeId=?", resumeId).sum(EducationModel.class, "id", Integer.class);
        int experience = LitePal.where("resumeId=?", resumeId).sum(ExperienceModel.class, "id", Integer.class);
        int project = LitePal.where("resumeId=?", resumeId).sum(ProjectModel.class, "id", Integer.class);
        int skill = LitePal.where("resumeId=?", resumeId).sum(SkillModel.class, "id", Integer.class);
        int certificate = LitePal.where("resumeId=?", resumeId).sum(CertificateModel.class, "id", Integer.class);
        int hobby = LitePal.where("resumeId=?", resumeId).sum(HobbyModel.class, "id", Integer.class);
        int evaluate = LitePal.where("resumeId=?", resumeId).sum(EvaluateModel.class, "id", Integer.class);

        return info <= 0 && intention <= 0 && education <= 0 && experience <= 0 && project <= 0 && skill <= 0 && certificate <= 0 && hobby <= 0 && evaluate <= 0;
    }

    /**
     * 选项选择器工具类
     *
     * @param type          选择类型，0 时显示第三列
     */
    public static AddressPicker createOptionPicker(final Activity activity, String title, int type, OnAddressPickedListener onItemListener) {
        // type goes straight to setAddressMode; per the javadoc, 0 shows a third column, and the
        // curtain styling below follows the same split.
        final AddressPicker picker = new AddressPicker(activity);

        //基本属性
        picker.setTitle(title);
        picker.setBodyHeight(300);
        picker.setAddressMode(type);
        //文字
        picker.getTitleView().setTextColor(Color.BLACK);
        // The same two colors for the cancel and OK text are used by every factory here.
        picker.getCancelView().setTextColor(Color.parseColor("#798EFA"));
        picker.getOkView().setTextColor(Color.parseColor("#1B40F9"));
        //纹理和圆角
        picker.getWheelLayout().setCurtainEnabled(true);
        // The layout-level corner is set here, then each wheel gets its own curtain: the first
        // wheel gets corner value 4, the last shown wheel gets 5, and a middle wheel gets 0.
        picker.getWheelLayout().setCurtainCorner(1);
        int curtainColor = Color.parseColor("#EDEDED");
        // 10 dp converted to pixels for the device's density, for example 30 px at density 3.
        final float curtainRadius = QMUIDisplayHelper.dp2px(activity, 10) * 1.0F;
        WheelView wheelView = picker.getWheelLayout().getFirstWheelView();
        wheelView.setCurtainEnabled(true);
        wheelView.setCurtainColor(curtainColor);
        wheelView.setCurtainRadius(curtainRadius);
        wheelView.setCurtainCorner(4);
        wheelView = picker.getWheelLayout().getSecondWheelView();
        wheelView.setCurtainEnabled(true);
        wheelView.setCurtainColor(curtainColor);
        wheelView.setCurtainRadius(curtainRadius);
        // With type 0 the second wheel is the middle one and the third wheel closes the row;
        // otherwise the second wheel closes the row and the third wheel is left unstyled.
        if (type == 0) {
            wheelView.setCurtainCorner(0);
            wheelView = picker.getWheelLayout().getThirdWheelView();
            wheelView.setCurtainEnabled(true);
            wheelView.setCurtainColor(curtainColor);
            wheelView.setCurtainRadius(curtainRadius);
            wheelView.setCurtainCorner(5);
        } else {
            wheelView.setCurtainCorner(5);
        }
        //监听
        picker.setOnAddressPickedListener(onItemListener);

        return picker;
    }

    /**
     * 日期选择器工具类
     *
     * @param type          日期模式，0 时显示日列
     */
    public static DatePicker createDatePicker(final Activity activity, String title, int type, DateEntity startValue, DateEntity endValue, OnDatePickedListener onItemListener) {
        final DatePicker picker = new DatePicker(activity);

        //基本属性
        picker.setTitle(title);
        picker.setBodyHeight(300);
        //文字
        picker.getTitleView().setTextColor(Color.BLACK);
        picker.getCancelView().setTextColor(Color.parseColor("#798EFA"));
        picker.getOkView().setTextColor(Color.parseColor("#1B40F9"));
        // startValue and endValue bound which dates the wheels offer.
        picker.getWheelLayout().setDateMode(type);
        picker.getWheelLayout().setRange(startValue, endValue);
        //纹理和圆角
        int curtainColor = Color.parseColor("#EDEDED");
        final float curtainRadius = QMUIDisplayHelper.dp2px(activity, 10) * 1.0F;
        // Unlike the address picker, no layout-level curtain is enabled here; only the year and
        // month wheels get curtains, plus the day wheel when type is 0.
        WheelView wheelView = picker.getWheelLayout().getYearWheelView();
        wheelView.setCurtainEnabled(true);
        wheelView.setCurtainColor(curtainColor);
        wheelView.setCurtainRadius(curtainRadius);
        wheelView.setCurtainCorner(4);

        wheelView = picker.getWheelLayout().getMonthWheelView();
        wheelView.setCurtainEnabled(true);
        wheelView.setCurtainColor(curtainColor);
        wheelView.setCurtainRadius(curtainRadius);
        // Type 0 treats the month wheel as the middle one and styles the day wheel as last; types
        // 1 and 2 make the month wheel last; any other type leaves the month wheel's corner unset.
        if (type == 0) {
            wheelView.setCurtainCorner(0);
            wheelView = picker.getWheelLayout().getDayWheelView();
            wheelView.setCurtainEnabled(true);
            wheelView.setCurtainColor(curtainColor);
            wheelView.setCurtainRadius(curtainRadius);
            wheelView.setCurtainCorner(5);
        } else if (type == 1 || type == 2) {
            wheelView.setCurtainCorner(5);
        }
        //监听
        picker.setOnDatePickedListener(onItemListener);

        return picker;
    }

    /**
     * 单选项选择器工具类
     */
    public static EthnicPicker createSinglePicker(final Activity activity, String title, OnOptionPickedListener onItemListener) {
        // Here the curtain settings are applied to the whole wheel layout at once, not wheel by
        // wheel.
        final EthnicPicker picker = new EthnicPicker(activity);

        //基本属性
        picker.setTitle(title);
        picker.setBodyHeight(300);
        //文字
        picker.getTitleView().setTextColor(Color.BLACK);
        picker.getCancelView().setTextColor(Color.parseColor("#798EFA"));
        picker.getOkView().setTextColor(Color.parseColor("#1B40F9"));
        //纹理和圆角
        picker.getWheelLayout().setCurtainEnabled(true);
        picker.getWheelLayout().setCurtainCorner(1);
        picker.getWheelLayout().setCurtainColor(Color.parseColor("#EDEDED"));
        picker.getWheelLayout().setCurtainRadius(QMUIDisplayHelper.dp2px(activity, 10));
        //监听
        picker.setOnOptionPickedListener(onItemListener);

        return picker;
    }

    /**
     * 数字选择器工具类
     */
    public static NumberPicker createDecimalPicker(final Activity activity, String title, float start, float end, float step, String suffix, OnNumberPickedListener onItemPickListener) {
        final NumberPicker picker = new NumberPicker(activity);

        //基本属性
        picker.setTitle(title);
        picker.setBodyHeight(300);
        //设置起始、结束值与步长
        picker.setRange(start, end, step);
        // Each shown value is rounded to one decimal place (half-even, so 1.25 shows 1.2) and
        // followed by suffix; for example 3 with suffix "k" shows "3.0k". A new DecimalFormat is
        // built for each formatted value.
        picker.setFormatter(value -> {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");//格式化小数
            String s = decimalFormat.format(value);//返回的是String类型

            return s + suffix;
        });
        //文字
        picker.getTitleView().setTextColor(Color.BLACK);
        picker.getCancelView().setTextColor(Color.parseColor("#798EFA"));
        picker.getOkView().setTextColor(Color.parseColor("#1B40F9"));
        //纹理和圆角
        picker.getWheelLayout().setCurtainEnabled(true);
        picker.getWheelLayout().setCurtainCorner(1);
        picker.getWheelLayout().setCurtainColor(Color.parseColor("#EDEDED"));
        picker.getWheelLayout().setCurtainRadius(QMUIDisplayHelper.dp2px(activity, 10));
        //监听
        picker.setOnNumberPickedListener(onItemPickListener);

        return picker;
    }

    public static OptionPicker createStringPicker(final Activity activity, String title, ArrayList<String> arrayList, OnOptionPickedListener onPickListener) {
        final OptionPicker picker = new OptionPicker(activity);
        // Unlike the other factories, the entries come from the caller's list rather than from
        // data built into the picker class.
        picker.setData(arrayList);

        //基本属性
        picker.setTitle(title);
        picker.setBodyHeight(300);
        //文字
        picker.getTitleView().setTextColor(Color.BLACK);
        picker.getCancelView().setTextColor(Color.parseColor("#798EFA"));
        picker.getOkView().setTextColor(Color.parseColor("#1B40F9"));
        //纹理和圆角
        picker.getWheelLayout().setCurtainEnabled(true);
        picker.getWheelLayout().setCurtainCorner(1);
        picker.getWheelLayout().setCurtainColor(Color.parseColor("#EDEDED"));
        picker.getWheelLayout().setCurtainRadius(QMUIDisplayHelper.dp2px(activity, 10));
        //监听
        picker.setOnOptionPickedListener(onPickListener);

        return picker;
    }
}
