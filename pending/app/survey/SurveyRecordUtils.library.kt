// Library code moved out of SurveyRecordUtils.kt unchanged (GUIDE rule 4 / brief rule 4). Nothing in the app should
// call these: each is a copy of a library function or class member that R8 merged into SurveyRecordUtils' class.
// Where a pending app file calls one (under the name given in brackets), it is to call the library API named here.
//   abstract onFailed / onLoaded = androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback (onLoaded takes an
//     androidx.emoji2.text.MetadataRepo; e1.b_2 here is the stray FontRequest name, see GUIDE "Traps"); no caller
//   cachedFirst / cachedSecond / cachedThird = material-icons lazy ImageVector backing fields (k0.f_2 = ImageVector):
//     DialogAndIconLambdas' hand-built icons [SurveyRecordUtils.tileCache = Icons.Outlined.Storage,
//     SurveyRecordUtils.photoCache = Icons.Outlined.AttachFile] (StorageKt / AttachFileKt, material-icons-extended)
//   methodLookedUp / cachedMethod = a library reflection cache (fetched-flag + java.lang.reflect.Method); no caller
//   resolveMinLinesConstrainer = foundation text.modifiers MinLinesConstrainer.Companion.from(...) (C.b_2)
//   sizeCenter = ui-geometry SizeKt.getCenter (Size.center); packFloats = ui-util InlineClassHelperKt.packFloats
//   javaClassOf / javaObjectTypeOf = kotlin JvmClassMappingKt.getJavaClass / getJavaObjectType
//   spFromDouble / spFromFloat / spFromInt = ui-unit TextUnitKt.getSp(double/float/int) [RecordCardContent,
//     ActionButtonContent, NameFieldSection, PhotoGridItemContent: SurveyRecordUtils.packIntBits(n);
//     UpdateScreenContent: toSp(n); LambdaDispatcher: sp(n)]; packTextUnit = TextUnitKt.pack;
//     isUnspecifiedTextUnit = TextUnit.isUnspecified
//   interceptedContinuation / startUninterceptedOrReturn / createUnintercepted = kotlin.coroutines.intrinsics
//     IntrinsicsKt.intercepted / startCoroutineUninterceptedOrReturn / createCoroutineUnintercepted
//   rememberInitialScrollState = foundation ScrollKt.rememberScrollState(0) [FormPagerContent: rememberScrollState;
//     LambdaDispatcher: rememberMeasureCache]; verticalScrollModifier = ScrollKt.verticalScroll(modifier, state)
//     [FormPagerContent: verticalScroll; LambdaDispatcher: scrollVertically]
//   resolveLineHeightInPx / setSpanColor / setSpanFontSize = ui-text platform.extensions
//     SpannableExtensions_androidKt.resolveLineHeightInPx / setColor / setFontSize
//   densityOf = ui-unit AndroidDensity_androidKt.Density(Context); createFontResolver = ui-text
//     FontFamilyResolver_androidKt.createFontFamilyResolver(Context); createParagraph = ui-text ParagraphKt.Paragraph
//   shadowModifier = ui.draw ShadowKt.shadow (Modifier.shadow(elevation, shape, clip = elevation > 0))
//   horizontalIntOffset = ui.input.key Key_androidKt.Key(nativeKeyCode) [KeyCodeMapper: packIntToLong(keyCode)]
//   unsignedToDouble = kotlin UnsignedKt.ulongToDouble
//   boundsInWindowOf = ui layout helper (window rect of a LayoutCoordinates' two mapped corners); no caller
//   findMatch = kotlin.text RegexKt.findNext (private; the public API is Regex.find(input, from))
//     [AddressCorpus, DeferredInvocation (itself library code: Regex.findAll's generator)]
//   toExtractedText = ui text.input InputState_androidKt.toExtractedText(TextFieldValue)
//   checkSelfPermission = androidx.core.content.ContextCompat.checkSelfPermission(Context, String)
//     [MainActivity.kt: SurveyRecordUtils.checkPermissionState(...)]
//   dispatchUnhandledKeyEventBeforeHierarchy = androidx.core.view.ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy
//     (g1.r_2 = ViewCompat$UnhandledKeyEventManager; tag ids 2131034188/2131034189 are androidx.core's
//     R.id.tag_unhandled_key_event_manager / tag_unhandled_key_listeners)
// Callers not listed in brackets: none in the tree.
package app.survey

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Process
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.core.app.NotificationManagerCompat
import survey.SurveyUtils.appContext
import app.common.buildFieldKey
import app.common.maxFamilyCount
import survey.SurveyUtils.sanitizeFileName
import app.common.sha256Of
import app.dxf.Arc
import app.dxf.BoundingBox
import app.dxf.Circle
import app.dxf.DxfDocument
import app.dxf.Element
import app.dxf.LabelStyle
import app.dxf.Line
import app.dxf.LwPolyline
import app.dxf.TextElement
import app.storage.deleteDraft
import app.storage.draftFile
import app.storage.getAttachmentsDir
import app.storage.getCameraTempDir
import app.storage.getMapDataDir
import app.survey.db.UnifiedDatabase
import app.ui.components.DateSelectDialog
import app.ui.theme.AppColors
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/**
 * Declares two abstract callbacks and a companion of static helpers; the helpers touch no instance
 * state, so Java callers can use them without a subclass.
 */
