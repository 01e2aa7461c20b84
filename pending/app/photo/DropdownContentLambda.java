/*
 * Builds the content of a dropdown-style field in three variants, chosen by which constructor ran.
 * Variant 1 draws an editable text field showing the text in selectedState. Its menu opens while
 * the flag state is true and options is not empty, and a variant 0 instance built from the same
 * list, map and label fills it. Variant 0 emits one item per option. Each item's click action
 * stores the option in the text state and in optionMap under label, then sets the flag to false.
 * Variant 2 draws a field showing label, reads its open flag from selectedState and fills its menu
 * through PhotoItemMenuLambda.
 */
package app.photo;

import app.dxf.EditorAction2;
import app.dxf.PhotoItemMenuLambda;
import app.dxf.StateUpdateAction;
import app.dxf.TextLabelLambda;
import app.dxf.TrailingIconLambda;
import app.survey.PhotoItem;

import H.F2;
import H.G2;
import H.w2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A three-argument function object; super(3) declares that arity. The same fields play different
 * roles per variant, so check each case's casts before reusing a field.
 */
public final class DropdownContentLambda extends U1.j_2 implements T1.f_2 {
    /**
     * 0, 1 or 2, set only by the constructor that ran; g() switches on it, and 2 goes to the
     * default branch.
     */
    public final int variant;
    public final String label;
    /**
     * Holds the shown text in variants 0 and 1, and the menu-open Boolean in variant 2.
     */
    public final L.c0_2 selectedState;
    /**
     * A List of option strings in variants 0 and 1, a PhotoItem in variant 2.
     */
    public final Object options;
    public final Map optionMap;
    /**
     * The flag state in variants 0 and 1; in variant 2 a plain String passed on to
     * PhotoItemMenuLambda.
     */
    public final Object initialValue;

    public DropdownContentLambda(List options, Map optionMap, String label, L.c0_2 selectedState, L.c0_2 initialState) {
        super(3);
        this.variant = 0;
        this.options = options;
        this.optionMap = optionMap;
        this.label = label;
        this.selectedState = selectedState;
        this.initialValue = initialState;
    }

    /**
     * Takes the same kinds of values as the variant 0 constructor in another parameter order; that
     * order alone selects this constructor.
     */
    public DropdownContentLambda(List options, L.c0_2 selectedState, Map optionMap, String label, L.c0_2 initialState) {
        super(3);
        this.variant = 1;
        this.options = options;
        this.selectedState = selectedState;
        this.optionMap = optionMap;
        this.label = label;
        this.initialValue = initialState;
    }

    /**
     * Its PhotoItem and String parameters go into options and initialValue.
     */
    public DropdownContentLambda(String label, L.c0_2 selectedState, PhotoItem options, Map optionMap, String initialValue) {
        super(3);
        this.variant = 2;
        this.label = label;
        this.selectedState = selectedState;
        this.options = options;
        this.optionMap = optionMap;
        this.initialValue = initialValue;
    }

