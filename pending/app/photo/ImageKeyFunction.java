package app.photo;

import survey.SurveyUtils;

public final class ImageKeyFunction extends U1.g_2 implements T1.f_2 {
    /**
     * Function reference to MapUtils.imageKeyFor with arity 3.
     */
    public static final ImageKeyFunction INSTANCE = new ImageKeyFunction(3, MapUtils.class, "imageKeyFor", "imageKeyFor(Ljava/lang/String;Ljava/lang/String;I)Ljava/lang/String;", 1);

    public ImageKeyFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // T1.f_2
    public final Object g(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        String str2 = (String) obj2;
        int intValue = ((Number) obj3).intValue();
        U1.i_2.e(str, "p0");
        U1.i_2.e(str2, "p1");
        // The int argument, third here, moves to first place for buildPhotoKey. Both strings are
        // checked beforehand.
        return SurveyUtils.buildPhotoKey(intValue, str, str2);
    }
}
