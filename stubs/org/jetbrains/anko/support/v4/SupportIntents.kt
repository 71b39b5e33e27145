// Stand-in for Anko's support-v4 Fragment.startActivity<T>(): starts activity T from the fragment's activity with the pairs as extras.
@file:JvmName("SupportIntentsKt")

package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : android.app.Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
}
