/*
 * Each public constructor chains to the private itemType constructor and then replaces only the
 * blank defaults its row needs. No field has a setter, so a row's contents are fixed once it is
 * built. The adapter reads getItemType to choose the layout, and the matching getters to fill it.
 * Rows of other types still return their blank models and empty strings.
 */
package com.zentanix.resume.master.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * One row of the resume preview. itemType picks the row layout; models that a row does not carry
 * are blank instances, so no getter returns null. The (..., int mask, DefaultConstructorMarker)
 * forms take the default of each argument whose bit is set in mask.
 */
public final class ResumePreviewModel implements MultiItemEntity {

    /**
     * Set once by the private constructor and returned by getItemType, which MultiItemEntity uses
     * to tell row kinds apart.
     */
    private final int itemType;
    @NotNull
    private InfoModel infoModel = new InfoModel();
    @NotNull
    private IntentionModel intentionModel = new IntentionModel();
    @NotNull
    private EducationModel educationModel = new EducationModel();
    @NotNull
    private ExperienceModel experienceModel = new ExperienceModel();
    @NotNull
    private ProjectModel projectModel = new ProjectModel();
    @NotNull
    private String content = "";
    @NotNull
    private String titleEn = "";
    /**
     * Stays 0 unless one of the constructors that takes titleIcon sets it.
     */
    private int titleIcon;

    /**
     * Every public constructor ends up here first, so the field initializers have already run
     * before a constructor overwrites the parts its row needs.
     */
    private ResumePreviewModel(int itemType) {
        this.itemType = itemType;
    }

    public ResumePreviewModel(@NotNull InfoModel infoModel, @NotNull IntentionModel intentionModel, EducationModel educationModel, int itemType) {
        this(itemType);
        this.infoModel = infoModel;
        this.intentionModel = intentionModel;
        this.educationModel = educationModel;
    }

    public ResumePreviewModel(InfoModel infoModel, IntentionModel intentionModel, EducationModel educationModel, int itemType, int mask, DefaultConstructorMarker marker) {
        // Bit 4 defaults the education model and bit 8 defaults the type. For example, mask 12
        // with itemType 7 gives a blank EducationModel and type 1001. Mask 0 keeps both arguments.
        this(infoModel, intentionModel, (mask & 4) != 0 ? new EducationModel() : educationModel, (mask & 8) != 0 ? 1001 : itemType);
    }

    public ResumePreviewModel(@NotNull String content, int itemType) {
        this(itemType);
        this.content = content;
    }

    public ResumePreviewModel(String content, int itemType, int mask, DefaultConstructorMarker marker) {
        // Bit 2 stands for itemType here. Mask 2 gives type 1002 whatever was passed, and mask 0
        // keeps the argument.
        this(content, (mask & 2) != 0 ? 1002 : itemType);
    }

    public ResumePreviewModel(@NotNull EducationModel educationModel, int itemType) {
        this(itemType);
        this.educationModel = educationModel;
    }

    public ResumePreviewModel(EducationModel educationModel, int itemType, int mask, DefaultConstructorMarker marker) {
        // As with the other single-model forms, only bit 2 is checked, and it gives type 1003.
        this(educationModel, (mask & 2) != 0 ? 1003 : itemType);
    }

    public ResumePreviewModel(@NotNull ExperienceModel experienceModel, int itemType) {
        this(itemType);
        this.experienceModel = experienceModel;
    }

    public ResumePreviewModel(ExperienceModel experienceModel, int itemType, int mask, DefaultConstructorMarker marker) {
        // Bit 2 gives type 1004 and mask 0 keeps the passed type.
        this(experienceModel, (mask & 2) != 0 ? 1004 : itemType);
    }

    public ResumePreviewModel(@NotNull ProjectModel projectModel, int itemType) {
        this(itemType);
        this.projectModel = projectModel;
    }

    public ResumePreviewModel(ProjectModel projectModel, int itemType, int mask, DefaultConstructorMarker marker) {
        // Bit 2 gives type 1005 and mask 0 keeps the passed type.
        this(projectModel, (mask & 2) != 0 ? 1005 : itemType);
    }

    public ResumePreviewModel(@NotNull String content, int titleIcon, int itemType) {
        // Runs through the (content, itemType) form, so content is set before titleIcon.
        this(content, itemType);
        this.titleIcon = titleIcon;
    }

    public ResumePreviewModel(String content, int titleIcon, int itemType, int mask, DefaultConstructorMarker marker) {
        // Here itemType is the third argument, so its bit is 4. For example, mask 4 gives type
        // 6002.
        this(content, titleIcon, (mask & 4) != 0 ? 6002 : itemType);
    }

    public ResumePreviewModel(@NotNull String content, @NotNull String titleEn, int titleIcon, int itemType) {
        // Chains through the (content, titleIcon, itemType) form, so content and titleIcon are
        // already set when titleEn is assigned.
        this(content, titleIcon, itemType);
        this.titleEn = titleEn;
    }

    public ResumePreviewModel(String content, String titleEn, int titleIcon, int itemType, int mask, DefaultConstructorMarker marker) {
        // itemType is the fourth argument, so bit 8 selects type 2002.
        this(content, titleEn, titleIcon, (mask & 8) != 0 ? 2002 : itemType);
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @NotNull
    public final InfoModel getInfoModel() {
        return this.infoModel;
    }

    @NotNull
    public final IntentionModel getIntentionModel() {
        return this.intentionModel;
    }

    @NotNull
    public final EducationModel getEducationModel() {
        return this.educationModel;
    }

    @NotNull
    public final ExperienceModel getExperienceModel() {
        return this.experienceModel;
    }

    @NotNull
    public final ProjectModel getProjectModel() {
        return this.projectModel;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getTitleEn() {
        return this.titleEn;
    }

    public final int getTitleIcon() {
        return this.titleIcon;
    }
}
