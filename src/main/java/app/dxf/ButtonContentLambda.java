/*
 * Compose content lambda that renders one Material3 Text built from label, with kind choosing the
 * color and the wording. invoke receives the Composer as its first argument and an Int as its
 * second, and each branch runs the same skip test before emitting anything. Kinds 1, 2 and the
 * default branch differ from kinds 0 and 3 by passing ThemeColors.danger as the third argument
 * with 384 and 131066 in the trailing integer slots, where the others pass 0L, 0 and 131070.
 */
package app.dxf;

import androidx.compose.runtime.Composer;
import app.compat.Material3;
import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// 按钮文字内容：按 kind 区分默认颜色文字、指定颜色文字与确认删除提示等变体。
public final class ButtonContentLambda extends Lambda implements Function2 {
    /**
     * Every kind except 3 shows this as is; kind 3 embeds it in a longer sentence.
     */
    public final String label;
    public final int kind;

    /**
     * kind picks the variant. 0 and 3 emit text in the default color. 1, 2 and any other value use
     * ThemeColors.danger.
     */
    public ButtonContentLambda(String label, int kind) {
        // Arity 2 matches invoke(p1, p2) from Function2.
        super(2);
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    // p1 is cast to Composer and p2 to Number, so other argument types throw
                    // ClassCastException.
                    Composer composer = (Composer) p1;
                    // When bits 0xB of p2 equal 2 and composer.getSkipping() holds, composer.skipToGroupEnd() runs and no
                    // text is emitted. The same test guards every variant.
                    if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String text = label;
                        Material3.Text(text, null, 0L, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String text1 = label;
                        long color = ThemeColors.danger;
                        Material3.Text(text1, null, color, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    }
                    break;
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    // Kind 2 negates the skip test and swaps the branches, so it behaves the same
                    // as kind 1.
                    if ((((Number) p2).intValue() & 0xB) != 2 || !composer.getSkipping()) {
                        String text2 = label;
                        long color = ThemeColors.danger;
                        Material3.Text(text2, null, color, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    break;
                }
            case 3:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Kind 3 places label between two fixed string literals; a null label is
                        // appended as the text null.
                        String text3 = new StringBuilder("\u786e\u8ba4\u5220\u9664").append(label).append("\u5417\uff1f\u540e\u7eed\u9879\u76ee\u5c06\u81ea\u52a8\u524d\u79fb\u8865\u4f4d\u3002").toString();
                        Material3.Text(text3, null, 0L, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    break;
                }
            // Any kind other than 0 to 3 lands here and renders label in ThemeColors.danger, the
            // same as kinds 1 and 2.
            default:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String text4 = label;
                        long color = ThemeColors.danger;
                        Material3.Text(text4, null, color, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    }
                    break;
                }
        }
        // Every kind, including a skipped group, returns Unit.INSTANCE as the Function2 result.
        return Unit.INSTANCE;
    }
}
