/*
 * Packs two floats into one long, rounds numbers with NaN checks, splits file paths, shifts text
 * ranges after deletions and picks selection-handle anchors, and hosts composable helpers for
 * activity-result launchers, saveable values and drawing, alongside an abstract three-method
 * intent contract. In the packed form the first float sits in the high 32 bits and the second in
 * the low 32 bits, and lerpPacked, packFloats and the specified checks all depend on that layout.
 * rememberLauncher gets its stable key from rememberSaveableValue and ties a remembered holder,
 * launcher and disposable effect to the registry it finds. selectionFromLayout builds both handle
 * anchors through anchorForHandle, and updateHandleAnchor uses unsafeLazy so its line and anchor
 * lookups run only on the branches that need them.
 */
package app.dxf.entities

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.sqlite.SQLiteBlobTooBigException
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.util.lerp
import app.dxf.BoundingBox
import app.dxf.ChunkDescriptor
import app.dxf.DxfState
import app.dxf.PackageInfo
import app.dxf.ProjectCoordinateContext
import app.dxf.QdpackUtils
import app.dxf.SegmentStyle
import app.dxf.SqliteHeader
import app.dxf.VectorSegment
import app.dxf.WindowCursorFactory
import app.geometry.DistanceMetric
import com.telbero.jingling.MainActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt
import org.json.JSONException
import org.json.JSONObject

// Library copies that stood in the R8-merged app file QdPackImport.kt (kept unchanged, out of the build; the app
// calls the library's public API instead where it needs one of them). Real counterparts:
// - class members synchronousResult / readResult / buildIntent: androidx.activity.result.contract.ActivityResultContract
//   (getSynchronousResult / parseResult / createIntent).
// - firstVector..fourthVector: material-icons ImageVector caches (k0.f_2 = ImageVector).
// - unsafeLazy / synchronizedLazy: kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, ...) / lazy(...).
// - lerpPacked: androidx.compose.ui.geometry lerp(Offset, Offset, Float); packFloats / isSpecifiedPacked /
//   isUnspecifiedPacked: androidx.compose.ui.util.packFloats, Offset.isSpecified / isUnspecified.
// - rememberLauncher: androidx.activity.compose.rememberLauncherForActivityResult (names.tsv B.a_2, c.b_2, b.n_2).
// - rememberSaveableValue / unsupportedSaveMessage: androidx.compose.runtime.saveable.rememberSaveable (U.a_2).
// - clearRange: kotlin.collections fill(null, from, to); checkToIndex: collections range check.
// - roundDoubleToInt / roundFloatToInt / roundDoubleToLong: kotlin.math.roundToInt / roundToLong (callers
//   ImageSizeDecodeListener, PhotoCompressTask should call MathKt.roundToInt).
// - pushIntArgument / pushObjectArgument: androidx.compose.runtime.changelist.Operations.WriteScope setInt/setObject
//   (runtime internal).
// - throwIllegalArgument: compose InlineClassHelper throwIllegalArgumentException.
// - splitPath: kotlin.io FilesKt toComponents (R1.b_2 = FilePathComponents, internal).
// - rangeAfterDeletion, selectionFromLayout, updateHandleAnchor, anchorForHandle, anchorWithDirection,
//   awaitPressedChange: androidx.compose.foundation.text / text.selection internals (SelectionAdjustment).
// - DrawArea: androidx.compose.foundation.CanvasKt.Canvas(Modifier, DrawScope.() -> Unit).
// - addBackCallback: androidx.activity.OnBackPressedDispatcherKt.addCallback.
// - codesEqual: an R8-outlined value-class equals-impl0(int, int).
// - semanticsValueOrNull: androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull.
// - viewListenerHolder: androidx.customview.poolingcontainer.PoolingContainer's private listener-holder getter
//   (tag 2131034174 = R.id.pooling_container_listener_holder_tag).

abstract class QdPackImport {

    /**
     * Returns null unless a subclass overrides it, while readResult and buildIntent have no
     * default and must be implemented.
     */
    open fun synchronousResult(activity: MainActivity, input: Any?): B.F? = null

