/*
 * Row item for a multi-type list adapter, implementing the imported MultiItemEntity so that
 * getItemType selects the row's layout. Each typed constructor fixes the item type from its
 * argument's class and stores that argument. Every constructor first runs the int constructor,
 * which fills every model slot with a fresh, unsaved instance and content with an empty string, so
 * no getter returns null whatever the type. Title rows use the two-int constructor to carry an
 * icon value. The item type is final, while the payload objects can be swapped through setters.
 */
package com.zentanix.resume.master.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ResumeEditModel implements MultiItemEntity {

    /**
     * Set once by a constructor and read by getItemType. The typed constructors use the constants
     * below, while the int constructors accept any value passed in.
     */
    private final int itemType;

    /**
     * Assigned only by the two-int constructor or setTitleIcon; otherwise it stays 0.
     */
    private int titleIcon;

    @NotNull
    private EducationModel educationModel;

    @NotNull
    private ExperienceModel experienceModel;

    @NotNull
    private InfoModel infoModel;

    @NotNull
    private IntentionModel intentionModel;

    @NotNull
    private ProjectModel projectModel;

    @NotNull
    private SkillModel skillModel;

    @NotNull
    private String content;

    /**
     * Type codes for the adapter. The typed constructors use SKILL, CONTENT, INFO, EDUCATION,
     * EXPERIENCE, INTENTION and PROJECT, while TITLE_ADD and TITLE_EDIT are left for callers of
     * the int constructors.
     */
    public static final int CONTENT=9;

    public static final int SKILL=8;

    public static final int PROJECT=7;

    public static final int EXPERIENCE=6;

    public static final int EDUCATION=5;

    public static final int INTENTION=4;

    public static final int INFO=3;

    public static final int TITLE_EDIT=2;

    public static final int TITLE_ADD=1;

    public static final Companion Companion=new Companion(null);

    public final int getTitleIcon() {
        return this.titleIcon;
    }

    public final void setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @NotNull
    public final InfoModel getInfoModel() {
        return this.infoModel;
    }

    public final void setInfoModel(@NotNull InfoModel infoModel) {
        Intrinsics.checkNotNullParameter(infoModel, "<set-?>");
        this.infoModel = infoModel;
    }

    @NotNull
    public final EducationModel getEducationModel() {
        return this.educationModel;
    }

    public final void setEducationModel(@NotNull EducationModel educationModel) {
        Intrinsics.checkNotNullParameter(educationModel, "<set-?>");
        this.educationModel = educationModel;
    }

    @NotNull
    public final IntentionModel getIntentionModel() {
        return this.intentionModel;
    }

    public final void setIntentionModel(@NotNull IntentionModel intentionModel) {
        Intrinsics.checkNotNullParameter(intentionModel, "<set-?>");
        this.intentionModel = intentionModel;
    }

    @NotNull
    public final ExperienceModel getExperienceModel() {
        return this.experienceModel;
    }

    public final void setExperienceModel(@NotNull ExperienceModel experienceModel) {
        Intrinsics.checkNotNullParameter(experienceModel, "<set-?>");
        this.experienceModel = experienceModel;
    }

    @NotNull
    public final ProjectModel getProjectModel() {
        return this.projectModel;
    }

    public final void setProjectModel(@NotNull ProjectModel projectModel) {
        Intrinsics.checkNotNullParameter(projectModel, "<set-?>");
        this.projectModel = projectModel;
    }

    @NotNull
    public final SkillModel getSkillModel() {
        return this.skillModel;
    }

    public final void setSkillModel(@NotNull SkillModel skillModel) {
        Intrinsics.checkNotNullParameter(skillModel, "<set-?>");
        this.skillModel = skillModel;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public ResumeEditModel(@NotNull SkillModel skillModel) {
        this((int) SKILL);
        Intrinsics.checkNotNullParameter(skillModel, "skillModel");
        this.skillModel = skillModel;
    }

    /**
     * Makes a CONTENT row holding plain text. The null check runs after the chained constructor,
     * so a null argument throws only after the placeholders are built.
     */
    public ResumeEditModel(@NotNull String content) {
        this((int) CONTENT);
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
    }


    public ResumeEditModel(@NotNull InfoModel infoModel) {
        this(INFO);
        Intrinsics.checkNotNullParameter(infoModel, "infoModel");
        this.infoModel = infoModel;
    }

    /**
     * Uses the INFO type like the single-argument InfoModel constructor, but also replaces the
     * blank education placeholder, so this row carries both objects.
     */
    public ResumeEditModel(@NotNull InfoModel infoModel, @NotNull EducationModel educationModel) {
        this((int) INFO);
        Intrinsics.checkNotNullParameter(infoModel, "infoModel");
        Intrinsics.checkNotNullParameter(educationModel, "educationModel");
        this.infoModel = infoModel;
        this.educationModel = educationModel;
    }

    /**
     * The other constructors chain here first, so every slot is filled before the specific
     * argument overwrites one. The placeholders are new objects and are not saved.
     */
    public ResumeEditModel(int itemType) {
        this.itemType = itemType;
        this.infoModel = new InfoModel();
        this.intentionModel = new IntentionModel();
        this.educationModel = new EducationModel();
        this.experienceModel = new ExperienceModel();
        this.projectModel = new ProjectModel();
        this.skillModel = new SkillModel();
        this.content = "";
    }

    /**
     * Stores the given entry in the education slot of an EDUCATION row; the other slots keep their
     * placeholders.
     */
    public ResumeEditModel(@NotNull EducationModel educationModels) {
        this((int) EDUCATION);
        Intrinsics.checkNotNullParameter(educationModels, "educationModels");
        this.educationModel = educationModels;
    }


    public ResumeEditModel(@NotNull ExperienceModel experienceModel) {
        this((int) EXPERIENCE);
        Intrinsics.checkNotNullParameter(experienceModel, "experienceModel");
        this.experienceModel = experienceModel;
    }

    public ResumeEditModel(@NotNull IntentionModel intentionModel) {
        this((int) INTENTION);
        Intrinsics.checkNotNullParameter(intentionModel, "intentionModel");
        this.intentionModel = intentionModel;
    }

    public ResumeEditModel(@NotNull ProjectModel projectModel) {
        this((int) PROJECT);
        Intrinsics.checkNotNullParameter(projectModel, "projectModel");
        this.projectModel = projectModel;
    }

    /**
     * For example, (TITLE_ADD, icon) gives a row of type 1 whose titleIcon is icon. The type is
     * not checked, so any int is accepted.
     */
    public ResumeEditModel(int itemType, int titleIcon) {
        this(itemType);
        this.titleIcon = titleIcon;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
