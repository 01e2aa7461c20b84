/*
 * One Function2 class serves eleven behaviours, selected by kind. Five are Compose content blocks:
 * four Material3 texts and a centered, full-width box holding a small rounded bar. The other six
 * are bitmap cache callbacks in three pairs, one pair per key type. In each pair, one callback
 * reports a bitmap's byte count and the other recycles it. invoke casts both arguments according
 * to kind, so each instance must only be called with the argument types of its own kind. Otherwise
 * a ClassCastException follows.
 */
package app.dxf;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.compat.UiGraphics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 多个固定 lambda 共用的实现：对话框中的文字、顶部小横条布局，以及位图缓存的大小计算与回收
public final class TileDialogLambda extends Lambda implements Function2 {
    /**
     * kind picks the branch in invoke, and each constant is one shared instance. Kinds 0–4 take a
     * composer and a flag value. Kinds 5–10 take a cache key and a bitmap.
     */
    public static final TileDialogLambda ANNOTATION_DIALOG = new TileDialogLambda(2, 0);
    /**
     * Kind 1 emits a layout node rather than text, and so is the only composer kind that builds a
     * node.
     */
    public static final TileDialogLambda TOOLBAR_LAYOUT = new TileDialogLambda(2, 1);
    public static final TileDialogLambda DELETE_CONFIRM_TITLE = new TileDialogLambda(2, 2);
    public static final TileDialogLambda DELETE_CONFIRM_MESSAGE = new TileDialogLambda(2, 3);
    public static final TileDialogLambda BASEMAP_IMPORT_ERROR = new TileDialogLambda(2, 4);
    /**
     * Kinds 5, 7 and 9 do the same thing, returning getByteCount() boxed as an Integer. They
     * differ only in the key type they cast to.
     */
    public static final TileDialogLambda BITMAP_BYTE_COUNT = new TileDialogLambda(2, 5);
    /**
     * Kinds 6, 8 and 10 recycle the bitmap unless it is already recycled. They differ only in the
     * key type.
     */
    public static final TileDialogLambda BITMAP_RECYCLE = new TileDialogLambda(2, 6);
    public static final TileDialogLambda BITMAP_BYTE_COUNT_OUTER = new TileDialogLambda(2, 7);
    public static final TileDialogLambda BITMAP_RECYCLE_OUTER = new TileDialogLambda(2, 8);
    public static final TileDialogLambda BITMAP_BYTE_COUNT_ALT = new TileDialogLambda(2, 9);
    public static final TileDialogLambda BITMAP_RECYCLE_ALT = new TileDialogLambda(2, 10);
    /**
     * Any value other than 0 to 9 reaches the default branch, which behaves as kind 10.
     */
    public final int kind;
    /**
     * Every constant passes an arity of 2, which matches invoke's two parameters.
     */
    public TileDialogLambda(int functionArity, int lambdaKind) {
        super(functionArity);
        this.kind = lambdaKind;
    }
    @Override
    public final Object invoke(Object composerOrKey, Object flagsOrBitmap) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerOrKey;
                // When the flags masked with 0xb equal 2 and composer.getSkipping() holds, only skipToGroupEnd() runs and
                // no text is emitted. Kinds 2, 3 and 4 follow the same rule.
                if ((((Number) flagsOrBitmap).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("输入标注文字", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composerOrKey;
                if ((((Number) flagsOrBitmap).intValue() & 0xb) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifier = FoundationLayout.padding(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 10);
                    // The box policy centers its child, and the false flag turns off propagation
                    // of minimum constraints.
                    MeasurePolicy rowPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // The key hash, local map and materialized modifier are all read before
                    // startReusableNode. They are applied to the node once it exists.
                    int compoundKeyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap density = composer2.getCurrentCompositionLocalMap();
                    Modifier result = ComposedModifierKt.materializeModifier(composer2, modifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // This call is paired with endNode at the end of the branch. Everything
                    // emitted in between, including the child Box, belongs to this node. Skipping
                    // either call would unbalance the composer's groups.
                    composer2.startReusableNode();
                    // composer.getInserting() chooses between createNode(factory) and useNode(). The
                    // same flag forces the key write below.
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    // The measure policy and composition locals are set only after createNode or
                    // useNode has made the node current.
                    ComposeRuntime.set(composer2, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeRuntime.set(composer2, density, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key write is skipped only when the composer is not inserting and the
                    // remembered value already equals compoundKeyHash.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                        composer2.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                        composer2.apply(Integer.valueOf(compoundKeyHash), setter);
                    }
                    // The modifier is applied last, after the key hash.
                    ComposeRuntime.set(composer2, result, ComposeUiNode.Companion.getSetModifier());
                    // The bar is sized by width 36 and height 4, then clipped to a rounded shape
                    // with radius 2, then given a background. The background uses a rectangle
                    // shape, so the rounded corners come only from the earlier clip. Its colour is
                    // 0xFFFFFFFF passed through UiGraphics.copy with 0.2f.
                    Modifier fillRow = Foundation.background(ClipKt.clip(FoundationLayout.height(FoundationLayout.width(companion, 36), 4), FoundationShape.RoundedCornerShape(2)), UiGraphics.copy(ColorKt.Color(0xFFFFFFFFL), 0.2f), RectangleShapeKt.getRectangleShape());
                    // The Box has no content of its own, so the bar is just the drawn background.
                    BoxKt.Box(fillRow, composer2, 0);
                    composer2.endNode();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) composerOrKey;
                if ((((Number) flagsOrBitmap).intValue() & 0xb) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Material3.Text("删除确认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) composerOrKey;
                if ((((Number) flagsOrBitmap).intValue() & 0xb) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    Material3.Text("确定删除当前选中的标绘吗？此操作不可撤销。", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer) composerOrKey;
                if ((((Number) flagsOrBitmap).intValue() & 0xb) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    Material3.Text("底图导入失败", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                PyramidTileKey pyramidTileKey = (PyramidTileKey) composerOrKey;
                Bitmap bitmap = (Bitmap) flagsOrBitmap;
                // The key is only null-checked and never otherwise used. Its error message names
                // it as an anonymous parameter.
                Intrinsics.checkNotNullParameter(pyramidTileKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                // For example, a 256 x 256 ARGB_8888 bitmap at 4 bytes per pixel reports 262144.
                return bitmap.getByteCount();
            }
            case 6: {
                PyramidTileKey pyramidTileKey2 = (PyramidTileKey) composerOrKey;
                Bitmap bitmap2 = (Bitmap) flagsOrBitmap;
                Intrinsics.checkNotNullParameter(pyramidTileKey2, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bitmap2, "bitmap");
                // The isRecycled guard skips bitmaps that are already recycled, so calling this
                // twice on one bitmap is harmless.
                if (!bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                TileKey tileKey = (TileKey) composerOrKey;
                Bitmap bitmap3 = (Bitmap) flagsOrBitmap;
                Intrinsics.checkNotNullParameter(tileKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bitmap3, "bitmap");
                return bitmap3.getByteCount();
            }
            case 8: {
                TileKey tileKey2 = (TileKey) composerOrKey;
                Bitmap bitmap4 = (Bitmap) flagsOrBitmap;
                Intrinsics.checkNotNullParameter(tileKey2, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bitmap4, "bitmap");
                if (!bitmap4.isRecycled()) {
                    bitmap4.recycle();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                TextKey textKey = (TextKey) composerOrKey;
                Bitmap bitmap5 = (Bitmap) flagsOrBitmap;
                Intrinsics.checkNotNullParameter(textKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bitmap5, "bitmap");
                return bitmap5.getByteCount();
            }
            // Besides kind 10, this branch catches any unlisted kind. It casts the key to TextKey.
            default: {
                TextKey textKey2 = (TextKey) composerOrKey;
                Bitmap bitmap6 = (Bitmap) flagsOrBitmap;
                Intrinsics.checkNotNullParameter(textKey2, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bitmap6, "bitmap");
                if (!bitmap6.isRecycled()) {
                    bitmap6.recycle();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
