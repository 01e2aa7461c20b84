package app.photo;

import app.survey.FormConfig;
import app.survey.SurveyRecordUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Loads the saved record (project propertyKey, record title) into the collect form's state with its
 * photos (SurveyRecordUtils.loadRecordFormState); DraftRestorer runs it on the IO dispatcher. The
 * body has no suspension point, so it finishes in a single step.
 */
public final class LoadPropertyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FormConfig repository;
    public final String propertyKey;
    public final String title;

    public LoadPropertyCoroutine(FormConfig formConfig, String propertyKey, String title, Continuation continuation) {
        super(2, continuation);
        this.repository = formConfig;
        this.propertyKey = propertyKey;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((LoadPropertyCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String propertyKey = this.propertyKey;
        String title = this.title;
        return new LoadPropertyCoroutine(this.repository, propertyKey, title, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The fourth argument is always an empty string and the fifth is always true.
        return SurveyRecordUtils.loadRecordFormState(this.repository, this.propertyKey, this.title, "", true);
    }
}
