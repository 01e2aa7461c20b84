package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A shared function object that maps a SurveyRecord to BasemapStorage.surveyRecordSelectionKey (the MANAGEMENT
 * list's item key). Any other argument type throws ClassCastException.
 */
public final class SurveyRecordKeyFunction extends FunctionReferenceImpl implements Function1 {
    public static final SurveyRecordKeyFunction INSTANCE = new SurveyRecordKeyFunction(1, BasemapStorage.class, "surveyRecordSelectionKey", "surveyRecordSelectionKey(Lapp/survey/SurveyRecord;)Ljava/lang/String;", 1);

    @Override
    public final Object invoke(Object obj) {
        SurveyRecord surveyRecord = (SurveyRecord) obj;
        return BasemapStorage.surveyRecordSelectionKey(surveyRecord);
    }

    public SurveyRecordKeyFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
