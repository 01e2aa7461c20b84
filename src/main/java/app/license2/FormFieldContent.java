/*
 * Compose content lambdas that draw the label text of three required form fields, surveyor name,
 * phone and unit, each label ending in " *". A single class serves all three: the index chosen at
 * construction picks the text, and FormFieldLambdas wraps the three shared instances as composable
 * slots.
 */
package app.license2;

import androidx.compose.runtime.Composer;

import app.compat.Material3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FormFieldContent extends Lambda implements Function2 {
    /**
     * Arity 2 matches the call shape (Composer, change flags); the second number is the index that
     * invoke switches on.
     */
    public static final FormFieldContent phoneField = new FormFieldContent(2, 1);
    public static final FormFieldContent surveyorNameField = new FormFieldContent(2, 0);
    public static final FormFieldContent unitField = new FormFieldContent(2, 2);
    public final int index;

    public FormFieldContent(int arity, int index) {
        super(arity);
        this.index = index;
    }

    // Draws the label of one form field; skips when the composer may skip this group.
    @Override
    public final Object invoke(Object obj, Object changed) {
        // Indexes 0 and 1 have their own cases; every other index, including 2, falls to the
        // default and draws the unit label.
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                // Both tests must pass to skip: the change flags masked with 11 must equal 2, and
                // the composer must report skipping. If either fails, the label is emitted again.
                if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("调查员姓名 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("电话 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3.Text("测绘单位 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
