// Stand-in for LitePal's org.litepal.crud.LitePalSupport: base of the app's entity classes.
// save() inserts the entity's fields as a new row and writes the new row id into the entity's own
// `id` field; update(id) writes the entity's fields to that row.
package org.litepal.crud

import org.litepal.LitePal

abstract class LitePalSupport {

    /** Inserts a new row; true when stored. */
    fun save(): Boolean {
        val rowId = LitePal.db().insert(LitePal.table(javaClass), null, LitePal.valuesOf(this))
        if (rowId == -1L) return false
        val idField = LitePal.columnFields(javaClass).firstOrNull { it.name == "id" } ?: return true
        when (idField.type) {
            java.lang.Long.TYPE, java.lang.Long::class.java -> idField.set(this, rowId)
            Integer.TYPE, Integer::class.java -> idField.set(this, rowId.toInt())
        }
        return true
    }

    /** Writes every field (but id) to row [id]; returns the number of rows changed. */
    fun update(id: Long): Int =
        LitePal.db().update(LitePal.table(javaClass), LitePal.valuesOf(this), "id = ?", arrayOf(id.toString()))
}
