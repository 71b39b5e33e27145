/*
 * Persistent education entry for a resume: school, education level, major, start and end times and
 * free-text experience as non-null strings, plus an ordering number and the owning resume id.
 * Editors fill it through the setters, and isAllParamsNotEmpty decides whether the entry is
 * complete. copy duplicates the entry as a new stored row under a different resume id.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

public final class EducationModel extends LitePalSupport {

    private long id;

    @NotNull
    private String school = "";

    @NotNull
    private String education = "";
    @NotNull
    private String major = "";
    @NotNull
    private String startTime = "";
    @NotNull
    private String endTime = "";
    @NotNull
    private String experience = "";

    /**
     * Starts at 1 unless the int constructor sets it. copy carries it over, so a duplicated entry
     * keeps the same place among its siblings.
     */
    private int orderPosition = 1;

    private long resumeId;

    public EducationModel() {
    }

    /**
     * Sets only the ordering value; for example, new EducationModel(3) yields orderPosition 3 with
     * every text field empty.
     */
    public EducationModel(int orderPosition) {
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
    public final String getSchool() {
        return this.school;
    }

    public final void setSchool(@NotNull String school) {
        Intrinsics.checkNotNullParameter(school, "<set-?>");
        this.school = school;
    }

    @NotNull
    public final String getEducation() {
        return this.education;
    }

    public final void setEducation(@NotNull String education) {
        Intrinsics.checkNotNullParameter(education, "<set-?>");
        this.education = education;
    }

    @NotNull
    public final String getMajor() {
        return this.major;
    }

    public final void setMajor(@NotNull String major) {
        Intrinsics.checkNotNullParameter(major, "<set-?>");
        this.major = major;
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
    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(@NotNull String endTime) {
        Intrinsics.checkNotNullParameter(endTime, "<set-?>");
        this.endTime = endTime;
    }

    @NotNull
    public final String getExperience() {
        return this.experience;
    }

    public final void setExperience(@NotNull String experience) {
        Intrinsics.checkNotNullParameter(experience, "<set-?>");
        this.experience = experience;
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
        // Every text field except experience must be non-empty, so experience is optional. With
        // school, education, major and startTime filled but endTime empty, the result is false.
        return (this.school.length() > 0) && (this.education.length() > 0) && (this.major.length() > 0) && (this.startTime.length() > 0) && (this.endTime.length() > 0);
    }

    @NotNull
    public final EducationModel copy(long resumeId) {
        // Builds a fresh instance rather than reusing this one, so its id stays unset and save()
        // stores a new row instead of updating the source. Only resumeId differs from the
        // original, and the saved instance is returned.
        EducationModel educationModel = new EducationModel();
        educationModel.school = this.school;
        educationModel.education = this.education;
        educationModel.major = this.major;
        educationModel.startTime = this.startTime;
        educationModel.endTime = this.endTime;
        educationModel.experience = this.experience;
        educationModel.orderPosition = this.orderPosition;
        educationModel.resumeId = resumeId;
        educationModel.save();
        return educationModel;
    }
}
