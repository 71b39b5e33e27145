// Stand-in for LitePal's org.litepal.FluentQuery: a query built by where(...) and order(...) and
// run against the entity class's table by find / findFirst / sum. The where clause's "?" take the
// arguments as SQL parameters.
package org.litepal

class FluentQuery {
    private var selection: String? = null
    private var args: Array<String?>? = null
    private var orderBy: String? = null

    /** First the condition ("resumeId=?"), then one argument per "?". */
    fun where(vararg conditions: String?): FluentQuery {
        if (conditions.isNotEmpty()) {
            selection = conditions[0]
            args = Array(conditions.size - 1) { conditions[it + 1] }
        }
        return this
    }

    /** An ORDER BY clause such as "orderPosition" or "id desc". */
    fun order(column: String?): FluentQuery {
        orderBy = column
        return this
    }

    fun <T> find(modelClass: Class<T>): List<T> = LitePal.query(modelClass, selection, args, orderBy, null)

    /** The first matching row, or null. */
    fun <T> findFirst(modelClass: Class<T>): T? = LitePal.query(modelClass, selection, args, orderBy, "1").firstOrNull()

    /** SUM of [columnName] over the matching rows, as [columnType]; 0 when no row matches. */
    fun <T> sum(modelClass: Class<*>, columnName: String, columnType: Class<T>): T {
        val where = if (selection.isNullOrEmpty()) "" else " WHERE $selection"
        val sql = "SELECT SUM($columnName) FROM \"${LitePal.table(modelClass)}\"$where"
        LitePal.db().rawQuery(sql, args).use { c ->
            val has = c.moveToFirst() && !c.isNull(0)
            val value: Any = when (columnType) {
                java.lang.Long::class.java, java.lang.Long.TYPE -> if (has) c.getLong(0) else 0L
                java.lang.Double::class.java, java.lang.Double.TYPE -> if (has) c.getDouble(0) else 0.0
                java.lang.Float::class.java, java.lang.Float.TYPE -> if (has) c.getFloat(0) else 0f
                else -> if (has) c.getInt(0) else 0
            }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
    }
}
