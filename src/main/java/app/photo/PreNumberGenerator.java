/*
 * Gives one draft a pre-number within its project and records it as a reservation so that other
 * drafts do not get the same value. The wanted number comes from the draft, or from the property
 * map when the draft's is blank, and a blank project id is replaced by default. Without a record
 * id, the trimmed wanted number is returned and the database is not used. Otherwise, in one
 * transaction, an existing reservation is read, or else the numbers already used by other points
 * and other holders are gathered. nextUniqueName then decides the result, which is stored when it
 * is new.
 */
package app.photo;

import app.dxf.SurveyPoint;
import app.survey.SurveyRecordUtils;
import app.survey.db.UnifiedDatabase;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONObject;

public final class PreNumberGenerator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurveyPoint draft;
    public final Map propertyMap;

    public PreNumberGenerator(SurveyPoint draft, Map propertyMap, Continuation continuation) {
        super(2, continuation);
        this.draft = draft;
        this.propertyMap = propertyMap;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // Creates a fresh instance carrying the draft and property map and runs its body at once
        // with Unit as the resume value.
        return ((PreNumberGenerator) this.create(object0, (Continuation) object1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new PreNumberGenerator(this.draft, this.propertyMap, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SurveyPoint draft = this.draft;
        String projectId = draft.projectId;
        String recordId = draft.recordId;
        if (recordId == null) {
            recordId = "";
        }
        String preNumber = draft.preNumber;
        if (StringsKt.isBlank(preNumber)) {
            // For example, a blank draft pre-number and a map entry A-3 make A-3 the wanted
            // number; a missing entry makes it empty.
            preNumber = (String) this.propertyMap.get("property.0.number");
            if (preNumber == null) {
                preNumber = "";
            }
        }
        if (StringsKt.isBlank(projectId)) {
            // Reservations and points are looked up under this id, so drafts without a project
            // share the default project's numbers.
            projectId = "default";
        }
        String holderId = StringsKt.trim(recordId).toString();
        String allocated;
        if (!StringsKt.isBlank(holderId)) {
            SQLiteDatabase database = UnifiedDatabase.database;
            if (database == null) {
                // Thrown while no database has been opened, before the transaction begins.
                throw new IllegalStateException("UnifiedDatabase \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u8c03\u7528 init()");
            }
            database.beginTransaction();
            try {
                String existing;
                try (Cursor cursor = database.rawQuery("SELECT pre_number FROM collection_pre_number_reservation WHERE project_id=? AND holder_id=? LIMIT 1",
                        new String[]{projectId, holderId})) {
                    // No row means this holder has no reservation in the project yet. A stored
                    // value is trimmed, and a blank one counts as none.
                    if (cursor.moveToPosition(0)) {
                        String value = cursor.getString(0);
                        existing = StringsKt.trim(value == null ? "" : value).toString();
                    } else {
                        existing = "";
                    }
                }
                // Insertion order is kept and duplicates collapse, so each number is passed to
                // nextUniqueName only once.
                LinkedHashSet<String> usedNumbers = new LinkedHashSet<>();
                // Numbers in use are only collected when this holder has no reservation yet
                if (StringsKt.isBlank(existing)) {
                    try (Cursor cursor = database.rawQuery("SELECT point_uuid, record_id, form_json, geometry_json FROM graphic_object WHERE project_id=? AND object_type='POINT'",
                            new String[]{projectId})) {
                        while (cursor.moveToNext()) {
                            String pointId = cursor.getString(0);
                            // The point is identified by its uuid, falling back to its record id
                            // when the uuid is null or blank.
                            if (pointId == null) {
                                pointId = "";
                            }
                            if (StringsKt.isBlank(pointId)) {
                                pointId = cursor.getString(1);
                                if (pointId == null) {
                                    pointId = "";
                                }
                            }
                            // The holder's own point is skipped, so a number already written on
                            // the draft itself is not counted as taken by someone else.
                            if (!pointId.equals(holderId)) {
                                JSONObject form;
                                try {
                                    String formJson = cursor.getString(2);
                                    // Null or malformed JSON, including an empty string, makes the
                                    // constructor throw. The catch turns that into null, so the
                                    // row's form is simply ignored.
                                    form = new JSONObject(formJson == null ? "" : formJson);
                                } catch (Throwable e) {
                                    form = null;
                                }
                                if (form != null) {
                                    // The number is read from a nested object under a fixed key in
                                    // the form, then from a fixed string field inside it. A
                                    // missing field gives an empty string, which the blank check
                                    // drops.
                                    JSONObject property = form.optJSONObject("\u623f\u5730\u4fe1\u606f");
                                    if (property != null) {
                                        String value = property.optString("\u9884\u7f16\u53f7");
                                        if (value != null) {
                                            String trimmed = StringsKt.trim(value).toString();
                                            if (!StringsKt.isBlank(trimmed)) {
                                                usedNumbers.add(trimmed);
                                            }
                                        }
                                    }
                                }
                                JSONObject geometry;
                                try {
                                    String geometryJson = cursor.getString(3);
                                    geometry = new JSONObject(geometryJson == null ? "" : geometryJson);
                                } catch (Throwable e) {
                                    geometry = null;
                                }
                                if (geometry != null) {
                                    // The geometry JSON's preNumber field is checked as well. Both
                                    // sources feed the same set, so a value seen twice is kept
                                    // once.
                                    String value = geometry.optString("preNumber");
                                    if (value != null) {
                                        String trimmed = StringsKt.trim(value).toString();
                                        if (!StringsKt.isBlank(trimmed)) {
                                            usedNumbers.add(trimmed);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reservations by every other holder in the project also count as used, even
                    // when no point has been saved for them.
                    try (Cursor cursor = database.rawQuery("SELECT pre_number FROM collection_pre_number_reservation WHERE project_id=? AND holder_id<>?",
                            new String[]{projectId, holderId})) {
                        while (cursor.moveToNext()) {
                            String value = cursor.getString(0);
                            if (value == null) {
                                value = "";
                            }
                            String trimmed = StringsKt.trim(value).toString();
                            if (!StringsKt.isBlank(trimmed)) {
                                usedNumbers.add(trimmed);
                            }
                        }
                    }
                }
                // An existing reservation is passed in, so nextUniqueName can keep it; on that
                // path usedNumbers is empty.
                allocated = SurveyRecordUtils.nextUniqueName(existing, usedNumbers, preNumber);
                // A row is written only for a new reservation with a non-blank result; an existing
                // one is left as it is.
                if (StringsKt.isBlank(existing) && !StringsKt.isBlank(allocated)) {
                    ContentValues values = new ContentValues();
                    values.put("project_id", projectId);
                    values.put("holder_id", holderId);
                    values.put("pre_number", allocated);
                    values.put("created_at", Long.valueOf(System.currentTimeMillis()));
                    // A negative row id means the insert failed. Throwing skips
                    // setTransactionSuccessful, so endTransaction rolls everything back.
                    if (database.insert("collection_pre_number_reservation", null, values) < 0L) {
                        throw new IllegalStateException("Check failed.");
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return allocated;
        }
        // With no holder there is nothing to reserve: a wanted number of " 12 " is returned as 12.
        allocated = StringsKt.trim(preNumber).toString();
        return allocated;
    }
}