    abstract fun readResult(intent: Intent?, resultCode: Int): Any?

    abstract fun buildIntent(activity: MainActivity, input: Any?): Intent


    companion object {

        @JvmField
        var firstVector: k0.f_2? = null

        @JvmField
        var secondVector: k0.f_2? = null

        @JvmField
        var thirdVector: k0.f_2? = null

        @JvmField
        var fourthVector: k0.f_2? = null

        /**
         * LazyThreadSafetyMode.NONE takes no lock, so this is only meant for use from a single
         * thread, where the initializer then runs once.
         */
        @JvmStatic
        fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

        /**
         * The default lazy is synchronized, so the initializer runs at most once even when threads
         * race.
         */
        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        /** Interpolates two points packed as two floats in one long. */
        @JvmStatic
        fun lerpPacked(start: Long, stop: Long, fraction: Float): Long {
            // Shifting right by 32 and truncating to Int recovers the high float; for example,
            // lerping packFloats(1f, 2f) toward packFloats(3f, 6f) at 0.5 gives x = 2f.
            val x = lerp(Float.fromBits((start shr 32).toInt()), Float.fromBits((stop shr 32).toInt()), fraction)
            // The low word is masked out and read as the second float, which gives y = 4f in the
            // same example.
            val y = lerp(
                Float.fromBits((start and 0xffffffffL).toInt()),
                Float.fromBits((stop and 0xffffffffL).toInt()),
                fraction
            )
            // y is masked after toLong because a negative float's raw bits sign-extend and would
            // otherwise overwrite the x bits in the high word.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }


        @Suppress("UNCHECKED_CAST")
        @Composable
        @JvmStatic
        fun rememberLauncher(contract: QdPackImport, onResult: (Any?) -> Unit): c.h_2 {
            rememberUpdatedState(contract)
            // rememberUpdatedState hands back the same State object on every recomposition, so the
            // effect keyed on it is not rebuilt when only onResult changes, yet it still reads the
            // newest callback.
            val currentOnResult = rememberUpdatedState(onResult)
            // With no inputs the key is generated once and restored from saved state, so the
            // launcher keeps the same registry key across recreation.
            val key = rememberSaveableValue(arrayOf(), init = c.b_2.c) as String
            // The composition-local value is tried first, and the context chain is searched only
            // when it is null.
            var owner = c.f_2.a.current as e.f_2?
            if (owner == null) {
                // Walk the context wrappers until one provides the registry owner
                var context: Context? = LocalContext.current
                // Base contexts are unwrapped until one is of the owner type or the chain reaches
                // a context that is not a ContextWrapper.
                while (context is ContextWrapper && context !is e.f_2) {
                    context = context.baseContext
                }
                // A ContextWrapper can only end the loop by matching the owner type, so the cast
                // here cannot fail.
                owner = if (context is ContextWrapper) context as e.f_2 else null
            }
            // Reached when neither the composition local nor any wrapped context yields an owner.
            if (owner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val registry = (owner as b.n_2).k
            // The holder and launcher are remembered without keys, so the returned launcher stays
            // the same object while the effect behind it may be replaced.
            val holder = remember { c.a_2() }
            val launcher = remember { c.h_2(holder) }
            // The effect object is rebuilt whenever the holder, registry, key, contract or state
            // object changes.
            val effect = remember(holder, registry, key, contract, currentOnResult) {
                B.a_2(holder, registry, key, contract, currentOnResult, 3)
            }
            // Keyed on registry, key and contract, so changing any of them disposes the previous
            // effect before the new one runs.
            DisposableEffect(
                registry,
                key,
                contract,
                effect = effect as DisposableEffectScope.() -> DisposableEffectResult
            )
            return launcher
        }

        @Composable
        @JvmStatic
        fun rememberSaveableValue(
            inputs: Array<Any?>,
            saver: Saver<Any?, Any> = autoSaver(),
            init: () -> Any?
        ): Any? {
            // The base-36 composite key hash is stable for the same call position, which is what
            // lets a restored value be matched back to this call.
            val finalKey = currentCompositeKeyHash.toString(36)
            val registry = LocalSaveableStateRegistry.current
            val holder = remember {
                // consumeRestored takes the entry out of the registry, and a missing or null
                // restoration falls back to init().
                val restored = registry?.consumeRestored(finalKey)?.let { saver.restore(it) }
                U.a_2(saver, registry, finalKey, restored ?: init(), inputs)
            }
            // The stored value is reused only when the current inputs equal the stored ones
            // element by element; for example, two empty arrays match, while any changed input or
            // a null stored value runs init() again.
            val value = (if (inputs.contentEquals(holder.f)) holder.e else null) ?: init()
            // SideEffect runs only after the composition commits, so an abandoned composition
            // never updates the holder.
            SideEffect {
                holder.update(saver, registry, finalKey, value, inputs)
            }
            return value
        }

        @JvmStatic
        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            // fromIndex is inclusive and toIndex exclusive, so nothing is cleared when fromIndex
            // >= toIndex, and indices outside the array throw.
            for (index in fromIndex until toIndex) {
                this[index] = null
            }
        }

        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            // NaN has to be rejected first, because every comparison below is false for NaN and
            // Math.round would quietly return 0.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Values outside the Int range saturate, so 3e9 becomes Int.MAX_VALUE; inside the
            // range Math.round rounds half up, turning 2.5 into 3 and -2.5 into -2.
            return if (value > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (value < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Float) already saturates to the Int range, so no explicit clamp is needed
            // here.
            return Math.round(value)
        }

        @JvmStatic
        fun roundDoubleToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Double) saturates to Long.MIN_VALUE and Long.MAX_VALUE on its own.
            return Math.round(value)
        }

