@file:JvmName("ComposeRuntime")

package app.compat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

// Java-callable forms of androidx.compose.runtime functions whose JVM names are mangled for value classes (file named
// ComposeRuntime so Java callers do not shadow java.lang.Runtime).

/** Updater(composer).set(value, block) (Updater.set-impl), as in the inline expansion of Layout / Box / Row / Column. */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}
