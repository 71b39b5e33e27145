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

import f.c.a.b.a;
import f.c.a.b.b;
import f.c.a.b.c;
import f.c.a.b.l.l;
import f.c.a.b.l.n;
import f.c.a.b.m.d_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.litepal.LitePal;

public class PickerUtils {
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
        String[] ds = birthDate.split("\\.");
        int year = Integer.parseInt(ds[0]);
        int month = Integer.parseInt(ds[1]);
        int day = Integer.parseInt(ds[2]);
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 lines it up with the month in the string.
        int todayMonth = today.get(Calendar.MONTH) + 1;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        int age = todayYear - year;
        // Takes a year off while this year's birthday is still ahead: born on 6.15 with today 6.14
        // counts one year fewer.
        if (month > todayMonth || (month == todayMonth && day > todayDay)) {
            age -= 1;
        }

        // Zero or negative ages, including birth dates in the future, read as "不到1岁".
        return age <= 0 ? "不到1岁" : age + "岁";
    }

    /**
     * Filled once on first call and returned as the shared list itself, so changes made by one
     * caller are seen by every later caller. Not synchronized.
     */
    public static ArrayList<Integer> getTemplateIcons() {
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
        // The sum of ids stands in for a row count: any matching row with a positive id makes the
        // sum positive. Nine separate queries run on every call.
        int info = LitePal.where("resumeId=?", resumeId).sum(InfoModel.class, "id", Integer.class);
        int intention = LitePal.where("resumeId=?", resumeId).sum(IntentionModel.class, "id", Integer.class);
        int education = LitePal.where("resumeId=?", resumeId).sum(EducationModel.class, "id", Integer.class);
        int experience = LitePal.where("resumeId=?", resumeId).sum(ExperienceModel.class, "id", Integer.class);
        int project = LitePal.where("resumeId=?", resumeId).sum(ProjectModel.class, "id", Integer.class);
        int skill = LitePal.where("resumeId=?", resumeId).sum(SkillModel.class, "id", Integer.class);
        int certificate = LitePal.where("resumeId=?", resumeId).sum(CertificateModel.class, "id", Integer.class);
        int hobby = LitePal.where("resumeId=?", resumeId).sum(HobbyModel.class, "id", Integer.class);
        int evaluate = LitePal.where("resumeId=?", resumeId).sum(EvaluateModel.class, "id", Integer.class);

        // Empty only when none of the nine tables has a row for this resume.
        return info <= 0 && intention <= 0 && education <= 0 && experience <= 0 && project <= 0 && skill <= 0 && certificate <= 0 && hobby <= 0 && evaluate <= 0;
    }

    /**
     * 选项选择器工具类
     *
     * @param type          选择类型，0 时显示第三列
     */
    public static a createOptionPicker(final Activity activity, String title, int type, f.c.a.b.l.g_2 onItemListener) {
        // Header, label colors and curtain styling are kept the same across all pickers in this
        // class.
        final a picker = new a(activity);

        //基本属性
        picker.setTitle(title);
        picker.G(300);
        picker.K(type);
        //文字
        picker.C().setTextColor(Color.BLACK);
        picker.A().setTextColor(Color.parseColor("#798EFA"));
        picker.B().setTextColor(Color.parseColor("#1B40F9"));
        //纹理和圆角
        picker.H().setCurtainEnabled(true);
        picker.H().setCurtainCorner(1);
        int curtainColor = Color.parseColor("#EDEDED");
        // One color and radius go to every wheel so their curtains match.
        final float curtainRadius = QMUIDisplayHelper.dp2px(activity, 10) * 1.0F;
        WheelView wheelView = picker.H().getFirstWheelView();
        wheelView.setCurtainEnabled(true);
        wheelView.setCurtainColor(curtainColor);
        wheelView.setCurtainRadius(curtainRadius);
        wheelView.setCurtainCorner(4);
        wheelView = picker.H().getSecondWheelView();
        wheelView.setCurtainEnabled(true);
        wheelView.setCurtainColor(curtainColor);
        wheelView.setCurtainRadius(curtainRadius);
        // With type 0 the middle wheel takes corner 0 and the third wheel takes corner 5;
        // otherwise the second wheel is last and takes 5, and the third wheel is left unstyled.
        if (type == 0) {
            wheelView.setCurtainCorner(0);
            wheelView = picker.H().getThirdWheelView();
            wheelView.setCurtainEnabled(true);
            wheelView.setCurtainColor(curtainColor);
            wheelView.setCurtainRadius(curtainRadius);
            wheelView.setCurtainCorner(5);
        } else {
            wheelView.setCurtainCorner(5);
        }
        //监听
        picker.N(onItemListener);

        return picker;
    }

    /**
     * 日期选择器工具类
     *
     * @param type          日期模式，0 时显示日列
     */
    public static b createDatePicker(final Activity activity, String title, int type, d_2 startValue, d_2 endValue, f.c.a.b.l.h_2 onItemListener) {
        final b picker = new b(activity);

        //基本属性
        picker.setTitle(title);
        picker.G(300);
        //文字
        picker.C().setTextColor(Color.BLACK);
        picker.A().setTextColor(Color.parseColor("#798EFA"));
        picker.B().setTextColor(Color.parseColor("#1B40F9"));
        picker.H().setDateMode(type);
        // Range bounds come straight from the caller and are set before the wheels are styled.
        picker.H().v(startValue, endValue);
        //纹理和圆角
        int curtainColor = Color.parseColor("#EDEDED");
        final float curtainRadius = QMUIDisplayHelper.dp2px(activity, 10) * 1.0F;
        WheelView wheelView = picker.H().getYearWheelView();
        wheelView.setCurtainEnabled(true);
        wheelView.setCurtainColor(curtainColor);
        wheelView.setCurtainRadius(curtainRadius);
        wheelView.setCurtainCorner(4);

        wheelView = picker.H().getMonthWheelView();
        wheelView.setCurtainEnabled(true);
        wheelView.setCurtainColor(curtainColor);
        wheelView.setCurtainRadius(curtainRadius);
        // Type 0 styles the day wheel and gives it corner 5; types 1 and 2 give the month wheel
        // corner 5; any other type leaves the month corner and the day wheel as the picker sets
        // them.
        if (type == 0) {
            wheelView.setCurtainCorner(0);
            wheelView = picker.H().getDayWheelView();
            wheelView.setCurtainEnabled(true);
            wheelView.setCurtainColor(curtainColor);
            wheelView.setCurtainRadius(curtainRadius);
            wheelView.setCurtainCorner(5);
        } else if (type == 1 || type == 2) {
            wheelView.setCurtainCorner(5);
        }
        //监听
        picker.I(onItemListener);

        return picker;
    }

    /**
     * 单选项选择器工具类
     */
    public static c createSinglePicker(final Activity activity, String title, n onItemListener) {
        final c picker = new c(activity);

        //基本属性
        picker.setTitle(title);
        picker.G(300);
        //文字
        picker.C().setTextColor(Color.BLACK);
        picker.A().setTextColor(Color.parseColor("#798EFA"));
        picker.B().setTextColor(Color.parseColor("#1B40F9"));
        //纹理和圆角
        picker.H().setCurtainEnabled(true);
        picker.H().setCurtainCorner(1);
        picker.H().setCurtainColor(Color.parseColor("#EDEDED"));
        picker.H().setCurtainRadius(QMUIDisplayHelper.dp2px(activity, 10));
        //监听
        picker.M(onItemListener);

        return picker;
    }

    /**
     * 数字选择器工具类
     */
    public static f.c.a.b.e_2 createDecimalPicker(final Activity activity, String title, float start, float end, float step, String suffix, l onItemPickListener) {
        final f.c.a.b.e_2 picker = new f.c.a.b.e_2(activity);

        //基本属性
        picker.setTitle(title);
        picker.G(300);
        //设置起始、结束值与步长
        picker.M(start, end, step);
        // Every value shows one decimal plus the suffix: 3 with suffix "cm" reads "3.0cm".
        // DecimalFormat follows the default locale, so the separator may be a comma.
        picker.K(value -> {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");//格式化小数
            String s = decimalFormat.format(value);//返回的是String类型

            return s + suffix;
        });
        //文字
        picker.C().setTextColor(Color.BLACK);
        picker.A().setTextColor(Color.parseColor("#798EFA"));
        picker.B().setTextColor(Color.parseColor("#1B40F9"));
        //纹理和圆角
        picker.H().setCurtainEnabled(true);
        picker.H().setCurtainCorner(1);
        picker.H().setCurtainColor(Color.parseColor("#EDEDED"));
        picker.H().setCurtainRadius(QMUIDisplayHelper.dp2px(activity, 10));
        //监听
        picker.L(onItemPickListener);

        return picker;
    }

    public static f.c.a.b.f_2 createStringPicker(final Activity activity, String title, ArrayList<String> arrayList, n onPickListener) {
        final f.c.a.b.f_2 picker = new f.c.a.b.f_2(activity);
        // The list is handed over before the other properties are set.
        picker.K(arrayList);

        //基本属性
        picker.setTitle(title);
        picker.G(300);
        //文字
        picker.C().setTextColor(Color.BLACK);
        picker.A().setTextColor(Color.parseColor("#798EFA"));
        picker.B().setTextColor(Color.parseColor("#1B40F9"));
        //纹理和圆角
        picker.H().setCurtainEnabled(true);
        picker.H().setCurtainCorner(1);
        picker.H().setCurtainColor(Color.parseColor("#EDEDED"));
        picker.H().setCurtainRadius(QMUIDisplayHelper.dp2px(activity, 10));
        //监听
        picker.M(onPickListener);

        return picker;
    }
}
