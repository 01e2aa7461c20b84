// Library code moved out of MapHelpers.kt unchanged (nothing in the app should call these: each is a copy of a library
// function or class member; where app code calls one, it calls the library API named here instead).
//   abstract acceptsEntry/onThreadChanged/isEntryEqual/onLayoutChanged/isKeyEqual = androidx.concurrent.futures
//     AbstractResolvableFuture.AtomicHelper (casListeners/putThread/casValue/putNext/casWaiters), merged by R8 into
//     MapHelpers' class
//   primaryCache / fallbackCache = material-icons lazy ImageVector backing fields (RecordCardContent's hand-built edit
//     icon = Icons.Outlined.Edit, EditKt.getEdit(Icons.Outlined.INSTANCE), material-icons-extended)
//   findRunByX / findRunByY / findLineIndex / forEachRunInRange = ui-text MultiParagraphKt.findParagraphByIndex /
//     findParagraphByLineIndex / findParagraphByY / findParagraphsByRange (ParagraphInfo lists)
//   resolveSelectionMode = ui-text font synthesis flags (weight >= AndroidBold, FontSynthesis bit)
//   keyEventToCode = ui Key_androidKt.getKey(KeyEvent); keyActionType = KeyEvent_androidKt.getType (KeyDown 2, KeyUp 1)
//   selectedText / textAfterCursor / textBeforeCursor = TextFieldValueKt.getSelectedText / getTextAfterSelection /
//     getTextBeforeSelection
//   getWordRangeAt = foundation getTextDirectionForOffset
//   isUniformCornerRadius = RoundRectKt.isSimple(RoundRect)
//   isWhitespaceChar = kotlin CharsKt.isWhitespace(char) (MultiCaseLambda's caller: call that)
//   withOptionalAlpha = ui RotateKt Modifier.rotate(degrees) (graphicsLayer(rotationZ) when non-zero)
//   newPair = kotlin Pair(a, b) / TuplesKt.to
//   reversePackedPair = IntSizeKt.toSize(IntSize) (LayerStateTask's caller, itself material3 ExposedDropdownMenu code)
//   PainterImage / BitmapImage = foundation ImageKt.Image(painter, ...) / Image(bitmap, ...)
//   packWidthHeight = IntSizeKt.IntSize(width, height)
//   checkElementIndex / checkFromToIndex / checkIndex / checkPositionIndex / checkBoundsRange = kotlin
//     AbstractList.Companion index checks; checkRadix = kotlin CharsKt checkRadix; requireNonNull =
//     androidx.core.util.Preconditions.checkNotNull
//   containsPoint = foundation text-selection Rect.containsInclusive(Offset)
//   buildEmojiFontProvider = emoji2 DefaultEmojiCompatConfig.create(context)
//   charsEqualIgnoreCase = kotlin CharsKt.equals(char, char, ignoreCase)
//   isSameInt / isSameIndex = value-class equals-impl0 (MultiCaseLambda's MapHelpers.sameValue(overflow, 3) =
//     TextOverflow.equals-impl0)
//   computeConstrainedSize = foundation text LayoutUtils finalConstraints

package app.map
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.dxf.BoundingBox
import app.dxf.DateSelectedListener
import app.dxf.MapDocument
import app.dxf.MetaReader
import app.dxf.PathBuilder
import app.dxf.RasterPackRef
import app.dxf.ZoomLevelMeta
import app.input.TextSubmitHandler
import app.survey.BasemapStorage
import app.survey.InfoConfirmListener
import app.theme.AccentColor
import app.theme.DialogBackgroundColor
import org.json.JSONObject
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.regex.Pattern

