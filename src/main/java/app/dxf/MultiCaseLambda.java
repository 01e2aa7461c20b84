/*
 * Runs one of several unrelated one-argument callbacks, picked by the caseIndex each constructor
 * fixes, over three captured slots valueA, valueB and valueC. The constructors fill the slots in
 * different orders, so a case must be read against the constructor that builds it. The cases
 * delete a shape's record and remember its creation time, delete a graphic object row unless its
 * id was already known and then raise a reload flag, pick a photo index, handle a
 * location-permission result, filter a surveyor code, and open a record on the map. Case 0 returns
 * a Boolean; other cases and unmatched indexes return Unit.
 */
package app.dxf;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import app.survey.db.UnifiedDatabase;
import app.survey.DatabaseReloadJobKt;
import app.survey.NavTab;
import app.survey.SurveyRecord;
import app.survey.SurveyRecordUtils;
import app.survey.LocationCache;
import app.map.MapHelpers;

/**
 * 按 caseIndex 分支的单参数函数，各分支共用三个捕获值。
 * Case 22 opens a MANAGEMENT record on the map; case 2 waits in MultiCaseLambda.unbuilt.java; the library cases (6 to 21, 23, 24 and the default) are in
 * MultiCaseLambda.library.java.
 */
public final class MultiCaseLambda extends Lambda implements Function1 {
    /**
     * Captured values shared by every case; what each holds depends on the case and its
     * constructor, not on the letter.
     */
    public final Object valueA;
    public final Object valueB;
    public final Object valueC;
    public final int caseIndex;

    public MultiCaseLambda(MutableState codeState, MutableState editedState, MutableState errorState) {
        super(1);
        this.caseIndex = 5;
        this.valueA = codeState;
        this.valueB = editedState;
        this.valueC = errorState;
    }

    /**
     * Case 0 constructor; the project id state is read at each call, so each deletion uses the id
     * current at that moment.
     */
    public MultiCaseLambda(CoroutineScope scope, Context context, LinkedHashSet deletedIds, MutableState projectIdState) {
        super(1);
        this.caseIndex = 0;
        this.valueB = context;
        this.valueC = deletedIds;
        this.valueA = projectIdState;
    }

    /**
     * When both middle arguments are statically MutableState, Java picks this overload over the
     * Object one below, which puts the third argument, not the second, into valueA.
     */
    public MultiCaseLambda(Object target, MutableState firstState, MutableState secondState, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.valueB = target;
        this.valueA = firstState;
        this.valueC = secondState;
    }

    public MultiCaseLambda(Object first, Object second, Object third, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.valueB = first;
        this.valueC = second;
        this.valueA = third;
    }

