/*
 * A skill entry that LitePal stores as a database row, tied to a resume through resumeId. copy
 * builds a new entry with the same name and proficiency under another resume and saves it right
 * away. isAllParamsNotEmpty checks whether both texts are filled in.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

/**
 * Skill entry of a resume: a name, its proficiency and the owning resumeId.
 */
public final class SkillModel extends LitePalSupport {

    /**
     * There is no setter. copy never assigns it, so a copy's save writes a new row instead of
     * overwriting this one.
     */
    private long id;
    @NotNull
    private String name = "";
    @NotNull
    private String proficiency = "";
    /**
     * Links the skill to its resume. Only setResumeId and copy change it.
     */
    private long resumeId;

    public final long getId() {
        return this.id;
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
    public final String getProficiency() {
        return this.proficiency;
    }

    public final void setProficiency(@NotNull String proficiency) {
        Intrinsics.checkNotNullParameter(proficiency, "<set-?>");
        this.proficiency = proficiency;
    }

    public final long getResumeId() {
        return this.resumeId;
    }

    public final void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    /**
     * Complete when both the name and the proficiency are non-empty.
     */
    public final boolean isAllParamsNotEmpty() {
        // For example, name "Java" with an empty proficiency gives false. Both texts start as "",
        // so a new entry counts as incomplete until both are set.
        return this.name.length() > 0 && this.proficiency.length() > 0;
    }

    @NotNull
    public final SkillModel copy(long resumeId) {
        SkillModel skillModel = new SkillModel();
        skillModel.name = this.name;
        skillModel.proficiency = this.proficiency;
        skillModel.resumeId = resumeId;

        // save() stores the copy before it is returned, so the caller receives an already
        // persisted entry under the given resumeId.
        skillModel.save();
        return skillModel;
    }
}
