package app.dxf;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// 把收到的数值写入 FloatState 的 lambda
public final class FloatSetterLambda extends Lambda implements Function1 {
    public final MutableFloatState floatState;
    public final int index;
    public FloatSetterLambda(MutableFloatState floatState, int i) {
        super(1);
        this.index = i;
        this.floatState = floatState;
    }
    @Override
    public final Object invoke(Object obj) {
        // Both index values take the same path: any Number is narrowed to float and written with
        // setFloatValue.
        switch (index) {
        case 0:
            float f = ((Number) obj).floatValue();
            floatState.setFloatValue(f);
            return Unit.INSTANCE;
        default:
            float f2 = ((Number)obj).floatValue();
            floatState.setFloatValue(f2);
            return Unit.INSTANCE;
        }
    }
}
