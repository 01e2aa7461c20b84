package app.dxf;

import app.location.AddressLookupKt;
import app.storage.StorageUtilsKt;
import app.survey.db.UnifiedDatabase;

import java.util.List;
import java.util.UUID;

/**
 * mode picks the field handled. What valueState and errorState hold, project id, text, list or
 * flag, depends on the mode.
 */
public final class FormFieldValidator extends U1.j_2 implements T1.c_2 {
    public final int mode;
    public final L.c0_2 valueState;
    public final L.c0_2 errorState;

    public FormFieldValidator(L.c0_2 valueState, L.c0_2 errorState, int mode) {
        super(1);
        this.mode = mode;
        this.valueState = valueState;
        this.errorState = errorState;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.mode) {
            case 0:
                TransformableShape shape = (TransformableShape) obj;
                U1.i_2.e(shape, "obj");
                String projectId = (String) this.valueState.getValue();
                U1.i_2.e(projectId, "projectId");
                if (shape instanceof PointMarker) {
                    PointMarker pointMarker = (PointMarker) shape;
                    if (c2.r_2.O0(pointMarker.pointUuid)) {
                        String strRandomUUID = UUID.randomUUID().toString();
                        U1.i_2.d(strRandomUUID, "toString(...)");
                        pointMarker.pointUuid = strRandomUUID;
                    }
                }
                // A positive createdAt means the shape is already stored and gets updated.
                // Otherwise it is inserted.
                if (shape.createdAt > 0) {
                    UnifiedDatabase.updateObject(projectId, shape.createdAt, shape);
                } else {
                    UnifiedDatabase.insertObject(projectId, shape);
                }
                // In mode 0 errorState receives a Boolean, not a message.
                errorState.setValue(Boolean.TRUE);
                return G1.n_2.a;
            case 1:
                String input = (String) obj;
                U1.i_2.e(input, "v");
                String strNormalizePhoneDigits = StorageUtilsKt.normalizePhoneDigits(input);
                valueState.setValue(strNormalizePhoneDigits);
                // The emptiness check reads the stored normalized digits, not the raw input.
                errorState.setValue(c2.r_2.O0((String) valueState.getValue()) ? "电话号码不能为空" : null);
                return G1.n_2.a;
            case 2:
                String strTruncate = (String) obj;
                U1.i_2.e(strTruncate, "v");
                String strTruncate2 = c2.j_2.l1(strTruncate, 50);
                valueState.setValue(strTruncate2);
                errorState.setValue(c2.r_2.O0((String) valueState.getValue()) ? "测绘单位不能为空" : null);
                return G1.n_2.a;
            case 3:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                // Passes true only when the flag is set and the list in valueState is non-empty.
                // An empty list always gives false.
                AddressLookupKt.updateState(errorState, zBooleanValue && !((List) valueState.getValue()).isEmpty());
                return G1.n_2.a;
            default:
                String text = (String) obj;
                U1.i_2.e(text, "it");
                String strTruncate3 = c2.j_2.l1(text, 80);
                valueState.setValue(strTruncate3);
                // This mode always reports true, whatever the text.
                AddressLookupKt.updateState(errorState, true);
                return G1.n_2.a;
        }
    }
}
