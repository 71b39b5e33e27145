/*
 * Persistent certificate entry tied to a resume through resumeId and stored by the LitePal base
 * class. isAllParamsNotEmpty reports whether the single name field is filled, and copy clones the
 * name into a newly saved row under another resume.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

public final class CertificateModel extends LitePalSupport {

    private long id;

    @NotNull
    private String name = "";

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

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final long getResumeId() {
        return this.resumeId;
    }

    public final void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    /**
     * True only when name has at least one character, so a name made only of spaces still counts
     * as filled.
     */
    public final boolean isAllParamsNotEmpty() {
        return this.name.length() > 0;
    }

    @NotNull
    public final CertificateModel copy(long resumeId) {
        CertificateModel certificateModel = new CertificateModel();
        certificateModel.name = this.name;
        certificateModel.resumeId = resumeId;
        certificateModel.save();
        return certificateModel;
    }
}
