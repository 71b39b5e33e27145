/*
 * Robolectric tests of the résumé section editors. Each test opens an editor on a stored résumé,
 * fills its rows through the shared InputContentActivity and the wheel-picker dialogs, saves, and
 * then checks what was stored by opening the editor again or querying LitePal. Text rows go
 * through type: it opens InputContentActivity from the request the row queued, types and saves
 * there, then hands that screen's result back to the form. Picker rows set the picker's value and
 * press OK. Tab editors keep one entry per tab of recycler_order, with an add slot after the last
 * tab, and saving keeps only complete entries.
 */
package com.zentanix.resume.master;

import static com.zentanix.resume.master.ResumeTest.click;
import static com.zentanix.resume.master.ResumeTest.count;
import static com.zentanix.resume.master.ResumeTest.open;
import static com.zentanix.resume.master.ResumeTest.resume;
import static com.zentanix.resume.master.ResumeTest.text;
import static com.zentanix.resume.master.ResumeTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.zentanix.resume.master.activity.resume.*;
import com.zentanix.resume.master.entity.*;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** The nine section editors of a résumé and the text screen they share. */
@RunWith(RobolectricTestRunner.class)
public class ResumeSectionsTest {

    @Test
    public void infoEditorTypesPicksAndSavesThenShowsItAgain() throws Exception {
        // resume, open, count, text, tip and click are shared helpers from ResumeTest.
        long id = resume("简历", 0).getId();
        ResumeActivity editor = open(ResumeActivity.class, id);
        RecyclerView rows = editor.findViewById(R.id.recyclerResume);
        // Row 1 of the editor is the basic info; its edit button starts ResumeInfoActivity for a
        // result.
        rows.getChildAt(1).findViewById(R.id.iv_item).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        ResumeInfoActivity info = Host.start(ResumeInfoActivity.class, request);
        // required fields in order: the name first, then the portrait
        save(info);
        // A failed save reports one missing field at a time, so the name is asked for before the
        // portrait.
        assertTrue(tip().contains("请输入姓名"));
        InputContentActivity input = type(info, R.id.llName, "张三");
        assertEquals("请输入姓名", ((EditText) input.findViewById(R.id.et_content)).getHint().toString());
        // The name is typed on a single-line input.
        assertFalse(multiLine(input));
        save(info);
        assertTrue(tip().contains("请选择头像"));
        info.findViewById(R.id.qiv2Portrait).performClick();
        // The portrait is picked with ACTION_GET_CONTENT. The result carries the 8×8 file's Uri,
        // and its absolute path is what gets stored.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File portrait = Host.portrait();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(portrait)));
        type(info, R.id.llEmail, "zs@example.com");
        type(info, R.id.llPhone, "13800000000");
        pick(info, R.id.llSex, "女");
        pickDate(info, R.id.llBorn, 1995, 6, 15);
        pick(info, R.id.llGraduate, "否");
        pick(info, R.id.llWorkTime, "2018年");
        pick(info, R.id.llMarriage, "已婚");
        pick(info, R.id.llPoliticCountenance, "共青团员");
        // Native place uses an AddressPicker with a province and a city and an empty county; it is
        // later shown as 广东省-深圳市.
        info.findViewById(R.id.llNativePlace).performClick();
        ((AddressPicker) Host.latestDialog()).setDefaultValue("广东省", "深圳市", "");
        ok();
        pick(info, R.id.llEthnic, "回族");
        // Height and weight use NumberPicker. 175.5 and 60 are shown as 175.5cm and 60.0kg, float
        // text with a unit.
        info.findViewById(R.id.llHeight).performClick();
        ((NumberPicker) Host.latestDialog()).setDefaultValue(175.5f);
        ok();
        info.findViewById(R.id.llWeight).performClick();
        ((NumberPicker) Host.latestDialog()).setDefaultValue(60f);
        ok();
        save(info);
        // The info screen finishes with RESULT_OK. That result is handed to the editor, which then
        // shows the name and phone in its rows.
        Host.idleUntil(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        Host.idleUntil(() -> Host.texts(rows).contains("张三"));
        assertTrue(Host.texts(rows).contains("13800000000"));

        // Opening the screen again by résumé id shows the stored values. tvCustomerService holds
        // the sex here, and the date reads 1995.6.15 without zero padding.
        ResumeInfoActivity again = open(ResumeInfoActivity.class, id);
        assertEquals("张三|女|1995.6.15|13800000000|zs@example.com|否|2018年|已婚|共青团员|广东省-深圳市|回族|175.5cm|60.0kg",
                joined(again, R.id.tvName, R.id.tvCustomerService, R.id.tvBorn, R.id.tvPhone, R.id.tvEmail, R.id.tvGraduate,
                        R.id.tvWorkTime, R.id.tvMarriage, R.id.tvPoliticCountenance, R.id.tvNativePlace, R.id.tvEthnic,
                        R.id.tvHeight, R.id.tvWeight));
        // The stored portrait is the picked file's absolute path.
        assertEquals(portrait.getAbsolutePath(), LitePal.where("resumeId=?", "" + id).findFirst(InfoModel.class).getPortrait());
    }

    @Test
    public void intentionEditorAsksEachFieldThenSaves() {
        long id = resume("简历", 0).getId();
        ResumeIntentionActivity intention = open(ResumeIntentionActivity.class, id);
        save(intention);
        assertTrue(tip().contains("请输入期望职位"));
        type(intention, R.id.ll_position, "Java工程师");
        type(intention, R.id.ll_city, "杭州");
        // With position and city filled in, the next tip asks for the salary.
        save(intention);
        assertTrue(tip().contains("请输入期望薪资"));
        type(intention, R.id.ll_salary, "15k");
        // saving the input screen unchanged returns nothing and leaves the row as it is
        InputContentActivity input = type(intention, R.id.ll_salary, "15k");
        // The input screen returns RESULT_CANCELED when the text is unchanged.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(input).getResultCode());
        pick(intention, R.id.ll_time, "1周内");
        save(intention);
        // The intention editor saves without a confirm dialog and finishes at once.
        assertTrue(intention.isFinishing());
        ResumeIntentionActivity again = open(ResumeIntentionActivity.class, id);
        assertEquals("Java工程师|杭州|15k|1周内", joined(again, R.id.tv_position, R.id.tv_city, R.id.tv_salary, R.id.tv_time));
    }

    @Test
    public void educationEditorFillsATabWithPickersAndAMultiLineExperience() {
        long id = resume("简历", 0).getId();
        ResumeEducationActivity education = open(ResumeEducationActivity.class, id);
        type(education, R.id.ll_school, "浙江大学");
        pick(education, R.id.ll_education, "本科");
        type(education, R.id.ll_major, "计算机");
        pickDate(education, R.id.ll_start_time, 2014, 9, 1);
        pickDate(education, R.id.ll_end_time, 2018, 6, 1);
        // Experience is a multi-line field with its own hint and an example text from
        // education_example.
        InputContentActivity input = type(education, R.id.ll_experience, "班长\n奖学金");
        assertEquals("*换行可以分行显示", ((EditText) input.findViewById(R.id.et_content)).getHint().toString());
        assertEquals(education.getString(R.string.education_example), text(input.getWindow().getDecorView(), R.id.tv_example));
        assertTrue(multiLine(input));
        // tab 2 holds a school alone: not saved
        tab(education, 1).performClick();
        type(education, R.id.ll_school, "只有学校");
        // The school-only tab is dropped, leaving one stored EducationModel.
        saveConfirmed(education);
        ResumeEducationActivity again = open(ResumeEducationActivity.class, id);
        // Dates are shown to the month, as 2014.9; the picked day is not shown.
        assertEquals("浙江大学|本科|计算机|2014.9|2018.6|班长\n奖学金", joined(again, R.id.tv_school, R.id.tv_education, R.id.tv_major,
                R.id.tv_start_time, R.id.tv_end_time, R.id.tv_experience));
        assertEquals(1, count(EducationModel.class, id));
    }

    @Test
    public void experienceEditorAddsATabAndSavesOnlyCompleteEntries() {
        long id = resume("简历", 0).getId();
        ResumeExperienceActivity experience = open(ResumeExperienceActivity.class, id);
        // Tab 1 gets only a company, which leaves it incomplete.
        type(experience, R.id.ll_company, "半截公司");
        // the add slot adds a fifth tab, which can be selected and filled
        tab(experience, 4).performClick();
        assertEquals("工作经历5", text(tab(experience, 4), R.id.tv_item));
        // The first click turned the add slot into tab 5; this second click selects it for
        // filling.
        tab(experience, 4).performClick();
        type(experience, R.id.ll_company, "某科技");
        pick(experience, R.id.ll_type, "全职");
        type(experience, R.id.ll_job_title, "后端开发");
        pickDate(experience, R.id.ll_start_time, 2019, 3, 1);
        pick(experience, R.id.ll_on_job, "否");
        pickDate(experience, R.id.ll_end_time, 2022, 8, 1);
        assertTrue(multiLine(type(experience, R.id.ll_content, "写接口\n修缺陷")));
        saveConfirmed(experience);
        // The entry keeps its tab number as orderPosition, counted from 1, so the fifth tab stores
        // 5.
        assertEquals(5, LitePal.where("resumeId=?", "" + id).findFirst(ExperienceModel.class).getOrderPosition());
        // Only the complete entry on tab 5 is stored; the company-only tab 1 is not.
        assertEquals(1, count(ExperienceModel.class, id));
        ResumeExperienceActivity again = open(ResumeExperienceActivity.class, id);
        tab(again, 4).performClick();
        assertEquals("某科技|全职|后端开发|2019.3|否|2022.8|写接口\n修缺陷", joined(again, R.id.tv_company, R.id.tv_type,
                R.id.tv_job_title, R.id.tv_start_time, R.id.tv_on_job, R.id.tv_end_time, R.id.tv_content));
    }

    @Test
    public void projectEditorAddsAnEntryWithDatesAndMultiLineTexts() {
        long id = resume("简历", 0).getId();
        ResumeProjectActivity project = open(ResumeProjectActivity.class, id);
        // Adds a fifth tab and then selects it, as in the experience test.
        tab(project, 4).performClick();
        tab(project, 4).performClick();
        type(project, R.id.llProjectName, "简历大师");
        type(project, R.id.llProjectRole, "组长");
        pickDate(project, R.id.llStartTime, 2020, 1, 1);
        pickDate(project, R.id.llEndTime, 2021, 12, 1);
        assertTrue(multiLine(type(project, R.id.llProjectDescribe, "做简历\n导出PDF")));
        assertTrue(multiLine(type(project, R.id.llProjectResult, "上线")));
        saveConfirmed(project);
        ResumeProjectActivity again = open(ResumeProjectActivity.class, id);
        tab(again, 4).performClick();
        assertEquals("简历大师|组长|2020.1|2021.12|做简历\n导出PDF|上线", joined(again, R.id.tv_name, R.id.tv_role,
                R.id.tv_start_time, R.id.tv_end_time, R.id.tv_describe, R.id.tv_results));
    }

    @Test
    public void skillRowsTakeANameAndAProficiencyAndOnlyCompleteRowsSave() {
        long id = resume("简历", 0).getId();
        ResumeSkillActivity skills = open(ResumeSkillActivity.class, id);
        RecyclerView list = skills.findViewById(R.id.recycler_resume);
        // The first skill row is child 1, and child 0 adds no text to texts(list).
        type(skills, list.getChildAt(1).findViewById(R.id.ll_name), "Java");
        list.getChildAt(1).findViewById(R.id.ll_proficiency).performClick();
        ((OptionPicker) Host.latestDialog()).setDefaultValue("精通");
        ok();
        // add appends a second row, which appears as child 2.
        add(list);
        type(skills, list.getChildAt(2).findViewById(R.id.ll_name), "Go");
        // Row 2 has a name but no proficiency, so saving drops it.
        assertEquals("专业技能1|技能名称|Java|熟练度|精通|专业技能2|技能名称|Go|熟练度", texts(list));
        saveConfirmed(skills);
        ResumeSkillActivity again = open(ResumeSkillActivity.class, id);
        // Only the complete first row is stored.
        assertEquals("专业技能1|技能名称|Java|熟练度|精通", texts(again.findViewById(R.id.recycler_resume)));
    }

    @Test
    public void certificateAndHobbyRowsSaveTheirNames() {
        long id = resume("简历", 0).getId();
        ResumeCertificateActivity certificates = open(ResumeCertificateActivity.class, id);
        RecyclerView list = certificates.findViewById(R.id.recycler_resume);
        type(certificates, list.getChildAt(1).findViewById(R.id.ll_name), "英语六级");
        add(list);
        type(certificates, list.getChildAt(2).findViewById(R.id.ll_name), "软考");
        add(list);
        // The certificate and hobby editors save without a confirm dialog. The third certificate
        // row added last is empty.
        save(certificates);
        ResumeHobbyActivity hobbies = open(ResumeHobbyActivity.class, id);
        type(hobbies, ((RecyclerView) hobbies.findViewById(R.id.recycler_resume)).getChildAt(1).findViewById(R.id.ll_name), "篮球");
        save(hobbies);
        // Two certificates: the empty third row was not kept.
        assertEquals(2, count(CertificateModel.class, id));
        ResumeCertificateActivity again = open(ResumeCertificateActivity.class, id);
        assertEquals("证书奖状1|证书名称|英语六级|证书奖状2|证书名称|软考", texts(again.findViewById(R.id.recycler_resume)));
        ResumeHobbyActivity hobbiesAgain = open(ResumeHobbyActivity.class, id);
        assertEquals("兴趣爱好1|爱好|篮球", texts(hobbiesAgain.findViewById(R.id.recycler_resume)));
    }

    // ---- rules ----

    @Test
    public void storedPositionsWithGapsKeepEachEntryOnItsOwnTab() {
        long id = resume("简历", 0).getId();
        for (int position : new int[]{2, 4}) {
            // The constructor sets the tab position; 2 and 4 leave tabs 1 and 3 empty.
            ExperienceModel work = new ExperienceModel(position);
            work.setCompany("公司" + position);
            work.setResumeId(id);
            work.save();
            ProjectModel project = new ProjectModel(position);
            project.setName("项目" + position);
            project.setResumeId(id);
            project.save();
        }
        ResumeExperienceActivity experience = open(ResumeExperienceActivity.class, id);
        ResumeProjectActivity project = open(ResumeProjectActivity.class, id);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            tab(experience, i).performClick();
            tab(project, i).performClick();
            shown.append(joined(experience, R.id.tv_company)).append(joined(project, R.id.tv_name)).append(';');
        }
        // Tabs 1 and 3 stay empty and tabs 2 and 4 show their own entries, so stored entries are
        // not moved onto the first tabs.
        assertEquals(";公司2项目2;;公司4项目4;", shown.toString());
        // Only four tabs are in use, so the fifth slot is still the 添加 add slot.
        assertEquals("添加", text(tab(experience, 4), R.id.tv_item));
        // stored entries that are incomplete (a company alone) are deleted on save
        saveConfirmed(experience);
        // Both stored entries, each holding a company only, are gone.
        assertEquals(0, count(ExperienceModel.class, id));
    }

