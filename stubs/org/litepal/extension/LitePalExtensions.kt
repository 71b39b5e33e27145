// Stand-in for LitePal's Kotlin extensions (org.litepal.extension): the reified forms of
// FluentQuery.find and LitePal.delete.
package org.litepal.extension

import org.litepal.FluentQuery
import org.litepal.LitePal

inline fun <reified T> FluentQuery.find(): List<T> = find(T::class.java)

inline fun <reified T> LitePal.delete(id: Long): Int = delete(T::class.java, id)
