/*
 * emit returns Unit synchronously, without suspending, for a null element; the first non-null
 * element ends collection with a ClassCastException.
 */
package app.dxf;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// 只接受 null 值的收集器，其余值抛出 ClassCastException。
public final class NullCollector implements FlowCollector {
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        if (obj == null) {
            return Unit.INSTANCE;
        }
        throw new ClassCastException();
    }
}