    /**
     * Case 1 constructor: knownIds holds ids whose next removal skips the database, and
     * reloadTrigger is the flag set after each call.
     */
    public MultiCaseLambda(LinkedHashSet knownIds, MutableState projectIdState, MutableState reloadTrigger) {
        super(1);
        this.caseIndex = 1;
        this.valueC = knownIds;
        this.valueA = projectIdState;
        this.valueB = reloadTrigger;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                TransformableShape item = (TransformableShape) obj;
                Context context = (Context) this.valueB;
                Intrinsics.checkNotNullParameter(item, "obj");
                // Items that are not NamedItem, and items whose ids are both blank, return true
                // without deleting anything.
                if (item instanceof NamedItem) {
                    String str = ((NamedItem) item).recordId;
                    if (str == null) str = "";
                    // A null recordId becomes "" before the check, so isBlank never sees null. When
                    // isBlank holds for recordId, pointUuid is tried instead.
                    if (StringsKt.isBlank(str)) {
                        str = ((NamedItem) item).pointUuid;
                    }
                    if (!StringsKt.isBlank(str)) {
                        Object obj3;
                        // A throw from deleteRecord becomes a Result.Failure instead of
                        // propagating, so the branch below handles it.
                        try {
                            MutableState projectIdState = (MutableState) this.valueA;
                            SurveyRecordUtils.deleteRecord(context, (String) projectIdState.getValue(), str);
                            obj3 = Boolean.TRUE;
                        } catch (Throwable th) {
                            obj3 = ResultKt.createFailure(th);
                        }
                        // On failure the exception message, or the fixed fallback when it has
                        // none, is shown as a long toast (duration 1), false is returned and the
                        // set stays unchanged.
                        if (obj3 instanceof Result.Failure) {
                            Throwable failure = ((Result.Failure) obj3).exception;
                            String message = failure != null ? failure.getMessage() : null;
                            if (message == null) {
                                message = "删除失败，数据未被修改";
                            }
                            Toast.makeText(context, message, 1).show();
                            return false;
                        }
                        ((LinkedHashSet) this.valueC).add(item.createdAt);
                        return true;
                    }
                }
                return true;
            }
            case 1: {
                long id = ((Number) obj).longValue();
                Long l2 = id;
                // remove both tests and consumes the id: a known id skips the delete once, and a
                // later call with the same id does delete.
                if (!((LinkedHashSet) this.valueC).remove(l2)) {
                    String projectId = (String) ((MutableState) this.valueA).getValue();
                    Intrinsics.checkNotNullParameter(projectId, "projectId");
                    SQLiteDatabase database = UnifiedDatabase.database;
                    // A missing database throws here, before the reload flag is set.
                    if (database == null) {
                        throw new IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()");
                    }
                    // A blank project id is stored under "default". Deletion must use the same
                    // key, or the row is not matched.
                    database.delete("graphic_object",
                            "project_id=? AND id=?",
                            new String[]{StringsKt.isBlank(projectId) ? "default" : projectId, String.valueOf(id)});
                }
                ((MutableState) this.valueB).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 3: {
                android.net.Uri uri = (android.net.Uri) obj;

                Intrinsics.checkNotNullParameter(uri, "uri");
                // A missing photo list becomes empty; index 0 is stored both for an empty list and
                // for a uri not in it.
                List list = (List) ((Map) this.valueB).get("property.signature.1.photo");
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                ((MutableState) this.valueA).setValue(list);
                int index = list.indexOf(uri);
                if (index < 0) {
                    index = 0;
                }
                ((MutableIntState) this.valueC).setIntValue(index);
                return Unit.INSTANCE;
            }
            case 4: {
                Map permissionResults = (Map) obj;
                Intrinsics.checkNotNullParameter(permissionResults, "result");
                Object fineResult = permissionResults.get("android.permission.ACCESS_FINE_LOCATION");
                Boolean boolean2 = Boolean.TRUE;
                // Either fine or coarse permission counts as granted; a missing key gives null,
                // which is not TRUE.
                boolean granted = Intrinsics.areEqual(fineResult, boolean2)
                        || Intrinsics.areEqual(permissionResults.get("android.permission.ACCESS_COARSE_LOCATION"), boolean2);
                if (granted) {
                    LocationCache.INSTANCE.prefetch((Context) this.valueB);
                }
                MutableState pendingState = (MutableState) this.valueA;
                // The result is written only while the pending flag is set, and that flag is
                // cleared first, so each pending request yields at most one 1 or 0.
                if ((Boolean) pendingState.getValue()) {
                    pendingState.setValue(Boolean.FALSE);
                    Integer integer = granted ? 1 : 0;
                    ((MutableState) this.valueC).setValue(integer);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "v");
                StringBuilder stringBuilder = new StringBuilder();

                int length = it.length();
                for (int i = 0; i < length; i++) {
                    char charAt = it.charAt(i);
                    // Only letters and whitespace characters are kept. For example, "ab1 c"
                    // becomes "ab c".
                    if (Character.isLetter(charAt) || CharsKt.isWhitespace(charAt)) {
                        stringBuilder.append(charAt);
                    }
                }
                String filtered = stringBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(filtered, "toString(...)");
                MutableState codeState = (MutableState) this.valueA;
                // take keeps at most 20 filtered characters, e.g. 25 letters store the first 20;
                // the edited flag is set TRUE even if the text did not change.
                codeState.setValue(StringsKt.take(filtered, 20));
                Boolean boolean3 = Boolean.TRUE;

                ((MutableState) this.valueB).setValue(boolean3);
                // Validation reads the stored value after take is applied, not the raw input.
                String validateCode = MapHelpers.validateSurveyorCode((String) codeState.getValue());
                ((MutableState) this.valueC).setValue(validateCode);
                return Unit.INSTANCE;
            }
            case 22: {
                // A record of the MANAGEMENT list opened on the map: the tab goes to MAP and the record's point is read
                // again on the IO dispatcher, which then focuses it (valueC is AppScreen's focusIdState).
                SurveyRecord record = (SurveyRecord) obj;
                Intrinsics.checkNotNullParameter(record, "record");
                ((MutableState) this.valueA).setValue(NavTab.MAP);
                MutableState focusState = (MutableState) this.valueC;
                // launch only schedules reloadDatabase on the IO dispatcher in the valueB scope;
                // invoke returns Unit at once, so the focus change comes later.
                BuildersKt.launch((CoroutineScope) this.valueB, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DatabaseReloadJobKt.reloadDatabase(record, focusState, continuation));
                return Unit.INSTANCE;
            }
        }
        // Any index not matched above falls through to Unit.
        return Unit.INSTANCE;
    }
}
