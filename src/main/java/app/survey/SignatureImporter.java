/*
 * Imports parcels from a SQLite database opened read-only. Each ZD row is read into a
 * SignatureZdRow and joined with its HJXX family members by YBH. It then becomes a draft collect
 * point at the center of its geometry bounding box, plus a parcel-info form. Point and form ids
 * come from the parcel code, so a repeated import looks up the same point and form. Form JSON is
 * merged rather than replaced, and only family members that an earlier import took from the
 * household register are swapped out. The counts of inserted, updated and skipped rows are
 * returned.
 */
package app.survey;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dxf.NamedItem;
import app.survey.db.UnifiedDatabase;
import kotlin.Pair;
import kotlin.text.StringsKt;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignatureImporter {
    /**
     * Order matters: readRecordColumn uses a name's position here as its cursor index, and the
     * geom column that recordQuery appends sits at index 19, memberColumns.size().
     */
    public static final List<String> memberColumns = Arrays.asList(
        "YBH", "ZDDM", "GYQLR", "ZJH", "DH", "QXMC", "XZMC", "CMC", "ZMC", "MPH",
        "JGRQ", "CQLY", "BZ", "TXDZ", "ZL", "QSLYZMCL", "PZZDMJ", "ZDMJ", "PZRQ"
    );

    public static final String recordQuery = "SELECT " + String.join(",", memberColumns) + ",geom FROM ZD";

    /**
     * The same position-as-index rule applies to readMemberColumn and the HJXX query in
     * loadFamilyMembers.
     */
    public static final List<String> familyColumns = Arrays.asList(
        "XM", "ZJH", "YHZGX", "HKLB", "SFJJZZCY", "BZ"
    );

    /**
     * Returns the merged JSON text for one parcel. A null, blank or unparsable oldJson starts from
     * an empty object, and top-level keys this method does not write are kept.
     */
    public static final String buildRecordJson(String oldJson, SignatureZdRow records) {
        try {
            String raw = oldJson == null ? "" : oldJson;
            JSONObject root;
            try {
                root = new JSONObject(StringsKt.isBlank(raw) ? "{}" : raw);
            } catch (Throwable e) {
                root = new JSONObject();
            }
            Map<String, String> land = new LinkedHashMap<>();
            land.put("编号", shortParcelCode(records.zddm));
            land.put("宗地代码", records.zddm);
            land.put("预编号", records.preNumber);
            land.put("坐落-县", records.county);
            land.put("坐落-镇", records.town);
            land.put("坐落-村", records.village);
            land.put("坐落-组", records.group);
            land.put("坐落-号", records.houseNo);
            land.put("建房时间", records.buildDate);
            land.put("产权来源", records.propertyOrigin);
            land.put("备注", records.remark);
            Map<String, String> owner = new LinkedHashMap<>();
            owner.put("姓名", records.owner);
            owner.put("联系电话", records.phone);
            owner.put("通信地址", records.address);
            owner.put("身份证号码", records.idCard);
            Map<String, String> certificate = new LinkedHashMap<>();
            certificate.put("证号", records.sourceMaterial);
            certificate.put("面积", records.approvedLandArea);
            certificate.put("时间", records.approvedDate);
            Map<?, ?> attributes = records.rawAttributes;

            // Each section is merged into any existing object of that name. Keys in the map
            // overwrite same-named keys, and other keys in the section survive.
            putJsonObjectValues(root, "房地信息", land);
            putJsonObjectValues(root, "权利人1信息", owner);
            putJsonObjectValues(root, "权属来源1", certificate);
            // rawAttributes holds all 19 ZD columns under their raw column names, in memberColumns
            // order.
            putJsonObjectValues(root, "签章ZD属性", attributes);

            // Family members previously imported from the household register are replaced.
            Pattern memberKey = Pattern.compile("^家庭成员\\d+$");
            // keyList copies the keys first, so removing entries inside the loop does not disturb
            // iteration over the JSONObject.
            for (String key : keyList(root)) {
                if (memberKey.matcher(key).matches()) {
                    JSONObject obj = root.optJSONObject(key);
                    // Members with no 数据来源 entry, or with any other source, are kept.
                    String source = obj != null ? obj.optString("数据来源") : null;
                    if (source == null) {
                        source = "";
                    }
                    if (source.equals("户口簿")) {
                        root.remove(key);
                    }
                }
            }
            // Numbering resumes after the highest index left after removal. Example: with 家庭成员1
            // entered by hand, 家庭成员2 from 户口簿 and 家庭成员3 by hand, 2 is removed, the maximum is 3,
            // and the new members become 家庭成员4 and 家庭成员5; the gap at 2 stays.
            Pattern indexedKey = Pattern.compile("^家庭成员(\\d+)$");
            Integer maxIndex = null;
            for (String key : keyList(root)) {
                Matcher matcher = indexedKey.matcher(key);
                if (matcher.matches()) {
                    // toIntOrNull gives null for digit runs too large for an int, so such keys do
                    // not affect numbering.
                    Integer number = StringsKt.toIntOrNull(matcher.group(1));
                    if (number != null && (maxIndex == null || number > maxIndex)) {
                        maxIndex = number;
                    }
                }
            }
            int nextIndex = 1;
            if (maxIndex != null) {
                nextIndex = 1 + maxIndex;
            }
            int index = 0;
            for (Object item : records.familyMembers) {
                SignatureFamilyRow member = (SignatureFamilyRow) item;
                JSONObject memberJson = new JSONObject();
                memberJson.put("姓名", member.name);
                // 地址 is always written empty because a family row carries no address.
                memberJson.put("地址", "");
                memberJson.put("身份证号码", member.idCard);
                memberJson.put("与户主关系", member.relation);
                memberJson.put("数据来源", "户口簿");
                memberJson.put("户口类别", member.householdType);
                memberJson.put("是否属于集体经济组织成员", member.collectiveMember);
                memberJson.put("备注", member.remark);
                root.put("家庭成员" + (index + nextIndex), memberJson);
                index++;
            }
            return root.toString();
        } catch (Throwable e) {
            // sneakyThrow rethrows JSONException and any other Throwable unchanged, without
            // wrapping; the throw statement is never completed normally.
            throw sneakyThrow(e);
        }
    }

    /**
     * Every ZD row is processed. The cursor is closed by try-with-resources and then the database
     * in finally, even when a row throws partway through.
     */
    public static final SignatureImportResult importDatabase(File file) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        int inserted = 0;
        int updated = 0;
        int skipped = 0;
        try (Cursor cursor = database.rawQuery(recordQuery, null)) {
            while (cursor.moveToNext()) {
                SignatureZdRow record = readRecord(cursor);
                // Family members are fetched by preNumber (YBH) before the skip check, then put
                // into a copy of the row.
                SignatureZdRow records = SignatureZdRow.copyWith(record, loadFamilyMembers(database, record.preNumber));
                String code = records.zddm;
                // geom is the column right after the 19 attribute columns.
                byte[] geomBlob = cursor.getBlob(memberColumns.size());
                Pair center = geomBlob != null ? parseCenterPoint(geomBlob) : null;
                // A row with a blank parcel code, a null blob or no usable bounding box is counted
                // as skipped and writes nothing.
                if (StringsKt.isBlank(code) || center == null) {
                    skipped++;
                    continue;
                }
                // nameUUIDFromBytes gives a name-based (MD5, version 3) UUID, so the same code
                // always yields the same id. That id serves as point uuid, record id and form id.
                String formId = UUID.nameUUIDFromBytes("signature:".concat(code).getBytes(StandardCharsets.UTF_8)).toString();
                // Locale.US keeps the digits ASCII on any device. This one timestamp is the update
                // time, and also the create time when there is no earlier form.
                String nowText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                NamedItem point = UnifiedDatabase.loadCollectPoint("default", formId);
                if (point == null) {
                    point = new NamedItem();
                }
                point.posX = ((Number) center.getFirst()).doubleValue();
                point.posY = ((Number) center.getSecond()).doubleValue();
                point.pointUuid = formId;
                point.recordId = formId;
                point.parcelCodeShort = shortParcelCode(code);
                point.preNumber = records.preNumber;
                point.importSource = "signature_db";
                point.code = point.parcelCodeShort;
                point.ownerName = records.owner;
                point.setLabel(point.getDisplayText());
                point.collectStatus = "DRAFT";
                point.reset();
                // A positive createdAt sends the point to updateObject under that value and counts
                // it as updated; otherwise it is inserted and counted as inserted.
                if (point.createdAt > 0L) {
                    UnifiedDatabase.updateObject("default", point.createdAt, point);
                    updated++;
                } else {
                    UnifiedDatabase.insertObject("default", point);
                    inserted++;
                }

                // The previous form's JSON and createTime are carried over, so keys outside the
                // written sections and the first creation time are kept.
                CollectForm oldForm = UnifiedDatabase.loadLatestForm("default", formId);
                UnifiedDatabase.upsertParcelInfo(
                    new CollectForm(
                        formId,
                        buildRecordJson(oldForm != null ? oldForm.formJson : null, records),
                        oldForm != null ? oldForm.createTime : nowText,
                        nowText,
                        null
                    )
                );
            }
        } finally {
            database.close();
        }
        return new SignatureImportResult(inserted, updated, skipped);
    }

    /**
     * Returns the members of household ybh in FID order. A blank ybh returns an empty list without
     * querying, and any failure, such as a missing HJXX table, also gives an empty list instead of
     * aborting the import.
     */
    public static final List<SignatureFamilyRow> loadFamilyMembers(SQLiteDatabase database, String ybh) {
        if (StringsKt.isBlank(ybh)) {
            return Collections.emptyList();
        }
        try (Cursor cursor = database.rawQuery(
                "SELECT " + String.join(",", familyColumns) + " FROM HJXX WHERE YBH=? ORDER BY FID",
                new String[]{ybh})) {
            List<SignatureFamilyRow> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                SignatureFamilyRow row = new SignatureFamilyRow(
                    readMemberColumn(cursor, "XM"),
                    readMemberColumn(cursor, "ZJH"),
                    readMemberColumn(cursor, "YHZGX"),
                    readMemberColumn(cursor, "HKLB"),
                    readMemberColumn(cursor, "SFJJZZCY"),
                    readMemberColumn(cursor, "BZ")
                );
                // A row is kept when at least one of name and ID card is non-blank.
                if (!StringsKt.isBlank(row.name) || !StringsKt.isBlank(row.idCard)) {
                    result.add(row);
                }
            }
            return result;
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    public static final String readMemberColumn(Cursor cursor, String columnName) {
        // A column's position in familyColumns equals its cursor index because the query selects
        // them in that order. An unknown name or a null value gives "", and any value is trimmed.
        int index = familyColumns.indexOf(columnName);
        String value = "";
        if (index >= 0) {
            String raw = cursor.getString(index);
            if (raw != null) {
                value = raw;
            }
            value = StringsKt.trim(value).toString();
        }
        return value;
    }

    /**
     * Short form of a parcel code (ZDDM), written as the form's 编号 and the point's parcelCodeShort.
     * A standard 19-character code (6 county, 3 cadastral district, 3 sub-district, 2 parcel type
     * letters, 5 sequence digits) gives its 5-digit parcel sequence number, e.g.
     * "110101001002JC00012" gives "00012"; any other code is only trimmed.
     */
    public static final String shortParcelCode(String zddm) {
        String code = StringsKt.trim((CharSequence) zddm).toString();
        return code.length() == 19 ? code.substring(14) : code;
    }

    // Geometry blob: byte 1 is the byte order flag, the bounding box (minX, minY, maxX, maxY) starts at offset 6.
    public static final Pair parseCenterPoint(byte[] bytes) {
        // 38 bytes is the least that holds four doubles at offsets 6 through 37. A shorter blob, a
        // nonzero first byte or a byte order flag other than 0 or 1 gives null.
        if (bytes.length >= 38 && bytes[0] == 0) {
            ByteOrder byteOrder;
            if (bytes[1] == 0) {
                byteOrder = ByteOrder.BIG_ENDIAN;
            } else if (bytes[1] == 1) {
                byteOrder = ByteOrder.LITTLE_ENDIAN;
            } else {
                return null;
            }
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(byteOrder);
            double minX = buffer.getDouble(6);
            double minY = buffer.getDouble(14);
            double maxX = buffer.getDouble(22);
            double maxY = buffer.getDouble(30);
            // Any NaN or infinite bound gives null, which makes importDatabase skip the row.
            if (!Double.isInfinite(minX) && !Double.isNaN(minX) && !Double.isInfinite(minY) && !Double.isNaN(minY)
                    && !Double.isInfinite(maxX) && !Double.isNaN(maxX) && !Double.isInfinite(maxY) && !Double.isNaN(maxY)) {
                // This is the center of the bounding box, not of the shape: minX 10 and maxX 20
                // give x 15.
                Double centerX = (minX + maxX) / 2.0;
                Double centerY = (minY + maxY) / 2.0;
                return new Pair(centerX, centerY);
            }
        }
        return null;
    }

    /**
     * Each ZD column is read twice, once into the attributes map keyed by column name and once
     * into a typed field. familyMembers starts empty; importDatabase fills it through copyWith.
     */
    public static final SignatureZdRow readRecord(Cursor cursor) {
        Map<String, String> attributes = new LinkedHashMap<>();
        for (String column : memberColumns) {
            attributes.put(column, readRecordColumn(cursor, column));
        }
        return new SignatureZdRow(readRecordColumn(cursor, "YBH"), readRecordColumn(cursor, "ZDDM"),
                readRecordColumn(cursor, "GYQLR"), readRecordColumn(cursor, "ZJH"), readRecordColumn(cursor, "DH"),
                readRecordColumn(cursor, "QXMC"), readRecordColumn(cursor, "XZMC"), readRecordColumn(cursor, "CMC"),
                readRecordColumn(cursor, "ZMC"), readRecordColumn(cursor, "MPH"), readRecordColumn(cursor, "JGRQ"),
                readRecordColumn(cursor, "CQLY"), readRecordColumn(cursor, "BZ"), readRecordColumn(cursor, "TXDZ"),
                readRecordColumn(cursor, "ZL"), readRecordColumn(cursor, "QSLYZMCL"), readRecordColumn(cursor, "PZZDMJ"),
                readRecordColumn(cursor, "ZDMJ"), readRecordColumn(cursor, "PZRQ"), attributes, Collections.emptyList());
    }

    public static final String readRecordColumn(Cursor cursor, String columnName) {
        // Same lookup rule as readMemberColumn, but against memberColumns: an unknown name or null
        // value gives "", and values are trimmed.
        int index = memberColumns.indexOf(columnName);
        String value = "";
        if (index >= 0) {
            String raw = cursor.getString(index);
            if (raw != null) {
                value = raw;
            }
            value = StringsKt.trim(value).toString();
        }
        return value;
    }

    private static void putJsonObjectValues(JSONObject root, String key, Map<?, ?> values) throws JSONException {
        // optJSONObject returns null when the key is missing or holds a non-object, and in both
        // cases a fresh object is stored under the key.
        JSONObject target = root.optJSONObject(key);
        if (target == null) {
            target = new JSONObject();
            root.put(key, target);
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            // Keys and values are cast to String, so maps passed here must hold only strings.
            target.put((String) entry.getKey(), (String) entry.getValue());
        }
    }

    private static List<String> keyList(JSONObject object) {
        List<String> keys = new ArrayList<>();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        return keys;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
