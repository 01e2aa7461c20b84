/*
 * Reserves a collection number for one draft record under a surveyor code, inside a single
 * database transaction. The code is trimmed and upper-cased, and the draft's record id is trimmed.
 * Unless the code is one or more letters A to Z and the id is not blank, the empty string is
 * returned without touching the database. A reservation the draft already holds under the same
 * code is reused, and one held under another code is deleted. A new sequence is then picked by
 * nextFreeNumber from the code's last recorded number and its reserved sequences, inserted, and
 * returned through formatCollectionNumber.
 */
package app.photo;

import app.dxf.SurveyPoint;
import app.survey.CollectionNumber;
import app.survey.InvestigatorInfo;
import app.survey.db.UnifiedDatabase;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class CollectionNumberReserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InvestigatorInfo surveyorInfo;
    public final SurveyPoint draft;

    public CollectionNumberReserver(InvestigatorInfo surveyorInfo, SurveyPoint draft, Continuation continuation) {
        super(2, continuation);
        this.surveyorInfo = surveyorInfo;
        this.draft = draft;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // Builds a fresh instance through create, which keeps only the surveyor info and draft and
        // ignores object0, then runs its body at once with Unit as the resume value.
        return ((CollectionNumberReserver) this.create(object0, (Continuation) object1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new CollectionNumberReserver(this.surveyorInfo, this.draft, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        String code = this.surveyorInfo.code;
        String recordId = this.draft.recordId;
        String reserved = "";
        String draftId = recordId == null ? "" : recordId;
        code = StringsKt.trim(code).toString();
        // Locale.ROOT keeps the upper-casing independent of the device language. For example, " ab
        // " becomes AB and passes the pattern, while A1 fails and yields the empty string.
        code = code.toUpperCase(Locale.ROOT);
        draftId = StringsKt.trim(draftId).toString();
        Pattern pattern = Pattern.compile("^[A-Z]+$");
        if (pattern.matcher(code).matches() && !StringsKt.isBlank(draftId)) {
            SQLiteDatabase database = UnifiedDatabase.database;
            if (database == null) {
                // Thrown while no database has been opened, before any transaction starts.
                throw new IllegalStateException("UnifiedDatabase \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u8c03\u7528 init()");
            }
            database.beginTransaction();
            try {
                Pair existing;
                try (Cursor cursor = database.rawQuery("SELECT surveyor_code, sequence FROM collection_number_reservation WHERE holder_id=? LIMIT 1",
                        new String[]{draftId})) {
                    // moveToPosition(0) is false when the query returns no rows, which means the
                    // draft holds no reservation yet.
                    if (cursor.moveToPosition(0)) {
                        String storedCode = cursor.getString(0);
                        existing = new Pair(storedCode == null ? "" : storedCode, Integer.valueOf(cursor.getInt(1)));
                    } else {
                        existing = null;
                    }
                }
                // A reservation made under the same surveyor code is reused as it is
                if (existing != null && Intrinsics.areEqual(existing.getFirst(), code)) {
                    database.setTransactionSuccessful();
                    return CollectionNumber.formatCollectionNumber(code, ((Number) existing.getSecond()).intValue());
                }
                if (existing != null) {
                    // Removing the reservation made under the old code takes its row out before a
                    // new sequence is chosen under the current code.
                    database.delete("collection_number_reservation", "holder_id=?", new String[]{draftId});
                }
                int lastNumber;
                try (Cursor cursor = database.rawQuery("SELECT last_number FROM collection_runtime_state WHERE surveyor_code=? LIMIT 1",
                        new String[]{code})) {
                    if (cursor.moveToPosition(0)) {
                        String lastValue = cursor.getString(0);
                        CollectionNumber parsed = CollectionNumber.parseCollectionNumber(lastValue == null ? "" : lastValue);
                        // The stored last number counts only if it parses and belongs to this
                        // code. Otherwise lastNumber is 0, as it is when no state row exists.
                        if (parsed != null && parsed.surveyorCode.equals(code)) {
                            lastNumber = parsed.sequence;
                        } else {
                            lastNumber = 0;
                        }
                    } else {
                        lastNumber = 0;
                    }
                }
                // The sequences already reserved under this code are collected in ascending order
                // and passed to nextFreeNumber together with lastNumber.
                ArrayList<Integer> integerList = new ArrayList<>();
                try (Cursor cursor = database.rawQuery("SELECT sequence FROM collection_number_reservation WHERE surveyor_code=? ORDER BY sequence",
                        new String[]{code})) {
                    while (cursor.moveToNext()) {
                        integerList.add(Integer.valueOf(cursor.getInt(0)));
                    }
                }
                int num = CollectionNumber.nextFreeNumber(lastNumber, integerList);
                // A result of 0 means no number was given out. The transaction is still committed,
                // so a reservation deleted above stays deleted, and the empty string is returned.
                if (num == 0) {
                    database.setTransactionSuccessful();
                    return reserved;
                }
                ContentValues values = new ContentValues();
                values.put("holder_id", draftId);
                values.put("surveyor_code", code);
                values.put("sequence", Integer.valueOf(num));
                values.put("created_at", Long.valueOf(System.currentTimeMillis()));
                // insert returns a negative row id on failure. The exception skips
                // setTransactionSuccessful, so endTransaction in the finally block also rolls back
                // the delete.
                if (database.insert("collection_number_reservation", null, values) < 0L) {
                    throw new IllegalStateException("Check failed.");
                }
                database.setTransactionSuccessful();
                return CollectionNumber.formatCollectionNumber(code, num);
            } finally {
                database.endTransaction();
            }
        }
        return reserved;
    }
}
