/*
 * Two Compose content lambdas for dialogs, chosen by id when invoked, with every id other than 15
 * taking the default branch. Id 15 draws a Button whose click action is an OpenUrlAction built
 * from the captured text and Context. The default branch shows the export confirmation sentence,
 * built from a captured list and a MutableState holding the selected set.
 */
package app.dxf;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.compat.Material3;
import app.settings.OpenUrlAction;
import app.survey.DialogButtonLambdas;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument lambdas selected by {@link #id}; each case reads its own two captured values. Id 16 (the default branch)
 * is the text of the MANAGEMENT "导出附件确认" dialog, id 15 the forced-update dialog's "去更新" (AddressLookupKt.UpdateDialog);
 * ids 0, 1 and 2 wait in DxfScreenLambda.unbuilt.java, ids 3
 * to 14 (library) are in DxfScreenLambda.library.java.
 */
public final class DxfScreenLambda extends Lambda implements Function2 {
    /**
     * first and second have no fixed type; it depends on id: for 15 a nullable String and a
     * Context, for the default branch a List and a MutableState holding a Set.
     */
    public final Object first;
    public final Object second;
    public final int id;

    public DxfScreenLambda(Object first, int id, Object second) {
        super(2);
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.id) {
            case 15: {
                Composer composer = (Composer) arg1;
                // The mask 11 keeps bits 0, 1 and 3 of the flags argument; only the result 2,
                // together with getSkipping() returning true, skips the group instead of drawing
                // the button.
                if ((((Number) arg2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String text = (String) this.first;
                    // The button is enabled only when the captured text is non-null; with a null
                    // text it is still drawn but disabled.
                    boolean enabled = text != null;
                    ButtonKt.Button(new OpenUrlAction(text, (Context) this.second, 1), null, enabled, null, null, null,
                            null, null, null, (Function3) DialogButtonLambdas.UPDATE_BUTTON_LAMBDA, composer, 805306368, 506);
                }
                break;
            }
            default: {
                Composer composer = (Composer) arg1;
                // The sentence reports the list's size as the household count and names the scope
                // as all survey records when the selected set is empty, or as the checked records
                // otherwise; e.g. a list of 3 with a non-empty selection reads 3 with the
                // checked-records wording. It also says the search box only filters the displayed
                // list and does not lower the count exported.
                if ((((Number) arg2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    Material3.Text("本次将导出" + ((List) this.first).size() + "户（" + (((Set) ((MutableState) this.second).getValue()).isEmpty() ? "全部调查记录" : "已勾选记录") + "）。搜索框只影响列表显示，不会减少本次导出户数。是否开始？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        // Both branches fall through to return Unit, whichever id was chosen.
        return Unit.INSTANCE;
    }
}
