package app.survey;

import app.dxf.ActionLambda;
import app.dxf.ExpandIconContent;
import app.dxf.ShowTableAction;
import app.photo.ResetAction;
import app.export.VectorDataHandler;
import app.photo.ZoneAction;
import app.license.IconSource;
import app.settings.LocationWatermarkTask;
import app.theme.ThemeColors;
import java.util.Collection;
import java.util.Set;
import survey.SurveyUtils;

/**
 * Draws the export options panel: one row of labeled actions, then up to three sections that
 * depend on two flags and on whether any items are selected.
 */
public final class ExportOptionsContent extends U1.j_2 implements T1.e_2 {

    // Captured vals
    public final Set selectedItems;
    public final IconSource trailingIcon;
    public final ActionLambda compressOption;
    public final LocationWatermarkTask watermarkOption;
    public final boolean allSelected;
    public final SelectionAction invertSelectionCallback;
    public final SelectionAction selectAllCallback;

    // Captured mutable states
    public final L.c0_2 compressEnabledState;
    public final L.c0_2 exportEnabledState;
    public final L.c0_2 attachmentEnabledState;

    // Captured actions
    public final T1.a_2 onImportBasemap;
    public final T1.a_2 onImportSignatureDb;
    public final AttributeTableHandler attributeTableData;
    public final VectorDataHandler vectorDataSource;
    public final T1.a_2 onExportAttachment;
    public final T1.a_2 listContent;

    public ExportOptionsContent(
            Set selectedItems,
            IconSource trailingIcon,
            ActionLambda compressOption,
            LocationWatermarkTask watermarkOption,
            boolean allSelected,
            SelectionAction invertSelectionCallback,
            SelectionAction selectAllCallback,
            L.c0_2 compressEnabledState,
            L.c0_2 exportEnabledState,
            L.c0_2 attachmentEnabledState,
            T1.a_2 onImportBasemap,
            T1.a_2 onImportSignatureDb,
            AttributeTableHandler attributeTableData,
            VectorDataHandler vectorDataSource,
            T1.a_2 onExportAttachment,
            T1.a_2 listContent) {

        super(2);

        this.selectedItems = selectedItems;
        this.trailingIcon = trailingIcon;
        this.compressOption = compressOption;
        this.watermarkOption = watermarkOption;
        this.allSelected = allSelected;
        this.invertSelectionCallback = invertSelectionCallback;
        this.selectAllCallback = selectAllCallback;

        this.compressEnabledState = compressEnabledState;
        this.exportEnabledState = exportEnabledState;
        this.attachmentEnabledState = attachmentEnabledState;

        this.onImportBasemap = onImportBasemap;
        this.onImportSignatureDb = onImportSignatureDb;
        this.attributeTableData = attributeTableData;
        this.vectorDataSource = vectorDataSource;
        this.onExportAttachment = onExportAttachment;
        this.listContent = listContent;
    }

