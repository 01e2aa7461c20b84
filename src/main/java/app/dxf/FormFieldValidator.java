/*
 * Single-argument callback whose mode picks one of five handlers, each working on the two captured
 * states. valueState usually holds the field text, while errorState gets a message or null in
 * modes 1 and 2 and a Boolean in the others. Mode 0 saves a shape under the project id read from
 * valueState, mode 1 normalises phone digits, mode 2 and the default cap text length, and mode 3
 * combines a boolean with whether a list is empty.
 */
package app.dxf;

import androidx.compose.runtime.MutableState;
import app.storage.StorageUtilsKt;
import app.survey.db.UnifiedDatabase;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FormFieldValidator extends Lambda implements Function1 {
    public final int mode;
    public final MutableState valueState;
    public final MutableState errorState;

    public FormFieldValidator(MutableState valueState, MutableState errorState, int mode) {
        super(1);
        this.mode = mode;
        this.valueState = valueState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                TransformableShape shape = (TransformableShape) obj;
                Intrinsics.checkNotNullParameter(shape, "obj");
                // In mode 0 valueState supplies the project id rather than a field value, and a
                // null id fails checkNotNullParameter.
                String projectId = (String) this.valueState.getValue();
                Intrinsics.checkNotNullParameter(projectId, "projectId");
                // Only NamedItem shapes get a random UUID, and only when pointUuid is blank.
                if (shape instanceof NamedItem) {
                    NamedItem pointMarker = (NamedItem) shape;
                    if (StringsKt.isBlank(pointMarker.pointUuid)) {
                        String strRandomUUID = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(strRandomUUID, "toString(...)");
                        pointMarker.pointUuid = strRandomUUID;
                    }
                }
                // createdAt above zero selects an update of that row; otherwise the shape is
                // inserted, and the id returned by insertObject is not kept here, so createdAt
                // stays as it was.
                if (shape.createdAt > 0) {
                    UnifiedDatabase.updateObject(projectId, shape.createdAt, shape);
                } else {
                    UnifiedDatabase.insertObject(projectId, shape);
                }
                errorState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                String input = (String) obj;
                Intrinsics.checkNotNullParameter(input, "v");
                String strNormalizePhoneDigits = StorageUtilsKt.normalizePhoneDigits(input);
                valueState.setValue(strNormalizePhoneDigits);
                // The blank check reads valueState back, so it tests the normalised digits; input
                // that normalises to blank gets the error even if the raw text was not blank.
                errorState.setValue(StringsKt.isBlank((String) valueState.getValue()) ? "电话号码不能为空" : null);
                return Unit.INSTANCE;
            case 2:
                String strTruncate = (String) obj;
                Intrinsics.checkNotNullParameter(strTruncate, "v");
                // Example: a 60-character entry is cut to its first 50 characters, and that
                // shorter value is what gets stored and checked.
                String strTruncate2 = StringsKt.take(strTruncate, 50);
                valueState.setValue(strTruncate2);
                errorState.setValue(StringsKt.isBlank((String) valueState.getValue()) ? "测绘单位不能为空" : null);
                return Unit.INSTANCE;
            case 3:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                // The flag is true only when the argument is true and the list held in valueState
                // is non-empty; a false argument always clears it.
                errorState.setValue(Boolean.valueOf(zBooleanValue && !((List) valueState.getValue()).isEmpty()));
                return Unit.INSTANCE;
            default:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                // The default mode caps text at 80 characters and always sets errorState to TRUE,
                // with no content check.
                String strTruncate3 = StringsKt.take(text, 80);
                valueState.setValue(strTruncate3);
                errorState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
