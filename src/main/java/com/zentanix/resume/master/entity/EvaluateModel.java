/*
 * Persistent free-text block for a resume, keyed by resumeId. isAllParamsNotEmpty checks only that
 * content is non-empty, and copy writes a saved duplicate under another resume.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

/**
 * 自我评价
 */
public final class EvaluateModel extends LitePalSupport {

    private long id;
    @NotNull
    private String content = "";

    private long resumeId;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final long getResumeId() {
        return this.resumeId;
    }

    public final void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    /**
     * Content starts as an empty string, so an entry that was never edited reports false.
     */
    public final boolean isAllParamsNotEmpty() {
        return this.content.length() > 0;
    }

    @NotNull
    public final EvaluateModel copy(long resumeId) {
        // The new instance has no id, so save() adds a row rather than overwriting this one. The
        // caller receives the saved copy.
        EvaluateModel evaluateModel = new EvaluateModel();
        evaluateModel.content = this.content;
        evaluateModel.resumeId = resumeId;
        evaluateModel.save();
        return evaluateModel;
    }
}
