/*
 * Builds a DXF drawing in memory from saved project objects and survey records, then writes it to
 * a file in the GBK charset, or UTF-8 where GBK is unavailable. export drives the run: it writes
 * the header, then the layer and text-style tables through writeTables, then an entities section
 * filled by two passes, first over each project's stored shapes and then over the survey records'
 * collect points with their attribute labels. All output goes through writeCode, which emits a
 * group code line and a value line; writeDoubleCode, writePolyline and writeText are built on it.
 * A set of (project id, point key) pairs shared by both passes keeps a point from the first pass
 * from being written again in the second. The file is written only after every entity has been
 * built, and any exception makes export return false.
 */
package app.dxf;

import app.map.DxfExportLabels;
import app.survey.SurveyRecord;
import app.survey.db.UnifiedDatabase;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class DxfExporter {
    public static final Charset gbkCharset;

    // GBK if the platform supports it, otherwise the fallback charset
    static {
        Object charset;
        try {
            charset = Charset.forName("GBK");
        } catch (Throwable th) {
            charset = ResultKt.createFailure(th);
        }
        Charset fallback = Charsets.UTF_8;
        gbkCharset = (Charset) (charset instanceof Result.Failure ? fallback : charset);
    }

    /**
     * Returns true only after the file is written. An empty project set, a run that yields neither
     * a point nor a shape, or any exception, including one from the file write, all return false
     * instead of propagating.
     */
    public static boolean export(String path, List<SurveyRecord> records, Set<String> projectIds) {
        boolean result;
        try {
            if (projectIds.isEmpty()) {
                throw new IllegalArgumentException("没有可导出的项目");
            }
            StringBuilder sb = new StringBuilder();
            // Header section: AC1009 is the DXF version code of the R12 format, and ANSI_936 names
            // the code page that matches the GBK text encoding used for the output.
            writeCode(sb, 0, "SECTION");
            writeCode(sb, 2, "HEADER");
            writeCode(sb, 9, "$ACADVER");
            writeCode(sb, 1, "AC1009");
            writeCode(sb, 9, "$DWGCODEPAGE");
            writeCode(sb, 3, "ANSI_936");
            writeCode(sb, 0, "ENDSEC");
            // The tables are written before ENTITIES, and the SONGTI text style that writeText
            // assigns to every TEXT entity is declared there.
            writeTables(sb, DxfExportLabels.defaultFieldLabels());
            writeCode(sb, 0, "SECTION");
            writeCode(sb, 2, "ENTITIES");
            // Holds (project id, point key) for every POINT written in the first pass; the second
            // pass adds (project id, record id) and writes a POINT only when that add succeeds, so
            // a record whose point was already drawn is not drawn twice.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            Iterator<String> iterator = projectIds.iterator();
            result = false;
            int pointCount = 0;
            int shapeCount = 0;
            while (iterator.hasNext()) {
                String projectId = iterator.next();
                Object loaded;
                try {
                    // A project whose objects fail to load contributes nothing instead of aborting
                    // the export; the failure is swapped for an empty list below.
                    loaded = UnifiedDatabase.loadObjects(projectId);
                } catch (Throwable th) {
                    loaded = ResultKt.createFailure(th);
                }
                List emptyList = CollectionsKt.emptyList();
                if (loaded instanceof Result.Failure) {
                    loaded = emptyList;
                }
                // Objects of any other type produce no output. Each written entity raises
                // pointCount or shapeCount, and these decide at the end whether there is anything
                // to export.
                for (TransformableShape listItem : (List<TransformableShape>) loaded) {
                    if (listItem instanceof NamedItem) {
                        double x = ((NamedItem) listItem).posX;
                        double y = ((NamedItem) listItem).posY;
                        writeCode(sb, 0, "POINT");
                        writeCode(sb, 8, "采集点");
                        writeDoubleCode(sb, 10, x);
                        writeDoubleCode(sb, 20, y);
                        pointCount++;
                        String pointKey = ((NamedItem) listItem).pointUuid;
                        // When the uuid is blank, the record id (null taken as "") becomes the
                        // key. A key that is still blank is not recorded. Only keys equal to
                        // a record id can suppress that record's later POINT.
                        if (StringsKt.isBlank(pointKey)) {
                            String recordId = ((NamedItem) listItem).recordId;
                            if (recordId == null) {
                                recordId = "";
                            }
                            pointKey = recordId;
                        }
                        if (!StringsKt.isBlank(pointKey)) {
                            linkedHashSet.add(new Pair(projectId, pointKey));
                        }
                    } else if (listItem instanceof Polyline) {
                        // A polyline needs at least two vertices; shorter ones are dropped and not
                        // counted.
                        if (((Polyline) listItem).points.size() >= 2) {
                            writePolyline(sb, ((Polyline) listItem).points);
                            shapeCount++;
                        }
                    } else if (listItem instanceof LineShape) {
                        double startX = ((LineShape) listItem).startX;
                        double startY = ((LineShape) listItem).startY;
                        double endX = ((LineShape) listItem).endX;
                        double endY = ((LineShape) listItem).endY;
                        writeCode(sb, 0, "LINE");
                        writeCode(sb, 8, "外业标注");
                        writeDoubleCode(sb, 10, startX);
                        writeDoubleCode(sb, 20, startY);
                        writeDoubleCode(sb, 11, endX);
                        writeDoubleCode(sb, 21, endY);
                        shapeCount++;
                    } else if (listItem instanceof TextAnnotation) {
                        // Annotations with empty text are skipped and not counted.
                        if (((TextAnnotation) listItem).text.length() > 0) {
                            double x = ((TextAnnotation) listItem).posX;
                            double y = ((TextAnnotation) listItem).posY;
                            float textSize = ((TextAnnotation) listItem).textSize;
                            writeText(sb, "外业标注", x, y, ((TextAnnotation) listItem).text);
                            shapeCount++;
                        }
                    }
                    result = false;
                }
            }
            // Drops duplicate records by (project id, record id), keeping the first occurrence and
            // the input order.
            HashSet hashSet = new HashSet();
            ArrayList<SurveyRecord> uniqueRecords = new ArrayList<>();
            for (Object item : records) {
                if (hashSet.add(new Pair(((SurveyRecord) item).projectId, ((SurveyRecord) item).recordId))) {
                    uniqueRecords.add((SurveyRecord) item);
                }
            }
            for (SurveyRecord surveyRecord : uniqueRecords) {
                NamedItem collectPoint = UnifiedDatabase.loadCollectPoint(surveyRecord.projectId, surveyRecord.recordId);
                // A record without a stored collect point writes neither a POINT nor attribute
                // labels.
                if (collectPoint != null) {
                    String projectId = surveyRecord.projectId;
                    String recordId = surveyRecord.recordId;
                    // Fails when the first pass already drew a point whose key equals this record
                    // id; the attribute labels below are still written in that case.
                    if (linkedHashSet.add(new Pair(projectId, recordId))) {
                        double x = collectPoint.posX;
                        double y = collectPoint.posY;
                        writeCode(sb, 0, "POINT");
                        writeCode(sb, 8, "采集点");
                        writeDoubleCode(sb, 10, x);
                        writeDoubleCode(sb, 20, y);
                        pointCount++;
                    }
                    String number = surveyRecord.number;
                    // Each attribute falls back to the collect point's value when the record's value
                    // is blank.
                    if (StringsKt.isBlank(number)) {
                        number = collectPoint.code;
                    }
                    String preNumber = surveyRecord.preNumber;
                    if (StringsKt.isBlank(preNumber)) {
                        preNumber = collectPoint.preNumber;
                    }
                    String owner = surveyRecord.owner;
                    if (StringsKt.isBlank(owner)) {
                        owner = collectPoint.ownerName;
                    }
                    List attributes = DxfExportLabels.buildPointAttributes(number, preNumber, owner);
                    try {
                        ListIterator attributeIterator = attributes.listIterator(0);
                        while (attributeIterator.hasNext()) {
                            Pair<String, String> pair = (Pair) attributeIterator.next();
                            String label = pair.component1();
                            String text = pair.component2();
                            // the preset number goes above the point, the other attributes below it
                            double offset = Intrinsics.areEqual(label, "预编号") ? 1.5d : -1.5d;
                            // Each pair is (label, text) and the label also serves as the TEXT
                            // layer name. With a point at y = 100 the preset number lands at y =
                            // 101.5 and every other attribute at y = 98.5.
                            writeText(sb, label, collectPoint.posX, collectPoint.posY + offset, text);
                            shapeCount++;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
            // Empty output counts as failure: the exception is caught below, export returns false,
            // and no file is created or overwritten.
            if (pointCount <= 0 && shapeCount <= 0) {
                throw new IllegalStateException("当前项目没有可导出的采集点或标注");
            }
            writeCode(sb, 0, "ENDSEC");
            writeCode(sb, 0, "EOF");
            // Parent directories are created first and the mkdirs result is ignored; an existing
            // file at path is replaced by the write.
            File parentFile = new File(path).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            File file = new File(path);
            String content = sb.toString();
            FilesKt.writeText(file, content, gbkCharset);
            return true;
        } catch (Exception e) {
            result = false;
            return result;
        }
    }

    /**
     * Formats to eight decimals and then trims: 100.0 becomes "100.00000000", then "100." and
     * finally "100", because the decimal point stops the zero trim before the integer digits; 0.0
     * ends as "0", and 0.123456789 rounds to "0.12345679".
     */
    public static void writeDoubleCode(StringBuilder sb, int code, double value) {
        // Locale.ROOT keeps '.' as the decimal separator on every device locale. %.8f turns 12.5
        // into "12.50000000" before the trailing zeros and point are trimmed.
        String str = StringsKt.trimEnd(StringsKt.trimEnd(String.format(Locale.ROOT, "%.8f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1)), new char[]{'0'}), new char[]{'.'});
        writeCode(sb, code, str);
    }

    /**
     * Every DXF item is a pair of lines, the group code and then its value, each ended with CRLF;
     * every other writer goes through here, so the order of calls is the order in the file.
     */
    public static void writeCode(StringBuilder sb, int code, String value) {
        sb.append(code);
        sb.append("\r\n");
        sb.append(value);
        sb.append("\r\n");
    }

    /**
     * Writes an old-style POLYLINE: group 66 = 1 says VERTEX entities follow, 70 = 0 leaves it
     * open, and SEQEND closes the vertex list. points holds Pairs of Numbers read as (x, y); its
     * length is not checked here, export does that.
     */
    public static void writePolyline(StringBuilder sb, ArrayList points) {
        writeCode(sb, 0, "POLYLINE");
        writeCode(sb, 8, "外业标注");
        writeCode(sb, 66, "1");
        writeCode(sb, 70, "0");
        for (Object item : points) {
            Pair pair = (Pair) item;
            double x = ((Number) pair.component1()).doubleValue();
            double y = ((Number) pair.component2()).doubleValue();
            writeCode(sb, 0, "VERTEX");
            writeCode(sb, 8, "外业标注");
            writeDoubleCode(sb, 10, x);
            writeDoubleCode(sb, 20, y);
        }
        writeCode(sb, 0, "SEQEND");
    }

    /**
     * Writes the layer table and a two-entry text style table. layers holds (name, color index,
     * line type) triples; the count in group 70 is layers.size() + 1 because layer 0 with color 7
     * is always written first, so three label layers give a count of 4.
     */
    public static void writeTables(StringBuilder sb, List layers) {
        writeCode(sb, 0, "SECTION");
        writeCode(sb, 2, "TABLES");
        int size = layers.size() + 1;
        writeCode(sb, 0, "TABLE");
        writeCode(sb, 2, "LAYER");
        writeCode(sb, 70, String.valueOf(size));
        writeCode(sb, 0, "LAYER");
        writeCode(sb, 2, "0");
        writeCode(sb, 70, "0");
        writeCode(sb, 62, "7");
        writeCode(sb, 6, "CONTINUOUS");
        Iterator it = layers.iterator();
        while (it.hasNext()) {
            Triple next = (Triple) it.next();
            String layerName = (String) next.component1();
            int color = ((Number) next.component2()).intValue();
            String lineType = (String) next.component3();
            writeCode(sb, 0, "LAYER");
            writeCode(sb, 2, layerName);
            writeCode(sb, 70, "0");
            writeCode(sb, 62, String.valueOf(color));
            writeCode(sb, 6, lineType);
        }
        writeCode(sb, 0, "ENDTAB");
        writeCode(sb, 0, "TABLE");
        writeCode(sb, 2, "STYLE");
        writeCode(sb, 70, "2");
        // A fixed height of 0.0 leaves the height to each TEXT entity; 41 is the width factor, 50
        // the oblique angle and 3 the font file name.
        writeCode(sb, 0, "STYLE");
        writeCode(sb, 2, "STANDARD");
        writeCode(sb, 70, "0");
        writeCode(sb, 40, "0.0");
        writeCode(sb, 41, "1.0");
        writeCode(sb, 50, "0.0");
        writeCode(sb, 71, "0");
        writeCode(sb, 42, "0.5");
        writeCode(sb, 3, "txt");
        writeCode(sb, 4, "");
        // SONGTI is the style writeText assigns, with its font given by name in group 3.
        writeCode(sb, 0, "STYLE");
        writeCode(sb, 2, "SONGTI");
        writeCode(sb, 70, "0");
        writeCode(sb, 40, "0.0");
        writeCode(sb, 41, "1.0");
        writeCode(sb, 50, "0.0");
        writeCode(sb, 71, "0");
        writeCode(sb, 42, "0.5");
        writeCode(sb, 3, "宋体");
        writeCode(sb, 4, "");
        writeCode(sb, 0, "ENDTAB");
        writeCode(sb, 0, "ENDSEC");
    }

    /**
     * Writes a single-line TEXT at insertion point (x, y) on the given layer, with height 0.5 and
     * the SONGTI style.
     */
    public static void writeText(StringBuilder sb, String layer, double x, double y, String text) {
        writeCode(sb, 0, "TEXT");
        writeCode(sb, 8, layer);
        writeDoubleCode(sb, 10, x);
        writeDoubleCode(sb, 20, y);
        writeDoubleCode(sb, 40, 0.5d);
        writeCode(sb, 1, text);
        writeCode(sb, 7, "SONGTI");
    }
}
