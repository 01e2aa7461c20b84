package app.photo;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.license.LicenseExportHelper;
import app.license2.FeatureType;

/**
 * Starts ID-card recognition on the front photo of rights entry index. Three outcomes are
 * possible: the key is reported when no photo exists, a licence message is shown when the check
 * fails, or IdCardRecognizeJob is launched in scope.
 */
public final class FrontPhotoLambda extends U1.j_2 implements T1.a_2 {
    public final Map photos;
    public final int index;
    public final Context context;
    public final d2.w_2 scope;
    public final L.c0_2 missingKeyState;
    public final L.c0_2 errorState;
    public final Map fieldMap;
    public final L.c0_2 loadingState;
    public final L.c0_2 resultState;

    public FrontPhotoLambda(Map photos, int index, Context context, d2.w_2 scope, L.c0_2 missingKeyState, L.c0_2 errorState, Map fieldMap, L.c0_2 loadingState, L.c0_2 resultState) {
        super(0);
        this.photos = photos;
        this.index = index;
        this.context = context;
        this.scope = scope;
        this.missingKeyState = missingKeyState;
        this.errorState = errorState;
        this.fieldMap = fieldMap;
        this.loadingState = loadingState;
        this.resultState = resultState;
    }

    @Override // T1.a_2
    public final Object a() {
        StringBuilder sb = new StringBuilder("rights.");
        int i = this.index;
        String key = C.j_2.n(sb, i, ".front.photo");
        List list = (List) this.photos.get(key);
        // A missing map entry is replaced by H1.w_2.a, so null from the map never reaches
        // H1.o_2.h1.
        Uri uri = (Uri) H1.o_2.h1(list == null ? H1.w_2.a : list);
        if (uri == null) {
            this.missingKeyState.setValue(C.j_2.h(i, "rights.", ".front.photo"));
        } else {
            // A non-null result is a message to show and stops recognition. Null lets the job
            // start.
            String checkFeatureLicense = LicenseExportHelper.checkFeatureLicense(this.context, FeatureType.OcrIdCard);
            L.c0_2 errorState = this.errorState;
            if (checkFeatureLicense != null) {
                errorState.setValue(checkFeatureLicense);
            } else {
                IdCardRecognizeJob job = new IdCardRecognizeJob(i, errorState, this.context, uri, this.fieldMap, this.loadingState, this.resultState, null);
                d2.y_2.r(this.scope, null, null, job, 3);
            }
        }
        return G1.n_2.a;
    }
}
