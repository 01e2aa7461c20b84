package app.survey;

import a.a_2;
import app.dxf.DxfExporter;
import app.storage.StorageUtilsKt;
import app.text.r_2;
import survey.SurveyUtils;
import H1.o_2;
import H1.q_2;
import G1.Pair;
import K1.Continuation;
import M1.SuspendLambda;
import T1.Function2;
import d2.CoroutineScope;
import U1.Intrinsics;
import G1.Unit;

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

/**
 * Writes the records to a new DXF file in the export directory. It returns the File on success,
 * and null when DxfExporter.export returns false or anything throws.
 */
public final class BuildDxfExportFile extends SuspendLambda implements Function2 {
    public final List records;

    public BuildDxfExportFile(List records, Continuation continuation) {
        super(2, continuation);
        this.records = records;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((BuildDxfExportFile) l((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        return new BuildDxfExportFile(this.records, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.throwOnFailure(obj);
        String fallbackProjectId = a_2.c_3;
        List records = this.records;
        Intrinsics.checkNotNullParameter(records, "records");
        try {
            Pair info = SurveyRecordUtils.extractLocation(records);
            String str = (String) info.first;
            String str2 = (String) info.second;
            // The name is the two sanitized location parts, then "_矢量数据_", then a yyyyMMdd_HHmmss
            // timestamp. Two exports of the same location within one second therefore get the same
            // name.
            File file = new File(StorageUtilsKt.getExportDir(), SurveyUtils.sanitizeFileName(str) + "_" + SurveyUtils.sanitizeFileName(str2) + "_矢量数据_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".dxf");
            ArrayList list2 = new ArrayList(q_2.collectionSizeOrDefault(records, 10));
            for (Iterator iterator = records.iterator(); iterator.hasNext(); ) {
                // Blank project ids fold into "default", so such records share one id.
                String str3 = ((SurveyRecord) iterator.next()).projectId;
                if (r_2.isBlank(str3)) {
                    str3 = "default";
                }
                list2.add(str3);
            }
            Set projectIds = (Set) o_2.toSet(list2);
            // The set is empty only when records is empty, since every record adds one entry. The
            // fallback is a_2.c_3, or "default" when that is blank.
            if (projectIds.isEmpty()) {
                projectIds = Collections.singleton(r_2.isBlank(fallbackProjectId) ? "default" : fallbackProjectId);
                Intrinsics.checkNotNullExpressionValue(projectIds, "singleton(...)");
            }
            Charset charset = DxfExporter.gbkCharset;
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            if (DxfExporter.export(absolutePath, records, projectIds)) {
                return file;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
