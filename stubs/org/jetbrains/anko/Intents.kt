/*
 * Stand-in for the Anko library, which no registry serves: only the one function that the app
 * calls. It starts activity T with each pair put as an extra of its own type.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        when (value) {
            is String -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
        }
    }
    startActivity(intent)
}
