/*
 * Persistent project entry for a resume: name, role, start and end times, a description, results,
 * an ordering number and the owning resume id. Editors set fields through null-rejecting setters,
 * and isAllParamsNotEmpty decides whether the entry is complete. copy saves a duplicate under
 * another resume.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

public final class ProjectModel extends LitePalSupport {

    private long id;

    @NotNull
    private String name = "";
    @NotNull
    private String role = "";
    @NotNull
    private String startTime = "";
    @NotNull
    private String endTime = "";
    @NotNull
    private String describe = "";

    @NotNull
    private String results = "";

    /**
     * Defaults to 1. The int constructor sets another value and copy keeps it, so duplicates sort
     * the same way as the source.
     */
    private int orderPosition = 1;

    private long resumeId;

    public ProjectModel() {
    }

    /**
     * For example, new ProjectModel(2) gives orderPosition 2 with all text fields empty.
     */
    public ProjectModel(int orderPosition) {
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
    public final String getName() {
        return this.name;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @NotNull
    public final String getRole() {
        return this.role;
    }

    public final void setRole(@NotNull String role) {
        Intrinsics.checkNotNullParameter(role, "<set-?>");
        this.role = role;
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
    public final String getDescribe() {
        return this.describe;
    }

    public final void setDescribe(@NotNull String describe) {
        Intrinsics.checkNotNullParameter(describe, "<set-?>");
        this.describe = describe;
    }

    @NotNull
    public final String getResults() {
        return this.results;
    }

    public final void setResults(@NotNull String results) {
        Intrinsics.checkNotNullParameter(results, "<set-?>");
        this.results = results;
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
        // Requires name, role, startTime, endTime and describe to be non-empty, but results is not
        // checked. A project with an empty results field still passes, while one with an empty
        // role fails.
        return (this.name.length() > 0) && (this.role.length() > 0) && (this.startTime.length() > 0) && (this.endTime.length() > 0) && (this.describe.length() > 0);
    }

    @NotNull
    public final ProjectModel copy(long resumeId) {
        // A fresh object without an id, so save() inserts rather than updates. Seven values are
        // copied from the source, and resumeId comes from the argument.
        ProjectModel projectModel = new ProjectModel();
        projectModel.name = this.name;
        projectModel.role = this.role;
        projectModel.startTime = this.startTime;
        projectModel.endTime = this.endTime;
        projectModel.describe = this.describe;
        projectModel.results = this.results;
        projectModel.orderPosition = this.orderPosition;
        projectModel.resumeId = resumeId;

        projectModel.save();
        return projectModel;
    }
}
