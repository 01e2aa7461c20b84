@file:JvmName("Kotlin")

package app.compat

// Java-callable forms of kotlin package functions that Java cannot reach: Result's constructor is internal and its
// box-impl / success / failure are mangled or inline, so a Java suspend lambda whose Kotlin form returns a
// Result (runCatching inside withContext) gets the boxed Result from here.

/** Result.success(value), boxed as the Object a generic caller sees (Result.box-impl). */
fun success(value: Any?): Any = Result.success(value)

/** Result.failure(exception), boxed as the Object a generic caller sees (Result.box-impl of createFailure). */
fun failure(exception: Throwable): Any = Result.failure<Any?>(exception)
