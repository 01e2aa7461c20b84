package app.photo;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import survey.SurveyUtils;

public final class ImageKeyFunction extends FunctionReferenceImpl implements Function3 {
    /**
     * Function reference to imageKeyFor with arity 3. Its owner, the R8-merged MapUtils, waits in pending/; the body
     * it calls, buildPhotoKey, stands in SurveyUtils.
     */
    public static final ImageKeyFunction INSTANCE = new ImageKeyFunction(3, SurveyUtils.class, "imageKeyFor", "imageKeyFor(Ljava/lang/String;Ljava/lang/String;I)Ljava/lang/String;", 1);

    public ImageKeyFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        String str2 = (String) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(str, "p0");
        Intrinsics.checkNotNullParameter(str2, "p1");
        // The int argument, third here, moves to first place for buildPhotoKey. Both strings are
        // checked beforehand.
        return SurveyUtils.buildPhotoKey(intValue, str, str2);
    }
}
