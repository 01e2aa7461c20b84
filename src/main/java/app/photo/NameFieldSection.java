/*
 * Draws one of two small pieces of Compose content, chosen by previewScale, from two MutableState
 * values read during composition. Mode 1 shows the first state's String in the primary colour at
 * 11 sp. When that String is null, it instead shows a fixed hint in the hint colour, unless the
 * second state is true. Any other mode draws the exposed-dropdown trailing icon, which is expanded
 * only while the first state is true and the second state's list is non-empty. Both modes skip
 * when the changed bits and the composer allow it.
 */
package app.photo;

import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.Material3;
import app.theme.ThemeColors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameFieldSection extends Lambda implements Function2 {
    // Chooses which content i draws
    public final int previewScale;
    /**
     * Holds a nullable String in mode 1 and a Boolean in every other mode. The constructor
     * receives it as placeholder.
     */
    public final MutableState isRequired;
    /**
     * Holds a Boolean in mode 1 and a List in every other mode.
     */
    public final MutableState isNumericKeyboard;

    public NameFieldSection(MutableState placeholder, MutableState text, int mode) {
        super(2);
        this.previewScale = mode;
        this.isRequired = placeholder;
        this.isNumericKeyboard = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.previewScale) {
            case 1:
                // When changed & 11 equals 2 and getSkipping() is true, skipToGroupEnd reuses the
                // earlier output instead of reading either state.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    State isRequired = this.isRequired;
                    String value = (String) isRequired.getValue();
                    if (value != null) {
                        composer.startReplaceGroup(-1269789706);
                        // The state is read a second time inside the group, and checkNotNull
                        // throws if it became null between the two reads.
                        String text = (String) isRequired.getValue();
                        Intrinsics.checkNotNull(text);
                        Material3.Text(text, null, ThemeColors.primary, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xd80, 0, 131058);
                        composer.endReplaceGroup();
                    } else {
                        Boolean hideHint = (Boolean) this.isNumericKeyboard.getValue();
                        // A true value opens an empty group so that the single endReplaceGroup
                        // below stays paired on both paths. The distinct keys keep the two
                        // branches from being treated as the same group.
                        if (hideHint) {
                            composer.startReplaceGroup(-708602178);
                        } else {
                            composer.startReplaceGroup(-1269786201);
                            Material3.Text("由姓名拼音自动生成，可手动修改", null, ThemeColors.hint, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xd86, 0, 131058);
                        }
                        composer.endReplaceGroup();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // For example, a true first state with an empty list gives false. A null
                    // Boolean or List here throws during unboxing or on isEmpty.
                    boolean visible = (Boolean) this.isRequired.getValue() && !((List) this.isNumericKeyboard.getValue()).isEmpty();
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(visible, null, composer, 0, 2);
                }
                return Unit.INSTANCE;
        }
    }

}
