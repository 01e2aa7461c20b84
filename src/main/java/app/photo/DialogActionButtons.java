/*
 * Supplies composable button and card contents as fifteen shared Function3 lambdas, held as
 * constants and told apart only by kind. Kinds 0–8 and 10–14 each draw a single Material3.Text
 * label: confirm (确定), cancel (取消), take photo (拍照), album (相册), delete (删除), keep original and
 * continue saving (保持原文继续保存), return to edit (返回修改), keep original (保持原文), continue saving (继续保存)
 * and return to supplement (返回补充). Kind 9 builds a padded, centred column node holding a progress
 * indicator and a 加载中... label. Every kind runs the same skip test on the changed flags before
 * drawing. The constants keep no state, so each one can be passed to any number of callers.
 */
package app.photo;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each constant is one stateless, shared content lambda, and kind alone picks what it draws. Every
 * instance passes 3 to the superclass, matching the three parameters of invoke.
 */
public final class DialogActionButtons extends Lambda implements Function3 {
    /**
     * Kinds 0 and 2 draw the same 确定 label, and kinds 1, 3, 7 and 8 all draw 取消. The constants
     * differ only in the caller each one is named for, and kind 8 also in the scope name it
     * checks.
     */
    public static final DialogActionButtons confirmDialogButton = new DialogActionButtons(3, 0);
    public static final DialogActionButtons cancelDialogButton = new DialogActionButtons(3, 1);
    public static final DialogActionButtons confirmOverlayButton = new DialogActionButtons(3, 2);
    public static final DialogActionButtons cancelOverlayButton = new DialogActionButtons(3, 3);
    public static final DialogActionButtons takePhotoButton = new DialogActionButtons(3, 4);
    public static final DialogActionButtons albumButton = new DialogActionButtons(3, 5);
    public static final DialogActionButtons deleteButton = new DialogActionButtons(3, 6);
    public static final DialogActionButtons cancelDeleteButton = new DialogActionButtons(3, 7);
    public static final DialogActionButtons cancelSheetButton = new DialogActionButtons(3, 8);
    /**
     * The only constant whose kind takes a ColumnScope; passing it to a row-scoped button content
     * fails at the cast in invoke.
     */
    public static final DialogActionButtons loadingCard = new DialogActionButtons(3, 9);
    public static final DialogActionButtons keepOriginalContinueButton = new DialogActionButtons(3, 10);
    public static final DialogActionButtons returnEditButton = new DialogActionButtons(3, 11);
    public static final DialogActionButtons keepOriginalButton = new DialogActionButtons(3, 12);
    public static final DialogActionButtons continueSaveButton = new DialogActionButtons(3, 13);
    public static final DialogActionButtons returnSupplementButton = new DialogActionButtons(3, 14);
    /**
     * Chooses the switch branch in invoke. Any value outside 0–13 falls into the default branch
     * and draws the 返回补充 label.
     */
    public final int kind;

    /**
     * Public, so callers can build further instances; an arity other than 3 would not match the
     * three parameters that invoke takes.
     */
    public DialogActionButtons(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * The casts below fix which caller each kind fits. Kinds 0–7 and 10–14 expect a RowScope
     * checked under "$this$TextButton", kind 8 under "$this$Button", and kind 9 a ColumnScope under
     * "$this$Card". Using a kind in the wrong slot fails at the cast.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The scope argument is only cast and null-checked and is otherwise unused. Each branch
        // draws its content straight into the composer it is given.
        switch (this.kind) {
            case 0: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // checkNotNullParameter throws when the scope is null, and the string passed here
                // names the receiver in that error.
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                // Skip when nothing changed and the composer allows skipping
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the label and composer are set here. The remaining arguments are zeros
                    // and nulls, so the colour and style come from Text's defaults and the
                    // enclosing button rather than from ThemeColors.
                    Material3.Text("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Draws the same label as kind 0, so changing the confirm text means editing both
            // branches.
            case 2: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Same label as kinds 1, 7 and 8; each copy has to be edited on its own.
            case 3: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // The take-photo and album kinds (4 and 5) differ only in their label strings.
            case 4: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("拍照", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("相册", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // The delete label is drawn with the same default styling as the other labels; no
            // warning colour is passed.
            case 6: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // The body matches kind 1. Only the receiver name checked differs, because this
            // content is meant for a Button rather than a TextButton.
            case 8: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Button");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // The card kind takes a ColumnScope, unlike every other kind here, so it cannot
                // be passed where a TextButton content is expected.
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Padded column holding the indicator and the loading label
                    Modifier modifier = FoundationLayout.padding(Modifier.Companion, 24);
                    Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                    // spacedBy(12) leaves a gap of 12 between the indicator and the label, and
                    // both are centred horizontally.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(FoundationLayout.spacedBy(12), alignment, composer, 54);
                    // keyHash is read before startReusableNode() and compared with the remembered value further down, so
                    // this read must stay ahead of the node calls.
                    int keyHash = composer.getCompoundKeyHash();
                    // The current composition locals are captured before the node starts, then
                    // written into it as its resolved locals.
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    // The modifier is materialized against this composer before the node starts
                    // and is applied only after the measure policy, locals and key hash.
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    // The factory builds the UI node when the composer is inserting; on reuse the
                    // existing node is kept.
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // The node factory is passed to createNode only while inserting. Otherwise useNode()
                    // is called and no factory is used.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Setting the measure policy on every pass means a new spacing or alignment
                    // takes effect on a reused node as well.
                    ComposeRuntime.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeRuntime.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written while inserting or when the stored value
                    // differs from keyHash, so an unchanged hash is not rewritten.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        // The hash is stored in the slot table before it is applied to the node,
                        // so the next pass compares against this value.
                        composer.updateRememberedValue(Integer.valueOf(keyHash));
                        composer.apply(Integer.valueOf(keyHash), setKeyHash);
                    }
                    // The modifier is set last among the node's properties, after the key hash.
                    ComposeRuntime.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    // The indicator is tinted with ThemeColors.accent. The label below uses
                    // ThemeColors.labelText and the typography's bodySmall, so a theme change alters
                    // both.
                    Material3.CircularProgressIndicator(null, ThemeColors.accent, 0.0F, 0L, 0, composer, 0, 29);
                    // bodySmall is read from the current typography on each draw of the card.
                    TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    // The indicator comes first and the label second, which puts the label below
                    // the indicator in the column.
                    Material3.Text("加载中...", null, ThemeColors.labelText, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                    // This endNode() closes the column started by startReusableNode() above, and every
                    // startReusableNode() in this file has exactly one.
                    composer.endNode();
                }
                // Returned whether the branch skipped or drew, since callers of a Function3
                // content expect Unit.
                return Unit.INSTANCE;
            }
            // The longest label, drawn with the same defaults as the shorter ones; nothing here
            // limits its lines.
            case 10: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("保持原文继续保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Kinds 10 to 14 differ only in label text, and each keeps its own copy of the skip
            // test.
            case 11: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("返回修改", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Kind 12's label matches the start of kind 10's label without its continue-saving
            // part.
            case 12: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("保持原文", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Kind 13's label matches the second half of kind 10's label.
            case 13: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("继续保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Serves kind 14 and any other value not listed, so a mistyped kind still draws 返回补充
            // instead of failing.
            default: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Like the other TextButton kinds, this branch fails at the RowScope cast if it is
                // given a card's ColumnScope.
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("返回补充", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
