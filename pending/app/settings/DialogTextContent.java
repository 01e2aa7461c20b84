package app.settings;

import H.z2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Renders one dialog text, picked by id. The shared instances use ids 0 to 13, and id 13 or any id
 * outside 0 to 12 reaches the default case.
 */
public final class DialogTextContent extends Lambda implements Function2 {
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
    public static final DialogTextContent inspectorStarText = new DialogTextContent(2, 10);
    public static final DialogTextContent phoneStarText = new DialogTextContent(2, 11);
    public static final DialogTextContent surveyUnitStarText = new DialogTextContent(2, 12);
    public static final DialogTextContent inspectorCodeStarText = new DialogTextContent(2, 13);

    // Selects which text this instance renders.
    public final int id;

    /**
     * Every instance here passes arity 2, which matches the composer and flags that invoke takes.
     */
    public DialogTextContent(int arity, int id) {
        super(arity);
        this.id = id;
    }

    // Each case skips rendering when the changed flags allow it and the composer can skip.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the L.p_2 and obj2 the Number flags. A non-Number obj2 fails the cast, and a null
        // one fails on unboxing.
        switch (this.id) {
            case 0:
                L.p_2 composer = (L.p_2) obj;
                // The mask 11 keeps bits 0, 1 and 3 (1 + 2 + 8). C() is only called when bit 1
                // alone is set among those, as in 2 or 6 (bit 2 lies outside the mask), but not 3.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.C()) {
                    z2.b("请输入「确认初始化」", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            case 1:
                L.p_2 composer2 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.C()) {
                    // Passing K0.k_2.h at position 5 clears bit 5 from the mask: 131070 - 32 =
                    // 131038. The same pair appears only in the two title cases, 1 and 4.
                    z2.b("初始化确认", null, 0L, 0L, null, K0.k_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196614, 0, 131038);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
            case 2:
                L.p_2 composer3 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer3.C()) {
                    z2.b("初始化前将自动备份数据库和附件到 bak 目录。确认后将删除数据库并清空附件，所有采集数据将被清空。此操作不可撤销，确认继续？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.Q();
                }
                return Unit.INSTANCE;
            case 3:
                L.p_2 composer4 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer4.C()) {
                    // The range in this label is display text only, and nothing in this class
                    // checks a zone number.
                    z2.b("带号 (24-45)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.Q();
                }
                return Unit.INSTANCE;
            case 4:
                L.p_2 composer5 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer5.C()) {
                    z2.b("切换用户", null, 0L, 0L, null, K0.k_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 196614, 0, 131038);
                } else {
                    composer5.Q();
                }
                return Unit.INSTANCE;
            case 5:
                L.p_2 composer6 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer6.C()) {
                    z2.b("调查员代码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                } else {
                    composer6.Q();
                }
                return Unit.INSTANCE;
            case 6:
                L.p_2 composer7 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer7.C()) {
                    z2.b("调查员", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                } else {
                    composer7.Q();
                }
                return Unit.INSTANCE;
            case 7:
                L.p_2 composer8 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer8.C()) {
                    z2.b("电话", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                } else {
                    composer8.Q();
                }
                return Unit.INSTANCE;
            case 8:
                L.p_2 composer9 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer9.C()) {
                    z2.b("测绘单位", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                } else {
                    composer9.Q();
                }
                return Unit.INSTANCE;
            case 9:
                L.p_2 composer10 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer10.C()) {
                    z2.b("审核人", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                } else {
                    composer10.Q();
                }
                return Unit.INSTANCE;
            case 10:
                L.p_2 composer11 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer11.C()) {
                    // The starred labels (cases 10 to 13) are separate instances from the plain
                    // ones (5 to 8), so changing one text leaves its pair as it is.
                    z2.b("调查员 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                } else {
                    composer11.Q();
                }
                return Unit.INSTANCE;
            case 11:
                L.p_2 composer12 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer12.C()) {
                    z2.b("电话 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131070);
                } else {
                    composer12.Q();
                }
                return Unit.INSTANCE;
            case 12:
                L.p_2 composer13 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer13.C()) {
                    z2.b("测绘单位 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                } else {
                    composer13.Q();
                }
                return Unit.INSTANCE;
            default:
                // Reached for id 13 (inspectorCodeStarText) and for any id above 12 or below 0.
                L.p_2 composer14 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer14.C()) {
                    z2.b("调查员代码 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 6, 0, 131070);
                } else {
                    composer14.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