    // ---- helpers ----

    /** Taps the row, types the text on the input screen, saves there and hands its result back. */
    static InputContentActivity type(Activity form, View row, String text) {
        row.performClick();
        // The row starts the input screen for a result; that request is kept so the reply can be
        // matched to it.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        InputContentActivity input = Host.start(InputContentActivity.class, request);
        ((EditText) input.findViewById(R.id.et_content)).setText(text);
        input.findViewById(R.id.top_bar_right_image).performClick();
        // Passes back the input screen's own result code and Intent, so an unchanged text reaches
        // the form as RESULT_CANCELED.
        shadowOf(form).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // Gives work the form posted on receiving the result a chance to run before the next step.
        Host.idleUntil(() -> true);
        return input;
    }

    /**
     * Same as the View overload, with the row looked up by id on the form.
     */
    static InputContentActivity type(Activity form, int row, String text) {
        return type(form, form.findViewById(row), text);
    }

    static void pick(Activity form, int row, String value) {
        form.findViewById(row).performClick();
        ((OptionPicker) Host.latestDialog()).setDefaultValue(value);
        ok();
    }

    static void pickDate(Activity form, int row, int year, int month, int day) {
        form.findViewById(row).performClick();
        ((DatePicker) Host.latestDialog()).getWheelLayout().setDefaultValue(DateEntity.target(year, month, day));
        ok();
    }

