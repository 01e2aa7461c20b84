package app.compat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The opening half of ui Layout's inline node emission, which Java cannot call (Layout is an inline composable and
 * ComposeUiNode is internal to Kotlin callers): ReusableComposeNode with the node constructor and the measure policy,
 * composition locals, compound key hash and modifier setters. The caller emits the children and closes the node with
 * composer.endNode().
 */
public final class LayoutNode {
    private LayoutNode() {
    }

    public static void start(Composer composer, MeasurePolicy policy, Modifier modifier) {
        int hash = composer.getCompoundKeyHash();
        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        if (composer.getInserting()) composer.createNode(factory); else composer.useNode();
        ComposeRuntime.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeRuntime.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        // The key hash is written only on insert or when the remembered hash differs, so unchanged recompositions
        // skip the setter.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
            composer.updateRememberedValue(Integer.valueOf(hash));
            composer.apply(Integer.valueOf(hash), ComposeUiNode.Companion.getSetCompositeKeyHash());
        }
        ComposeRuntime.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
    }
}
