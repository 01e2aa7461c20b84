/*
 * Supplies the content slots for several Compose dialogs and list items through eight shared
 * instances, each fixed to one branch of invoke. Every branch receives a layout scope, a Composer
 * and a changed-flags int. It casts these three and null-checks the scope. It then either skips
 * its group when Compose reports nothing changed or emits its content, which ranges from single
 * text labels to a divider row and a centred box holding a caption. The instances carry no state
 * beyond variant, so one instance serves every caller that needs the same slot.
 */
package app.dxf;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.compat.UiGraphics;
import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The arity 3 passed to Lambda matches invoke's three parameters, and every shared instance uses
 * it.
 */
public final class ActionButtonLambda extends Lambda implements Function3 {
    /**
     * cancelButton (variant 0) and dismissButton (variant 6) emit the same label with the same
     * arguments, so they differ only as distinct object instances.
     */
    public static final ActionButtonLambda cancelButton = new ActionButtonLambda(3, 0);
    public static final ActionButtonLambda confirmButton = new ActionButtonLambda(3, 1);
    /**
     * loadingCard casts its receiver to ColumnScope, the button variants cast to RowScope, and
     * variants 3 and 4 cast to LazyItemScope. Handing a variant the wrong scope type throws
     * ClassCastException at the first cast.
     */
    public static final ActionButtonLambda loadingCard = new ActionButtonLambda(3, 2);
    public static final ActionButtonLambda itemCaption = new ActionButtonLambda(3, 3);
    public static final ActionButtonLambda placeholderItem = new ActionButtonLambda(3, 4);
    public static final ActionButtonLambda deleteButton = new ActionButtonLambda(3, 5);
    public static final ActionButtonLambda dismissButton = new ActionButtonLambda(3, 6);
    public static final ActionButtonLambda okButton = new ActionButtonLambda(3, 7);
    /**
     * Chooses the invoke branch. Values 0 to 6 each have their own case, and anything else,
     * including okButton's 7, takes the default branch.
     */
    public final int variant;

    public ActionButtonLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object p1, Object obj3) {
        switch (variant) {
            case 0: {
                RowScope TextButton = (RowScope) obj;
                Composer $composer = (Composer) p1;
                int it = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                // Text is emitted only unless the int passes (it & 81) == 16 and $composer.getSkipping() is
                // true. For example, it = 16 passes the mask, while 17 or 80 do not.
                if ((it & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Only the label is passed here. When another argument such as a colour is
                    // added, the trailing int arguments must change with it, as cases 2, 4 and 5
                    // show by pairing colour and size with different values.
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope Button = (RowScope) obj;
                Composer $composer = (Composer) p1;
                int it = ((Number) obj3).intValue();
                // Same shape as case 0, but cast for a Button receiver and showing the confirm
                // label.
                Intrinsics.checkNotNullParameter(Button, "$this$Button");
                if ((it & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    Material3.Text("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ColumnScope Card = (ColumnScope) obj;
                Composer $composer = (Composer) p1;
                int it = ((Number) obj3).intValue();
                // Differs from the other branches in its receiver, which is the card's column
                // scope.
                Intrinsics.checkNotNullParameter(Card, "$this$Card");
                if ((it & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // The text gets the theme hint colour, a 14 sp size and padding built from 20
                    // and 14, and it is the card's only content.
                    Material3.Text("正在加载底图，请稍候…", FoundationLayout.padding(Modifier.Companion, 20, 14), ThemeColors.hintTextColor, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3126, 0, 131056);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer $composer = (Composer) p1;
                int it = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((it & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // A 0.1f alpha is applied to Color.White for the middle element. The values 4
                    // and 8 place spacing before and after it.
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), $composer, 0);
                    Material3.HorizontalDivider(null, 0.0f, UiGraphics.copy(ColorKt.Color(0xFFFFFFFFL), 0.1f), $composer, 384, 3);
                    SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 8), $composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer $composer = (Composer) p1;
                int it = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((it & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // The box is full width and 80 tall, and the centre alignment in the measure
                    // policy centres the caption inside it.
                    Modifier modifier = FoundationLayout.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 80);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // These three values are gathered before startReusableNode and written onto
                    // the node once it exists, in the order measure policy, locals, key hash,
                    // modifier.
                    int compositeKeyHash = $composer.getCompoundKeyHash();
                    CompositionLocalMap cur = $composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier($composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 CtorLambda = ComposeUiNode.Companion.getConstructor();
                    $composer.startReusableNode();
                    // On first composition a new node is built with the ComposeUiNode constructor;
                    // on recomposition the existing node at this position is reused instead.
                    if ($composer.getInserting()) {
                        $composer.createNode(CtorLambda);
                    } else {
                        $composer.useNode();
                    }
                    ComposeRuntime.set($composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeRuntime.set($composer, cur, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when $composer.getInserting() is true or the stored value
                    // differs from compositeKeyHash, so an unchanged hash is left alone.
                    if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        // The hash is remembered first so the next composition can compare against
                        // it, and only then applied to the node through setCompositeKeyHash.
                        $composer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                        $composer.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
                    }
                    ComposeRuntime.set($composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    // The caption uses a fixed colour literal instead of a theme colour, at 13 sp.
                    Material3.Text("未加载底图", null, ColorKt.Color(4289377233L), TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
                    // This closes what $composer.startReusableNode() opened. The text call must stay between the
                    // two so it lands inside the box.
                    $composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                RowScope TextButton = (RowScope) obj;
                Composer $composer = (Composer) p1;
                int it = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((it & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Unlike cases 0 and 6, the delete label passes ThemeColors.deleteTextColor,
                    // and its last int changes from 131070 to 131066 along with it.
                    Material3.Text("删除", null, ThemeColors.deleteTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                RowScope TextButton = (RowScope) obj;
                Composer $composer = (Composer) p1;
                int it = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((it & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Reached by okButton (variant 7) and by any variant outside 0 to 6.
            default: {
                RowScope TextButton = (RowScope) obj;
                Composer $composer = (Composer) p1;
                int it = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((it & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    Material3.Text("知道了", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
