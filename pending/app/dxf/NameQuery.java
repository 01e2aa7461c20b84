/*
 * Suspend lambda whose body passes the captured name to a_2.queryName and returns that call's
 * result. invoke goes through create to get a fresh instance bound to the given continuation, then
 * runs its invokeSuspend directly. The body has no suspension point of its own, so it finishes in
 * a single step.
 */
package app.dxf;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// 在协程中以给定名称调用 queryName 并返回其结果。
public final class NameQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;

    public NameQuery(String name, Continuation continuation) {
        super(2, continuation);
        this.name = name;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NameQuery(this.name, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return a.a_2.queryName(this.name);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NameQuery query = (NameQuery) create((CoroutineScope) obj, (Continuation) obj2);
        return query.invokeSuspend(Unit.INSTANCE);
    }
}