abstract class SurveyRecordUtils {

    /**
     * Subclasses supply this; nothing in this class calls it or onLoaded.
     */
    abstract fun onFailed(throwable: Throwable)

    abstract fun onLoaded(metadataRepo: e1.b_2)

    companion object {
        // @JvmField in a companion makes cachedFirst, cachedSecond and cachedThird plain static
        // fields on SurveyRecordUtils; they start null and nothing in this class reads or writes
        // them.
        @JvmField
        var cachedFirst: k0.f_2? = null

        @JvmField
        var cachedSecond: k0.f_2? = null

        @JvmField
        var cachedThird: k0.f_2? = null

        // This flag and cachedMethod are likewise static fields that nothing in this class reads
        // or writes.
        @JvmField
        var methodLookedUp: Boolean = false

        @JvmField
        var cachedMethod: Method? = null

        // Returns a C.b_2 from two caches before building one: first the previous instance passed
        // in, then the single static slot C.b_2.h.
        @JvmStatic
        fun resolveMinLinesConstrainer(
            previous: C.b_2?,
            layoutDirection: LayoutDirection,
            textStyle: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): C.b_2 {
            // A hit needs equal layout direction and style, the same density value and the
            // identical resolver object; fontScale is not compared, so a change of fontScale alone
            // still returns the cached instance.
            if (previous != null && layoutDirection == previous.a && textStyle == previous.b &&
                density.density == previous.c.a && fontFamilyResolver === previous.d
            ) {
                return previous
            }
            // C.b_2.h is one process-wide slot holding the most recently built instance, shared by
            // every caller.
            val last = C.b_2.h
            if (last != null && layoutDirection == last.a && textStyle == last.b &&
                density.density == last.c.a && fontFamilyResolver === last.d
            ) {
                return last
            }
            // The stored style is resolveDefaults(textStyle, layoutDirection), and both density
            // and fontScale go into the R0.c_2 value.
            val constrainer = C.b_2(
                layoutDirection,
                resolveDefaults(textStyle, layoutDirection),
                R0.c_2(density.density, density.fontScale),
                fontFamilyResolver
            )
            // Overwrites the slot so the next call with the same inputs is answered by the second
            // check.
            C.b_2.h = constrainer
            return constrainer
        }

        // The input holds width float bits in the high 32 bits and height in the low 32; each half
        // is halved and repacked, so a 100 by 40 size yields 50, 20.
        @JvmStatic
        fun sizeCenter(packedSize: Long): Long {
            // This one bit pattern is rejected with IllegalStateException, per the message, before
            // any arithmetic.
            if (packedSize == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            return packFloats(
                Float.fromBits((packedSize shr 32).toInt()) / 2.0f,
                Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2.0f
            )
        }

        @JvmStatic
        fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> = kClass.java

        // Kotlin maps Int::class to the primitive int class; here it is swapped for its box, so
        // Int gives java.lang.Integer while non-primitive classes are returned unchanged.
        @JvmStatic
        fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
            val type = kClass.java
            if (!type.isPrimitive) return type
            return when (type.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> type
            }
        }

        // All three sp helpers pack with unit bits 4294967296 (1 shl 32); for example,
        // spFromInt(14) packs 14f (bits 0x41600000) into 0x141600000.
        @JvmStatic
        fun spFromDouble(value: Double): Long = packTextUnit(value.toFloat(), 4294967296L)

        @JvmStatic
        fun spFromFloat(value: Float): Long = packTextUnit(value, 4294967296L)

        @JvmStatic
        fun spFromInt(value: Int): Long = packTextUnit(value.toFloat(), 4294967296L)

        @JvmStatic
        fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> =
            continuation.intercepted()

        // Only bits 32 to 39 are tested; a value packed with 1 shl 32 has bit 32 set and so never
        // counts as unspecified.
        @JvmStatic
        fun isUnspecifiedTextUnit(packed: Long): Boolean = (packed and 0xff00000000L) == 0L

        // The mask is needed because a negative float's bits become a negative Int; -1f gives
        // 0xBF800000, which toLong would otherwise extend to 0xFFFFFFFFBF800000 and overwrite the
        // unit bits.
        @JvmStatic
        fun packTextUnit(value: Float, unitType: Long): Long =
            unitType or (value.toBits().toLong() and 0xffffffffL)

        // rememberSaveable with ScrollState.Saver keeps the scroll offset across saved-state
        // restoration; 0 is used only when nothing has been saved.
        @Composable
        @JvmStatic
        fun rememberInitialScrollState(): ScrollState =
            rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }

