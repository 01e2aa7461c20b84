/*
 * Handles a request to recognise the front-side photo of one rights entry. It takes the first
 * photo URI stored under that entry's front-photo key; if there is none, it records the key in
 * missingKeyState. With a photo, it first checks the OCR ID-card feature licence and reports any
 * non-null result through errorState. Only when that check returns null does it launch an
 * IdCardRecognizeJob in the given scope, handing on the field map and the loading and result
 * states.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.license.LicenseExportHelper;
import app.license2.FeatureType;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FrontPhotoLambda extends Lambda implements Function0 {
    /**
     * Maps a photo key to a List of Uri; this class reads only the front-photo key of index.
     */
    public final Map photos;
    public final int index;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState missingKeyState;
    public final MutableState errorState;
    public final Map fieldMap;
    public final MutableState loadingState;
    public final MutableState resultState;

    public FrontPhotoLambda(Map photos, int index, Context context, CoroutineScope scope, MutableState missingKeyState, MutableState errorState, Map fieldMap, MutableState loadingState, MutableState resultState) {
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

    @Override
    public final Object invoke() {
        // For index 2 the key is rights.2.front.photo, and the missing-photo branch rebuilds the
        // same text.
        StringBuilder sb = new StringBuilder("rights.");
        int i = this.index;
        sb.append(i);
        sb.append(".front.photo");
        String key = sb.toString();
        List list = (List) this.photos.get(key);
        // A missing map entry is replaced by the empty list, so null from the map never reaches
        // firstOrNull.
        Uri uri = (Uri) CollectionsKt.firstOrNull(list == null ? CollectionsKt.emptyList() : list);
        if (uri == null) {
            this.missingKeyState.setValue("rights." + i + ".front.photo");
        } else {
            String checkFeatureLicense = LicenseExportHelper.checkFeature(this.context, FeatureType.OcrIdCard);
            MutableState errorState = this.errorState;
            // A non-null value from checkFeature is shown as the error, and recognition does not
            // start.
            if (checkFeatureLicense != null) {
                errorState.setValue(checkFeatureLicense);
            } else {
                IdCardRecognizeJob job = new IdCardRecognizeJob(i, errorState, this.context, uri, this.fieldMap, this.loadingState, this.resultState);
                // launch returns at once, so invoke returns Unit before recognition finishes. The
                // job reports its outcome only through the states it was given.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run(scope, continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
