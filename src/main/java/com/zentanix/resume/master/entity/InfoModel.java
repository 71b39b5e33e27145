/*
 * Persistent personal details for one resume, together with the owning resume id. The fields are
 * name, portrait, contact fields, graduation and work-time values, sex, birth, marital and
 * political status, native place, ethnicity, height and weight, all kept as non-null strings. Each
 * setter rejects null, so every field always holds a string; all start empty except graduate and
 * sex. Besides the accessors, the only behaviour is copy, which writes a full duplicate under a
 * new resume id; no completeness check exists here.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

public final class InfoModel extends LitePalSupport {

    private long id;

    @NotNull
    private String name = "";
    /**
     * Stored as a plain string like the other fields. Nothing here checks its form, and copy
     * passes the same string on.
     */
    @NotNull
    private String portrait = "";
    @NotNull
    private String email = "";
    @NotNull
    private String phone = "";
    /**
     * Starts at a non-empty escaped literal rather than empty, so a new record already has a value
     * here.
     */
    @NotNull
    private String graduate = "\u662f";

    @NotNull
    private String workTime = "";

    /**
     * Also starts at a non-empty escaped literal, so every new record has a preset choice.
     */
    @NotNull
    private String sex = "\u7537";

    @NotNull
    private String born = "";

    @NotNull
    private String marriage = "";

    @NotNull
    private String politicCountenance = "";

    @NotNull
    private String nativePlace = "";

    @NotNull
    private String ethnic = "";

    /**
     * Height and weight are kept as text, so no unit or numeric range is enforced, and any string,
     * empty included, is accepted.
     */
    @NotNull
    private String height = "";

    @NotNull
    private String weight = "";

    /**
     * Ties this record to a resume row; copy replaces it with the caller's id.
     */
    private long resumeId;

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

    /**
     * Every setter here follows this pattern: a null argument throws before the assignment, so the
     * field keeps its old value.
     */
    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @NotNull
    public final String getPortrait() {
        return this.portrait;
    }

    public final void setPortrait(@NotNull String portrait) {
        Intrinsics.checkNotNullParameter(portrait, "<set-?>");
        this.portrait = portrait;
    }

    @NotNull
    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(@NotNull String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    @NotNull
    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(@NotNull String phone) {
        Intrinsics.checkNotNullParameter(phone, "<set-?>");
        this.phone = phone;
    }

    @NotNull
    public final String getGraduate() {
        return this.graduate;
    }

    public final void setGraduate(@NotNull String graduate) {
        Intrinsics.checkNotNullParameter(graduate, "<set-?>");
        this.graduate = graduate;
    }

    @NotNull
    public final String getWorkTime() {
        return this.workTime;
    }

    public final void setWorkTime(@NotNull String workTime) {
        Intrinsics.checkNotNullParameter(workTime, "<set-?>");
        this.workTime = workTime;
    }

    @NotNull
    public final String getSex() {
        return this.sex;
    }

    public final void setSex(@NotNull String sex) {
        Intrinsics.checkNotNullParameter(sex, "<set-?>");
        this.sex = sex;
    }

    @NotNull
    public final String getBorn() {
        return this.born;
    }

    public final void setBorn(@NotNull String born) {
        Intrinsics.checkNotNullParameter(born, "<set-?>");
        this.born = born;
    }

    @NotNull
    public final String getMarriage() {
        return this.marriage;
    }

    public final void setMarriage(@NotNull String marriage) {
        Intrinsics.checkNotNullParameter(marriage, "<set-?>");
        this.marriage = marriage;
    }

    @NotNull
    public final String getPoliticCountenance() {
        return this.politicCountenance;
    }

    public final void setPoliticCountenance(@NotNull String politicCountenance) {
        Intrinsics.checkNotNullParameter(politicCountenance, "<set-?>");
        this.politicCountenance = politicCountenance;
    }

    @NotNull
    public final String getNativePlace() {
        return this.nativePlace;
    }

    public final void setNativePlace(@NotNull String nativePlace) {
        Intrinsics.checkNotNullParameter(nativePlace, "<set-?>");
        this.nativePlace = nativePlace;
    }

    @NotNull
    public final String getEthnic() {
        return this.ethnic;
    }

    public final void setEthnic(@NotNull String ethnic) {
        Intrinsics.checkNotNullParameter(ethnic, "<set-?>");
        this.ethnic = ethnic;
    }

    @NotNull
    public final String getHeight() {
        return this.height;
    }

    public final void setHeight(@NotNull String height) {
        Intrinsics.checkNotNullParameter(height, "<set-?>");
        this.height = height;
    }

    @NotNull
    public final String getWeight() {
        return this.weight;
    }

    public final void setWeight(@NotNull String weight) {
        Intrinsics.checkNotNullParameter(weight, "<set-?>");
        this.weight = weight;
    }

    public final long getResumeId() {
        return this.resumeId;
    }

    public final void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    @NotNull
    public final InfoModel copy(long resumeId) {
        // All fourteen text fields are copied. The new object's id stays at its default, so save()
        // stores it as a new row instead of updating the source, and the stored copy is returned.
        InfoModel infoModel = new InfoModel();
        infoModel.name = this.name;
        infoModel.portrait = this.portrait;
        infoModel.email = this.email;
        infoModel.phone = this.phone;
        infoModel.graduate = this.graduate;
        infoModel.workTime = this.workTime;
        infoModel.sex = this.sex;
        infoModel.born = this.born;
        infoModel.marriage = this.marriage;
        infoModel.politicCountenance = this.politicCountenance;
        infoModel.nativePlace = this.nativePlace;
        infoModel.ethnic = this.ethnic;
        infoModel.height = this.height;
        infoModel.weight = this.weight;
        // Assigned before save(), so the stored row already points at the target resume.
        infoModel.resumeId = resumeId;
        infoModel.save();
        return infoModel;
    }
}
