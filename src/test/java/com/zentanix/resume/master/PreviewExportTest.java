/*
 * Robolectric tests, run with native graphics so drawing and JPEG encoding really happen, of the
 * résumé preview and of exporting it to PDF or image. Helpers store a résumé with one entry per
 * section through LitePal, open ResumePreviewActivity or ResumeActivity on it, and follow each
 * started Intent into the next activity with next. Preview tests join the texts in recycler_resume
 * and reduce them to section letters with sectionsIn. Export tests press the export sheet and
 * check the VIP prompt, the screens that get started and the files under the document and image
 * paths. The ad flags and the user are reset before each test; screens, the backend and PayTask's
 * test flag are cleared after it.
 */
package com.zentanix.resume.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zentanix.resume.master.activity.resume.ResumeActivity;
import com.zentanix.resume.master.activity.resume.ResumeEvaluateActivity;
import com.zentanix.resume.master.activity.resume.ResumePreviewActivity;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.entity.CertificateModel;
import com.zentanix.resume.master.entity.EducationModel;
import com.zentanix.resume.master.entity.EvaluateModel;
import com.zentanix.resume.master.entity.ExperienceModel;
import com.zentanix.resume.master.entity.HobbyModel;
import com.zentanix.resume.master.entity.InfoModel;
import com.zentanix.resume.master.entity.IntentionModel;
import com.zentanix.resume.master.entity.ProjectModel;
import com.zentanix.resume.master.entity.ResumeModel;
import com.zentanix.resume.master.entity.SkillModel;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.loginAndVip.ui.RegisterActivity;
import com.zentanix.resume.master.loginAndVip.ui.VipActivity;
import com.zentanix.resume.master.loginAndVip.ui.VipPromptDialog;
import com.zentanix.resume.master.util.UserManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Preview in the ten templates, and export to PDF and image behind the VIP check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewExportTest {
    /** Sections each template shows, in screen order: Education, eXperience, Project, Skill, Certificate, Hobby, eValuation. */
    private static final String[] SECTIONS = {"EXPSCHV", "EXV", "EXPCV", "EXPCV", "VXE", "EXSV", "EXPSV", "EXPSV", "EXCSV", "EXCV"};
    /**
     * Letter i marks the section whose sample text is MARK_TEXTS[i]; sectionsIn turns each text it
     * finds back into that letter.
     */
    private static final String MARKS = "EXPSCHV";
    /**
     * The texts resume() stores, one per section, so finding one in the preview shows that its
     * section was drawn.
     */
    private static final String[] MARK_TEXTS = {"复旦大学", "某某科技", "简历项目", "Java", "CET-6", "跑步", "认真负责"};

    /**
     * Robolectric's application, used to start activities and to read the Intents they queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        // Ads on, as the backend stand-in's config says; nobody signed in.
        AdConfig.adEnabled = true;
        AdConfig.adsRemoved = false;
        // Reloads the user from preferences so no sign-in or VIP state from an earlier test
        // remains.
        UserManager.getInstance().loadFromPrefs();
    }

    @After
    public void tearDown() {
        // Resets the static flag that registerAndBuy sets before paying, so it does not reach
        // later tests.
        PayTask.answerPaidForTest = false;
        // Destroyed screens leave EventBus, so no stale screen takes a later AdCloseEvent.
        Host.closeScreens();
        backend.stop();
    }

    @Test
    public void previewShowsEverySectionInEachTemplate() {
        // Templates 0 to 9, each on its own newly saved résumé and preview.
        for (int template = 0; template < 10; template++) {
            ResumePreviewActivity preview = preview(resume(template, true));
            ViewGroup rows = preview.findViewById(R.id.recycler_resume);
            String texts = String.join("|", Host.texts(rows));
            assertTrue(template + ": " + texts, texts.contains("张三") && texts.contains("13800000000"));
            // sectionsIn keeps the order of first appearance, so this checks both which sections a
            // template shows and their order. For example, template 4 must give "VXE": evaluation,
            // then experience, then education.
            assertEquals("template " + template, SECTIONS[template], sectionsIn(texts));
            // The template's pictures: portrait, title icons (or title background), page background.
            ImageView portrait = rows.getChildAt(0).findViewById(R.id.qiv2_portrait);
            // The stored portrait is the 8×8 file from Host.portrait(), so a width of 8 shows it
            // was loaded from the saved path.
            assertEquals("template " + template, 8, ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth());
            // Templates 1, 4, 5, 8 and 9 draw title icons. '0' + template turns the number into
            // its digit character, so template 5 gives '5', which is found in "14589".
            boolean icons = "14589".indexOf('0' + template) >= 0;
            for (int i = 0; i < rows.getChildCount(); i++) {
                ImageView icon = rows.getChildAt(i).findViewById(R.id.iv_title_icon);
                TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
                if (icons && title != null) {
                    assertNotNull("template " + template, icon.getDrawable());
                }
                // Template 7 gives each section title a picture as its background.
                if (template == 7 && title != null) {
                    assertTrue(title.getBackground() instanceof BitmapDrawable);
                }
            }
            View page = preview.findViewById(R.id.cl_resume);
            // Only templates 3, 5 and 8 use a picture as the page background; template 7 uses a
            // plain color instead.
            assertEquals("template " + template, "358".indexOf('0' + template) >= 0, page.getBackground() instanceof BitmapDrawable);
            if (template == 7) {
                assertEquals(0xFFFFFFFD, ((ColorDrawable) page.getBackground()).getColor());
            }
        }
    }

    @Test
    public void previewWithoutInfoRowShowsTheRest() {
        for (int template = 0; template < 10; template++) {
            // With info false no InfoModel is stored, yet every section row must still be built.
            ResumePreviewActivity preview = preview(resume(template, false));
            ViewGroup rows = preview.findViewById(R.id.recycler_resume);
            assertEquals("template " + template, SECTIONS[template], sectionsIn(String.join("|", Host.texts(rows))));
            // The header row is there, with the default portrait.
            assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.qiv2_portrait)).getDrawable());
        }
    }

    @Test
    public void exportPdfFromEditorAfterBuyingVip() throws Exception {
        // The editor saved a new résumé, so findLast returns it and its basic info is stored
        // directly.
        ResumeActivity editor = typeResume(2);
        info(LitePal.findLast(ResumeModel.class).getId());
        exportFromEditor(editor);
        // Not VIP: the prompt, without the ad button, and no preview or file.
        VipPromptDialog prompt = (VipPromptDialog) Host.latestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(View.GONE, prompt.findViewById(R.id.showAd).getVisibility());
        // Nothing is started: the export stops at the prompt.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Buy while signed out: register first, then the VIP screen, paid.
        prompt.findViewById(R.id.buy).performClick();
        // Tapping buy closes the prompt before the next screen opens.
        assertFalse(prompt.isShowing());
        registerAndBuy(next(RegisterActivity.class));
        // The payment made in registerAndBuy leaves the stored user marked as VIP.
        assertTrue(UserManager.getInstance().isVip());

        // The same export now passes the check and opens the preview, which writes the file and
        // finishes itself.
        exportFromEditor(editor);
        ResumePreviewActivity preview = next(ResumePreviewActivity.class);
        Host.idleUntil(preview::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        // Exactly one file, because the export blocked earlier wrote nothing.
        File[] files = new File(App.getContext().getDocumentsPath2()).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".pdf"));
        byte[] pdf = Files.readAllBytes(files[0].toPath());
        // A PDF file begins with the %PDF header.
        assertTrue(new String(pdf, 0, 8, StandardCharsets.US_ASCII).startsWith("%PDF"));
        // The page's picture (the JPEG in the file) holds the résumé, not a blank page.
        String raw = new String(pdf, StandardCharsets.ISO_8859_1);
        // Finds the first DCTDecode image and skips the 7 characters of "stream\n" to reach the
        // start of its JPEG data.
        int at = raw.indexOf("stream\n", raw.indexOf("/DCTDecode")) + 7;
        Bitmap page = BitmapFactory.decodeByteArray(pdf, at, pdf.length - at);
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // A pixel with red below 128 is dark. A blank white page has none, while the résumé's text
        // does.
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> Color.red(pixel) < 128));
    }

    @Test
    public void exportImageFromPreviewSheetForVip() throws Exception {
        // Template 8, with basic info, for the image export.
        long id = resume(8, true);
        // Ads on; a VIP passes the check without a prompt.
        User vip = new User();
        vip.setIsVip(1);
        UserManager.getInstance().saveUser(vip);
        ResumePreviewActivity preview = preview(id);
        ViewGroup rows = preview.findViewById(R.id.recycler_resume);
        // The exported image must be as tall as all the rows added together and as wide as the
        // page, so that it covers the whole résumé and not only the visible part.
        int height = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            height += rows.getChildAt(i).getHeight();
        }
        // The top bar's right image opens the export sheet; its image option is used here.
        preview.findViewById(R.id.top_bar_right_image).performClick();
        Host.latestDialog().findViewById(R.id.iv_export_image).performClick();
        Host.idleUntil(preview::isFinishing);
        // Every dialog shown during the test is checked, so a VIP never gets the prompt at any
        // point.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof VipPromptDialog);
        }
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] files = new File(App.getContext().getImgPath2()).listFiles();
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(height, image.getHeight());
        assertEquals(preview.findViewById(R.id.cl_resume).getWidth(), image.getWidth());
        // The saved file's path was passed to MediaScannerConnection.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
    }

    @Test
    public void nonVipUserGetsPromptAndNoFile() throws Exception {
        // Signed out and not VIP, the PDF option leads to the prompt.
        ResumePreviewActivity preview = preview(resume(0, true));
        preview.findViewById(R.id.top_bar_right_image).performClick();
        Host.latestDialog().findViewById(R.id.iv_export_pdf).performClick();
        Host.idleUntil(() -> true);
        VipPromptDialog prompt = (VipPromptDialog) Host.latestDialog();
        // Closing the prompt cancels the export: the preview stays open and nothing is started.
        prompt.findViewById(R.id.close).performClick();
        Host.idleUntil(() -> true);
        assertFalse(prompt.isShowing());
        assertFalse(preview.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Signed in (not VIP): the prompt again, and buying goes straight to the VIP screen.
        UserManager.getInstance().saveUser(new User());
        preview.findViewById(R.id.top_bar_right_image).performClick();
        Host.latestDialog().findViewById(R.id.iv_export_image).performClick();
        Host.idleUntil(() -> true);
        ((VipPromptDialog) Host.latestDialog()).findViewById(R.id.buy).performClick();
        next(VipActivity.class);
        assertFalse(preview.isFinishing());
        // Neither folder holds a file after both blocked exports.
        assertEquals(0, new File(App.getContext().getDocumentsPath2()).listFiles().length);
        assertEquals(0, new File(App.getContext().getImgPath2()).listFiles().length);
    }

    /** With ads removed by the config there is no ad to wait for: the export runs at once, for anyone. */
    @Test
    public void adsRemovedExportsAtOnce() {
        AdConfig.adsRemoved = true;
        ResumePreviewActivity preview = preview(resume(0, true));
        preview.findViewById(R.id.top_bar_right_image).performClick();
        Host.latestDialog().findViewById(R.id.iv_export_image).performClick();
        // The preview finishes once the file is saved, even though nobody is signed in and no VIP
        // is held.
        Host.idleUntil(preview::isFinishing);
        assertEquals(1, new File(App.getContext().getImgPath2()).listFiles().length);
    }

    /** The sections found in the texts, in the order they first appear. */
    private static String sectionsIn(String texts) {
        // Tries every mark text at every start offset, so letters come out in the order their
        // texts first occur, and indexOf drops a letter already added. For example,
        // "复旦大学|某某科技|复旦大学" gives "EX".
        StringBuilder found = new StringBuilder();
        for (int at = 0; at < texts.length(); at++) {
            for (int i = 0; i < MARKS.length(); i++) {
                if (texts.startsWith(MARK_TEXTS[i], at) && found.indexOf(MARKS.substring(i, i + 1)) < 0) {
                    found.append(MARKS.charAt(i));
                }
            }
        }
        return found.toString();
    }

    /** A saved resume holding every section; info=false leaves out the basic-info row. */
    private static long resume(int template, boolean info) {
        // Saved first so that getId() returns the row id that every section entry below points to
        // through setResumeId.
        ResumeModel resume = new ResumeModel();
        resume.setName("简历" + template);
        resume.setTemplate(template);
        resume.save();
        long id = resume.getId();
        // With info false the header row still appears, using the default portrait.
        if (info) {
            info(id);
        }
        // The intention entry has no mark in MARKS, so it adds nothing to the section string.
        IntentionModel intention = new IntentionModel();
        intention.setPosition("工程师");
        intention.setResumeId(id);
        intention.save();
        EducationModel education = new EducationModel();
        education.setSchool("复旦大学");
        education.setEducation("本科");
        education.setResumeId(id);
        education.save();
        ExperienceModel experience = new ExperienceModel();
        experience.setCompany("某某科技");
        experience.setResumeId(id);
        experience.save();
        ProjectModel project = new ProjectModel();
        project.setName("简历项目");
        project.setResumeId(id);
        project.save();
        SkillModel skill = new SkillModel();
        skill.setName("Java");
        skill.setProficiency("精通");
        skill.setResumeId(id);
        skill.save();
        CertificateModel certificate = new CertificateModel();
        certificate.setName("CET-6");
        certificate.setResumeId(id);
        certificate.save();
        HobbyModel hobby = new HobbyModel();
        hobby.setName("跑步");
        hobby.setResumeId(id);
        hobby.save();
        EvaluateModel evaluate = new EvaluateModel();
        evaluate.setContent("认真负责");
        evaluate.setResumeId(id);
        evaluate.save();
        return id;
    }

    /** The basic info as the info screen stores it: the portrait is the path of a picked 8×8 image file. */
    private static void info(long resumeId) {
        // The portrait is stored as a file path, the way the info screen stores a picked image,
        // and the preview loads it from that path.
        File portrait = Host.portrait();
        InfoModel infoModel = new InfoModel();
        infoModel.setName("张三");
        infoModel.setBorn("1990.05.20");
        infoModel.setWorkTime("2015年");
        infoModel.setPhone("13800000000");
        infoModel.setEmail("zhangsan@example.com");
        infoModel.setPortrait(portrait.getAbsolutePath());
        infoModel.setResumeId(resumeId);
        infoModel.save();
    }

    /** Opens the preview as the home list does (no export type). */
    private ResumePreviewActivity preview(long id) {
        // Kotlin's default-argument bridge. Mask 4 sets bit 2, so the third argument takes its
        // default, the 0 passed for it is ignored, and no export type is set.
        ResumePreviewActivity.Companion.start$default(ResumePreviewActivity.COMPANION, app, id, 0, 4, null);
        ResumePreviewActivity preview = next(ResumePreviewActivity.class);
        // The rows are added after the activity starts, so the test waits until the list has
        // children.
        Host.idleUntil(() -> ((ViewGroup) preview.findViewById(R.id.recycler_resume)).getChildCount() > 0);
        return preview;
    }

    /** A new resume in the editor, its self-evaluation typed in through the evaluation editor. */
    private ResumeActivity typeResume(int template) {
        ResumeActivity.Companion.startWithTemplate(app, template);
        ResumeActivity editor = next(ResumeActivity.class);
        ViewGroup rows = editor.findViewById(R.id.recyclerResume);
        // The last editor row is the self-evaluation; its edit button starts the evaluation editor
        // for a result.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.iv_item).performClick();
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The same start is also queued on the application. Popping it here lets next() later see
        // the export's start instead of this one.
        shadowOf(app).getNextStartedActivity();
        ResumeEvaluateActivity evaluate = open(ResumeEvaluateActivity.class, edit);
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("认真负责，善于沟通");
        evaluate.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(evaluate.isFinishing());
        // Hands RESULT_OK back to the editor, as finishing the evaluation editor would, using the
        // request it sent.
        shadowOf(editor).receiveResult(edit, Activity.RESULT_OK, null);
        return editor;
    }

    private void exportFromEditor(ResumeActivity editor) {
        editor.findViewById(R.id.top_bar_right_image).performClick();
        // The editor's export sheet confirms the export with ivConfirm.
        Dialog sheet = Host.latestDialog();
        sheet.findViewById(R.id.ivConfirm).performClick();
        Host.idleUntil(() -> true);
    }

    /** Registers a new account on the register screen, then pays on the VIP screen it opens. */
    private void registerAndBuy(RegisterActivity register) {
        ((EditText) register.findViewById(R.id.et_account)).setText("tester01");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret1");
        ((EditText) register.findViewById(R.id.et_password1)).setText("secret1");
        // Accepts the agreement before pressing register.
        register.findViewById(R.id.agreeLayout).performClick();
        register.findViewById(R.id.registerBtn).performClick();
        // On success the register screen finishes and starts VipActivity.
        Host.idleUntil(register::isFinishing);
        VipActivity vip = next(VipActivity.class);
        TextView open = vip.findViewById(R.id.openVip);
        // Waits until the open button shows a price with ¥, which arrives after the screen starts.
        Host.idleUntil(() -> open.getText().toString().contains("¥"));
        // Makes PayTask report the payment as paid; tearDown sets the flag back.
        PayTask.answerPaidForTest = true;
        open.performClick();
        Host.idleUntil(vip::isFinishing);
    }

    private <T extends Activity> T next(Class<T> type) {
        // Runs the main looper first so that starts posted to it are queued. The Intent is then
        // popped, so each call consumes one start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Starts the activity from the given Intent through Host.start.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Host.start(type, intent);
    }
}
