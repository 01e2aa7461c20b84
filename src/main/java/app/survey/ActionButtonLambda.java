/*
 * Draws the label, and in one case an icon, inside Material buttons through the Material3 and
 * FoundationLayout helpers. invoke receives the button's RowScope receiver, the active Composer
 * and an Int of change bits. It switches on the fixed index, checks that the receiver is non-null,
 * then either skips the group or emits the content. The holder classes each wrap a constant once
 * with composableLambdaInstance. The constants carry no state besides index, so the same object
 * serves every recomposition.
 */
package app.survey;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.compat.FoundationLayout;
import app.compat.Material3;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class serves all fifteen button contents; the index chosen at construction picks the case in
 * invoke, and the constants below are the only instances made here.
 */
public final class ActionButtonLambda extends Lambda implements Function3 {
    /**
     * The second constructor argument is the switch case in invoke, so renumbering a constant
     * changes which label its holder draws. 0 and 1 are wrapped by DialogButtonLambdas, 2 by
     * ScreenLambdas, and 3 to 13 by AppComposableLambdas.
     */
    public static final ActionButtonLambda UPDATE_BUTTON = new ActionButtonLambda(3, 0);
    public static final ActionButtonLambda RETRY_BUTTON = new ActionButtonLambda(3, 1);
    public static final ActionButtonLambda DELETE_ICON_BUTTON = new ActionButtonLambda(3, 2);
    public static final ActionButtonLambda START_COMPRESS_BUTTON = new ActionButtonLambda(3, 3);
    public static final ActionButtonLambda CANCEL_BUTTON_A = new ActionButtonLambda(3, 4);
    public static final ActionButtonLambda CANCEL_BUTTON_B = new ActionButtonLambda(3, 5);
    public static final ActionButtonLambda VERIFY_BUTTON = new ActionButtonLambda(3, 6);
    public static final ActionButtonLambda CANCEL_BUTTON_C = new ActionButtonLambda(3, 7);
    public static final ActionButtonLambda DELETE_BUTTON = new ActionButtonLambda(3, 8);
    public static final ActionButtonLambda CANCEL_BUTTON_D = new ActionButtonLambda(3, 9);
    public static final ActionButtonLambda CONTINUE_EXPORT_BUTTON = new ActionButtonLambda(3, 10);
    public static final ActionButtonLambda CANCEL_BUTTON_E = new ActionButtonLambda(3, 11);
    public static final ActionButtonLambda START_EXPORT_BUTTON = new ActionButtonLambda(3, 12);
    public static final ActionButtonLambda CANCEL_BUTTON_F = new ActionButtonLambda(3, 13);
    public static final ActionButtonLambda AUTHORIZE_BUTTON = new ActionButtonLambda(3, 14);
    /**
     * Set once per instance. Values 0 to 13 reach their own case; any other value falls to
     * default.
     */
    public final int index;

    /**
     * The first argument goes to the superclass and is 3 for every constant, matching the three
     * parameters invoke receives.
     */
    public ActionButtonLambda(int i, int i2) {
        super(i);
        this.index = i2;
    }

    // Renders the content of one button, chosen by index; skips when the composer reports no change.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final RowScope Button = (RowScope) obj;
        Composer composer = (Composer) obj2;
        // The third argument holds Compose's change bits as a Number; of these, only bits 0, 4 and
        // 6 are tested below.
        int intValue = ((Number) obj3).intValue();
        switch (this.index) {
            case 0:
                // Throws if the receiver is null. The name string only labels the error, and it
                // matches the button kind: Button for 0, 1 and default, OutlinedButton for 2, and
                // TextButton for 3 to 13.
                Intrinsics.checkNotNullParameter(Button, "$this$Button");
                // 81 keeps bits 0, 4 and 6, and the test passes only when bit 4 alone of those is
                // set. For example, 16 or 18 may skip, while 17 or 80 always renders. Even then,
                // skipping also needs composer.getSkipping() to be true.
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    // Leaves the content composed last time in place instead of emitting it again.
                    composer.skipToGroupEnd();
                } else {
                    // Only the text and the composer are supplied here. The last int, 131070, has
                    // bits 1 through 16 set, which is the baseline the styled cases differ from.
                    Material3.Text("去更新", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                // Every path, skipped or rendered, returns Unit.INSTANCE.
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(Button, "$this$Button");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("重试", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(Button, "$this$OutlinedButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Outlined.Delete from material-icons (built once and cached by the library).
                    ImageVector imageVector = DeleteKt.getDelete(Icons.Outlined.INSTANCE);
                    Modifier modifier = Modifier.Companion;
                    // The icon gets a null content description and size 16. The width-4 spacer
                    // that follows separates it from the label.
                    Material3.Icon(imageVector, null, FoundationLayout.size(modifier, 16), 0L, composer, 432, 8);
                    SpacerKt.Spacer(FoundationLayout.width(modifier, 4), composer, 0);
                    // Compared with the plain labels' 131070, this last mask lacks 8 and 32 (bits
                    // 3 and 5), the positions of the font size and weight arguments filled in
                    // here.
                    Material3.Text("删除", null, 0L, TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
                }
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("开始压缩", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Indices 4, 5, 7, 9, 11 and 13 all render the same cancel label. Each is wrapped by a
            // different holder in AppComposableLambdas, so editing one case changes only that
            // dialog's cancel button.
            case 4:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("验证", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A plain delete label for the confirmation dialog's button, unlike index 2,
                    // which adds the icon and styling.
                    Material3.Text("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("继续导出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 11:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 12:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("开始导出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 13:
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Reached by any index outside 0 to 13; of the constants, only AUTHORIZE_BUTTON, index
            // 14, gets here.
            default:
                Intrinsics.checkNotNullParameter(Button, "$this$Button");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // 131058 lacks 4 and 8 compared with 131070, which are bits 2 and 3, matching
                    // the color and size given here. 0xFFFFFFFF is opaque white in ARGB, and the
                    // size is 22 sp.
                    Material3.Text("⚙  去授权", null, ColorKt.Color(0xFFFFFFFFL), TextUnitKt.getSp(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                }
                return Unit.INSTANCE;
        }
    }
}
