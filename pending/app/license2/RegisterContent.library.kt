// LIBRARY COPY moved out of app/license2/RegisterContent.kt unchanged (lines 122-570 of the first commit's file,
// a fragment of RegisterContent.invoke; its imports kept above it): R8 inlined ui's painterResource(id) into the
// registration panel: ResourceIdCache.resolveResourcePath (B0.d), the ImageVectorCache lookup (B0.c_2 / B0.b_2 /
// B0.a_2), loadVectorResource / AndroidVectorParser (l0.a_2, k0.* ImageVector.Builder, VectorPath, VectorGroup;
// ColorStateListInflaterCompat a1.c_2, TypedArrayUtils a1.b_2) and the BitmapPainter branch (j0.a_2) for resource id
// 2130968576 (0x7F040000, a resource of a library, not of this source tree: the build has no res/). The panel now
// shows its 42 dp logo from a material-icons vector (Image(Icons.Outlined.Map, "权调精灵")) instead; nothing in the
// app calls this copy.

package app.license2

import B1.DropdownContent
import B1.ExpandToggleLambda
import B1.FormLambda
import B1.MapActionRunner
import D1.ButtonLabelLambda
import E1.ActionButtonContent
import F1.ThemeColors
import H.F2
import H.G2
import H.Y0_2
import H.a0_2
import H.f1_2
import H.r0_2
import H.z2
import L.c0_2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import e0.S_2
import java.lang.ref.WeakReference
import k0.J_2
import kotlin.jvm.internal.Lambda
import n.L0_2
import org.xmlpull.v1.XmlPullParserException
import survey.g1_2
import app.location.StatusIndicator
import app.survey.A_2
import app.survey.SurveyRecordUtils
import app.survey.TextTransformer
import app.auth2.K_2

            /**
             * context2 supplies both the theme and the Resources used throughout, so every
             * attribute read below resolves against this Context's theme when it has one.
             */
            val context2 = composer.l(AndroidCompositionLocals_androidKt.b) as Context
            composer.l(AndroidCompositionLocals_androidKt.a)

            val resources0 = context2.resources
            val resources1 = composer.l(AndroidCompositionLocals_androidKt.d_2) as B0.d

            // 按资源 ID 缓存解析出的 TypedValue
            val resolveResourceBlock = synchronized(resources1) {
                // Lookup and insert run under one lock on resources1, so two threads resolving the
                // same id cannot interleave between the miss and the store.
                var entries = resources1.a.f(2130968576) as TypedValue?

                if (entries == null) {
                    entries = TypedValue()
                    // resolveRefs is true, so a reference chain is followed to the final value;
                    // for a file-backed resource that value's string is the resource's file path,
                    // which the branch below tests.
                    resources0.getValue(2130968576, entries, true)
                    val cache = resources1.a
                    // The id is written to cache.b and the TypedValue to data at the same index
                    // idx returned for this id, keeping key and value side by side.
                    val idx = cache.d(2130968576)
                    val data = cache.c
                    cache.b[idx] = 2130968576
                    data[idx] = entries
                }

                entries
            }

            /**
             * string is null when the value is not file-backed; a null string, like any name not
             * ending in .xml, goes to the bitmap branch.
             */
            val string = resolveResourceBlock.string
            // 图标资源：.xml 按矢量图解析，否则按位图加载
            val drawablePainter: j0.b_2 = if (string != null && string.endsWith(".xml")) {
                // This call and composer.q(false) at the end of the branch bracket the vector
                // work; the bitmap branch has its own pair with a different constant.
                composer.V(-803040357)
                val theme0: Resources.Theme? = context2.theme
                // Taken from the resolved TypedValue and stored beside the parsed vector in the
                // cache entry.
                val changingConfigurations = resolveResourceBlock.changingConfigurations
                val vectorCache = composer.l(AndroidCompositionLocals_androidKt.c) as B0.c_2
                val themeKey = B0.b_2(theme0)
                // Entries are WeakReferences, so both a missing key and a reference whose vector
                // has been collected lead to a fresh parse.
                val vectorWeakRef = vectorCache.a.get(themeKey) as WeakReference<*>?
                val cachedVector = if (vectorWeakRef != null) vectorWeakRef.get() as B0.a_2? else null
                val parsedResource: B0.a_2

                if (cachedVector == null) {
                    val parser = resources0.getXml(2130968576)
                    // Event codes are XmlPullParser's: 2 is START_TAG, 1 is END_DOCUMENT, 3 is
                    // END_TAG. Text and other events before the root element are skipped.
                    var eventType: Int = parser.next()

                    while (eventType != 2 && eventType != 1) {
                        eventType = parser.next()
                    }

                    // Reaching the end of the document with no element fails here instead of
                    // producing an empty vector.
                    if (eventType != 2) {
                        throw XmlPullParserException("No start tag found")
                    }

                    // Only a <vector> root is accepted; other XML drawables such as shape or
                    // selector end here with IllegalArgumentException and never reach the bitmap
                    // branch.
                    if (parser.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }

                    // The parser itself serves as the attribute set, so attr0set always reflects
                    // the tag the parser currently stands on; this is why the group, path and
                    // clip-path branches reuse it.
                    val attr0set = Xml.asAttributeSet(parser)
                    val vectorAttrs = l0.a_2(parser)

                    val styleAttr = l0.b_2.a
                    // Without a theme, attributes resolve from resources alone and theme
                    // references stay unresolved; with one, obtainStyledAttributes resolves them.
                    // The same choice repeats for group, path and clip-path.
                    val typedArray: TypedArray = if (theme0 == null) {
                        resources0.obtainAttributes(attr0set, styleAttr)
                    } else {
                        theme0.obtainStyledAttributes(attr0set, styleAttr, 0, 0)
                    }

                    vectorAttrs.c(typedArray.changingConfigurations)
                    // autoMirrored is read from index 5 only when a1.b_2.a returns true for that
                    // name; otherwise the vector is not mirrored.
                    val isMirrored = if (!a1.b_2.a(parser, "autoMirrored")) {
                        false
                    } else {
                        typedArray.getBoolean(5, false)
                    }

                    vectorAttrs.c(typedArray.changingConfigurations)
                    val viewportWidth = vectorAttrs.b(typedArray, "viewportWidth", 7, 0.0f)
                    val viewportHeight = vectorAttrs.b(typedArray, "viewportHeight", 8, 0.0f)

                    // A non-positive viewport dimension aborts the parse; the message starts with
                    // the typed array's position description so the failing tag can be located.
                    if (viewportWidth <= 0.0f) {
                        throw XmlPullParserException(typedArray.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                    }

                    if (viewportHeight <= 0.0f) {
                        throw XmlPullParserException(typedArray.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                    }

                    // getDimension returns pixels; width comes from index 3 and height from index
                    // 2, and both are divided by density further down.
                    val width = typedArray.getDimension(3, 0.0f)
                    vectorAttrs.c(typedArray.changingConfigurations)
                    val height = typedArray.getDimension(2, 0.0f)
                    vectorAttrs.c(typedArray.changingConfigurations)

                    // Tint falls back to e0.u_2.h in three cases: no value at index 1, a value
                    // that is still an unresolved theme attribute (type 2), or a tint that yields
                    // no ColorStateList.
                    val tintColor: Long = if (typedArray.hasValue(1)) {
                        val typedValue = TypedValue()
                        typedArray.getValue(1, typedValue)
                        if (typedValue.type == 2) {
                            e0.u_2.h
                        } else {
                            val colorTint: ColorStateList? = if (a1.b_2.a(parser, "tint")) {
                                val typedValue2 = TypedValue()
                                typedArray.getValue(1, typedValue2)

                                if (typedValue2.type == 2) {
                                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $typedValue2")
                                } else if (typedValue2.type >= 28 && typedValue2.type <= 31) {
                                    ColorStateList.valueOf(typedValue2.data)
                                } else {
                                    val res = typedArray.resources
                                    val intId = typedArray.getResourceId(1, 0)
                                    try {
                                        val xmlResourceParser = res.getXml(intId)
                                        a1.c_2.a(res, xmlResourceParser, theme0)
                                    } catch (e: Exception) {
                                        // An inflation failure is logged and becomes null, so a
                                        // broken tint resource leaves the vector with the fallback
                                        // tint instead of failing the parse.
                                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                            vectorAttrs.c(typedArray.changingConfigurations)
                            // Only the list's default color survives, so a state-dependent tint
                            // collapses to one color.
                            if (colorTint != null) e0.L_2.c(colorTint.defaultColor) else e0.u_2.h
                        }
                    } else {
                        e0.u_2.h
                    }

                    // An absent mode (-1) maps to 5. Otherwise 3, 5 and 9 keep their value, 14
                    // becomes 13, 15 becomes 14, 16 becomes 12, and any other value falls back to
                    // 5.
                    val blendMode = typedArray.getInt(6, -1)
                    vectorAttrs.c(typedArray.changingConfigurations)
                    val composeBlendMode = if (blendMode != -1) {
                        if (blendMode != 3) {
                            if (blendMode != 5) {
                                if (blendMode != 9) {
                                    when (blendMode) {
                                        14 -> 13
                                        15 -> 14
                                        16 -> 12
                                        else -> 5
                                    }
                                } else {
                                    9
                                }
                            } else {
                                5
                            }
                        } else {
                            3
                        }
                    } else {
                        5
                    }

                    // Pixel size back to dp: a 126 px width at density 3.0 gives 42.0.
                    val density1 = resources0.displayMetrics.density
                    val scaledWidth = width / density1
                    val scaledHeight = height / resources0.displayMetrics.density
                    // Recycled only after the last read of typedArray, since a TypedArray must not
                    // be read once recycled.
                    typedArray.recycle()
                    // vectorBuilder gets the dp size, the viewport, the tint, the mapped blend
                    // value and the mirror flag; its list i then works as a stack of open nodes,
                    // pushed on start tags and popped on </group>.
                    val vectorBuilder = k0.e_2(null, scaledWidth, scaledHeight, viewportWidth, viewportHeight, tintColor, composeBlendMode, isMirrored, 1)
                    // Only </group> closes nodes, so clip-path nodes stay open until the enclosing
                    // group ends; this counts those opened since the last close.
                    var groupDepth = 0

                    // Runs until the end of the document or an end tag at depth 0. Each pass
                    // handles the current event before advancing, and a start tag other than
                    // group, path or clip-path is passed over.
                    while (parser.eventType != 1 && (parser.depth >= 1 || parser.eventType != 3)) {
                        val xmlParser = vectorAttrs.a
                        val eventType1 = xmlParser.eventType
                        if (eventType1 == 2) {
                            val tagName = xmlParser.name
                            if (tagName != null) {
                                // A group pushes a new node; later paths and clip-paths nest
                                // inside it until its end tag.
                                if (tagName == "group") {
                                    val sectionArray = l0.b_2.b
                                    val isXmlText: TypedArray =
                                        if (theme0 == null) {
                                            resources0.obtainAttributes(attr0set, sectionArray)
                                        } else {
                                            theme0.obtainStyledAttributes(attr0set, sectionArray, 0, 0)
                                        }

                                    vectorAttrs.c(isXmlText.changingConfigurations)
                                    // Rotation, scaleX/Y and translateX/Y go through vectorAttrs.b
                                    // with 0, 1 and 0 passed as defaults; the floats at indices 1
                                    // and 2 are read directly with 0 as default.
                                    val rotateParam = vectorAttrs.b(isXmlText, "rotation", 5, 0.0f)
                                    val stateParam = isXmlText.getFloat(1, 0.0f)
                                    vectorAttrs.c(isXmlText.changingConfigurations)
                                    val intParam = isXmlText.getFloat(2, 0.0f)
                                    vectorAttrs.c(isXmlText.changingConfigurations)
                                    val densityParam = vectorAttrs.b(isXmlText, "scaleX", 3, 1.0f)
                                    val fontScaleParam = vectorAttrs.b(isXmlText, "scaleY", 4, 1.0f)
                                    val stringParam = vectorAttrs.b(isXmlText, "translateX", 6, 0.0f)
                                    val scaleStr = vectorAttrs.b(isXmlText, "translateY", 7, 0.0f)
                                    val nameStr = isXmlText.getString(0)
                                    vectorAttrs.c(isXmlText.changingConfigurations)
                                    val safeNameStr = nameStr ?: ""
                                    isXmlText.recycle()
                                    // Repeated before every change to the stack: once
                                    // vectorBuilder.k is set, g1_2.z is called with the single-use
                                    // message and a NullPointerException is thrown.
                                    if (vectorBuilder.k) {
                                        g1_2.z("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        throw NullPointerException()
                                    }

                                    // The group carries an empty list where a clip-path node
                                    // carries its path data.
                                    val groupNode = k0.d(safeNameStr, rotateParam, stateParam, intParam, densityParam, fontScaleParam, stringParam, scaleStr, emptyList(), 512)
                                    vectorBuilder.i.add(groupNode)
                                } else if (tagName == "path") {
                                    val pathAttrsArray = l0.b_2.c
                                    val isResText: TypedArray =
                                        if (theme0 == null) {
                                            resources0.obtainAttributes(attr0set, pathAttrsArray)
                                        } else {
                                            theme0.obtainStyledAttributes(attr0set, pathAttrsArray, 0, 0)
                                        }

                                    vectorAttrs.c(isResText.changingConfigurations)
                                    // A path tag without pathData is rejected outright, while a
                                    // pathData that reads back as null gives an empty path below.
                                    if (!a1.b_2.a(xmlParser, "pathData")) {
                                        throw IllegalArgumentException("No path data available")
                                    }

                                    val pathNameStr = isResText.getString(0)
                                    vectorAttrs.c(isResText.changingConfigurations)
                                    val safePathName = pathNameStr ?: ""
                                    val pathDataStr = isResText.getString(2)
                                    vectorAttrs.c(isResText.changingConfigurations)

                                    val pathData = if (pathDataStr == null) {
                                        emptyList()
                                    } else {
                                        B.F.v(vectorAttrs.c, pathDataStr)
                                    }

                                    val fillTriple = vectorAttrs.a(isResText, theme0, "fillColor", 1)
                                    val fillAlpha = vectorAttrs.b(isResText, "fillAlpha", 12, 1.0f)
                                    val strokeLineCapValue = if (!a1.b_2.a(vectorAttrs.a, "strokeLineCap")) {
                                        -1
                                    } else {
                                        isResText.getInt(8, -1)
                                    }
                                    vectorAttrs.c(isResText.changingConfigurations)
                                    // An absent cap (-1) or any unknown value becomes 0; 0, 1 and
                                    // 2 pass through.
                                    val strokeLineCap = when (strokeLineCapValue) {
                                        0 -> 0
                                        1 -> 1
                                        2 -> 2
                                        else -> 0
                                    }

                                    val strokeLineJoinValue = if (!a1.b_2.a(vectorAttrs.a, "strokeLineJoin")) {
                                        -1
                                    } else {
                                        isResText.getInt(9, -1)
                                    }
                                    vectorAttrs.c(isResText.changingConfigurations)
                                    // Unlike the cap, an absent join (-1) and any value other than
                                    // 0 or 1 become 2.
                                    val strokeLineJoin = when (strokeLineJoinValue) {
                                        0 -> 0
                                        1 -> 1
                                        else -> 2
                                    }

                                    val strokeMiterLimit = vectorAttrs.b(isResText, "strokeMiterLimit", 10, 1.0f)
                                    val strokeColorTriple = vectorAttrs.a(isResText, theme0, "strokeColor", 3)
                                    val strokeAlpha = vectorAttrs.b(isResText, "strokeAlpha", 11, 1.0f)
                                    val strokeLineWidth = vectorAttrs.b(isResText, "strokeWidth", 4, 1.0f)
                                    val trimPathEnd = vectorAttrs.b(isResText, "trimPathEnd", 6, 1.0f)
                                    val trimPathOffset = vectorAttrs.b(isResText, "trimPathOffset", 7, 0.0f)
                                    val trimPathStart = vectorAttrs.b(isResText, "trimPathStart", 5, 0.0f)
                                    // An absent fillType means 0, and further down every non-zero
                                    // value collapses to 1.
                                    val pathFillType = if (!a1.b_2.a(vectorAttrs.a, "fillType")) {
                                        0
                                    } else {
                                        isResText.getInt(13, 0)
                                    }
                                    vectorAttrs.c(isResText.changingConfigurations)
                                    isResText.recycle()

                                    // A shader wins over the color; with no shader and color 0 the
                                    // brush is null, so a fully transparent color gives no fill at
                                    // all rather than a transparent one. The stroke brush follows
                                    // the same rule.
                                    val fillColorInt = fillTriple.a
                                    val fillShader = fillTriple.b as Shader?
                                    val fillBrush: e0.p_2? = if (fillShader != null || fillColorInt != 0) {
                                        if (fillShader != null) {
                                            e0.q_2(fillShader)
                                        } else {
                                            S_2(e0.L_2.c(fillColorInt))
                                        }
                                    } else {
                                        null
                                    }

                                    val strokeColorInt = strokeColorTriple.a
                                    val strokeShader = strokeColorTriple.b as Shader?
                                    val strokeBrush: e0.p_2? = if (strokeShader != null || strokeColorInt != 0) {
                                        if (strokeShader != null) {
                                            e0.q_2(strokeShader)
                                        } else {
                                            S_2(e0.L_2.c(strokeColorInt))
                                        }
                                    } else {
                                        null
                                    }

                                    val pathFillTypeFormatted = if (pathFillType == 0) 0 else 1
                                    if (vectorBuilder.k) {
                                        g1_2.z("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        throw NullPointerException()
                                    }

                                    // The path joins the children j of the node on top of the
                                    // stack, that is the innermost open group or clip-path node.
                                    val intVal = vectorBuilder.i
                                    (intVal[intVal.size - 1] as k0.d).j.add(
                                        J_2(
                                            safePathName,
                                            pathData,
                                            pathFillTypeFormatted,
                                            fillBrush,
                                            fillAlpha,
                                            strokeBrush,
                                            strokeAlpha,
                                            strokeLineWidth,
                                            strokeLineCap,
                                            strokeLineJoin,
                                            strokeMiterLimit,
                                            trimPathStart,
                                            trimPathEnd,
                                            trimPathOffset
                                        )
                                    )
                                } else if (tagName == "clip-path") {
                                    val clipAttrsArray = l0.b_2.d
                                    val isTypedArray: TypedArray =
                                        if (theme0 == null) {
                                            resources0.obtainAttributes(attr0set, clipAttrsArray)
                                        } else {
                                            theme0.obtainStyledAttributes(attr0set, clipAttrsArray, 0, 0)
                                        }

                                    vectorAttrs.c(isTypedArray.changingConfigurations)
                                    val clipNameStr = isTypedArray.getString(0)
                                    vectorAttrs.c(isTypedArray.changingConfigurations)
                                    val safeClipName = clipNameStr ?: ""

                                    val clipDataStr = isTypedArray.getString(1)
                                    vectorAttrs.c(isTypedArray.changingConfigurations)

                                    val clipPathData = if (clipDataStr == null) {
                                        emptyList()
                                    } else {
                                        B.F.v(vectorAttrs.c, clipDataStr)
                                    }

                                    isTypedArray.recycle()
                                    if (vectorBuilder.k) {
                                        g1_2.z("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        throw NullPointerException()
                                    }

                                    // A clip-path becomes a node with zero rotation and
                                    // translation, scale 1 and the clip data, pushed on the stack
                                    // so the paths that follow land inside it.
                                    val clipGroupNode = k0.d(safeClipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipPathData, 512)
                                    vectorBuilder.i.add(clipGroupNode)
                                    // Each clip-path raises groupDepth so the next </group> pops
                                    // it as well.
                                    groupDepth++
                                }
                            }
                        } else if (eventType1 == 3 && "group" == xmlParser.name) {
                            // 关闭当前 group 及其内部由 clip-path 打开的分组
                            for (idx in 0 until groupDepth + 1) {
                                if (vectorBuilder.k) {
                                    g1_2.z("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    throw NullPointerException()
                                }

                                // Example: a group holding one clip-path gives groupDepth 1, so
                                // </group> pops twice; the clip node goes into the group, then the
                                // group goes into its parent.
                                val intVal = vectorBuilder.i
                                val groupNode = intVal.removeAt(intVal.size - 1) as k0.d
                                val pathNode = (intVal[intVal.size - 1] as k0.d).j
                                // The popped node's fields a to j are copied into a k0.F appended
                                // to the new top's children, so a node joins its parent only when
                                // closed.
                                pathNode.add(k0.F(groupNode.a, groupNode.b, groupNode.c, groupNode.d, groupNode.e, groupNode.f, groupNode.g, groupNode.h, groupNode.i, groupNode.j))
                            }
                            // Reset after each close, so the count always starts from the last
                            // </group>.
                            groupDepth = 0
                        }

                        parser.next()
                    }

                    // Built once per miss; the vector and changingConfigurations are then cached
                    // weakly under themeKey for later compositions with the same key.
                    val imageVector = vectorBuilder.b()
                    parsedResource = B0.a_2(imageVector, changingConfigurations)
                    vectorCache.a.put(themeKey, WeakReference(parsedResource))
                } else {
                    parsedResource = cachedVector
                }

                // Cached and freshly parsed vectors both reach the painter here.
                val drawablePainter = k0.b_2.c(parsedResource.a, composer)
                composer.q(false)
                drawablePainter
            } else {
                composer.V(-802884675)
                val theme3: Resources.Theme? = context2.theme
                // The flag is combined with or, which evaluates both sides, so all three calls (on
                // the path string, the resource id and the theme) run on every pass.
                var colorStateList = composer.g(string)
                colorStateList = colorStateList or composer.e(2130968576)
                colorStateList = composer.g(theme3) or colorStateList
                var bitmapDrawable = composer.L()

                // The drawable is loaded when the flag is true or the value from composer.L equals
                // L.l_2.a; otherwise that value is reused as the bitmap.
                if (colorStateList || bitmapDrawable == L.l_2.a) {
                    try {
                        val drawable = resources0.getDrawable(2130968576, null)
                        // Any drawable that is not a BitmapDrawable throws ClassCastException
                        // here, which the catch rethrows as B0.e_2 naming the path; a getDrawable
                        // failure is wrapped the same way.
                        val bitmap = (drawable as BitmapDrawable).bitmap
                        bitmapDrawable = e0.g_2(bitmap)
                    } catch (e: Exception) {
                        throw B0.e_2("Error attempting to load resource: $string", e)
                    }
                    // Only a freshly loaded bitmap is passed to composer.f0; a reused value is not
                    // written again.
                    composer.f0(bitmapDrawable)
                }

                val imageBitmap = bitmapDrawable as e0.g_2
                // The pixel size comes from the bitmap's own width and height, and the painter is
                // created with 0L as its offset.
                val pixelSize = o0.c_2.d(imageBitmap.a.width, imageBitmap.a.height)
                val drawablePainter = j0.a_2(imageBitmap, 0L, pixelSize)
                composer.q(false)
                drawablePainter
            }
