package app.dxf;

import app.survey.PhotoUtils;

/**
 * kind 0 sets highlight color, 1 sets stroke width, and any other value sets text size. Without a
 * suitable selection nothing happens.
 */
public final class PropertyUpdater extends U1.j_2 implements T1.c_2 {
    public final int kind;
    public final EditController target;

    public PropertyUpdater(EditController editController, int kind) {
        super(1);
        this.kind = kind;
        this.target = editController;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.kind) {
            case 0: {
                // The color value is stored without a range check.
                int value = ((Number) obj).intValue();
                EditController editController = this.target;
                TransformableShape selected = editController.getSelected();
                if (selected != null) {
                    selected.highlightColor = value;
                    // changeListener receives the shape first, then onChanged runs. Either may be
                    // null and is then skipped.
                    FormFieldValidator formFieldValidator = editController.changeListener;
                    if (formFieldValidator != null) {
                        formFieldValidator.invoke(selected);
                    }
                    ActionLambda actionLambda = editController.onChanged;
                    if (actionLambda != null) {
                        actionLambda.invoke();
                    }
                }
                return G1.n_2.a;
            }
            case 1: {
                float value = ((Number) obj).floatValue();
                EditController editController = this.target;
                TransformableShape selected = editController.getSelected();
                if (selected != null) {
                    // The raw value goes to coerceFloat with limits 1 and 18.
                    selected.strokeWidth = PhotoUtils.coerceFloat(value, 1.0f, 18.0f);
                    FormFieldValidator formFieldValidator = editController.changeListener;
                    if (formFieldValidator != null) {
                        formFieldValidator.invoke(selected);
                    }
                    ActionLambda actionLambda = editController.onChanged;
                    if (actionLambda != null) {
                        actionLambda.invoke();
                    }
                }
                return G1.n_2.a;
            }
            default: {
                float value = ((Number) obj).floatValue();
                EditController editController = this.target;
                TransformableShape selected = editController.getSelected();
                // Only a TextAnnotation has a text size. Other selected shapes are left untouched.
                TextAnnotation textAnnotation = selected instanceof TextAnnotation ? (TextAnnotation) selected : null;
                if (textAnnotation != null) {
                    // The raw value goes to coerceFloat with limits 8 and 180. reset runs only
                    // after the new size is stored.
                    textAnnotation.textSize = PhotoUtils.coerceFloat(value, 8.0f, 180.0f);
                    textAnnotation.reset();
                    FormFieldValidator formFieldValidator = editController.changeListener;
                    if (formFieldValidator != null) {
                        formFieldValidator.invoke(textAnnotation);
                    }
                    ActionLambda actionLambda = editController.onChanged;
                    if (actionLambda != null) {
                        actionLambda.invoke();
                    }
                }
                return G1.n_2.a;
            }
        }
    }
}
