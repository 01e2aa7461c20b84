/*
 * Suspending block that looks up an address correction for a set of form values. It loads corpus
 * tokens through the context and collects every correction that AddressCorpus finds for the
 * values. It then returns either the correction for the given owner index or simply the first one
 * found. Any exception thrown while loading or matching is caught and turned into null, so the
 * caller gets null both when nothing matches and when an error occurred.
 */
package app.photo;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.survey.AddressCorpus;
import app.survey.AddressFieldCorrection;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadEntryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final Map values;
    public final Context context;
    public final Integer ownerIndex;

    public LoadEntryLambda(Map values, Context context, Integer ownerIndex, Continuation continuation) {
        // Arity 2 means invoke receives a CoroutineScope and the continuation.
        super(2, continuation);
        this.values = values;
        this.context = context;
        this.ownerIndex = ownerIndex;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        Context context = this.context;
        Integer ownerIndex = this.ownerIndex;
        LoadEntryLambda loadEntryLambda = new LoadEntryLambda(this.values, context, ownerIndex, continuation);
        loadEntryLambda.receiver = receiver;
        return loadEntryLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds the instance through create and runs its body straight away on that
        // instance.
        return ((LoadEntryLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        // If the coroutine was resumed with a failure, that failure is rethrown here before any
        // loading starts.
        ResultKt.throwOnFailure(obj);
        try {
            // The corpus tokens are loaded again on every run, because this block keeps nothing
            // between runs.
            ArrayList records = AddressCorpus.findCorrections(AddressCorpus.loadCorpusTokens(this.context), this.values);
            Integer num = this.ownerIndex;
            // With an owner index, picks the first record whose ownerIndex equals it, or null when
            // none matches. Otherwise it takes the first of all records (or null).
            if (num != null) {
                Iterator it = records.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        result = null;
                        break;
                    }
                    result = it.next();
                    if (((AddressFieldCorrection) result).ownerIndex == num.intValue()) {
                        break;
                    }
                }
            } else {
                result = (AddressFieldCorrection) CollectionsKt.firstOrNull(records);
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A caught failure becomes null, so callers never receive a Result.Failure object.
        return !(result instanceof Result.Failure) ? result : null;
    }
}
