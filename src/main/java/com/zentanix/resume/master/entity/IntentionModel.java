/*
 * Persistent job intention for a resume: desired position, city, salary and time as non-null
 * strings that start empty, plus the owning resume id. Besides the accessors it offers only copy,
 * which saves a duplicate for another resume; it has no completeness check.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

public final class IntentionModel extends LitePalSupport {

    private long id;

    @NotNull
    private String position = "";
    @NotNull
    private String city = "";
    /**
     * Salary is free text, so no numeric format or range is checked.
     */
    @NotNull
    private String salary = "";
    @NotNull
    private String time = "";

    /**
     * Links this row to its resume; the setter accepts any long value, including zero.
     */
    private long resumeId;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @NotNull
    public final String getPosition() {
        return this.position;
    }

    public final void setPosition(@NotNull String position) {
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.position = position;
    }

    @NotNull
    public final String getCity() {
        return this.city;
    }

    public final void setCity(@NotNull String city) {
        Intrinsics.checkNotNullParameter(city, "<set-?>");
        this.city = city;
    }

    @NotNull
    public final String getSalary() {
        return this.salary;
    }

    public final void setSalary(@NotNull String salary) {
        Intrinsics.checkNotNullParameter(salary, "<set-?>");
        this.salary = salary;
    }

    @NotNull
    public final String getTime() {
        return this.time;
    }

    public final void setTime(@NotNull String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final long getResumeId() {
        return this.resumeId;
    }

    public final void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    @NotNull
    public final IntentionModel copy(long resumeId) {
        // Starts from a new instance, so the duplicate gets its own row when save() runs. All four
        // strings are carried over and only resumeId changes.
        IntentionModel intentionModel = new IntentionModel();
        intentionModel.position = this.position;
        intentionModel.city = this.city;
        intentionModel.salary = this.salary;
        intentionModel.time = this.time;
        intentionModel.resumeId = resumeId;
        intentionModel.save();
        return intentionModel;
    }
}
