/*
 * Dispatches one argument to one of several editor handlers chosen by tag, using four untyped
 * slots whose meaning depends on the constructor used. Tag 0 saves a shape and pushes an undo
 * entry, tag 1 stores text in a state and a map, tag 2 removes a photo through BasemapStorage, tag
 * 3 reacts to a camera permission result, tag 4 validates a name, and the default branch starts a
 * storage-check coroutine. The four-argument constructors fix tags 4 and 9; the five-argument one
 * takes any tag, so the slot order at construction must match what that tag's branch casts.
 */
package app.dxf;

import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import app.storage.StorageUtilsKt;
import app.survey.BasemapStorage;
import app.survey.NameValidator;
import app.survey.StorageCheckTaskKt;
import app.survey.db.UnifiedDatabase;

import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Single-argument callback whose behaviour is picked by tag. Each constructor fixes the tag, and
 * the meaning of the four captured slots changes with it. Every case casts its slots and its
 * argument, so passing the wrong types throws ClassCastException.
 * Tags 5 to 8 and the library default branch are in EditorAction2.library.java.
 */
public final class EditorAction2 extends Lambda implements Function1 {
    /* Selects which of the captured actions invoke runs. */
    public final int tag;
    /**
     * Each branch casts these slots itself; in tag 0, for example, primary is the project-id
     * state, owner the undo list and extra a list that is cleared after every add.
     */
    public final Object primary;
    public final Object secondary;
    public final Object owner;
    public final Object extra;

    /**
     * Tag 4 layout: primary takes the truncated name, secondary the error text or null, owner is
     * read as a Boolean gate, and extra takes the normalised name.
     */
    public EditorAction2(MutableState nameState, MutableState errorState, MutableState lockedState, MutableState normalizedState) {
        super(1);
        this.tag = 4;
        this.primary = nameState;
        this.secondary = errorState;
        this.owner = lockedState;
        this.extra = normalizedState;
    }