    @Override
    public final Object i(Object v1, Object v2) {
        L.p_2 composer = (L.p_2) v1;
        int flags = ((Number) v2).intValue();

        // When the low bits of flags equal 2 and C() reports true, Q() is called and nothing below
        // runs. Both exits return the same G1.n_2.a value.
        if ((flags & 0xB) == 0x2) {
            if (composer.C()) {
                composer.Q();
                return G1.n_2.a;
            }
        }

        X.q_2 padding = androidx.compose.foundation.layout.b_2.h(X.n_2.a, 12);
        s.r_2 arrangement = s.q_2.a(s.j_2.c, X.b_2.p, composer, 0);
        int currentCompositeKey = composer.P;
        L.o0_2 compositionLocalMap = composer.n();
        X.q_2 composedModifier = X.a_2.d(composer, padding);
        w0.j_2.i.getClass();
        w0.n_2 factory = w0.i_2.b;
        // This Z() is closed by the last q(true), and the inner one is closed at the end of the
        // first row. Every conditional section below must leave them balanced.
        composer.Z();
        if (composer.O) {
            composer.m(factory);
        } else {
            composer.i0();
        }
        w0.h_2 setMeasure = w0.i_2.e;
        L.d.W(composer, setMeasure, arrangement);
        w0.h_2 setDensity = w0.i_2.d;
        L.d.W(composer, setDensity, compositionLocalMap);
        w0.h_2 setCompositeKey = w0.i_2.f;
        // The composite key is written only when O is set or the stored value differs from the
        // current one, so an unchanged key is not rewritten.
        if (composer.O || !U1.i_2.a(composer.L(), currentCompositeKey)) {
            C.j_2.s(currentCompositeKey, composer, currentCompositeKey, setCompositeKey);
        }
        w0.h_2 setModifierAlpha = w0.i_2.c;
        L.d.W(composer, setModifierAlpha, composedModifier);

        X.q_2 fillModifier = androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0F);
        s.M_2 middlePolicy = s.L_2.a(s.j_2.e, X.b_2.m, composer, 6);
        int compositeOffset = composer.P;
        L.o0_2 compositionScope = composer.n();
        X.q_2 composedInnerModifier = X.a_2.d(composer, fillModifier);
        composer.Z();
        if (composer.O) {
            composer.m(factory);
        } else {
            composer.i0();
        }
        L.d.W(composer, setMeasure, middlePolicy);
        L.d.W(composer, setDensity, compositionScope);
        if (composer.O || !U1.i_2.a(composer.L(), compositeOffset)) {
            C.j_2.s(compositeOffset, composer, compositeOffset, setCompositeKey);
        }
        L.d.W(composer, setModifierAlpha, composedInnerModifier);

        T.a_2 compressText = ScreenLambdas.importIcon;
        L.c0_2 compressState = this.compressEnabledState;
        // The same flag later shows the import section, so the label reads "收起" exactly while that
        // section is open.
        String compressLabel = ((Boolean) compressState.getValue()).booleanValue() ? "收起" : "导入";

        composer.V(476058320);
        Object compressAction = composer.L();
        L.W_2 empty = L.l_2.a;
        L.c0_2 mainEnabled = this.exportEnabledState;
        // Built only while the slot read back still holds the empty marker. Later calls reuse the
        // first instance, even if the captured states have changed since.
        if (compressAction == empty) {
            compressAction = new ResetAction(compressState, mainEnabled, 4);
            composer.f0(compressAction);
        }
        composer.q(false);

        X.q_2 btnMod = s.N_2.a(1.0F);
        SurveyUtils.renderLabeledAction(compressText, compressLabel, (T1.a_2) compressAction, btnMod, (IconSource) null, composer, 390, 16);

        // The export label and the export section both read mainEnabled, so they always agree.
        String exportLabel = ((Boolean) mainEnabled.getValue()).booleanValue() ? "收起" : "导出";

        X.q_2 mainActionMod = s.N_2.a(1.0F);
        T.a_2 actionText = T.f_2.b(-1641322702, new ExpandIconContent(mainEnabled, 18), composer);

        composer.V(476081981);
        Object exportAction = composer.L();
        if (exportAction == empty) {
            // This action captures all three states, not only the export flag.
            exportAction = new ZoneAction(this.attachmentEnabledState, mainEnabled, compressState, 2);
            composer.f0(exportAction);
        }
        composer.q(false);

        // Only the export button gets the trailing icon; the others pass null.
        SurveyUtils.renderLabeledAction(actionText, exportLabel, (T1.a_2) exportAction, mainActionMod, (IconSource) this.trailingIcon, composer, 24966, 0);

        SurveyUtils.renderLabeledAction(ScreenLambdas.compressIcon, "压缩", compressOption, s.N_2.a(1.0F), (IconSource) null, composer, 54, 16);

        T.a_2 watermVal = ScreenLambdas.watermarkIcon;
        X.q_2 watermLabel = s.N_2.a(1.0F);
        SurveyUtils.renderLabeledAction(watermVal, "水印", this.watermarkOption, watermLabel, (IconSource) null, composer, 54, 16);

        boolean allSel = this.allSelected;
        T.a_2 selectLambda = T.f_2.b(974919951, new SelectionIconContent(allSel), composer);
        // allSelected picks the icon, the label and the callback together. True gives "反选" with
        // invertSelectionCallback, false gives "全选" with selectAllCallback.
        String selectText = allSel ? "反选" : "全选";

