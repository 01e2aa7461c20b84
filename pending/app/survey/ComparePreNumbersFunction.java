package app.survey;

/**
 * Two-argument reference to SurveyRecordUtils.comparePreNumbers, shared through INSTANCE.
 */
public final class ComparePreNumbersFunction extends U1.g_2 implements T1.e_2 {
    public final static app.survey.ComparePreNumbersFunction INSTANCE;
    
    public ComparePreNumbersFunction(int i, Class clazz, String name, String signature, int flags) {
        super(i, clazz, name, signature, flags);
    }

    @Override
    public final Object i(Object left, Object right) {
        String first;
        String second;
        // Non-String arguments fail here with ClassCastException.
        first = (String)left;
        second = (String)right;
        U1.i_2.e(first, "p0");
        U1.i_2.e(second, "p1");
        return SurveyRecordUtils.comparePreNumbers(first, second);
    }
    
    static {
        // The descriptor must match the static method: two Strings in, int (I) out.
        INSTANCE = new ComparePreNumbersFunction(2, SurveyRecordUtils.class, "comparePreNumbers", "comparePreNumbers(Ljava/lang/String;Ljava/lang/String;)I", 1);
    }
}
