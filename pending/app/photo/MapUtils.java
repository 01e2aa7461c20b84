/*
 * Static helpers for map and drawing code: packing and shrinking two-value longs, one-decimal
 * float text, ellipsis offsets on Android text layouts, a vector map icon built once and cached,
 * two render functions driven by per-argument bit flags, range checks, reading layer colors from
 * SQLite, and exception plumbing. The exception path is layered: readLayerColors closes its cursor
 * through closeFinally, which attaches close failures with addSuppressedCompat. Those helpers and
 * startUndispatchedOrReturn rethrow through sneakyThrow. renderGroupedContent lays out a node and
 * then calls renderEntryContent, moving its own flag bits into that function's slot layout.
 * Subclasses supply fullscreen and insets handling through the abstract methods.
 */
package app.photo;

import app.compose.GroupedRecomposeAction;
import app.dxf.BoundingBox;
import app.dxf.Constants;
import app.dxf.DxfLayer;
import app.dxf.QdMapMeta;
import app.dxf.TileMatrixSetDef;
import app.dxf.ToolController;
import app.image.ComposedState;
import app.image.GestureKey;
import app.image.PainterState;
import app.image.PainterStateLoaded;
import app.image.RecomposeAction;
import app.image.RenderHolder;
import app.image.StateHolder;
import app.image.ValueHolder;
import app.util.ErrorMessages;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.view.Window;

import androidx.compose.foundation.BorderModifierNodeElement;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.json.JSONObject;

import app.survey.z1_2;

public abstract class MapUtils {

    public static e0.g_2 graphicsHolder;
    public static e0.c_2 graphicsHelper;
    public static g0.b_2 drawHolder;
    public static k0.f_2 cachedIcon;
    public static k0.f_2 secondCachedIcon;
    /**
     * Cache for getOutlinedMapIcon: null until that method's first call, then it holds the built
     * icon.
     */
    public static k0.f_2 mapIcon;
    public static k0.f_2 thirdCachedIcon;

    /**
     * Takes the two components that d0.a_2 reads from j, subtracts f from each and clamps each at
     * zero before repacking; components 10 and 3 with f = 5 become 5 and 0.
     */
    public static final long deflateSize(float f, long j) {
        return z1_2.y(Math.max(0.0f, d0.a_2.b(j) - f), Math.max(0.0f, d0.a_2.c(j) - f));
    }

    /**
     * Runs block with receiver and scope, turning any throwable it raises into a d2.n_2. The
     * suspended marker passes straight back. Any other result goes through scope.Y: d2.y_2.e
     * yields the suspended marker, a d2.n_2 state throws its stored throwable, and any other state
     * is returned through d2.y_2.y.
     */
    public static final Object startUndispatchedOrReturn(i2.q_2 scope, i2.q_2 receiver, T1.e_2 block) {
        try {
            Object result;
            try {
                U1.x_2.d(2, block);
                result = block.i(receiver, scope);
            } catch (Throwable th) {
                result = new d2.n_2(th, false);
            }
            Object suspended = L1.a_2.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object state = scope.Y(result);
                if (state != d2.y_2.e) {
                    if (state instanceof d2.n_2) {
                        throw ((d2.n_2) state).a;
                    }
                    suspended = d2.y_2.y(state);
                }
            }
            return suspended;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final String toFixedString(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0.0F ? "-Infinity" : "Infinity";
        }
        // digits is always 1, so factor is 10 and the first branch of the return is the one taken.
        int digits = Math.max(1, 0);
        float factor = (float) Math.pow(10.0F, digits);
        float scaled = value * factor;
        int truncated = (int) scaled;
        // Rounds half up by truncating: 2.36 scales to 23.6, truncates to 23, the remainder 0.6
        // reaches 0.5, so 24 / 10 gives 2.4.
        float rounded = (scaled - truncated >= 0.5F ? truncated + 1 : truncated) / factor;
        return digits > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
    }

