package app.settings;

import F0.J_2;

import H.F2;
import H.G2;
import H.N_2;
import H.f1_2;
import H.r0_2;
import H.z2;

import L.U0_2;
import L.W_2;
import L.c0_2;
import L.o0_2;

import app.dxf.ActionLambda;
import app.actions.OptionTextLambda;
import app.dxf.StateUpdateAction;
import app.dxf.ValueSetter;
import app.theme.ThemeColors;

import java.util.List;

import s.H_2;
import s.L_2;
import s.M_2;

/* Mode 0 draws the backup and initialisation card, any other mode the dropdown menu items. */
public final class DatabaseBackupCard extends U1.j_2 implements T1.f_2 {
    public final int mode;
    /**
     * In the default mode this state holds the List<String> of options, not a status string.
     */
    public final c0_2 statusText;
    public final c0_2 nameText;
    public final c0_2 requireUnlock;

    public DatabaseBackupCard(c0_2 statusText, c0_2 nameText, c0_2 requireUnlock, int mode) {
        super(3);
        this.mode = mode;
        this.statusText = statusText;
        this.nameText = nameText;
        this.requireUnlock = requireUnlock;
    }

    @Override
    public final Object g(Object receiver, Object composerObj, Object changedObj) {
        G1.n_2 unit = G1.n_2.a;
        c0_2 requireUnlock = this.requireUnlock;
        c0_2 nameText = this.nameText;
        W_2 empty = L.l_2.a;
        c0_2 statusText = this.statusText;
        switch (this.mode) {
            case 0:
                {
                    s.s_2 scope = (s.s_2) receiver;
                    L.p_2 composer = (L.p_2) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    U1.i_2.e(scope, "$this$SettingsCard");
                    // 81 keeps bits 0, 4 and 6. Only a value like 16, with bit 4 alone among them,
                    // skips when C() holds.
                    if ((changed & 81) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        s.g_2 verticalArrangement = s.j_2.h(10);
                        X.n_2 companion = X.n_2.a;
                        X.g_2 startAlignment = X.b_2.p;
                        s.r_2 measurePolicy = s.q_2.a(verticalArrangement, startAlignment, composer, 6);
                        int hash = composer.P;
                        o0_2 locals = composer.n();
                        X.q_2 modifier = X.a_2.d(composer, companion);
                        w0.j_2.i.getClass();
                        w0.n_2 nodeFactory = w0.i_2.b;
                        composer.Z();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        w0.h_2 setMeasurePolicy = w0.i_2.e;
                        L.d.W(composer, setMeasurePolicy, measurePolicy);
                        w0.h_2 setLocals = w0.i_2.d;
                        L.d.W(composer, setLocals, locals);
                        w0.h_2 setHash = w0.i_2.f;
                        if (composer.O || !U1.i_2.a(composer.L(), Integer.valueOf(hash))) {
                            C.j_2.s(hash, composer, hash, setHash);
                        }
                        w0.h_2 setModifier = w0.i_2.c;
                        L.d.W(composer, setModifier, modifier);
                        X.q_2 rowFill = androidx.compose.foundation.layout.c_2.d(companion, 1.0f);
                        M_2 rowPolicy = L_2.a(s.j_2.f, X.b_2.n, composer, 54);
                        int rowHash = composer.P;
                        o0_2 rowLocals = composer.n();
                        X.q_2 rowModifier = X.a_2.d(composer, rowFill);
                        composer.Z();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        L.d.W(composer, setMeasurePolicy, rowPolicy);
                        L.d.W(composer, setLocals, rowLocals);
                        if (composer.O || !U1.i_2.a(composer.L(), Integer.valueOf(rowHash))) {
                            C.j_2.s(rowHash, composer, rowHash, setHash);
                        }
                        L.d.W(composer, setModifier, rowModifier);
                        s.r_2 textColumnPolicy = s.q_2.a(s.j_2.c, startAlignment, composer, 0);
                        int textColumnHash = composer.P;
                        o0_2 textColumnLocals = composer.n();
                        X.q_2 textColumnModifier = X.a_2.d(composer, companion);
                        composer.Z();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        L.d.W(composer, setMeasurePolicy, textColumnPolicy);
                        L.d.W(composer, setLocals, textColumnLocals);
                        if (composer.O || !U1.i_2.a(composer.L(), Integer.valueOf(textColumnHash))) {
                            C.j_2.s(textColumnHash, composer, textColumnHash, setHash);
                        }
                        L.d.W(composer, setModifier, textColumnModifier);
                        U0_2 typographyLocal = G2.a;
                        J_2 titleStyle = ((F2) composer.l(typographyLocal)).k;
                        long titleColor = ThemeColors.textPrimary;
                        z2.b("数据库备份", null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, titleStyle, composer, 6, 0, 65530);
                        J_2 bodyStyle = ((F2) composer.l(typographyLocal)).o;
                        long bodyColor = ThemeColors.textSecondary;
                        z2.b("备份到 bak 目录", null, bodyColor, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
                        // The backup action has no change key. It is created only while the slot
                        // is empty, so a later different statusText object is never captured.
                        Object backupAction = C.j_2.g(-1426053392, composer, true);
                        if (backupAction == empty) {
                            backupAction = new StateUpdateAction(statusText, 25);
                            composer.f0(backupAction);
                        }
                        T1.a_2 onBackup = (T1.a_2) backupAction;
                        composer.q(false);
                        // 12 horizontal and 6 vertical button padding. The 6 is reused as the
                        // spacing of the initialisation column.
                        float horizontalPadding = 12;
                        float verticalPadding = 6;
                        r0_2.b(onBackup, null, false, null, null, null, null, new H_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), null, BoundingBox.backupButtonContent, composer,
                                817889286, 382);
                        composer.q(true);
                        composer.V(1270396579);
                        // The status line appears only while statusText is non-null. The
                        // V(1270396579) group opens regardless, so the q(false) after it always
                        // has a match.
                        if (((String) statusText.getValue()) != null) {
                            String status = (String) statusText.getValue();
                            U1.i_2.b(status);
                            J_2 statusStyle = ((F2) composer.l(typographyLocal)).o;
                            String statusCheck = (String) statusText.getValue();
                            U1.i_2.b(statusCheck);
                            // Messages containing "成功" (success) are shown in the success colour.
                            z2.b(status, null, c2.j_2.T0(statusCheck, "成功", false) ? ThemeColors.success : ThemeColors.error, 0L, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
                        }
                        composer.q(false);
                        long dividerColor = ThemeColors.outline;
                        r0_2.d(null, 0.0f, e0.u_2.b(0.4f, dividerColor), composer, 0, 3);
                        // The spacing is verticalPadding, so changing the button padding also
                        // changes the spacing between the initialisation texts.
                        s.r_2 initColumnPolicy = s.q_2.a(s.j_2.h(verticalPadding), startAlignment, composer, 6);
                        int initColumnHash = composer.P;
                        o0_2 initColumnLocals = composer.n();
                        X.q_2 initColumnModifier = X.a_2.d(composer, companion);
                        composer.Z();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        L.d.W(composer, setMeasurePolicy, initColumnPolicy);
                        L.d.W(composer, setLocals, initColumnLocals);
                        if (composer.O || !U1.i_2.a(composer.L(), Integer.valueOf(initColumnHash))) {
                            C.j_2.s(initColumnHash, composer, initColumnHash, setHash);
                        }
                        L.d.W(composer, setModifier, initColumnModifier);
                        J_2 initTitleStyle = ((F2) composer.l(typographyLocal)).k;
                        z2.b("系统初始化", null, titleColor, 0L, null, K0.k_2.f, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, initTitleStyle, composer, 196614, 0, 65498);
                        z2.b("此操作将重建数据库，所有采集数据将被清空。初始化前会自动备份数据库和附件到 bak 目录，附件文件夹将被清空。配置文件保留。",
                                null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ((F2) composer.l(typographyLocal)).o, composer, 6, 0, 65530);
                        String confirmInput = (String) nameText.getValue();
                        X.q_2 fieldModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f);
                        J_2 fieldStyle = ((F2) composer.l(typographyLocal)).l;
                        composer.V(-1426015431);
                        // The value-change setter is cached with no key and always writes to the
                        // nameText captured on the first pass.
                        Object valueChange = composer.L();
                        if (valueChange == empty) {
                            valueChange = new ValueSetter(nameText, 11);
                            composer.f0(valueChange);
                        }
                        T1.c_2 onValueChange = (T1.c_2) valueChange;
                        composer.q(false);
                        f1_2.a(confirmInput, onValueChange, fieldModifier, false, false, fieldStyle, BoundingBox.confirmFieldLabel, null, null, null, null, null, null, false, null,
                                null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257432);
                        // The initialise button is enabled only once "确认初始化" has been typed.
                        boolean confirmed = U1.i_2.a(c2.j_2.m1((String) nameText.getValue()).toString(),
                                "确认初始化");
                        H_2 defaultPadding = H.p_2.a;
                        // The destructive button uses the error colour, with the divider's outline
                        // colour as the second argument.
                        H.o_2 buttonColors = H.p_2.a(ThemeColors.error, dividerColor, composer, 10);
                        X.q_2 buttonModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f);
                        composer.V(-1426003654);
                        Object initAction = composer.L();
                        // The action captures only requireUnlock. The typed confirmation acts
                        // solely through the enabled flag `confirmed` passed to the button.
                        if (initAction == empty) {
                            initAction = new StateUpdateAction(requireUnlock, 26);
                            composer.f0(initAction);
                        }
                        T1.a_2 onInit = (T1.a_2) initAction;
                        composer.q(false);
                        // The button label captures nameText through LabelledAction mode 1.
                        r0_2.b(onInit, buttonModifier, confirmed, null, buttonColors, null, null, null, null, T.f_2.b(1199861076, new LabelledAction(nameText, 1), composer),
                                composer, 805306422, 488);
                        composer.q(true);
                        composer.q(true);
                    }
                    return unit;
                }
            default:
                {
                    s.s_2 scope = (s.s_2) receiver;
                    L.p_2 composer = (L.p_2) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    U1.i_2.e(scope, "$this$ExposedDropdownMenu");
                    if ((changed & 81) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        // An empty list draws no items. Each option gets its own label and select
                        // action, in list order.
                        for (String option : (List<String>) statusText.getValue()) {
                            T.a_2 label = T.f_2.b(1699918568, new OptionTextLambda(option, 4), composer);
                            composer.V(2085871048);
                            // The select action is rebuilt when composer.g(option) reports a
                            // change or the slot is empty. The nameText and requireUnlock passed
                            // alongside are not compared.
                            boolean optionChanged = composer.g(option);
                            Object select = composer.L();
                            if (optionChanged || select == empty) {
                                select = new ActionLambda(option, nameText, requireUnlock, 14);
                                composer.f0(select);
                            }
                            T1.a_2 onSelect = (T1.a_2) select;
                            composer.q(false);
                            H_2 itemPadding = N_2.b;
                            H.m_2.a(label, onSelect, null, null, null, false, null, itemPadding, null, composer, 6);
                        }
                    }
                    return unit;
                }
        }
    }
}
