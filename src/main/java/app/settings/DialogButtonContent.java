/*
 * Thirteen shared Function3 instances render button and card content. invoke switches on id,
 * null-checks the receiver scope, and then does one of two things: it emits a single
 * Material3.Text label (for id 1, SettingsCardKt.CoordinateSystemCard instead), or it tells the
 * Composer to skip the group. Across the Text calls, only the label, color, size, style and the
 * three trailing ints change. DialogLambdas and ExtraDialogLambdas each wrap some of these
 * instances in a ComposableLambda, and no instance is wrapped twice.
 */
package app.settings;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.Material3;
import app.survey.SettingsCardKt;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Renders the content of one dialog or card button, picked by id. The shared instances below use
 * ids 0 to 12 (id 1 is the coordinate-system settings card's content), and any id above 11 reaches the
 * default case.
 */
public final class DialogButtonContent extends Lambda implements Function3 {
    /**
     * Every shared instance passes arity 3, matching the receiver, Composer and flags that invoke
     * takes; only the id differs between them.
     */
    public static final DialogButtonContent switchUserButton = new DialogButtonContent(3, 0);
    public static final DialogButtonContent settingsCard = new DialogButtonContent(3, 1);
    public static final DialogButtonContent backupButton = new DialogButtonContent(3, 2);
    public static final DialogButtonContent confirmInitButton = new DialogButtonContent(3, 3);
    public static final DialogButtonContent cancelButton = new DialogButtonContent(3, 4);
    public static final DialogButtonContent refreshButton = new DialogButtonContent(3, 5);
    public static final DialogButtonContent reactivateButton = new DialogButtonContent(3, 6);
    public static final DialogButtonContent openUpdateLinkButton = new DialogButtonContent(3, 7);
    public static final DialogButtonContent saveButton = new DialogButtonContent(3, 8);
    public static final DialogButtonContent applyCoordinateSystemButton = new DialogButtonContent(3, 9);
    public static final DialogButtonContent cancelTextButton = new DialogButtonContent(3, 10);
    public static final DialogButtonContent cancelOutlinedButton = new DialogButtonContent(3, 11);
    /**
     * Shows the same label as saveButton (id 8), but passes a theme color and a 14 sp size, where
     * id 8 leaves both at the Text defaults.
     */
    public static final DialogButtonContent primarySaveButton = new DialogButtonContent(3, 12);

    // Selects which content this instance renders.
    public final int id;

    /**
     * arity is handed to Lambda without being compared to Function3's three parameters, and id is
     * stored as given with no range check.
     */
    public DialogButtonContent(int arity, int id) {
        super(arity);
        this.id = id;
    }

    // Each case skips rendering when the changed flags allow it and the composer can skip.
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // scopeArg is the receiver scope, composerArg the Composer and changedArg the Number flags. A
        // wrong type fails the casts with a ClassCastException.
        switch (this.id) {
            case 0:
                // The string is only the parameter name used in the null-check message. A null
                // receiver throws here before anything is emitted, while a non-null receiver of
                // the wrong type already failed the cast.
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$Button");
                // The mask 81 keeps bits 0, 4 and 6 (1 + 16 + 64). getSkipping() is only called when bit 4
                // alone is set among those, as in 16 or 48 (bit 5 lies outside the mask), but not
                // 17.
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // Passing a color at position 2 and a sp size at position 3 clears bits 2 and
                    // 3 from the last mask: 131070 - 4 - 8 = 131058. The first int, 3078, is the
                    // base 6 plus 3072 (bits 10 and 11).
                    Material3.Text("切换用户", null, ThemeColors.buttonTextColor, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 3078, 0, 131058);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Only this case takes a ColumnScope receiver instead of a RowScope, so it must be used
                // with that receiver type.
                Intrinsics.checkNotNullParameter((ColumnScope) scopeArg, "$this$SettingsCard");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // CoordinateSystemCard receives only the composer and 0; nothing from the
                    // ColumnScope receiver is passed along.
                    SettingsCardKt.CoordinateSystemCard((Composer) composerArg, 0);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$Button");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // Only the size is given here, so the mask loses bit 3 alone: 131070 - 8 =
                    // 131062. The first int is again 3078, the base 6 with bits 10 and 11 added.
                    Material3.Text("备份", null, 0L, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 3078, 0, 131062);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$TextButton");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // The confirm color clears bit 2 (131070 - 4 = 131066), and the first int
                    // stays at the base 6 because no size is passed.
                    Material3.Text("确认初始化", null, ThemeColors.confirmTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131066);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$TextButton");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // Every optional argument is left at its default, so the mask stays at the
                    // full 131070. Case 10 repeats this call exactly, and case 8 differs only in
                    // its label.
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131070);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$OutlinedButton");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // The body-small style is read from LocalTypography through composer.consume
                    // only on this drawing branch, never when skipping. Passing it at position 16
                    // clears bit 16: 131070 - 65536 = 65534.
                    Material3.Text("联网刷新", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) ((Composer) composerArg).consume(TypographyKt.getLocalTypography())).getBodySmall(), (Composer) composerArg, 6, 0, 65534);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$OutlinedButton");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // Identical to case 5 apart from the label, including the consumed body-small
                    // style and the 65534 mask.
                    Material3.Text("重新激活", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) ((Composer) composerArg).consume(TypographyKt.getLocalTypography())).getBodySmall(), (Composer) composerArg, 6, 0, 65534);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$Button");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // Java evaluates arguments before the call, so consume runs before Text here
                    // just as it does in cases 5 and 6. Combined with the color, the mask is
                    // 131070 - 4 - 65536 = 65530.
                    TextStyle style = ((Typography) ((Composer) composerArg).consume(TypographyKt.getLocalTypography())).getBodySmall();
                    Material3.Text("打开更新链接", null, ThemeColors.buttonTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, (Composer) composerArg, 6, 0, 65530);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$TextButton");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    Material3.Text("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131070);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$Button");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // Color only, as in case 3, so the mask is 131066 and the first int is 6.
                    Material3.Text("应用坐标系", null, ThemeColors.buttonTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131066);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$TextButton");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131070);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$OutlinedButton");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // Unlike the cancel labels of ids 4 and 10, this one sets 14 sp. Bit 3
                    // therefore leaves the mask (131062), and 3078 adds bits 10 and 11, as in the
                    // other sized cases.
                    Material3.Text("取消", null, 0L, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 3078, 0, 131062);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Besides id 12, any id outside 0 to 11, negative ones included, runs this branch
                // and shows the save label.
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$Button");
                if ((((Number) changedArg).intValue() & 81) != 16 || !((Composer) composerArg).getSkipping()) {
                    // 3462 is 3078 plus 384 (bits 7 and 8), two more bits than case 0 sets,
                    // although case 0 also passes this color (with 13 sp rather than 14). The mask
                    // is the same 131058 as in case 0.
                    Material3.Text("保存", null, ThemeColors.buttonTextColor, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 3462, 0, 131058);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