        SurveyUtils.renderLabeledAction(selectLambda, selectText, allSel ? this.invertSelectionCallback : this.selectAllCallback, s.N_2.a(1.0F), (IconSource) null, composer, 6, 16);

        composer.q(true);

        // Import options
        composer.V(-1521886642);
        // The section is skipped while the flag is false, but the q(false) after the if still
        // runs. That keeps each V(...) matched whether or not its section was drawn.
        boolean compressVisible = ((Boolean) compressState.getValue()).booleanValue();
        if (compressVisible) {
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.f(X.n_2.a, 10));

            X.q_2 block1Fill = androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0F);
            s.M_2 block1Policy = s.L_2.a(s.j_2.e, X.b_2.m, composer, 6);
            int block1Offset = composer.P;
            L.o0_2 block1CompScope = composer.n();
            X.q_2 block1ModifierOuter = X.a_2.d(composer, block1Fill);

            composer.Z();
            if (composer.O) {
                composer.m(factory);
            } else {
                composer.i0();
            }
            L.d.W(composer, setMeasure, block1Policy);
            L.d.W(composer, setDensity, block1CompScope);
            if (composer.O || !U1.i_2.a(composer.L(), block1Offset)) {
                C.j_2.s(block1Offset, composer, block1Offset, setCompositeKey);
            }
            L.d.W(composer, setModifierAlpha, block1ModifierOuter);

            T.a_2 basemapIcon = ScreenLambdas.basemapIcon;
            // The two labels come from one array by index, so index 0 must stay the basemap entry
            // and index 1 the signature database entry.
            String basemapLabel = (String) H1.p_2.I0(new String[]{"导入底图", "导入签章数据库"}).get(0);
            composer.V(476160478);
            boolean basemapChanged = composer.g(this.onImportBasemap);
            Object basemapAction = composer.L();
            // Rebuilt when g() reports a changed callback as well as when the slot is empty. A new
            // onImportBasemap is then not hidden behind a stale action.
            if (basemapChanged || basemapAction == empty) {
                // The import actions capture the import flag, and the export actions below capture
                // the export flag.
                basemapAction = new DismissAction(this.onImportBasemap, compressState, 0);
                composer.f0(basemapAction);
            }
            composer.q(false);

            SurveyUtils.renderLabeledAction(basemapIcon, basemapLabel, (T1.a_2) basemapAction, s.N_2.a(1.0F), (IconSource) null, composer, 6, 16);

            T.a_2 db = ScreenLambdas.signatureDbIcon;
            String dbLabel = (String) H1.p_2.I0(new String[]{"导入底图", "导入签章数据库"}).get(1);
            composer.V(476173986);
            boolean dbChanged = composer.g(this.onImportSignatureDb);
            Object signatureDbAction = composer.L();
            if (dbChanged || signatureDbAction == empty) {
                signatureDbAction = new DismissAction(this.onImportSignatureDb, compressState, 1);
                composer.f0(signatureDbAction);
            }
            composer.q(false);

            SurveyUtils.renderLabeledAction(db, dbLabel, (T1.a_2) signatureDbAction, s.N_2.a(1.0F), (IconSource) null, composer, 6, 16);

            composer.q(true);
        }
        composer.q(false);

        // Export options
        composer.V(-1521848181);
        boolean exportVisible = ((Boolean) mainEnabled.getValue()).booleanValue();
        if (exportVisible) {

            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.f(X.n_2.a, 10));

            X.q_2 block3Fill = androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0F);
            s.M_2 block3Policy = s.L_2.a(s.j_2.e, X.b_2.m, composer, 6);
            int block3Offset = composer.P;
            L.o0_2 block3CompScope = composer.n();
            X.q_2 block3ModifierOuter = X.a_2.d(composer, block3Fill);

            composer.Z();
            if (composer.O) { composer.m(factory); } else { composer.i0(); }
            L.d.W(composer, setMeasure, block3Policy);
            L.d.W(composer, setDensity, block3CompScope);
            if (composer.O || !U1.i_2.a(composer.L(), block3Offset)) { C.j_2.s(block3Offset, composer, block3Offset, setCompositeKey); }
            L.d.W(composer, setModifierAlpha, block3ModifierOuter);

            T.a_2 table = ScreenLambdas.attributeTableIcon;
            composer.V(476198268);
            boolean tableChanged = composer.g(this.attributeTableData);
            Object tableCb = composer.L();
            if (tableChanged || tableCb == empty) {
                // The attribute table and vector data actions share one action type. They differ
                // only in the source object and the number passed (21 or 22).
                tableCb = new ShowTableAction(this.attributeTableData, 21, mainEnabled);
                composer.f0(tableCb);
            }
            composer.q(false);

            SurveyUtils.renderLabeledAction(table, "属性表", (T1.a_2) tableCb, s.N_2.a(1.0F), (IconSource) null, composer, 54, 16);

            T.a_2 vector = ScreenLambdas.vectorDataIcon;
            composer.V(476211258);
            boolean vecChanged = composer.g(this.vectorDataSource);
            Object vecCb = composer.L();
            if (vecChanged || vecCb == empty) {
                vecCb = new ShowTableAction(this.vectorDataSource, 22, mainEnabled);
                composer.f0(vecCb);
            }
            composer.q(false);

            SurveyUtils.renderLabeledAction(vector, "矢量数据", (T1.a_2) vecCb, s.N_2.a(1.0F), (IconSource) null, composer, 54, 16);

            T.a_2 attachment = ScreenLambdas.attachmentIcon;
            composer.V(476224258);
            boolean attChanged = composer.g(this.onExportAttachment);
            Object attCb = composer.L();
            if (attChanged || attCb == empty) {
                attCb = new DismissAction(this.onExportAttachment, mainEnabled, 2);
                composer.f0(attCb);
            }
            composer.q(false);

            SurveyUtils.renderLabeledAction(attachment, "导出附件", (T1.a_2) attCb, s.N_2.a(1.0F), (IconSource) null, composer, 54, 16);

            composer.q(true);
        }
        composer.q(false);

        // Action button shown while items are selected
        composer.V(-1521799108);
        // selectedItems is read through Collection.isEmpty(). An empty set hides the whole
        // section, and a null set throws here.
        boolean hasItems = !((Collection) this.selectedItems).isEmpty();
        if (hasItems) {
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.f(X.n_2.a, 10));

            X.q_2 block4Fill = androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0F);
            // This row uses s.j_2.d, while the other rows use s.j_2.e.
            s.M_2 block4Policy = s.L_2.a(s.j_2.d, X.b_2.m, composer, 6);
            int block4Offset = composer.P;
            L.o0_2 block4CompScope = composer.n();
            X.q_2 block4ModifierOuter = X.a_2.d(composer, block4Fill);

            composer.Z();
            if (composer.O) { composer.m(factory); } else { composer.i0(); }
            L.d.W(composer, setMeasure, block4Policy);
            L.d.W(composer, setDensity, block4CompScope);
            if (composer.O || !U1.i_2.a(composer.L(), block4Offset)) { C.j_2.s(block4Offset, composer, block4Offset, setCompositeKey); }
            L.d.W(composer, setModifierAlpha, block4ModifierOuter);

            float weight = 0.6F;
            // Weight 0.6 here versus 1.0 for every labeled action, so the button takes a smaller
            // share of its row.
            X.q_2 inputModifier = s.N_2.a(weight);

            s.H_2 paddingVal = H.p_2.a;
            long val100 = ThemeColors.accent;
            H.o_2 buttonColors = H.p_2.d(val100, composer);
            // spacing (8) is used for both the shape and two of the padding values, and bottom
            // (12) for the other two. Changing either moves all of its uses together.
            float spacing = 8;

            y.d shape = y.e_2.a(spacing);
            // The border and the button colors both come from ThemeColors.accent, so they change
            // together.
            n.v_2 border = new n.v_2(1, new e0.S_2(val100));
            float bottom = 12;
            s.H_2 paddingValues = new s.H_2(bottom, spacing, bottom, spacing);
            T.a_2 composable = ScreenLambdas.buttonContent;
            H.r0_2.g(this.listContent, inputModifier, false, shape, buttonColors, null, border, paddingValues, null, composable, composer, 817889280, 292);

            composer.q(true);
        }

        // This closes the V(...) around the selected-items section, and the q(true) after it
        // closes the outermost Z().
        composer.q(false);
        composer.q(true);

        return G1.n_2.a;
    }
}