        @JvmStatic
        fun pushIntArgument(operations: M.D_2, index: Int, value: Int) {
            // Each argument index owns one bit of the mask, so index must stay below 32 because
            // Int shift counts wrap.
            val mask = 1 shl index
            val pushed = operations.m
            // Marking an index that is already set is reported with a message naming that
            // argument.
            if ((pushed and mask) != 0) {
                L.d.Z("Already pushed argument " + operations.L0().b(index))
            }
            operations.m = mask or pushed
            // The int slot lies at j minus L0().a plus index, and the mask bit is set before the
            // write.
            operations.i[operations.j - operations.L0().a + index] = value
        }

        @JvmStatic
        fun pushObjectArgument(operations: M.D_2, index: Int, value: Any?) {
            // Object arguments keep their own mask in n and their own slot arithmetic with l and
            // L0().b, independent of the int side.
            val mask = 1 shl index
            val pushed = operations.n
            if ((pushed and mask) != 0) {
                L.d.Z("Already pushed argument " + operations.L0().c(index))
            }
            operations.n = mask or pushed
            operations.k[operations.l - operations.L0().b + index] = value
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        /** Splits a path into its root and the remaining segments. */
        @JvmStatic
        fun splitPath(file: File): R1.b_2 {
            // The root length is worked out first, and everything after the root is then split
            // into segments.
            val path = file.path
            val separatorChar = File.separatorChar
            val firstSeparator = path.indexOf(separatorChar)
            // With a doubled leading separator the root runs through the share's separator; with
            // '/', "//srv/share/a/b" gives hostEnd 5 and shareEnd 11, so the root is
            // "//srv/share/" and the segments are a and b.
            val rootLength = if (firstSeparator == 0) {
                if (path.length > 1 && path[1] == separatorChar) {
                    val hostEnd = path.indexOf(separatorChar, 2)
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                        if (shareEnd >= 0) shareEnd + 1 else path.length
                    } else {
                        // A lone host with no separator after it, as in "//srv", leaves only the
                        // first separator as the root.
                        1
                    }
                } else {
                    1
                }
            } else if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
                firstSeparator + 1
            } else if (firstSeparator == -1 && path.isNotEmpty() && path[path.lastIndex].equals(':', false)) {
                path.length
            } else {
                // Relative paths have an empty root.
                0
            }
            val rootName = path.substring(0, rootLength)
            val subPath = path.substring(rootLength)
            val segments = if (subPath.isEmpty()) {
                emptyList()
            } else {
                // A trailing separator yields an empty last segment, so "a/" splits into "a" and
                // "".
                subPath.split(separatorChar).map { File(it) }
            }
            return R1.b_2(File(rootName), segments)
        }

        /** Moves [range] to account for the text in [deletion] being removed. */
        @JvmStatic
        fun rangeAfterDeletion(range: TextRange, deletion: TextRange): TextRange {
            var start = range.start
            var end = range.end
            // This tests whether the two half-open ranges overlap.
            if (deletion.start < range.end && range.start < deletion.end) {
                // When the range lies wholly inside the deletion it collapses to deletion.start;
                // for example, range 3..5 with deletion 2..6 gives 2..2.
                if (deletion.start <= range.start && range.end <= deletion.end) {
                    start = deletion.start
                    end = start
                } else if (range.start <= deletion.start && deletion.end <= range.end) {
                    end -= deletion.length
                } else {
                    val deletionStart = deletion.start
                    // For a partial overlap, a deletion starting after the range's start cuts the
                    // end back to deletion.start (2..6 with 4..8 gives 2..4), while one starting
                    // earlier gives 4..8 with 2..6 becoming 2..4.
                    if (start >= deletion.end || deletionStart > start) {
                        end = deletion.start
                    } else {
                        start = deletion.start
                        end -= deletion.length
                    }
                }
            } else if (end > deletion.start) {
                start -= deletion.length
                end -= deletion.length
            }
            return TextRange(start, end)
        }

        @Composable
        @JvmStatic
        fun DrawArea(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
            // The drawing happens behind an otherwise empty Spacer, so the drawn area is whatever
            // size the modifier gives it.
            Spacer(modifier.drawBehind(onDraw))
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // This uses the same layout lerpPacked reads, and the mask keeps a negative second
            // float from filling the high word with sign bits.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun selectionFromLayout(layout: D.O_2, adjustment: D.j_2): D.p_2 {
            // The same crossed flag decides which half of each adjusted range anchorForHandle
            // uses, and it is also stored in the result.
            val crossed = layout.d() == 1
            val info = layout.d as D.n_2
            return D.p_2(
                anchorForHandle(info, crossed, true, adjustment),
                anchorForHandle(info, crossed, false, adjustment),
                crossed
            )
        }

        /** Suspends until an event arrives whose changes are all unconsumed and pressed. */
        @JvmStatic
        suspend fun awaitPressedChange(scope: q0.B_2): Any? {
            // The loop returns only once an event qualifies, so events that fail the checks are
            // simply read past.
            while (true) {
                val event = scope.e(q0.i_2.Main) as q0.h_2
                // Events whose c field has neither bit of 0x42 set are skipped without looking at
                // their changes.
                if ((event.c and 0x42) != 0) {
                    val changes = event.a as List<*>
                    var ready = true
                    for (index in changes.indices) {
                        val change = changes[index] as q0.r_2
                        // A single change that fails b(), has h set or lacks d rejects the whole
                        // event.
                        if (change.b() || change.h || !change.d) {
                            ready = false
                            break
                        }
                    }
                    if (ready) {
                        return changes[0]
                    }
                }
            }
        }

        @JvmStatic
        fun updateHandleAnchor(layout: D.O_2, info: D.n_2, previous: D.o_2): D.o_2 {
            val isStartHandle = layout.b
            val rawEnd = info.c
            val rawStart = info.b
            // layout.b selects whether the start or the end offset is the one being moved.
            val currentOffset = if (isStartHandle) rawStart else rawEnd
            // Both lazies are computed at most once and only on the branches that read them, and
            // lazyAnchor shares lineOfOffset.
            val lineOfOffset = unsafeLazy(D.t_2(info, currentOffset))
            val otherOffset = if (isStartHandle) rawEnd else rawStart
            val lazyAnchor = unsafeLazy(D.s_2(info, currentOffset, otherOffset, layout, lineOfOffset))
            var result = previous
            // When previous.c is not 1 the lazily built anchor is always used.
            if (1L != previous.c) {
                result = lazyAnchor.value as D.o_2
            } else {
                val previousOffset = info.d
                // An unchanged offset returns the previous anchor as it is.
                if (currentOffset != previousOffset) {
                    val textLayout = info.e as TextLayoutResult
                    val previousLine = textLayout.getLineForOffset(previousOffset)
                    // Moving onto a different line also takes the lazily built anchor.
                    if ((lineOfOffset.value as Number).toInt() != previousLine) {
                        result = lazyAnchor.value as D.o_2
                    } else {
                        val anchorOffset = previous.b
                        val wordBoundary = textLayout.getWordBoundary(anchorOffset)
                        // rawStart >= rawEnd && rawStart > rawEnd reduces to rawStart > rawEnd,
                        // and XOR-ing it with the handle flag flips which direction counts as
                        // moving forward.
                        if (previousOffset == -1 || currentOffset != previousOffset &&
                            (if (isStartHandle xor (rawStart >= rawEnd && rawStart > rawEnd)) {
                                currentOffset < previousOffset
                            } else {
                                currentOffset > previousOffset
                            })
                        ) {
                            // Moving in that direction keeps a plain offset anchor while the
                            // previous anchor sits strictly inside a word, and takes the lazy
                            // anchor when it sits on a word boundary.
                            result = if (anchorOffset != wordBoundary.start && anchorOffset != wordBoundary.end) {
                                info.a(currentOffset)
                            } else {
                                lazyAnchor.value as D.o_2
                            }
                        } else {
                            // Moving back, or staying put, always gives a plain anchor at the
                            // current offset.
                            result = info.a(currentOffset)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun b.F.addBackCallback(owner: b.o_2?, onBackPressed: (Any?) -> Unit) {
            // The callback is wrapped in b.G_2 with true as its second argument and registered
            // through a together with the owner.
            this.a(owner, b.G_2(onBackPressed, true))
        }

        @JvmStatic
        fun anchorForHandle(info: D.n_2, crossed: Boolean, isStart: Boolean, adjustment: D.j_2): D.o_2 {
            // adjustment.a returns two offsets packed into one long; the high half is used when
            // crossed XOR isStart is true, so an uncrossed start handle reads the high half.
            val range = adjustment.a(info, if (isStart) info.b else info.c)
            val offset = if (crossed xor isStart) {
                range shr 32
            } else {
                range and 0xffffffffL
            }
            return info.a(offset.toInt())
        }

        @JvmStatic
        fun anchorWithDirection(anchor: D.o_2, info: D.n_2, offset: Int): D.o_2 {
            // The direction comes from the bidi run at the new offset, while c is carried over
            // from the old anchor.
            val direction = (info.e as TextLayoutResult).getBidiRunDirection(offset)
            return D.o_2(direction, offset, anchor.c)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size passes, since it is an exclusive bound.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun codesEqual(first: Int, second: Int): Boolean = first == second

        @JvmStatic
        fun unsupportedSaveMessage(value: Any?): String {
            // The message embeds value's toString().
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        @JvmStatic
        fun semanticsValueOrNull(config: D0.i_2, key: D0.t_2): Any? {
            return config.a.get(key)
        }

        @JvmStatic
        fun viewListenerHolder(view: View): k1.a_2 {
            // The holder is created on the first request and stored as a view tag, so later calls
            // for the same view return that same instance.
            var holder = view.getTag(2131034174) as k1.a_2?
            if (holder == null) {
                holder = k1.a_2()
                view.setTag(2131034174, holder)
            }
            return holder
        }

        @JvmStatic
        fun isSpecifiedPacked(value: Long): Boolean {
            // Each half's sign bit is masked off before the comparison, so values that differ only
            // in those bits are treated alike.
            return (value and 0x7fffffff7fffffffL) != 9205357640488583168L
        }

        @JvmStatic
        fun isUnspecifiedPacked(value: Long): Boolean {
            // This is the exact negation of isSpecifiedPacked and uses the same mask and constant.
            return (value and 0x7fffffff7fffffffL) == 9205357640488583168L
        }
    }
}