    public static A0.b_2 wrapAutofillId(View view) {
        // The A0.h_2 call is reached only on API 26 and above; older devices get null, so callers
        // must handle it.
        if (Build.VERSION.SDK_INT >= 26) {
            return new A0.b_2(A0.h_2.a(view));
        }
        return null;
    }

    /**
     * Implementations decide how to enter or leave fullscreen; the two hooks below are no-ops
     * unless overridden.
     */
    public abstract void setFullscreen(boolean z);

    public void onActiveChanged(boolean z) {
    }

    public void onWindowAttached(Window window) {
    }

    public abstract void applyInsets(b.J_2 basePadding, b.J_2 platformPadding, Window window, View view, boolean prefersFullscreen, boolean darkChrome);

    public static final long packFloats(float f, float f2) {
        // The mask stops a negative f2 from sign-extending into the high half, where f's raw bits
        // sit; -1.0f in the low half would otherwise overwrite f with all ones.
        return ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f2) & 4294967295L);
    }

    public static final float getLeftEllipsisOffset(Layout layout, int i, Paint paint) {
        float lineLeft = layout.getLineLeft(i);
        // read only to initialize its holder class
        G0.y_2 layoutDefaults = G0.A_2.a;
        // Applies only to ellipsized left-to-right lines whose left edge lies at a negative x;
        // every other line gets 0.
        if (layout.getEllipsisCount(i) > 0 && layout.getParagraphDirection(i) == 1 && lineLeft < 0.0f) {
            float ellipsisStart = layout.getPrimaryHorizontal(layout.getEllipsisStart(i) + layout.getLineStart(i)) - lineLeft;
            float width = ellipsisStart + paint.measureText("…");
            Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(i);
            // Example: lineLeft -20, ellipsis start at x 60 (80 from the edge) and an ellipsis 10
            // wide give width 90. In a layout 100 wide that is 20 + 10 = 30, or 20 + 5 = 25 when
            // centered.
            return paragraphAlignment == Layout.Alignment.ALIGN_CENTER ? Math.abs(lineLeft) + ((layout.getWidth() - width) / 2.0f) : Math.abs(lineLeft) + (layout.getWidth() - width);
        }
        return 0.0f;
    }

    public static final float getRightEllipsisOffset(Layout layout, int i, Paint paint) {
        // read only to initialize its holder class
        G0.y_2 layoutDefaults = G0.A_2.a;
        // Mirror of the left case for right-to-left lines, returning 0 when the line's right edge
        // fits inside the layout width.
        if (layout.getEllipsisCount(i) > 0 && layout.getParagraphDirection(i) == -1) {
            if (layout.getWidth() >= layout.getLineRight(i)) {
                return 0.0f;
            }
            float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(i) + layout.getLineStart(i));
            float lineRight = layout.getLineRight(i);
            float width = (lineRight - primaryHorizontal) + paint.measureText("…");
            Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(i);
            float left = layout.getWidth() - layout.getLineRight(i);
            // Example: layout width 100, lineRight 120, ellipsis start 40 and ellipsis width 10
            // give width 90 and left -20. The result is -20 - 10 = -30, or -25 when centered.
            return paragraphAlignment == Layout.Alignment.ALIGN_CENTER ? left - ((layout.getWidth() - width) / 2.0f) : left - (layout.getWidth() - width);
        }
        return 0.0f;
    }

    public static final k0.f_2 getOutlinedMapIcon() {
        k0.f_2 icon = MapUtils.mapIcon;
        if (icon != null) {
            return icon;
        }
        // Built only on the first call; the path is added to the builder with fill
        // e0.S_2(e0.u_2.b), and the result is stored in mapIcon so later calls return the same
        // instance.
        k0.e_2 builder = new k0.e_2("Outlined.Map", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        // read only to initialize its holder class
        int defaultFillType = k0.G_2.a;
        e0.S_2 fill = new e0.S_2(e0.u_2.b);
        B1.g2_2 path = new B1.g2_2(2);
        path.h(20.5F, 3.0F);
        path.g(-0.16F, 0.03F);
        path.f(15.0F, 5.1F);
        path.f(9.0F, 3.0F);
        path.f(3.36F, 4.9F);
        path.c(-0.21F, 0.07F, -0.36F, 0.25F, -0.36F, 0.48F);
        path.f(3.0F, 20.5F);
        path.c(0.0F, 0.28F, 0.22F, 0.5F, 0.5F, 0.5F);
        path.g(0.16F, -0.03F);
        path.f(9.0F, 18.9F);
        path.g(6.0F, 2.1F);
        path.g(5.64F, -1.9F);
        path.c(0.21F, -0.07F, 0.36F, -0.25F, 0.36F, -0.48F);
        path.f(21.0F, 3.5F);
        path.c(0.0F, -0.28F, -0.22F, -0.5F, -0.5F, -0.5F);
        path.a();
        path.h(10.0F, 5.47F);
        path.g(4.0F, 1.4F);
        path.l(11.66F);
        path.g(-4.0F, -1.4F);
        path.f(10.0F, 5.47F);
        path.a();
        path.h(5.0F, 6.46F);
        path.g(3.0F, -1.01F);
        path.l(11.7F);
        path.g(-3.0F, 1.16F);
        path.f(5.0F, 6.46F);
        path.a();
        path.h(19.0F, 17.54F);
        path.g(-3.0F, 1.01F);
        path.f(16.0F, 6.86F);
        path.g(3.0F, -1.16F);
        path.l(11.84F);
        path.a();
        k0.e_2.a(builder, path.a, fill);
        return MapUtils.mapIcon = builder.b();
    }

    /**
     * Each argument has a bit slot in i: stateHolder 1–15, callback 16–127, modifier 128–1023,
     * toolController 1024–8191. A zero slot is filled by comparing the argument, setting the
     * higher bit when it differs and the lower bit when not.
     */
    public static final void renderEntryContent(StateHolder stateHolder, T1.a_2 callback, X.q_2 modifier, ToolController toolController, L.p_2 composer, int i) {
        int i2;
        composer.X(645832757);
        if ((i & 6) == 0) {
            i2 = (composer.g(stateHolder) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.i(callback) ? 32 : 16;
        }
        // The modifier slot is always marked unchanged, so the skip test below never waits on it.
        i2 |= 384;
        if ((i & 3072) == 0) {
            i2 |= composer.i(toolController) ? 2048 : 1024;
        }
        X.q_2 modifier2;
        // 1170 needs the lower bits of the stateHolder, callback, modifier and toolController
        // slots set and bit 1 clear; only then, and if composer.C() agrees, is the body skipped.
        if ((i2 & 1171) == 1170 && composer.C()) {
            composer.Q();
            modifier2 = modifier;
        } else {
            X.n_2 editorialHost = X.n_2.a;
            PainterState state = (PainterState) stateHolder.loadState.getValue();
            // Until the state is PainterStateLoaded nothing is rendered; a restart action built
            // with flag 0 is registered and the method returns early.
            if (!(state instanceof PainterStateLoaded)) {
                L.s0_2 endRestartGroup = composer.u();
                if (endRestartGroup != null) {
                    endRestartGroup.d = new RecomposeAction(stateHolder, callback, editorialHost, toolController, i, 0);
                }
                return;
            }
            boolean changed = composer.g(state);
            Object rememberedValue = composer.L();
            // The ValueHolder is rebuilt only when the state reports a change or nothing is stored
            // yet (L.l_2.a), so an unchanged painter keeps its holder across calls.
            if (changed || rememberedValue == L.l_2.a) {
                rememberedValue = new ValueHolder(a.a_2.z0(((PainterStateLoaded) state).painter));
                composer.f0(rememberedValue);
            }
            // The mask 8176 keeps bits 16–4096, the callback, modifier and toolController slots,
            // and drops the stateHolder slot that render does not take.
            RenderHolder.render((ValueHolder) rememberedValue, callback, editorialHost, toolController, composer, i2 & 8176);
            modifier2 = editorialHost;
        }
        L.s0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RecomposeAction(stateHolder, callback, modifier2, toolController, i, 1);
        }
    }

    /**
     * Same flag scheme as renderEntryContent with different slots: toolController 128–1023,
     * modifier 1024–8191, z 8192–65535, text 65536 upward.
     */
    public static final void renderGroupedContent(StateHolder stateHolder, T1.a_2 callback, ToolController toolController, X.q_2 modifier, boolean z, T.a_2 text, L.p_2 composer, int i) {
        int i2;
        composer.X(-84584070);
        if ((i & 6) == 0) {
            i2 = (composer.g(stateHolder) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.i(callback) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.i(toolController) ? 256 : 128;
        }
        i2 |= 3072;
        if ((i & 24576) == 0) {
            i2 |= composer.h(z) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.i(text) ? 131072 : 65536;
        }
        X.q_2 modifier2;
        // 74898 demands the unchanged bit of every slot including z and text; a change in any
        // argument forces the body to run.
        if ((i2 & 74899) == 74898 && composer.C()) {
            composer.Q();
            modifier2 = modifier;
        } else {
            X.n_2 host = X.n_2.a;
            // With z set, the host modifier is wrapped with GestureKey.INSTANCE and a
            // ComposedState over stateHolder; otherwise host is used as is.
            X.q_2 boxModifier = z ? q0.x_2.a(host, GestureKey.INSTANCE, new ComposedState(stateHolder, null)) : host;
            u0.F measure = s.n_2.e(X.b_2.a, true);
            int i3 = composer.P;
            L.o0_2 currentCompositionLocalMap = composer.n();
            X.q_2 materialize = X.a_2.d(composer, boxModifier);
            w0.j_2.i.getClass();
            w0.n_2 nodeFactory = w0.i_2.b;
            composer.Z();
            // When composer.O is true a new node is created with nodeFactory, otherwise the
            // existing one is reused. The calls that follow set its measure policy, local map, key
            // and modifier, in that order.
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            L.d.W(composer, w0.i_2.e, measure);
            L.d.W(composer, w0.i_2.d, currentCompositionLocalMap);
            w0.h_2 nodeSetter = w0.i_2.f;
            // The key is written again only on a new node or when the stored value differs from
            // i3.
            if (composer.O || !U1.i_2.a(composer.L(), Integer.valueOf(i3))) {
                ErrorMessages.reconcileKey(i3, composer, i3, nodeSetter);
            }
            L.d.W(composer, w0.i_2.c, materialize);
            // Shifting by 15 moves text's slot bits down to the low bits its call expects; a
            // changed text (131072) becomes 4.
            text.i(composer, i2 >> 15 & 14);
            // 126 keeps the stateHolder and callback slots. Shifting left by 3 moves
            // toolController's bits into renderEntryContent's slot, so 256 becomes 2048.
            renderEntryContent(stateHolder, callback, null, toolController, composer, (i2 & 126) | (i2 << 3 & 7168));
            // Closes the node opened above; it must pair with the create-or-reuse step.
            composer.q(true);
            modifier2 = host;
        }
        L.s0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new GroupedRecomposeAction(stateHolder, callback, toolController, modifier2, z, text, i);
        }
    }

    public static final e.h_2 createDefaultConfig() {
        f.c_2 mediaType = f.c_2.a;
        e.h_2 config = new e.h_2();
        config.a = mediaType;
        return config;
    }

    public static final X.q_2 borderModifier(X.q_2 modifier, float f, long j, e0.P_2 borderShape) {
        return modifier.e(new BorderModifierNodeElement(f, new e0.S_2(j), borderShape));
    }

    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        // Bounds are checked before order, so (-1, 2, 5) gives IndexOutOfBoundsException and (3,
        // 2, 5) gives IllegalArgumentException. Empty ranges such as (5, 5, 5) pass.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(w0.B_2.b("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    public static b2.h_2 createStateHolder(T1.e_2 runner) {
        b2.h_2 consumer = new b2.h_2();
        // consumer is passed both as the first and second argument, and the result is stored back
        // into its own field c.
        consumer.c = app.survey.A_2.n(consumer, consumer, runner);
        return consumer;
    }

    public static final B.z_2 createFlowState(T1.e_2 observer, T1.c_2 active) {
        // observer is wrapped in CallbackAdapter before being handed to B.z_2 along with the flag
        // 6 and active.
        CallbackAdapter adapter = new CallbackAdapter(observer);
        U1.x_2.d(1, active);
        // read only to initialize its holder class
        B.z_2 sharedDefault = U.m_2.a;
        return new B.z_2(adapter, 6, active);
    }

    public static final boolean isSameInt(int i, int i2) {
        return i == i2;
    }

    public static void addSuppressedCompat(Throwable th, Throwable exception) {
        try {
            U1.i_2.e(th, "<this>");
            U1.i_2.e(exception, "exception");
            // Suppressing a throwable onto itself is skipped, since Throwable.addSuppressed
            // rejects that.
            if (th != exception) {
                Integer sdkInt = P1.a_2.a;
                // A null SDK value falls through to the direct call. Below 19 the reflected method
                // is used when found, and otherwise the exception is dropped without notice.
                if (sdkInt != null && sdkInt.intValue() < 19) {
                    Method addSuppressed = O1.a_2.a;
                    if (addSuppressed != null) {
                        addSuppressed.invoke(th, exception);
                        return;
                    }
                    return;
                }
                th.addSuppressed(exception);
            }
        } catch (Throwable t) {
            // Failures from the checks or the reflective call are rethrown unchecked.
            throw sneakyThrow(t);
        }
    }

    public static LinkedHashMap readLayerColors(SQLiteDatabase sQLiteDatabase) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT name, color FROM map_layer", null);
        try {
            while (rawQuery.moveToNext()) {
                String string = rawQuery.getString(0);
                String str = "";
                if (string == null) {
                    string = "";
                }
                String string2 = rawQuery.getString(1);
                if (string2 != null) {
                    str = string2;
                }
                // Blank or missing colors fall back to white; a string that Color.parseColor
                // rejects leaves -1, which as an ARGB int is also opaque white.
                if (c2.r_2.O0(str)) {
                    str = "#FFFFFF";
                }
                int i = -1;
                try {
                    i = Color.parseColor(str);
                } catch (Exception unused) {
                }
                // A repeated layer name overwrites the earlier color while keeping its first
                // position in the map's order.
                linkedHashMap.put(string, Integer.valueOf(i));
            }
        } catch (Throwable th) {
            // Closing with the pending throwable adds any close failure as suppressed, so the
            // original error is what propagates.
            closeFinally(rawQuery, th);
            throw th;
        }
        closeFinally(rawQuery, null);
        return linkedHashMap;
    }

    // countEntitiesByLayer, readLayers, readDocumentMeta and queryLong are app.dxf.MetaReader's body and moved there
    // (readLayers as MetaReader.readMapLayers).

    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // With no pending throwable a close failure propagates itself; otherwise it is
                // attached to th and swallowed here. A null closeable does nothing.
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    addSuppressedCompat(th, th2);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final boolean rectContains(d0.c_2 rect, float f, float f2) {
        // Every edge is inclusive: the point passes when a ≤ f ≤ c and b ≤ f2 ≤ d, so a point
        // lying on an edge counts as inside.
        return f <= rect.c && rect.a <= f && f2 <= rect.d && rect.b <= f2;
    }

    // parseTileSource (the manifest tileMatrixSet reader of CadSurfaceView) now stands in app.dxf.PackMetadata.

    // rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased, so the original throwable leaves unchanged. The method never
        // returns, and its RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (E) thrown;
    }
}
