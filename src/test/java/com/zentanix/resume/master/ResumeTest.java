/*
 * Drives the résumé screens under Robolectric by seeding LitePal rows with the resume and hobby
 * helpers, starting activities through Host, clicking views, and then checking views, toasts,
 * dialogs, started intents and stored rows. A child screen's result is handed back by hand with
 * receiveResult, because each activity is started on its own rather than by its parent.
 * Host.idleUntil is called after clicks and results so that later work the screens queue has run
 * before the next assertion. The static helpers at the end find views by id or by exact visible
 * text, and read drawable resource ids through Robolectric shadows.
 */
package com.zentanix.resume.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.activity.resume.*;
import com.zentanix.resume.master.entity.*;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.loginAndVip.ui.VipPromptDialog;
import com.zentanix.resume.master.util.UserManager;
import com.zentanix.resume.master.utils.PickerUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Résumés from the 首页 tab: the home list, a new résumé from a template, the editor. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    /**
     * Runs before every test: it reloads the current user from preferences and sets both static ad
     * flags, so each test starts from preference state and fixed ad settings, not from values left
     * in UserManager or AdConfig by another test.
     */
    @Before
    public void fresh() {
        UserManager.getInstance().loadFromPrefs();
        AdConfig.adEnabled = true;
        AdConfig.adsRemoved = false;
    }

    @Test
    public void homeListShowsNewestFirstAndItsDialogEditsPreviewsDeletes() {
        // The two résumés are saved in this order, so the full one gets the larger id; the test
        // expects that one at the top. Only the full one gets a hobby row, so only it has content
        // to preview.
        ResumeModel empty = resume("空白简历", 2);
        ResumeModel full = resume("完整简历", 7);
        hobby(full.getId(), "跑步");
        MainActivity main = Host.start(MainActivity.class, null);
        RecyclerView list = homeList(main);
        // The empty message stays hidden while at least one résumé exists.
        assertEquals(View.GONE, main.findViewById(R.id.tv_empty).getVisibility());
        // after the header: newest first, each with its template picture and name
        assertEquals("完整简历|空白简历", text(list.getChildAt(1), R.id.tv_item) + "|" + text(list.getChildAt(2), R.id.tv_item));
        // Child 0 of the list is a header, so the newest résumé is child 1 and must show template
        // 7's picture from PickerUtils.getTemplateIcons.
        assertEquals(PickerUtils.getTemplateIcons().get(7).intValue(), icon(list.getChildAt(1), R.id.qiv2_item));

        // Previewing the résumé with no section rows is refused with a toast, and no activity
        // starts.
        more(list, 2, R.id.iv_preview);
        assertEquals("暂无信息，无法预览", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        more(list, 1, R.id.iv_preview);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ResumePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Preview is opened with the résumé id and ExportType -1; the image export later in the
        // document opens the same screen with 2.
        assertEquals(full.getId() + "|-1", preview.getLongExtra("Id", 0) + "|" + preview.getIntExtra("ExportType", 0));
        more(list, 1, R.id.iv_edit);
        ResumeActivity editor = Host.follow(main, ResumeActivity.class);
        assertTrue(Host.texts(editor.findViewById(R.id.recyclerResume)).contains("跑步"));

        // Delete asks first, naming the résumé. Cancel leaves the LitePal row in place, and only
        // confirm removes it.
        more(list, 2, R.id.iv_delete);
        assertTrue(tip().contains("确定删除空白简历？"));
        click(Host.latestDialog(), "取消");
        assertNotNull(LitePal.find(ResumeModel.class, empty.getId()));
        more(list, 2, R.id.iv_delete);
        click(Host.latestDialog(), "确定");
        assertNull(LitePal.find(ResumeModel.class, empty.getId()));
        more(list, 1, R.id.iv_delete);
        click(Host.latestDialog(), "确定");
        // Once both résumés are gone, only the header child is left and the empty message shows; a
        // newly started MainActivity reads the same state back from the database.
        assertEquals(1, list.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty).getVisibility());
        MainActivity again = Host.start(MainActivity.class, null);
        assertEquals(1, homeList(again).getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void templateButtonOpensTenTemplatesAndATapStartsTheEditor() {
        MainActivity main = Host.start(MainActivity.class, null);
        main.findViewById(R.id.btn_template).performClick();
        TemplateActivity templates = Host.follow(main, TemplateActivity.class);
        RecyclerView grid = templates.findViewById(R.id.recycler_template);
        assertEquals(10, grid.getChildCount());
        // Tapping the fourth template (index 3) closes the template screen, stores a new résumé
        // with template 3 and opens the editor with that template's picture.
        grid.getChildAt(3).performClick();
        assertTrue(templates.isFinishing());
        ResumeActivity editor = Host.follow(templates, ResumeActivity.class);
        ResumeModel saved = LitePal.findLast(ResumeModel.class);
        assertEquals(3, saved.getTemplate());
        assertEquals(PickerUtils.getTemplateIcons().get(3).intValue(), icon(editor.getWindow().getDecorView(), R.id.ivTemplate));
        // nine sections after the header, each offering to add
        RecyclerView rows = editor.findViewById(R.id.recyclerResume);
        // Add icons in the order of the nine section rows; child 0 is the editor header, so row
        // i+1 must show adds[i].
        int[] adds = {R.mipmap.ic_resume_info_add, R.mipmap.ic_resume_intention_add, R.mipmap.ic_resume_education_add,
                R.mipmap.ic_resume_experience_add, R.mipmap.ic_resume_project_add, R.mipmap.ic_resume_skill_add,
                R.mipmap.ic_resume_certificate_add, R.mipmap.ic_resume_hobby_add, R.mipmap.ic_resume_evaluate_add};
        assertEquals(10, rows.getChildCount());
        for (int i = 0; i < adds.length; i++) {
            assertEquals(adds[i], icon(rows.getChildAt(i + 1), R.id.iv_item));
        }
        // A freshly started home list shows the new résumé as its first item, under its stored
        // name.
        assertEquals(saved.getName(), text(homeList(Host.start(MainActivity.class, null)).getChildAt(1), R.id.tv_item));
    }

    @Test
    public void editorRowsOpenEachSectionEditorAndShowWhatItHolds() {
        // The fresh résumé has no section rows, so every section row offers to add.
        long id = resume("简历", 0).getId();
        ResumeActivity editor = open(ResumeActivity.class, id);
        RecyclerView rows = editor.findViewById(R.id.recyclerResume);
        Class<?>[] editors = {ResumeInfoActivity.class, ResumeIntentionActivity.class, ResumeEducationActivity.class,
                ResumeExperienceActivity.class, ResumeProjectActivity.class, ResumeSkillActivity.class,
                ResumeCertificateActivity.class, ResumeHobbyActivity.class, ResumeEvaluateActivity.class};
        // Each row's icon starts its section editor for a result, carrying the résumé id in the
        // "Id" extra. Each pass takes its intent off the for-result queue, so the next pass only
        // sees its own launch.
        for (int i = 0; i < editors.length; i++) {
            rows.getChildAt(i + 1).findViewById(R.id.iv_item).performClick();
            Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
            assertEquals(editors[i].getName(), started.getComponent().getClassName());
            assertEquals(id, started.getLongExtra("Id", 0));
        }
        // the self-evaluation editor refuses an empty text, then saves the free text; back in the
        // editor the section shows it with an edit button
        rows.getChildAt(9).findViewById(R.id.iv_item).performClick();
        // The evaluation row's request is replayed into a real ResumeEvaluateActivity so that its
        // save button can be used.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        ResumeEvaluateActivity evaluate = Host.start(ResumeEvaluateActivity.class, request);
        // Saving with an empty field shows the prompt, and the activity does not finish.
        evaluate.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(tip().contains("请输入自我评价"));
        assertFalse(evaluate.isFinishing());
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("踏实肯干\n善于沟通");
        evaluate.findViewById(R.id.top_bar_right_image).performClick();
        // The evaluation screen's result code and intent go back to the editor by hand. The wait
        // ends once the editor's rows show the saved text, line break included.
        shadowOf(editor).receiveResult(request, shadowOf(evaluate).getResultCode(), shadowOf(evaluate).getResultIntent());
        Host.idleUntil(() -> Host.texts(rows).contains("踏实肯干\n善于沟通"));
        // A filled section swaps the add icon for the plain one, and its qib_item button reopens
        // the same editor.
        assertEquals(R.mipmap.ic_resume_evaluate, icon(rows.getChildAt(9), R.id.iv_item));
        rows.getChildAt(9).findViewById(R.id.qib_item).performClick();
        assertEquals(ResumeEvaluateActivity.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void replaceTemplateThenExportAsksNameAndFormatAndKeepsTheNewTemplate() {
        long id = resume("旧名", 1).getId();
        hobby(id, "游泳");
        ResumeActivity editor = open(ResumeActivity.class, id);
        editor.findViewById(R.id.btnReplaceTemplate).performClick();
        // Replace starts TemplateActivity for a result with NeedResult set to true. The test
        // expects that launch in both the for-result queue and the plain started queue.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TemplateActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(request.getBooleanExtra("NeedResult", false));
        TemplateActivity templates = Host.start(TemplateActivity.class, request);
        ((RecyclerView) templates.findViewById(R.id.recycler_template)).getChildAt(5).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        Host.idleUntil(() -> true);
        assertEquals(PickerUtils.getTemplateIcons().get(5).intValue(), icon(editor.getWindow().getDecorView(), R.id.ivTemplate));
        assertEquals(5, LitePal.find(ResumeModel.class, id).getTemplate());

        // the export sheet refuses an empty name and stays open
        editor.findViewById(R.id.top_bar_right_image).performClick();
        // The export sheet opens filled with the stored name.
        Dialog sheet = Host.latestDialog();
        EditText name = sheet.findViewById(R.id.etName);
        assertEquals("旧名", name.getText().toString());
        name.setText("");
        sheet.findViewById(R.id.ivConfirm).performClick();
        assertEquals("请输入简历名称！", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // a name and 图片: the name is stored, the new template survives, the VIP check comes up
        name.setText("新名");
        ((RadioButton) find(sheet.getWindow().getDecorView(), "图片")).setChecked(true);
        // A non-VIP choosing 图片 closes the sheet, stores the new name next to template 5 and gets
        // VipPromptDialog, and no activity starts.
        sheet.findViewById(R.id.ivConfirm).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("新名|5", LitePal.find(ResumeModel.class, id).getName() + "|" + LitePal.find(ResumeModel.class, id).getTemplate());
        assertTrue(Host.latestDialog() instanceof VipPromptDialog);
        assertNull(shadowOf(editor).getNextStartedActivity());
        // for a VIP the check passes at once and the preview opens to export an image
        User vip = new User();
        vip.setIsVip(1);
        UserManager.getInstance().saveUser(vip);
        editor.findViewById(R.id.top_bar_right_image).performClick();
        sheet.findViewById(R.id.ivConfirm).performClick();
        // peekNextStartedActivity waits for a launch without taking it off the queue, so the next
        // line can still read it.
        Host.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResumePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Exporting as an image opens the preview with ExportType 2.
        assertEquals(id + "|2", preview.getLongExtra("Id", 0) + "|" + preview.getIntExtra("ExportType", 0));
        assertEquals(5, LitePal.find(ResumeModel.class, id).getTemplate());
    }

    @Test
    public void backAsksToConfirmAndDeletesAStillEmptyResume() {
        // kept has a hobby row and empty has none, so only empty is deleted when the editor is
        // left.
        ResumeModel kept = resume("有内容", 0);
        hobby(kept.getId(), "下棋");
        ResumeModel empty = resume("空的", 0);
        ResumeActivity editor = open(ResumeActivity.class, empty.getId());
        // Back asks for confirmation, and cancel keeps the editor open.
        editor.onBackPressed();
        assertTrue(tip().contains("确定退出编辑？"));
        click(Host.latestDialog(), "取消");
        assertFalse(editor.isFinishing());
        // The top-bar back view is found by its content description "back". Confirming from it
        // finishes the editor and deletes the résumé that has no rows.
        ArrayList<View> back = new ArrayList<>();
        editor.getWindow().getDecorView().findViewsWithText(back, "back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        click(Host.latestDialog(), "确定");
        assertTrue(editor.isFinishing());
        assertNull(LitePal.find(ResumeModel.class, empty.getId()));

        // The same confirmation on a résumé with content finishes the editor but keeps the row.
        ResumeActivity other = open(ResumeActivity.class, kept.getId());
        other.onBackPressed();
        click(Host.latestDialog(), "确定");
        assertTrue(other.isFinishing());
        assertNotNull(LitePal.find(ResumeModel.class, kept.getId()));
    }

    // ---- rules ----

    @Test
    public void aNewResumeStartsWithACopyOfTheLastOnesSections() {
        long last = resume("上一份", 0).getId();
        hobby(last, "摄影");
        // The editor gets only a Template extra and no Id. It creates a résumé with template 4 and
        // fills it from the last résumé, and the wait ends when the copied hobby shows.
        ResumeActivity editor = Host.start(ResumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResumeActivity.class).putExtra("Template", 4));
        Host.idleUntil(() -> Host.texts(editor.findViewById(R.id.recyclerResume)).contains("摄影"));
        ResumeModel created = LitePal.findLast(ResumeModel.class);
        assertEquals(4, created.getTemplate());
        assertEquals(1, count(HobbyModel.class, created.getId()));
        // The older résumé still has exactly one hobby, so its rows are copied rather than moved.
        assertEquals(1, count(HobbyModel.class, last));
    }

    @Test
    public void aResumeIsEmptyUntilAnyOfItsNineSectionsHoldsARow() throws Exception {
        // An export of a résumé with no rows is refused with a toast, and no sheet dialog opens.
        ResumeModel draft = resume("草稿", 0);
        ResumeActivity editor = open(ResumeActivity.class, draft.getId());
        editor.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("暂无信息，无法导出", ShadowToast.getTextOfLatestToast());
        assertNull(Host.latestDialog());
        // Each of the nine section types is saved on its own new résumé. setResumeId is found by
        // reflection because the list is typed only as LitePalSupport. isResumeEmpty takes the id
        // as a string; it must turn false for that résumé while the untouched draft stays empty. A
        // failure message names the class.
        for (LitePalSupport row : Arrays.asList(new InfoModel(), new IntentionModel(), new EducationModel(),
                new ExperienceModel(), new ProjectModel(), new SkillModel(), new CertificateModel(), new HobbyModel(),
                new EvaluateModel())) {
            long id = resume("简历", 0).getId();
            row.getClass().getMethod("setResumeId", long.class).invoke(row, id);
            row.save();
            assertFalse(row.getClass().getSimpleName(), PickerUtils.isResumeEmpty("" + id));
            assertTrue(PickerUtils.isResumeEmpty("" + draft.getId()));
        }
    }

    // ---- helpers (also used by ResumeSectionsTest) ----

    static ResumeModel resume(String name, int template) {
        // The model is saved before it is returned, so callers can use getId for the assigned id.
        ResumeModel model = new ResumeModel();
        model.setName(name);
        model.setTemplate(template);
        model.save();
        return model;
    }

    static void hobby(long resumeId, String name) {
        HobbyModel model = new HobbyModel();
        model.setName(name);
        model.setResumeId(resumeId);
        model.save();
    }

    /** The Intent ResumeActivity builds for a section editor (and HomeFragment for the editor). */
    static Intent idIntent(Class<?> type, long id) {
        // The id goes in a long extra named "Id", which the tests read back with getLongExtra.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("Id", id);
    }

    static <T extends Activity> T open(Class<T> type, long id) {
        return Host.start(type, idIntent(type, id));
    }

    static int count(Class<?> table, long resumeId) {
        // The id is turned into a string for the resumeId=? placeholder, and rows are counted
        // across the given table.
        return LitePal.where("resumeId=?", "" + resumeId).find(table).size();
    }

    static RecyclerView homeList(MainActivity main) {
        return main.findViewById(R.id.recycler_home);
    }

    static void more(RecyclerView list, int row, int action) {
        // Clicking the row brings up its action dialog, and the action is clicked inside the most
        // recent dialog.
        list.getChildAt(row).performClick();
        Host.latestDialog().findViewById(action).performClick();
        Host.idleUntil(() -> true);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int icon(View root, int id) {
        // Gives the resource id the ImageView's current drawable was made from, as recorded by
        // Robolectric's drawable shadow, so it can be compared with R.mipmap ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the dialog shown last, joined by "|". */
    static String tip() {
        return String.join("|", Host.texts(Host.latestDialog().getWindow().getDecorView()));
    }

    static void click(Dialog dialog, String text) {
        // If no view in the dialog has exactly this text, find returns null and the click throws.
        find(dialog.getWindow().getDecorView(), text).performClick();
        Host.idleUntil(() -> true);
    }

    static View find(View view, String text) {
        // Text is matched exactly with contentEquals, so styled CharSequence text also matches.
        // Buttons and RadioButtons are TextViews and can be found this way.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Search is depth-first in child order, and the first match wins. The instanceof check is
        // part of the loop condition, so a view that is not a group has no children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
