/*
 * Persistent resume record holding a name and an int template value next to its id. It has only
 * accessors and no copy or completeness logic.
 */
package com.zentanix.resume.master.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

public final class ResumeModel extends LitePalSupport {

    private long id;
    @NotNull
    private String name = "";
    /**
     * Defaults to 0 and accepts any int; no range is checked here.
     */
    private int template;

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

    public final int getTemplate() {
        return this.template;
    }

    public final void setTemplate(int template) {
        this.template = template;
    }

}
