// Stand-in for LitePal's org.litepal.LitePal: the static entry point of the ORM (a Kotlin object so
// that Kotlin extensions can use `LitePal.` as receiver; @JvmStatic for the Java callers). It keeps
// the rows of the entity classes in one SQLite database (android.database.sqlite), one table per
// class, made from the class's fields on first use. Values always go in as SQL parameters.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private const val DB_NAME = "litepal.db"
    private var database: SQLiteDatabase? = null
    private val createdTables = HashSet<String>()

    /** Opens (or creates) the database; a later call (a new Application) opens it afresh. */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        database?.close()
        createdTables.clear()
        database = context.applicationContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null)
    }

    @JvmStatic
    fun order(column: String?): FluentQuery = FluentQuery().order(column)

    @JvmStatic
    fun where(vararg conditions: String?): FluentQuery = FluentQuery().where(*conditions)

    /** The row with this id, or null. */
    @JvmStatic
    fun <T> find(modelClass: Class<T>, id: Long): T? =
        query(modelClass, "id = ?", arrayOf(id.toString()), null, "1").firstOrNull()

    /** The row with the highest id, or null. */
    @JvmStatic
    fun <T> findLast(modelClass: Class<T>): T? =
        query(modelClass, null, null, "id desc", "1").firstOrNull()

    /** Writes the given column values to row [id]; returns the number of rows changed. */
    @JvmStatic
    fun update(modelClass: Class<*>, values: ContentValues, id: Long): Int =
        db().update(table(modelClass), values, "id = ?", arrayOf(id.toString()))

    /** Deletes row [id]; returns the number of rows deleted. */
    @JvmStatic
    fun delete(modelClass: Class<*>, id: Long): Int =
        db().delete(table(modelClass), "id = ?", arrayOf(id.toString()))

    // ---- shared by FluentQuery and LitePalSupport ----

    @Synchronized
    internal fun db(): SQLiteDatabase =
        database ?: throw IllegalStateException("LitePal.initialize(context) was not called")

    /** The table of [modelClass], created from its fields when first used. */
    @Synchronized
    internal fun table(modelClass: Class<*>): String {
        val name = modelClass.simpleName
        if (createdTables.add(name)) {
            val columns = columnFields(modelClass).filter { it.name != "id" }
                .joinToString("") { ", \"${it.name}\" ${sqlType(it.type)}" }
            db().execSQL("CREATE TABLE IF NOT EXISTS \"$name\" (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        }
        return name
    }

    /** Non-static, non-transient fields of a supported type, from the class up to LitePalSupport. */
    internal fun columnFields(modelClass: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var c: Class<*>? = modelClass
        while (c != null && c != LitePalSupport::class.java && c != Any::class.java) {
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
                if (sqlType(f.type) == null || fields.any { it.name == f.name }) continue
                f.isAccessible = true
                fields.add(f)
            }
            c = c.superclass
        }
        return fields
    }

    private fun sqlType(type: Class<*>): String? = when (type) {
        java.lang.Long.TYPE, java.lang.Long::class.java, Integer.TYPE, Integer::class.java,
        java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> "INTEGER"
        java.lang.Float.TYPE, java.lang.Float::class.java, java.lang.Double.TYPE, java.lang.Double::class.java -> "REAL"
        String::class.java -> "TEXT"
        else -> null
    }

    /** The entity's field values (without id) as column values. */
    internal fun valuesOf(entity: Any): ContentValues {
        val values = ContentValues()
        for (f in columnFields(entity.javaClass)) {
            if (f.name == "id") continue
            when (val v = f.get(entity)) {
                null -> values.putNull(f.name)
                is Long -> values.put(f.name, v)
                is Int -> values.put(f.name, v)
                is Boolean -> values.put(f.name, if (v) 1 else 0)
                is Float -> values.put(f.name, v)
                is Double -> values.put(f.name, v)
                else -> values.put(f.name, v.toString())
            }
        }
        return values
    }

    internal fun <T> query(
        modelClass: Class<T>, selection: String?, args: Array<String?>?, orderBy: String?, limit: String?
    ): List<T> {
        val result = ArrayList<T>()
        db().query(table(modelClass), null, selection, args, null, null, orderBy, limit).use { cursor ->
            val fields = columnFields(modelClass)
            while (cursor.moveToNext()) result.add(read(modelClass, fields, cursor))
        }
        return result
    }

    private fun <T> read(modelClass: Class<T>, fields: List<Field>, cursor: Cursor): T {
        val constructor = modelClass.getDeclaredConstructor()
        constructor.isAccessible = true
        val entity = constructor.newInstance()
        for (f in fields) {
            val i = cursor.getColumnIndex(f.name)
            if (i < 0) continue
            val t = f.type
            if (cursor.isNull(i)) {
                if (!t.isPrimitive) f.set(entity, null)
                continue
            }
            when (t) {
                java.lang.Long.TYPE, java.lang.Long::class.java -> f.set(entity, cursor.getLong(i))
                Integer.TYPE, Integer::class.java -> f.set(entity, cursor.getInt(i))
                java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> f.set(entity, cursor.getInt(i) != 0)
                java.lang.Float.TYPE, java.lang.Float::class.java -> f.set(entity, cursor.getFloat(i))
                java.lang.Double.TYPE, java.lang.Double::class.java -> f.set(entity, cursor.getDouble(i))
                else -> f.set(entity, cursor.getString(i))
            }
        }
        return entity
    }
}
