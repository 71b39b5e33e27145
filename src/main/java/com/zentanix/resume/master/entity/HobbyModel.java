/*
 * Persistent hobby entry linked to a resume through resumeId, holding one name string that starts
 * empty.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

public final class HobbyModel extends LitePalSupport {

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
     * Returns false while name is still the initial empty string.
     */
    public final boolean isAllParamsNotEmpty() {
        return this.name.length() > 0;
    }

    @NotNull
    public final HobbyModel copy(long resumeId) {
        // Creates and saves a separate row that repeats name under the given resumeId and returns
        // it, leaving this entry untouched.
        HobbyModel hobbyModel = new HobbyModel();
        hobbyModel.name = this.name;
        hobbyModel.resumeId = resumeId;

        hobbyModel.save();
        return hobbyModel;
    }
}
