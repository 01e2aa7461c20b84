/*
 * Applies one edited value from a property control to the shape the EditController has selected,
 * with kind choosing the property: 0 sets highlightColor from an int, 1 sets strokeWidth, and any
 * other kind sets textSize on a TextAnnotation. After the store, each branch calls the
 * controller's changeListener with the shape and then onChanged, each only if set. With no
 * selection, or in the text branch with a non-text selection, nothing changes and neither callback
 * runs.
 */
package app.dxf;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class PropertyUpdater extends Lambda implements Function1 {
    public final int kind;
    public final EditController target;

    /**
     * kind is final, so one instance always updates the same property.
     */
    public PropertyUpdater(EditController editController, int kind) {
        super(1);
        this.kind = kind;
        this.target = editController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // obj must be a Number; the int is stored without any range check.
                int value = ((Number) obj).intValue();
                EditController editController = this.target;
                TransformableShape selected = editController.getSelected();
                if (selected != null) {
                    selected.highlightColor = value;
                    Function1 formFieldValidator = editController.changeListener;
                    // changeListener runs before onChanged, so it sees the shape already updated.
                    if (formFieldValidator != null) {
                        formFieldValidator.invoke(selected);
                    }
                    Function0 actionLambda = editController.onChanged;
                    if (actionLambda != null) {
                        actionLambda.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // For example 25 is stored as 18 and 0.5 as 1; an in-range 6.5 is kept as is.
                float value = ((Number) obj).floatValue();
                EditController editController = this.target;
                TransformableShape selected = editController.getSelected();
                if (selected != null) {
                    // The raw value goes to coerceIn with limits 1 and 18.
                    selected.strokeWidth = RangesKt.coerceIn(value, 1.0f, 18.0f);
                    Function1 formFieldValidator = editController.changeListener;
                    if (formFieldValidator != null) {
                        formFieldValidator.invoke(selected);
                    }
                    Function0 actionLambda = editController.onChanged;
                    if (actionLambda != null) {
                        actionLambda.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // For example 200 becomes 180 and 4 becomes 8.
                float value = ((Number) obj).floatValue();
                EditController editController = this.target;
                TransformableShape selected = editController.getSelected();
                // Any other shape type counts as no selection here.
                TextAnnotation textAnnotation = selected instanceof TextAnnotation ? (TextAnnotation) selected : null;
                if (textAnnotation != null) {
                    // The raw value goes to coerceIn with limits 8 and 180. reset runs only
                    // after the new size is stored.
                    textAnnotation.textSize = RangesKt.coerceIn(value, 8.0f, 180.0f);
                    textAnnotation.reset();
                    Function1 formFieldValidator = editController.changeListener;
                    if (formFieldValidator != null) {
                        formFieldValidator.invoke(textAnnotation);
                    }
                    Function0 actionLambda = editController.onChanged;
                    if (actionLambda != null) {
                        actionLambda.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
