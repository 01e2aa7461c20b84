/*
 * Fourteen shared Function2 instances each render one fixed label. invoke switches on id, casts
 * the first argument to Composer, and then either emits a single Material3.Text or skips the group
 * when the flags and the composer allow it. The labels include two titles in black weight, a long
 * warning paragraph, field names and their asterisk variants. DialogLambdas and ExtraDialogLambdas
 * each wrap some of these instances, and no instance is wrapped twice.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import app.compat.Material3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DialogTextContent extends Lambda implements Function2 {
    /**
     * Arity 2 matches the Composer and flags that invoke receives; no receiver scope is involved,
     * unlike DialogButtonContent.
     */
    public static final DialogTextContent confirmInitPrompt = new DialogTextContent(2, 0);
    public static final DialogTextContent initConfirmText = new DialogTextContent(2, 1);
    public static final DialogTextContent backupWarningText = new DialogTextContent(2, 2);
    public static final DialogTextContent zoneNumberLabel = new DialogTextContent(2, 3);
    public static final DialogTextContent switchUserTitle = new DialogTextContent(2, 4);
    public static final DialogTextContent inspectorCodeText = new DialogTextContent(2, 5);
    public static final DialogTextContent inspectorText = new DialogTextContent(2, 6);
    public static final DialogTextContent phoneText = new DialogTextContent(2, 7);
    public static final DialogTextContent surveyUnitText = new DialogTextContent(2, 8);
    public static final DialogTextContent reviewerText = new DialogTextContent(2, 9);
    /**
     * Ids 10 to 13 show the labels of ids 6, 7, 8 and 5 with " *" appended.
     */
    public static final DialogTextContent inspectorStarText = new DialogTextContent(2, 10);
    public static final DialogTextContent phoneStarText = new DialogTextContent(2, 11);
    public static final DialogTextContent surveyUnitStarText = new DialogTextContent(2, 12);
    /**
     * Id 13 has no case of its own and goes through default, which shows its label; any id outside
     * 0 to 12 would show the same text.
     */
    public static final DialogTextContent inspectorCodeStarText = new DialogTextContent(2, 13);

    // Selects which text this instance renders.
    public final int id;

    /**
     * id is not range-checked, so negative or large values are accepted and fall to the default
     * case.
     */
    public DialogTextContent(int arity, int id) {
        super(arity);
        this.id = id;
    }

    // Each case skips rendering when the changed flags allow it and the composer can skip.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg is the Composer and changedArg the Number flags. A non-Number changedArg fails
        // the cast, and a null one fails on unboxing.
        switch (this.id) {
            case 0:
                // Each case declares a differently named Composer local because all cases share
                // one switch block in Java, where reusing a name would not compile.
                Composer composer = (Composer) composerArg;
                // The mask 11 keeps bits 0, 1 and 3 (1 + 2 + 8). getSkipping() is only called when bit 1
                // alone is set among those, as in 2 or 6 (bit 2 lies outside the mask), but not 3.
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // With no optional arguments passed, the mask stays at 131070, and the first
                    // int is the base 6 used by every case that sets no weight.
                    Material3.Text("请输入「确认初始化」", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                // 196614 in the call below is 6 plus 196608 (bits 16 and 17), the only first-int
                // value in this class besides 6.
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Passing FontWeight.Companion.getBlack() at position 5 clears bit 5 from the mask: 131070 - 32 =
                    // 131038. The same pair appears only in the two title cases, 1 and 4.
                    Material3.Text("初始化确认", null, 0L, 0L, null, FontWeight.Companion.getBlack(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196614, 0, 131038);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    // This long warning uses exactly the same arguments as the short labels, 6 and
                    // 131070 included; only the string differs.
                    Material3.Text("初始化前将自动备份数据库和附件到 bak 目录。确认后将删除数据库并清空附件，所有采集数据将被清空。此操作不可撤销，确认继续？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer4.getSkipping()) {
                    // The 24 to 45 range in this label is plain text; nothing here checks a zone
                    // number against it.
                    Material3.Text("带号 (24-45)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer5.getSkipping()) {
                    // Same weight and ints as case 1; this title uses the same string as
                    // DialogButtonContent id 0.
                    Material3.Text("切换用户", null, 0L, 0L, null, FontWeight.Companion.getBlack(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 196614, 0, 131038);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer6.getSkipping()) {
                    // Cases 5 to 9 are field-name labels whose calls are identical apart from the
                    // string.
                    Material3.Text("调查员代码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer7.getSkipping()) {
                    Material3.Text("调查员", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer8.getSkipping()) {
                    Material3.Text("电话", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer9.getSkipping()) {
                    Material3.Text("测绘单位", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer10.getSkipping()) {
                    Material3.Text("审核人", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer11.getSkipping()) {
                    // The asterisk variants keep the same 6 and 131070 as the plain labels, so
                    // only the trailing " *" tells them apart.
                    Material3.Text("调查员 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer12.getSkipping()) {
                    Material3.Text("电话 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131070);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer13.getSkipping()) {
                    Material3.Text("测绘单位 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer14 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer14.getSkipping()) {
                    Material3.Text("调查员代码 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 6, 0, 131070);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
