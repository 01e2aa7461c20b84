/*
 * Runs one of several composable bodies, chosen by kind, each time Compose invokes it with a
 * Composer and a changed bitmask. Cases 0, 1, 2 and 4 first test whether the composer may skip. If
 * it may not, they cast the four Object slots to the types that case needs and emit a card, a
 * full-screen pager or a text button, nesting content built from other app lambdas such as
 * FormLambda, ImagePagerLambda and SuspendActionLambda. Any kind without a case here falls through
 * and returns Unit.INSTANCE having emitted nothing. The slots are final and set only by the
 * constructors.
 */
package app.dxf;

import android.content.Context;

import java.util.List;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.FoundationPager;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.compat.UiGraphics;
import app.settings.ActionButtonContent;
import app.settings.DialogLambdas;
import app.survey.BasemapStorage;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument composable body chosen by kind. The four Object fields are cast differently per
 * kind, so a constructor that stores the wrong type only fails when invoke runs. Kind 0 is the card of the map's
 * annotation text dialog (MapHelpers.TextInputDialog), kind 1 the collect form's
 * full-screen photo preview pager ("照片预览"), kind 2 the "确认初始化" button of
 * the initialisation dialog, kind 4 the "开始补打" button of the batch watermark dialog; kind 5 waits in
 * ComposeLambda.unbuilt.java and kind 3 (library) is in
 * ComposeLambda.library.java.
 */
public final class ComposeLambda extends Lambda implements Function2 {
    // Selects which composable body this instance runs.
    public final int kind;
    /**
     * Kind 0 casts first to MutableState, second to FocusRequester, third to Function0 and fourth
     * to Function1. Kind 2 casts third to Function0 and the other three to MutableState.
     */
    public final Object third;
    public final Object first;
    public final Object second;
    public final Object fourth;

    /**
     * Builds kind 2: callback goes to third, state to first, content to second and extra to
     * fourth. Case 2 hands all four to SuspendActionLambda.
     */
    public ComposeLambda(Function0 callback, MutableState state, MutableState content, MutableState extra) {
        // Kotlin's Lambda takes the arity, here 2 to match invoke(composer, changed).
        super(2);
        kind = 2;
        third = callback;
        first = state;
        second = content;
        fourth = extra;
    }

