/*
 * Persistent work-experience entry for a resume: company, type, job title, start and end times, an
 * on-job flag stored as a string, a description, an ordering number and the owning resume id.
 * isAllParamsNotEmpty decides completeness and relaxes the end-time rule when the on-job flag
 * holds its default literal. copy stores a duplicate under another resume.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

public final class ExperienceModel extends LitePalSupport {

    private long id;

    @NotNull
    private String company = "";
    @NotNull
    private String type = "";
    @NotNull
    private String jobTitle = "";
    @NotNull
    private String startTime = "";

    /**
     * Defaults to the same literal that isAllParamsNotEmpty compares against. A new entry
     * therefore counts as ongoing and needs no end time until a setter changes this value.
     */
    @NotNull
    private String onJob = "\u662f";

    @NotNull
    private String endTime = "";

    @NotNull
    private String content = "";

    /**
     * Starts at 1. The int constructor overrides it, and copy preserves it.
     */
    private int orderPosition = 1;

    private long resumeId;

    public ExperienceModel() {
    }

    /**
     * For example, new ExperienceModel(4) has orderPosition 4, empty text fields and the default
     * on-job literal.
     */
    public ExperienceModel(int orderPosition) {
        this();
        this.orderPosition = orderPosition;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @NotNull
    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(@NotNull String company) {
        Intrinsics.checkNotNullParameter(company, "<set-?>");
        this.company = company;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @NotNull
    public final String getJobTitle() {
        return this.jobTitle;
    }

    public final void setJobTitle(@NotNull String jobTitle) {
        Intrinsics.checkNotNullParameter(jobTitle, "<set-?>");
        this.jobTitle = jobTitle;
    }

    @NotNull
    public final String getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(@NotNull String startTime) {
        Intrinsics.checkNotNullParameter(startTime, "<set-?>");
        this.startTime = startTime;
    }

    @NotNull
    public final String getOnJob() {
        return this.onJob;
    }

    public final void setOnJob(@NotNull String onJob) {
        Intrinsics.checkNotNullParameter(onJob, "<set-?>");
        this.onJob = onJob;
    }

    @NotNull
    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(@NotNull String endTime) {
        Intrinsics.checkNotNullParameter(endTime, "<set-?>");
        this.endTime = endTime;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final int getOrderPosition() {
        return this.orderPosition;
    }

    public final void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    public final long getResumeId() {
        return this.resumeId;
    }

    public final void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    public final boolean isAllParamsNotEmpty() {
        // Company, type, job title, start time and content must be non-empty whatever the flag
        // says. The flag check is exact string equality, so any other onJob value, an empty string
        // included, also demands a non-empty endTime. For example, with all five fields filled,
        // onJob changed away from the default and endTime empty, the result is false.
        boolean required;

        required = (this.company.length() > 0) && (this.type.length() > 0) && (this.jobTitle.length() > 0) && (this.startTime.length() > 0) && (this.content.length() > 0);
        // The end time is only required when not currently on the job
        return Intrinsics.areEqual(this.onJob, "\u662f") ? required : required && (this.endTime.length() > 0);
    }

    @NotNull
    public final ExperienceModel copy(long resumeId) {
        // A fresh instance with no id makes save() insert a new row. Every field except resumeId
        // is copied unchanged, including onJob and endTime.
        ExperienceModel experienceModel = new ExperienceModel();
        experienceModel.company = this.company;
        experienceModel.type = this.type;
        experienceModel.jobTitle = this.jobTitle;
        experienceModel.startTime = this.startTime;
        experienceModel.onJob = this.onJob;
        experienceModel.endTime = this.endTime;
        experienceModel.content = this.content;
        experienceModel.orderPosition = this.orderPosition;
        experienceModel.resumeId = resumeId;

        experienceModel.save();
        return experienceModel;
    }
}