// (original imports of MapHelpers.kt, for the members below)

    abstract fun acceptsEntry(entry: W0.g_2, parent: W0.c_2?): Boolean
    abstract fun onThreadChanged(oldKey: W0.f_2, newKey: Thread)
    abstract fun isEntryEqual(entry: W0.g_2, value: Any?, anchor: Any?): Boolean
    abstract fun onLayoutChanged(state: W0.f_2, anchor: W0.f_2)
    abstract fun isKeyEqual(entry: W0.g_2, value: W0.f_2, oldValue: W0.f_2): Boolean

        @JvmField
        var primaryCache: k0.f_2? = null

        @JvmField
        var fallbackCache: k0.f_2? = null

        /**
         * Binary search over entries sorted by b with non-overlapping half-open ranges [b, c). It
         * returns the index of the entry containing x, or -(insertion point + 1) when none does.
         * Example with ranges [0,5) and [5,9) and x = 7: at mid 0, c = 5 <= 7 so lo becomes 1; at
         * mid 1, 5 <= 7 < 9 so it returns 1. With x = 9, lo ends at 2 and the result is -3.
         */
        @JvmStatic
        fun findRunByX(x: Int, arr: List<F0.q_2>): Int {
            var lo = 0
            var hi = arr.size - 1
            while (lo <= hi) {
                // The unsigned shift halves the sum without turning negative when lo + hi passes
                // Int.MAX_VALUE.
                val mid = (lo + hi) ushr 1
                val e: F0.q_2 = arr[mid]
                val cmp: Int
                if (e.b > x) cmp = 1
                else if (e.c <= x) cmp = -1
                else cmp = 0

                if (cmp < 0) lo = mid + 1
                else if (cmp > 0) hi = mid - 1
                else return mid
            }
            // A negative result encodes where x would be inserted and stays distinct from every
            // valid index, including 0, which maps to -1.
            return -(lo + 1)
        }

        @JvmStatic
        fun findRunByY(y: Int, arr: ArrayList<F0.q_2>): Int {
            var lo = 0
            var hi = arr.size - 1
            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val e: F0.q_2 = arr[mid]
                val cmp: Int
                if (e.d > y) cmp = 1
                else if (e.e <= y) cmp = -1
                else cmp = 0

                if (cmp < 0) lo = mid + 1
                else if (cmp > 0) hi = mid - 1
                else return mid
            }
            return -(lo + 1)
        }

        @JvmStatic
        fun findLineIndex(arr: ArrayList<F0.q_2>, x: Float): Int {
            // Values at or before zero clamp to the first entry, and values at or past the last
            // entry's g clamp to lastIndex, so an out-of-range x still gives a usable index.
            // arr.last() throws NoSuchElementException on an empty list.
            if (x <= 0f) return 0
            if (x >= arr.last().g) return arr.lastIndex

            var lo = 0
            var hi = arr.size - 1
            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val e: F0.q_2 = arr[mid]
                val cmp: Int
                // Between the clamps it does the same half-open search on [f, g). A gap between
                // two entries still yields a negative insertion code.
                if (e.f > x) cmp = 1
                else if (e.g <= x) cmp = -1
                else cmp = 0

                if (cmp < 0) lo = mid + 1
                else if (cmp > 0) hi = mid - 1
                else return mid
            }
            return -(lo + 1)
        }

        @JvmStatic
        fun forEachRunInRange(arr: ArrayList<F0.q_2>, yRange: Long, block: (F0.q_2) -> Unit) {
            val startIdx = MapHelpers.findRunByX(F0.I_2.e(yRange), arr)
            val size = arr.size
            var i = startIdx
            while (i < size) {
                val run: F0.q_2 = arr[i]
                if (run.b >= F0.I_2.d(yRange)) return
                // Entries with b equal to c cover no positions, so they are stepped over without
                // calling block.
                if (run.b != run.c) {
                    block(run)
                }
                i++
            }
        }

        @JvmStatic
        fun resolveSelectionMode(textStyle: K0.k_2, behavior: Int): Int {
            val shouldSplit = textStyle.a >= K0.k_2.b.a
            val hasFlag1 = K0.i_2.a(behavior, 1)
            if (hasFlag1 && shouldSplit) return 3
            if (shouldSplit) return 1
            return if (hasFlag1) 2 else 0
        }

        @JvmStatic
        fun keyEventToCode(event: KeyEvent): Long {
            return app.survey.A_2.d(event.keyCode)
        }

        @JvmStatic
        fun selectedText(value: L0.z_2): F0.f_2 {
            // Returns the characters between the two values that F0.I_2.e and F0.I_2.d take from
            // value.b.
            return value.a.subSequence(F0.I_2.e(value.b), F0.I_2.d(value.b))
        }

        @JvmStatic
        fun textAfterCursor(value: L0.z_2, n: Int): F0.f_2 {
            // The end is clamped to the text length, so n may run past the end. Example: with the
            // cursor at 8, n = 5 and length 10, it returns characters 8 to 10.
            return value.a.subSequence(F0.I_2.d(value.b), Math.min(F0.I_2.d(value.b) + n, value.a.a.length))
        }

        @JvmStatic
        fun textBeforeCursor(value: L0.z_2, n: Int): F0.f_2 {
            // The start is clamped at 0. Example: with the cursor at 3 and n = 5, it returns
            // characters 0 to 3.
            return value.a.subSequence(Math.max(0, F0.I_2.e(value.b) - n), F0.I_2.e(value.b))
        }

        @JvmStatic
        fun getWordRangeAt(result: F0.G_2, offset: Int): Q0.h_2 {
            val text = result.a
            // Empty text skips the neighbour test and goes straight to result.i.
            if (text.a.a.length != 0) {
                val line = result.e(offset)
                // The offset shares its line with a neighbouring character
                if (offset != 0 && line == result.e(offset - 1) ||
                    offset != text.a.a.length && line == result.e(offset + 1)
                ) {
                    return result.a(offset)
                }
            }
            return result.i(offset)
        }

        @JvmStatic
        fun keyActionType(event: KeyEvent): Int {
            val action = event.action
            // Android reports ACTION_DOWN as 0 and ACTION_UP as 1. These map to 2 and 1, and every
            // other action, such as ACTION_MULTIPLE, maps to 0.
            return if (action == 0) 2 else if (action == 1) 1 else 0
        }

        @JvmStatic
        fun isUniformCornerRadius(radius: d0.d): Boolean {
            // True only when all eight values are equal. Both the b and c parts of radius.e are
            // compared against the b and c parts of e, f, g and h, so any single differing part
            // makes it false.
            return d0.a_2.b(radius.e) == d0.a_2.c(radius.e) &&
                d0.a_2.b(radius.e) == d0.a_2.b(radius.f) &&
                d0.a_2.b(radius.e) == d0.a_2.c(radius.f) &&
                d0.a_2.b(radius.e) == d0.a_2.b(radius.g) &&
                d0.a_2.b(radius.e) == d0.a_2.c(radius.g) &&
                d0.a_2.b(radius.e) == d0.a_2.b(radius.h) &&
                d0.a_2.b(radius.e) == d0.a_2.c(radius.h)
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // A character counts if either test accepts it. isSpaceChar also covers Unicode space
            // separators such as the no-break space, which isWhitespace rejects.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun withOptionalAlpha(base: Modifier, alpha: Float): Modifier {
            var result = base
            // With an alpha of exactly zero it returns base untouched and adds no extra modifier.
            // Any other value, even a tiny one, appends the a_2.b modifier.
            if (alpha != 0.0f) {
                result = androidx.compose.ui.graphics.a_2.b(result, 0.0f, 0.0f, alpha, null, false, 130815)
            }
            return result
        }

        @JvmStatic
        fun newPair(a: Any?, b: Any?): Pair<Any?, Any?> = Pair(a, b)

        @JvmStatic
        fun reversePackedPair(value: Long): Long = app.survey.A_2.h((value shr 32).toInt(), (value and 0xFFFFFFFFL).toInt())

        @Composable
        @JvmStatic
        fun PainterImage(
            painter: Painter,
            contentDescription: String,
            modifier: Modifier,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            alpha: Float = 1.0f,
            colorFilter: ColorFilter? = null
        ) {
            // The description and the Image role are attached ahead of the clip and paint, so
            // accessibility sees the node even when the painter draws nothing.
            val semantics = Modifier.semantics {
                this.contentDescription = contentDescription
                role = Role.Image
            }
            // The layout has no children and reports the minimum constraints it receives. Its size
            // therefore comes from the modifier chain, including paint, which can adjust
            // constraints to the painter's intrinsic size.
            Layout(
                modifier = modifier.then(semantics).clipToBounds().paint(
                    painter,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter
                ),
                measurePolicy = { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
            )
        }

        @Composable
        @JvmStatic
        fun BitmapImage(bitmap: ImageBitmap, contentDescription: String, modifier: Modifier, contentScale: ContentScale) {
            // Keyed on bitmap, so a new painter is built only when a different bitmap arrives. It
            // draws the whole bitmap from offset zero at its own size with low filter quality.
            val painter = remember(bitmap) {
                BitmapPainter(bitmap, IntOffset.Zero, IntSize(bitmap.width, bitmap.height), FilterQuality.Low)
            }
            PainterImage(painter, contentDescription, modifier, Alignment.Center, contentScale, 1.0f, null)
        }

        @JvmStatic
        fun packWidthHeight(width: Int, height: Int): Long {
            // Width goes in the high 32 bits and height in the low 32. Example: width 3 and height
            // 5 give 0x0000000300000005. Masking the height stops a negative value's sign
            // extension from overwriting the width bits.
            return (height.toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            // Valid element indexes run from 0 to size - 1, so any index throws for an empty list.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        @JvmStatic
        fun checkFromToIndex(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            // Order is checked before bounds, so fromIndex 5 with toIndex 3 throws
            // IllegalArgumentException even if both are out of range. toIndex may equal size
            // because it is exclusive.
            if (fromIndex > toIndex) throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            if (fromIndex < 0) throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Half-open range: index must be below size.
            if (index !in 0 until size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Closed range: index may equal size, which permits a position just past the last
            // element. Example: size 4 accepts 0 to 4.
            if (index !in 0..size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // 2 and 36 are both accepted. For example, 37 or 1 throws IllegalArgumentException.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range 2..36")
            }
        }

        @JvmStatic
        fun checkBoundsRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Unlike checkFromToIndex, bounds are checked before order. With fromIndex -1 and
            // toIndex -2, this throws IndexOutOfBoundsException rather than
            // IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun containsPoint(rect: d0.c_2, x: Float, y: Float): Boolean {
            // Inclusive on all four sides: x must lie within a to c and y within b to d. A point
            // exactly on an edge or corner returns true.
            return x <= rect.c && rect.a <= x && y <= rect.d && rect.b <= y
        }

        @JvmStatic
        fun buildEmojiFontProvider(context: Context): l1.r_2? {
            // The signature reader is chosen by SDK level, with l1.c_2 from API 28 and B1.E0_2
            // below it. Both are built with the same arguments.
            val reader: B1.E0_2 = if (Build.VERSION.SDK_INT >= 28) l1.c_2(16, false) else B1.E0_2(16, false)

            val pm = context.packageManager
            // Fails fast with a NullPointerException carrying this message, instead of failing
            // later inside queryIntentContentProviders.
            requireNonNull(pm, "Package manager required to locate emoji font provider")
            
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val resolves = pm.queryIntentContentProviders(intent, 0)
            
            // Only a provider shipped as a system app is trusted
            var targetInfo: ProviderInfo? = null
            // Takes the first provider whose application carries FLAG_SYSTEM. Entries lacking
            // providerInfo or applicationInfo are skipped, and if none match, targetInfo stays
            // null.
            for (resolve in resolves) {
                val info = resolve.providerInfo
                if (info != null) {
                    val appInfo = info.applicationInfo
                    if (appInfo != null && (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                        targetInfo = info
                        break
                    }
                }
            }
            
            val info = targetInfo
            val request: e1.b_2? = if (info != null) {
                try {
                    val authority = info.authority
                    val pkg = info.packageName
                    // Each signature from reader.i becomes a byte array. The whole list is then
                    // wrapped as the single element of an outer list, so all signatures form one
                    // set.
                    val signatures = reader.i(pm, pkg)
                    val hashes = ArrayList<ByteArray>()
                    for (sig in signatures) {
                        hashes.add(sig.toByteArray())
                    }
                    val hashList = Collections.singletonList(hashes)
                    e1.b_2(authority, pkg, "emojicompat-emoji-font", hashList)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            // Returns null when no FLAG_SYSTEM provider was found or the lookup failed. Otherwise
            // it wraps the request in l1.q_2 and then in l1.r_2.
            return if (request != null) l1.r_2(l1.q_2(context, request)) else null
        }

        @JvmStatic
        fun charsEqualIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            if (char1 == char2) return true
            // Without ignoreCase only exact equality counts, which the line above has already
            // tested.
            if (!ignoreCase) return false

            // Both characters are compared in uppercase first. For example, 'a' and 'A' both
            // become 'A' and match here.
            val upperCharUC = Character.toUpperCase(char1)
            val upperOtherUC = Character.toUpperCase(char2)

            if (upperCharUC == upperOtherUC) return true

            // A second pass lowercases the uppercase forms. This catches characters whose
            // uppercase forms differ but whose lowercase forms agree.
            val lowercaseUpperUC = Character.toLowerCase(upperCharUC)
            val lowercaseUpperOtherUC = Character.toLowerCase(upperOtherUC)

            return lowercaseUpperUC == lowercaseUpperOtherUC
        }

        @JvmStatic
        fun isSameInt(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        fun isSameIndex(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        fun computeConstrainedSize(constraints: Long, shouldFormatSize: Boolean, coercionMode: Int, scale: Float): Long {
            // The starting maximum comes from R0.a_2.i, but only when shouldFormatSize is set or
            // coercionMode equals 2, and R0.a_2.e holds for constraints. Otherwise it starts
            // unbounded at Int.MAX_VALUE.
            var coercedMax = if ((shouldFormatSize || isSameInt(coercionMode, 2)) && R0.a_2.e(constraints)) {
                R0.a_2.i(constraints)
            } else {
                Int.MAX_VALUE
            }
            // When R0.a_2.k of constraints differs from that maximum, the maximum is recomputed by
            // V_2.E from the scale value, R0.a_2.k and the current maximum.
            if (R0.a_2.k(constraints) != coercedMax) {
                coercedMax = app.survey.V_2.E(z.I_2.k(scale), R0.a_2.k(constraints), coercedMax)
            }
            val maxAllowedHeight = R0.a_2.h(constraints)

            // Width takes priority; the height is limited to what remains encodable
            val minWidth = Math.min(0, 262142)
            // Bounded maxima are capped at 262142 while Int.MAX_VALUE passes through. Example:
            // 300000 becomes 262142 and 1000 stays 1000.
            val cappedMax = if (coercedMax == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(coercedMax, 262142)
            // When the maximum is unbounded, V_2.k receives minWidth, which is always 0. Otherwise
            // it receives the capped maximum.
            val k = app.survey.V_2.k(if (cappedMax == Int.MAX_VALUE) minWidth else cappedMax)
            // When maxAllowedHeight is bounded, the fourth argument is the smaller of k and
            // maxAllowedHeight. An unbounded height passes Int.MAX_VALUE straight through.
            val heightFromAspect = if (maxAllowedHeight != Int.MAX_VALUE) Math.min(k, maxAllowedHeight) else Int.MAX_VALUE

            // The four values go to V_2.a in the order 0, capped maximum, min(k, 0), and the limit
            // from the line above.
            return app.survey.V_2.a(minWidth, cappedMax, Math.min(k, 0), heightFromAspect)
        }