    /**
     * Every tag returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        long now;
        switch (this.tag) {
            case 0:
                // For NamedItem shapes a blank pointUuid is replaced with a random UUID, then a
                // null or blank recordId is copied from that pointUuid.
                TransformableShape shape = (TransformableShape) obj;
                Intrinsics.checkNotNullParameter(shape, "obj");
                if (shape instanceof NamedItem) {
                    NamedItem pointMarker = (NamedItem) shape;
                    if (StringsKt.isBlank(pointMarker.pointUuid)) {
                        String string = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                        pointMarker.pointUuid = string;
                    }
                    String str = pointMarker.recordId;
                    if (str == null || StringsKt.isBlank(str)) {
                        pointMarker.recordId = pointMarker.pointUuid;
                    }
                }
                String projectId = (String) ((MutableState) this.primary).getValue();
                Intrinsics.checkNotNullParameter(projectId, "projectId");
                if (shape instanceof NamedItem) {
                    NamedItem pointMarker2 = (NamedItem) shape;
                    if (StringsKt.isBlank(pointMarker2.pointUuid)) {
                        String string2 = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
                        pointMarker2.pointUuid = string2;
                    }
                }
                // A positive createdAt is treated as the existing row id and updated in place;
                // zero or negative inserts a new row and uses the id that insertObject returns.
                long j = shape.createdAt;
                if (j > 0) {
                    UnifiedDatabase.updateObject(projectId, j, shape);
                    now = shape.createdAt;
                } else {
                    now = UnifiedDatabase.insertObject(projectId, shape);
                }
                // Writing the id back means a later save of the same shape takes the update path
                // instead of inserting again.
                shape.createdAt = now;
                // Undo payload is the tool's enum name, a pipe, then the shape's JSON, in the form
                // "<tool>|<json>".
                String str2 = shape.getTool().name() + "|" + shape.toJson();
                SnapshotStateList undoStack = (SnapshotStateList) this.owner;
                undoStack.add(new UndoAction("add", now, str2));
                // Keeps at most 20 undo entries: the 21st add removes the oldest one at index 0.
                if (undoStack.size() > 20) {
                    undoStack.remove(0);
                }
                ((SnapshotStateList) this.extra).clear();
                ((MutableState) this.secondary).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Tag 1 sets primary to the text, stores it in the owner map under the String key
                // held in extra, then sets secondary to TRUE.
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                ((MutableState) this.primary).setValue(str3);
                ((Map) this.owner).put((String) this.extra, str3);
                ((MutableState) this.secondary).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(uri, "uri");
                // Slots are passed in a different order from the one they are stored in: owner
                // map, extra snapshot map, primary scope, secondary context, then a fixed key and
                // the URI.
                BasemapStorage.removeImage((Map) this.owner, (SnapshotStateMap) this.extra, (CoroutineScope) this.primary, (Context) this.secondary, "property.signature.1.photo", uri);
                return Unit.INSTANCE;
            case 3:
                // Tag 3 receives the permission result; on grant, the new photo URI's string is
                // stored in primary before the launcher held in extra is started with that URI.
                boolean granted = ((Boolean) obj).booleanValue();
                MutableState messageState = (MutableState) this.secondary;
                if (granted) {
                    Uri photoUri = StorageUtilsKt.createCameraPhotoUri((Context) this.owner);
                    // If createCameraPhotoUri returns null, a failure message goes to secondary
                    // and nothing is launched.
                    if (photoUri != null) {
                        ((MutableState) this.primary).setValue(photoUri.toString());
                        ((ManagedActivityResultLauncher) this.extra).launch(photoUri);
                    } else {
                        messageState.setValue("拍照失败");
                    }
                } else {
                    // Denied permission writes a different message to secondary and leaves primary
                    // unchanged.
                    messageState.setValue("未授予相机权限");
                }
                return Unit.INSTANCE;
            case 4:
                String input = (String) obj;
                Intrinsics.checkNotNullParameter(input, "v");
                // Validation runs on the value take returns for 30, not on the raw input.
                String truncated = StringsKt.take(input, 30);
                ((MutableState) this.primary).setValue(truncated);
                ((MutableState) this.secondary).setValue(StringsKt.isBlank(truncated) ? "调查员姓名不能为空" : !NameValidator.isChineseName(truncated) ? "调查员姓名必须填写中文" : null);
                // The blank error takes precedence over the Chinese-name error; normalisation runs
                // only when owner holds false and the truncated name is non-blank and passes
                // isChineseName, so blank input never touches extra.
                if (!((Boolean) ((MutableState) this.owner).getValue()).booleanValue() && !StringsKt.isBlank(truncated) && NameValidator.isChineseName(truncated)) {
                    String normalizedName = NameValidator.normalizeName(truncated);
                    // A blank normalised result leaves the previous value in extra in place.
                    if (!StringsKt.isBlank(normalizedName)) {
                        ((MutableState) this.extra).setValue(normalizedName);
                    }
                }
                return Unit.INSTANCE;
            // Tag 9.
            default:
                // The default branch casts obj to Function0 and launches in the owner scope with
                // that scope's own context; runStorageCheck receives the callback and the three
                // states.
                Function0 callback = (Function0) obj;
                Intrinsics.checkNotNullParameter(callback, "onFinish");
                BuildersKt.launch((CoroutineScope) this.owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StorageCheckTaskKt.runStorageCheck(callback, (MutableState) this.primary, (MutableState) this.secondary, (MutableState) this.extra, continuation));
                return Unit.INSTANCE;
        }
    }

    /**
     * Tag 9: starts runStorageCheck with the onFinish callback it receives.
     */
    public EditorAction2(CoroutineScope scope, MutableState firstState, MutableState secondState, MutableState thirdState) {
        super(1);
        this.tag = 9;
        this.owner = scope;
        this.primary = firstState;
        this.secondary = secondState;
        this.extra = thirdState;
    }

    /**
     * Generic constructor: argument order is owner, extra, primary, secondary, which differs from
     * the order of the fields, and the tag value is not checked.
     */
    public EditorAction2(Object owner, Object extra, Object primary, Object secondary, int tag) {
        super(1);
        this.tag = tag;
        this.owner = owner;
        this.extra = extra;
        this.primary = primary;
        this.secondary = secondary;
    }
}