    /**
     * Builds kind 1 (the photo preview pager of the collect form): pagerState to second, scales to third, images to
     * first and context to fourth, matching the casts in case 1.
     */
    public ComposeLambda(PagerState pagerState, SnapshotStateMap scales, MutableState images, Context context) {
        super(2);
        kind = 1;
        second = pagerState;
        third = scales;
        first = images;
        fourth = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Mask 0xb is binary 1011 and keeps bits 0, 1 and 3 of the changed value. The
                    // body is replaced by composer.skipToGroupEnd() only when those bits equal 2 and
                    // composer.getSkipping() also holds.
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The modifier fills the full width, then passes through
                        // FoundationLayout.padding with 24 and 0, and the colours come from
                        // ThemeColors.card.
                        Modifier modifier = FoundationLayout.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 24, 0.0F);
                        RoundedCornerShape shape = FoundationShape.RoundedCornerShape(12);
                        CardColors colors = Material3.cardColors(ThemeColors.card, composer, 6);
                        Function1 holder = (Function1) fourth;
                        MutableState state = (MutableState) this.first;
                        FocusRequester value = (FocusRequester) this.second;
                        Function0 callback = (Function0) this.third;
                        // The card body is a tracked composable lambda remembered under key
                        // 513060610 that wraps FormLambda kind 0. It receives the captured state,
                        // focus requester, callback and holder.
                        CardKt.Card(modifier, shape, colors, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(513060610, true, new FormLambda(state, value, callback, holder, 0), composer, 54), composer, 0x30006, 0x18);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier companion = Modifier.Companion;
                        Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                        // Black rectangular background over the full size. fill, without the
                        // background, is reused as the pager's own modifier.
                        Modifier modifier = Foundation.background(fill, ColorKt.Color(0xFF000000L), RectangleShapeKt.getRectangleShape());
                        // Everything from here to composer.endNode() is an expanded Box. It uses a
                        // top-start measure policy, then creates or reuses one layout node,
                        // configures it and fills it with children.
                        MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int compoundKey = composer.getCompoundKeyHash();
                        CompositionLocalMap density = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // startReusableNode must be balanced by the endNode call at the end of
                        // this branch. Returning between the two would leave the node open.
                        composer.startReusableNode();
                        // On the inserting pass a new node is made from the ComposeUiNode
                        // constructor. On later passes the existing node is reused.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposeRuntime.set(composer, density, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The setter runs on the getInserting() path or when the value read back
                        // differs from compoundKey, so an unchanged key is not written again.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                            composer.updateRememberedValue(compoundKey);
                            composer.apply(compoundKey, setter);
                        }
                        ComposeRuntime.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        // BoxScopeInstance supplies align, used below to pin the counter to top
                        // centre and the cross glyph to top end.
                        BoxScopeInstance column = BoxScopeInstance.INSTANCE;
                        PagerState pagerState = (PagerState) this.second;
                        int page = pagerState.getCurrentPage();
                        SnapshotStateMap map = (SnapshotStateMap) this.third;
                        // BasemapStorage.getFirstValue reads a float for the current page from
                        // map. The 1.01 cut-off leaves slack above 1.0, so 1.0 or 1.005 gives true
                        // and 1.5 gives false. The result is handed to HorizontalPager.
                        boolean notZoomed = BasemapStorage.getFirstValue(map, page) <= 1.01F;
                        MutableState list = (MutableState) this.first;
                        Context context = (Context) fourth;
                        // Each page is drawn by ImagePagerLambda kind 2 over the same list, map
                        // and context.
                        FoundationPager.HorizontalPager(pagerState, fill, 1, notZoomed, (Function4) ComposableLambdaKt.rememberComposableLambda(1597792761, true, new ImagePagerLambda(list, map, context, 2), composer, 54), composer, 0);
                        // The group opened here is closed by composer.endReplaceGroup() below, whichever
                        // way the size check goes.
                        composer.startReplaceGroup(1299276103);
                        // The counter appears only for two or more items, so a single image or an
                        // empty list shows none.
                        if (((List) list.getValue()).size() > 1) {
                            // The page index is zero-based and the int addition runs before
                            // concatenation, so page 0 of 3 reads 1 / 3.
                            String counter = pagerState.getCurrentPage() + 1 + " / " + ((List) list.getValue()).size();
                            long color = UiGraphics.copy(ColorKt.Color(0xFFFFFFFFL), 0.6F);
                            TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                            Material3.Text(counter, FoundationLayout.padding(column.align(companion, Alignment.Companion.getTopCenter()), 0.0F, 16, 0.0F, 0.0F), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 0xFFF8);
                        }
                        composer.endReplaceGroup();
                        // The cross glyph uses white copied with 0.7F at 20 sp, aligned top end
                        // with 14 on both top and end.
                        long color = UiGraphics.copy(ColorKt.Color(0xFFFFFFFFL), 0.7F);
                        long fontSize = TextUnitKt.getSp(20);
                        Modifier aligned = column.align(companion, Alignment.Companion.getTopEnd());
                        float top;
                        float end = top = 14;
                        Modifier padded = FoundationLayout.padding(aligned, 0.0F, top, end, 0.0F);
                        // This separate group keyed 1299289205 gives the remembered click action a
                        // fixed slot.
                        composer.startReplaceGroup(1299289205);
                        Object cached = composer.rememberedValue();
                        // The action is created only when the slot is empty and is reused after
                        // that. It captures list, so it keeps acting on the same MutableState.
                        if (cached == Composer.Companion.getEmpty()) {
                            cached = new StateUpdateAction(list, 19);
                            composer.updateRememberedValue(cached);
                        }
                        Function0 onClick = (Function0) cached;
                        composer.endReplaceGroup();
                        // The cross glyph, made clickable, runs the remembered action when tapped.
                        Material3.Text("\u2715", Foundation.clickable(padded, true, null, null, onClick), color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFF0);
                        // Closes the node opened by startReusableNode above.
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The group wraps only the remember step, and it is closed before the
                        // button is emitted.
                        composer.startReplaceGroup(1933762149);
                        Function0 callback = (Function0) this.third;
                        // The click action is rebuilt when composer.changed reports a new callback or
                        // nothing is stored yet, so it never keeps an earlier callback.
                        boolean callbackChanged = composer.changed(callback);
                        Object cached = composer.rememberedValue();
                        if (callbackChanged || cached == Composer.Companion.getEmpty()) {
                            MutableState firstState = (MutableState) this.first;
                            MutableState secondState = (MutableState) this.second;
                            MutableState fourthState = (MutableState) fourth;
                            // SuspendActionLambda kind 5 receives the callback first, then the
                            // states from first, second and fourth, in that order.
                            composer.updateRememberedValue(cached = new SuspendActionLambda(callback, firstState, secondState, fourthState, 5));
                        }
                        Function0 onClick = (Function0) cached;
                        composer.endReplaceGroup();
                        // The label content is the shared DialogLambdas.confirmInitButtonLambda.
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) DialogLambdas.confirmInitButtonLambda, composer, 0x30000000, 0x1FE);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        MutableState firstState = (MutableState) this.first;
                        MutableState fourthState = (MutableState) fourth;
                        CoroutineScope scope = (CoroutineScope) this.second;
                        MutableState loading = (MutableState) this.third;
                        // Unlike case 2, the click action here is built anew on each composition
                        // and is not stored in the composer. The button is enabled only while
                        // loading holds false, and loading must hold a non-null Boolean because it
                        // is unboxed. Its label is ActionButtonContent kind 2 over the same
                        // loading state.
                        ButtonKt.TextButton(new SuspendActionLambda(scope, firstState, loading, fourthState, 11), null, !(Boolean) loading.getValue(), null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-200411605, true, new ActionButtonContent(loading, 2), composer, 54), composer, 0x30000000, 0x1FA);
                    }
                    return Unit.INSTANCE;
                }
        }
        // Kinds with no case above return here without touching the composer.
        return Unit.INSTANCE;
    }

    /**
     * Builds kind 4 (the "开始补打" button of the batch watermark dialog). Scope goes to second and loading to third,
     * matching the casts in case 4.
     */
    public ComposeLambda(CoroutineScope scope, MutableState state, MutableState loading, MutableState extra) {
        super(2);
        kind = 4;
        second = scope;
        first = state;
        third = loading;
        fourth = extra;
    }

    /**
     * Stores any kind unchecked, so each value must sit in the slot the matching case casts.
     */
    public ComposeLambda(Object first, Object second, Object third, Object fourth, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