        // Converts a line height to pixels for a context font size given in pixels; any unit other
        // than Sp or Em returns NaN.
        @JvmStatic
        fun resolveLineHeightInPx(lineHeight: TextUnit, contextFontSize: Float, density: Density): Float {
            val ratio: Float
            when (lineHeight.type) {
                TextUnitType.Sp -> {
                    // Written as a negated comparison, so a fontScale of 1.05 or less, or NaN,
                    // takes the direct toPx conversion.
                    if (!(density.fontScale.toDouble() > 1.05)) {
                        return with(density) { lineHeight.toPx() }
                    }
                    // Above 1.05 the line height keeps its ratio to the font size: 24sp against a
                    // font converting to 16sp gives 1.5, times contextFontSize.
                    val fontSizeSp = with(density) { contextFontSize.toSp() }
                    ratio = lineHeight.value / fontSizeSp.value
                }
                // Em is already a ratio; 1.2em with a 20px font gives 24px.
                TextUnitType.Em -> ratio = lineHeight.value
                else -> return Float.NaN
            }
            return ratio * contextFontSize
        }

        @JvmStatic
        fun setSpanColor(spannable: Spannable, color: Color, start: Int, end: Int) {
            // Color.Unspecified adds no span, leaving any existing color on that range unchanged.
            if (color != Color.Unspecified) {
                spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, 33)
            }
        }

        // Sp becomes an absolute pixel size rounded with roundToInt, because dip is false; Em
        // becomes a relative multiplier, and any other unit adds no span.
        @JvmStatic
        fun setSpanFontSize(spannable: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
            when (fontSize.type) {
                TextUnitType.Sp -> spannable.setSpan(
                    AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false), start, end, 33
                )
                TextUnitType.Em -> spannable.setSpan(RelativeSizeSpan(fontSize.value), start, end, 33)
            }
        }

        @JvmStatic
        fun densityOf(context: Context): Density = Density(context)

        @JvmStatic
        fun shadowModifier(modifier: Modifier, elevation: Float, shape: RoundedCornerShape): Modifier {
            // Because clip equals elevation > 0, the if condition is just elevation > 0; zero,
            // negative or NaN elevation returns the modifier untouched.
            val clip = elevation > 0f
            return if (elevation > 0f || clip) {
                modifier.shadow(elevation.dp, shape, clip, DefaultShadowColor, DefaultShadowColor)
            } else {
                modifier
            }
        }

        // x goes in the high 32 bits and the low half is always zero; x = 3 gives 0x300000000, and
        // shl 32 discards the sign extension of negative x.
        @JvmStatic
        fun horizontalIntOffset(x: Int): Long = (x.toLong() shl 32) or (0L and 0xffffffffL)

        // Reads the Long as unsigned: ushr 11 leaves a non-negative 53-bit value that converts
        // exactly, then ×2048 plus the low 11 bits restores the total; -1L gives about
        // 1.8446744073709552E19.
        @JvmStatic
        fun unsignedToDouble(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

        // maxLines follows a defaulted parameter, so Kotlin callers must pass it by name; without
        // @JvmOverloads, Java callers pass every argument.
        @JvmStatic
        fun createParagraph(
            text: String,
            style: TextStyle,
            constraints: Constraints,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver,
            spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
            maxLines: Int
        ): Paragraph = Paragraph(
            text = text,
            style = style,
            constraints = constraints,
            density = density,
            fontFamilyResolver = fontFamilyResolver,
            spanStyles = spanStyles,
            placeholders = emptyList(),
            maxLines = maxLines,
            ellipsis = false
        )

        @JvmStatic
        fun verticalScrollModifier(modifier: Modifier, state: ScrollState): Modifier =
            modifier.verticalScroll(state)

        // The mask keeps a negative y from sign-extending into x's half; packFloats(1f, 2f) yields
        // 0x3F80000040000000.
        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            val high = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun boundsInWindowOf(coordinates: LayoutCoordinates): Rect {
            // Only the top-left and bottom-right of the local box are mapped to window
            // coordinates, and the result is built from those two points.
            val local = Rect(Offset.Zero, coordinates.size.toSize())
            val topLeft = coordinates.localToWindow(Offset(local.left, local.top))
            val bottomRight = coordinates.localToWindow(Offset(local.right, local.bottom))
            return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        }

        @JvmStatic
        fun findMatch(matcher: Matcher, from: Int, input: CharSequence): MatchResult? =
            if (!matcher.find(from)) null else matcher.pattern().toRegex().find(input, from)

        @JvmStatic
        fun <R, T> startUninterceptedOrReturn(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
        ): Any? = block.startCoroutineUninterceptedOrReturn(receiver, completion)

        // Always reports the whole text rather than a changed region: startOffset is 0 and
        // partialStartOffset is -1.
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val extracted = ExtractedText()
            val text = value.annotatedString.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            // min and max put a reversed selection in order, so a selection from 5 back to 2 is
            // reported as 2 to 5.
            extracted.selectionStart = value.selection.min
            extracted.selectionEnd = value.selection.max
            // Flagged single-line only when the text contains no newline.
            extracted.flags = if (value.annotatedString.text.indexOf('\n') >= 0) 0 else ExtractedText.FLAG_SINGLE_LINE
            return extracted
        }

        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String?): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
            }
            // Below API 33 this permission is answered from whether notifications are enabled,
            // returning 0 or -1 instead of asking the system.
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 0 else -1
            }
            // Every other permission is checked for the current process's pid and uid.
            return context.checkPermission(permission, Process.myPid(), Process.myUid())
        }

        // The returned continuation does not run block until it is resumed, and no interceptor is
        // applied.
        @JvmStatic
        fun <R, T> createUnintercepted(
            completion: Continuation<T>,
            receiver: R,
            block: suspend R.() -> T
        ): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)

        @JvmStatic
        fun createFontResolver(context: Context): FontFamily.Resolver = createFontFamilyResolver(context)

        @JvmStatic
        fun dispatchUnhandledKeyEventBeforeHierarchy(view: View, event: KeyEvent): Boolean {
            // On API 28 or later this returns false at once and never touches the view's tags.
            if (Build.VERSION.SDK_INT >= 28) return false
            // The g1.r_2 object is stored in the view's tag under this id and created on first
            // use, so later calls on the same view share it.
            var manager = view.getTag(2131034188) as g1.r_2?
            if (manager == null) {
                manager = g1.r_2()
                view.setTag(2131034188, manager)
            }
            val lastEvent = manager.c
            // Its c field holds a weak reference to the last event seen, so the same KeyEvent
            // object passed twice returns false the second time.
            if (lastEvent != null && lastEvent.get() === event) return false
            manager.c = WeakReference(event)
            // The SparseArray in b, keyed by key code, is created lazily and stored back into the
            // shared object.
            val capturedKeys = manager.b ?: SparseArray<WeakReference<View>>().also { manager.b = it }
            var targetRef: WeakReference<View>? = null
            // On key-up the entry for that key is removed as it is read, so it is found once;
            // other actions look it up without removing it.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    targetRef = capturedKeys.valueAt(index)
                    capturedKeys.removeAt(index)
                }
            }
            if (targetRef == null) {
                targetRef = capturedKeys.get(event.keyCode)
            }
            // With no entry for this key code the method returns false.
            if (targetRef == null) return false
            val target = targetRef.get()
            if (target != null && target.isAttachedToWindow) {
                val listeners = target.getTag(2131034189) as ArrayList<*>?
                if (listeners != null) {
                    val last = listeners.size - 1
                    if (last >= 0) {
                        listeners[last]!!.javaClass
                        throw ClassCastException()
                    }
                }
            }
            // Reached whenever an entry existed, even when its view has been collected or is
            // detached.
            return true
        }
    }
}
