/*
 * Row content for one DXF layer in a lazy list. Compose calls it with the item scope, index,
 * composer and change mask. It looks up the layer, resolves a count and a color, and remembers a
 * click callback. It then draws SurveyRecordUtils.renderToggleRow, with a MapActionRunner built
 * from the shared states as the second action.
 */
package app.dxf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.graphics.ColorKt;
import app.survey.SurveyRecordUtils;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class TileItemContent extends Lambda implements Function4 {

    public final MutableState expandedState;
    public final List items;
    public final FloatState listState;
    public final CadSurfaceView labels;
    public final FloatState scrollState;
    public final MutableState selectedState;
    public final Map sizes;
    public final FloatState tracker;
    public final MutableState types;
    public final MutableState zoom;

    public TileItemContent(List list, Map map, MutableState mutableState, MutableState mutableState2, CadSurfaceView cadSurfaceView, MutableState mutableState3, FloatState floatState, FloatState floatState2, FloatState floatState3, MutableState mutableState4) {
        super(4);
        this.items = list;
        this.sizes = map;
        this.selectedState = mutableState;
        this.expandedState = mutableState2;
        this.labels = cadSurfaceView;
        this.zoom = mutableState3;
        this.listState = floatState;
        this.scrollState = floatState2;
        this.tracker = floatState3;
        this.types = mutableState4;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Slot bits for the scope and the index are filled in here when the caller left them at 0:
        // 4 or 32 means changed, 2 or 16 means unchanged.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // A masked value of 146 means none of the checked bits reports a change and recomposition
        // is not forced, so the row is skipped while the composer allows it.
        if ((intValue2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DxfLayer layer = (DxfLayer) this.items.get(intValue);
            composer.startReplaceGroup(-2180758);
            Integer num = (Integer) this.sizes.get(layer.name);
            // A size stored under the layer name wins; otherwise entityCount is used. For example,
            // sizes {A: 7} shows 7 for layer A and entityCount for every other layer.
            int intValue3 = num != null ? num.intValue() : layer.entityCount;
            String colorHex = layer.color;
            long color;
            // Parse "#RRGGBB" into a color; any malformed value falls back to the default color
            try {
                String digits = StringsKt.removePrefix(colorHex, "#");
                // Two hex digits each for red, green and blue, with alpha 255, so "#FF8000" gives
                // 255, 128, 0. Fewer than six digits, or characters that are not hex, throw and
                // reach the catch.
                int red = Integer.parseInt(digits.substring(0, 2), 16);
                int green = Integer.parseInt(digits.substring(2, 4), 16);
                color = ColorKt.Color(red, green, Integer.parseInt(digits.substring(4, 6), 16), 255);
            } catch (Exception e) {
                color = ColorKt.Color(0xFF9E9E9EL);
            }
            composer.startReplaceGroup(138487549);
            // The LayerStateTask callback is rebuilt only on first composition or when the layer
            // or its count changes. Otherwise the remembered instance is reused, so the row
            // receives an equal argument.
            boolean changed = composer.changed(layer) | composer.changed(intValue3);
            Object rememberedValue = composer.rememberedValue();
            MutableState selected = this.selectedState;
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LayerStateTask(selected, layer, intValue3, this.expandedState);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 callback = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Flags and defaults are passed as 0. The three FloatState fields are cast to
            // MutableFloatState here, so the states supplied to the constructor must be mutable
            // ones or the cast throws.
            SurveyRecordUtils.renderToggleRow(layer.name, color, layer.visible, intValue3, callback, new MapActionRunner(layer, this.labels, selected, this.zoom, (MutableFloatState) this.listState, (MutableFloatState) this.scrollState, (MutableFloatState) this.tracker, this.types), composer, 0, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