    @Override
    public final Object g(Object object, Object object2, Object object3) {
        switch (this.variant) {
            case 0: {
                s.s_2 $this$ExposedDropdownMenu = (s.s_2) object;
                L.p_2 $composer = (L.p_2) object2;
                int $changed = ((Number) object3).intValue();
                U1.i_2.e($this$ExposedDropdownMenu, "$this$ExposedDropdownMenu");
                // ($changed & 81) == 16 means that, of bits 0, 4 and 6, only bit 4 is set;
                // together with composer.C() this skips the items and Q() moves past the group.
                if (($changed & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    // One item and one click action per option: an empty list gives an empty menu,
                    // and duplicate strings give duplicate items.
                    Iterator<String> it = ((List) this.options).iterator();
                    while (it.hasNext()) {
                        String option = it.next();
                        // The click action sets the text state to the option, puts the option in
                        // optionMap under label, and sets the flag state to false.
                        H.m_2.a(T.f_2.b(-304528358, new TextLabelLambda(option, 2), $composer), new MultiActionLambda(option, (Map) this.optionMap, (String) this.label, (L.c0_2) this.selectedState, (L.c0_2) this.initialValue), null, null, null, false, null, H.N_2.b, null, $composer, 6);
                    }
                }
                return G1.n_2.a;
            }
            case 1: {
                H.V_2 $this$ExposedDropdownMenuBox = (H.V_2) object;
                L.p_2 $composer = (L.p_2) object2;
                int $dirty = ((Number) object3).intValue();
                U1.i_2.e($this$ExposedDropdownMenuBox, "$this$ExposedDropdownMenuBox");
                // When the caller left bits 1 to 3 clear, the scope's state is worked out here: 4
                // if composer.g reports it changed, 2 otherwise.
                if (($dirty & 14) == 0) {
                    $dirty |= $composer.g($this$ExposedDropdownMenuBox) ? 4 : 2;
                }
                // 91 keeps bits 0, 1, 3, 4 and 6; a result of 18 (2 + 16) means an unchanged scope
                // plus bit 4, so with composer.C() true the whole field is skipped.
                if (($dirty & 91) == 18 && $composer.C()) {
                    $composer.Q();
                } else {
                    L.c0_2 value = this.selectedState;
                    String text = (String) value.getValue();
                    // The anchor modifier fills the full width (1.0f) and carries the tag string.
                    X.q_2 matchParentSize = H.V_2.b($this$ExposedDropdownMenuBox, androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0f), "PrimaryEditable");
                    F0.J_2 form = ((F2) $composer.l(G2.a)).l;
                    w2 fieldParts = H.Y0_2.c(F1.a_2.a, F1.a_2.j, 0L, $composer, 2147477503);
                    y.d padding = y.e_2.a(8);
                    L.c0_2 value2 = (L.c0_2) this.initialValue;
                    Map ispCodes = (Map) this.optionMap;
                    String selectedIsp = (String) this.label;
                    // Typing goes to EditorAction2 with the map, label and both states; the
                    // trailing icon is built from the flag state.
                    H.f1_2.a(text, new EditorAction2(ispCodes, selectedIsp, value, value2, 1), matchParentSize, false, false, form, null, null, null, T.f_2.b(1608040659, new TrailingIconLambda(value2, 3), $composer), null, null, null, false, null, null, null, true, 0, 0, null, padding, fieldParts, $composer, 805306368, 12582912, 0, 1965528);
                    // The menu only opens when there is something to choose from
                    boolean expanded = ((Boolean) value2.getValue()).booleanValue() && !((List) this.options).isEmpty();
                    $composer.V(287397997);
                    // The dismiss action lives in a composer slot. A new StateUpdateAction is
                    // created and stored only when the slot holds L.l_2.a, so later passes reuse
                    // the stored instance; V and q(false) bracket this group.
                    Object it = $composer.L();
                    if (it == L.l_2.a) {
                        it = new StateUpdateAction(value2, 12);
                        $composer.f0(it);
                    }
                    T1.a_2 onDismiss = (T1.a_2) it;
                    $composer.q(false);
                    X.q_2 modifier2 = androidx.compose.foundation.a_2.a(X.n_2.a, F1.a_2.g, e0.L_2.a);
                    // The menu body is a variant 0 instance over the same options, map and label,
                    // with the text state and the flag state in the variant 0 slots.
                    T.a_2 x = T.f_2.b(-628900454, new DropdownContentLambda((List) this.options, (Map) this.optionMap, (String) this.label, value, value2), $composer);
                    // The last argument shifts the scope bits of $dirty (mask 14) up three places
                    // into 0x70 and adds 6; for $dirty = 4 that gives 6 | 32 = 38.
                    $this$ExposedDropdownMenuBox.a(expanded, onDismiss, modifier2, null, false, null, 0L, 0.0f, 0.0f, null, x, $composer, 432, 6 | (($dirty << 3) & 0x70));
                }
                return G1.n_2.a;
            }
            default: {
                H.V_2 $this$ExposedDropdownMenuBox = (H.V_2) object;
                L.p_2 $composer = (L.p_2) object2;
                int $dirty = ((Number) object3).intValue();
                U1.i_2.e($this$ExposedDropdownMenuBox, "$this$ExposedDropdownMenuBox");
                // The same change and skip check as in variant 1.
                if (($dirty & 14) == 0) {
                    $dirty |= $composer.g($this$ExposedDropdownMenuBox) ? 4 : 2;
                }
                if (($dirty & 91) == 18 && $composer.C()) {
                    $composer.Q();
                } else {
                    X.q_2 modifier2 = H.V_2.b($this$ExposedDropdownMenuBox, androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0f), "PrimaryNotEditable");
                    F0.J_2 form = ((F2) $composer.l(G2.a)).l;
                    w2 fieldParts = H.Y0_2.c(F1.a_2.a, F1.a_2.j, 0L, $composer, 2147477503);
                    y.d padding = y.e_2.a(8);
                    // Here selectedState is the open flag; it feeds the trailing icon, the
                    // expanded value and the dismiss action.
                    L.c0_2 expanded = this.selectedState;
                    T.a_2 x = T.f_2.b(1584272874, new TrailingIconLambda(expanded, 2), $composer);
                    // Read-only field: typed input is ignored
                    H.f1_2.a(this.label, PhotoLambdas.ignoreValueChange, modifier2, false, true, form, null, null, null, x, null, null, null, false, null, null, null, true, 0, 0, null, padding, fieldParts, $composer, 805330992, 12582912, 0, 1965512);
                    boolean canExpand = ((Boolean) expanded.getValue()).booleanValue();
                    $composer.V(287351245);
                    Object it = $composer.L();
                    if (it == L.l_2.a) {
                        it = new StateUpdateAction(expanded, 11);
                        $composer.f0(it);
                    }
                    T1.a_2 onDismiss = (T1.a_2) it;
                    $composer.q(false);
                    X.q_2 modifier3 = androidx.compose.foundation.a_2.a(X.n_2.a, F1.a_2.g, e0.L_2.a);
                    // PhotoItemMenuLambda gets the PhotoItem, the map, the String held in
                    // initialValue and the flag state.
                    T.a_2 composableLambdaHolder = T.f_2.b(326080625, new PhotoItemMenuLambda((PhotoItem) this.options, (Map) this.optionMap, (String) this.initialValue, expanded), $composer);
                    $this$ExposedDropdownMenuBox.a(canExpand, onDismiss, modifier3, null, false, null, 0L, 0.0f, 0.0f, null, composableLambdaHolder, $composer, 432, 6 | (($dirty << 3) & 0x70));
                }
                return G1.n_2.a;
            }
        }
    }
}
