package app.photo;

import app.survey.FormConfig;
import app.survey.SurveyRecordUtils;

import d2.CoroutineScope;

import G1.Unit;

import K1.Continuation;

import M1.SuspendLambda;

import T1.Function2;

/**
 * Builds the export record for propertyKey and title. The body has no suspension point, so it
 * finishes in a single step.
 */
public final class LoadPropertyCoroutine extends SuspendLambda implements Function2 {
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
        return ((LoadPropertyCoroutine) l((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        String propertyKey = this.propertyKey;
        String title = this.title;
        return new LoadPropertyCoroutine(this.repository, propertyKey, title, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.B0(obj);
        // The fourth argument is always an empty string and the fifth is always true.
        return SurveyRecordUtils.buildExportRecord(this.repository, this.propertyKey, this.title, "", true);
    }
}