    static void ok() {
        // The latest dialog must be a picker. Pressing OK must close it, so a picker left open
        // fails here rather than later.
        ModalDialog picker = (ModalDialog) Host.latestDialog();
        picker.getOkView().performClick();
        assertFalse(picker.isShowing());
    }

    static void save(Activity form) {
        // top_bar_right_image is the save button on each editor.
        form.findViewById(R.id.top_bar_right_image).performClick();
        Host.idleUntil(() -> true);
    }

    static void saveConfirmed(Activity form) {
        save(form);
        // For editors that ask before saving: taps 确定, then expects the form finished with
        // RESULT_OK.
        click(Host.latestDialog(), "确定");
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** Taps the add button in the list's footer. */
    static void add(RecyclerView list) {
        ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0).performClick();
    }

    static View tab(Activity form, int position) {
        // Tabs are the children of recycler_order, and the index counts the add slot as well.
        return ((RecyclerView) form.findViewById(R.id.recycler_order)).getChildAt(position);
    }

    static String joined(Activity activity, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // Reads each TextView by id and joins the texts with |; for the tvName and
            // tvCustomerService ids above, this gives "张三|女".
            out.append(i > 0 ? "|" : "").append(((TextView) activity.findViewById(ids[i])).getText());
        }
        return out.toString();
    }

    static String texts(View view) {
        return String.join("|", Host.texts(view));
    }

    static boolean multiLine(InputContentActivity input) {
        // Tests only the multi-line flag bit of the input type, so other flags do not affect the
        // answer.
        return (((EditText) input.findViewById(R.id.et_content)).getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
    }
}
