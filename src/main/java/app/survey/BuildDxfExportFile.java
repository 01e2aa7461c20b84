/*
 * Coroutine body that writes the given survey records to a new DXF file in the export directory
 * and returns that File, or null. The name joins the sanitized location pair from
 * SurveyRecordUtils.extractLocation, a 矢量数据 tag and a timestamp. Each record contributes its
 * projectId, with blank ids mapped to "default", and the distinct set goes to DxfExporter.export
 * together with the records. A false result from export, or any exception inside the try, gives
 * null.
 */
package app.survey;

import app.dxf.DxfExporter;
import app.storage.StorageUtilsKt;
import survey.SurveyUtils;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class BuildDxfExportFile extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured record list; create passes it on to each new instance.
     */
    public final List records;

    public BuildDxfExportFile(List records, Continuation continuation) {
        super(2, continuation);
        this.records = records;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((BuildDxfExportFile) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BuildDxfExportFile(this.records, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the resumed value carries a failure, before any work
        // starts.
        ResultKt.throwOnFailure(obj);
        // This runs before the try, so an exception here propagates instead of becoming null.
        String fallbackProjectId = SurveyUtils.getCurrentProjectId();
        List records = this.records;
        Intrinsics.checkNotNullParameter(records, "records");
        try {
            Pair info = SurveyRecordUtils.extractLocation(records);
            String str = (String) info.getFirst();
            String str2 = (String) info.getSecond();
            // Example: location ("A", "B") gives "A_B_矢量数据_<yyyyMMdd_HHmmss>.dxf". The timestamp
            // has one-second resolution, so two exports of the same location within one second get
            // the same path.
            File file = new File(StorageUtilsKt.getExportDir(), SurveyUtils.sanitizeFileName(str) + "_" + SurveyUtils.sanitizeFileName(str2) + "_矢量数据_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".dxf");
            ArrayList list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
            for (Iterator iterator = records.iterator(); iterator.hasNext(); ) {
                String str3 = ((SurveyRecord) iterator.next()).projectId;
                if (StringsKt.isBlank(str3)) {
                    str3 = "default";
                }
                list2.add(str3);
            }
            // toSet drops duplicates. Example: ids "p1", " ", "p1" become {"p1", "default"}.
            Set projectIds = (Set) CollectionsKt.toSet(list2);
            // The set is empty only when records is empty, since every record adds one entry. The
            // fallback is the map's current project id, or "default" when that is blank.
            if (projectIds.isEmpty()) {
                projectIds = Collections.singleton(StringsKt.isBlank(fallbackProjectId) ? "default" : fallbackProjectId);
                Intrinsics.checkNotNullExpressionValue(projectIds, "singleton(...)");
            }
            Charset charset = DxfExporter.gbkCharset;
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            // export gets the absolute path string, the full record list and the id set; only a
            // true result returns the file.
            if (DxfExporter.export(absolutePath, records, projectIds)) {
                return file;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
