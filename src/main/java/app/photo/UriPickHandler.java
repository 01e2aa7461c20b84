/*
 * Removes a photo when its uri is picked. Each kind branch passes the same key, values map,
 * snapshot store, coroutine scope and context, together with the uri, to
 * BasemapStorage.removeImage, so kind does not change what happens. The handler itself returns
 * Unit and keeps no state of its own.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import app.survey.BasemapStorage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class UriPickHandler extends Lambda implements Function1 {
    /**
     * This selects the branch only; all three branches make the same removeImage call.
     */
    public final int kind;
    public final String key;
    public final Map values;
    public final SnapshotStateMap store;
    public final CoroutineScope fileWriter;
    public final Context context;

    public UriPickHandler(String key, Map map, SnapshotStateMap store, CoroutineScope coroutineScope, Context context, int kind) {
        super(1);
        this.kind = kind;
        this.key = key;
        this.values = map;
        this.store = store;
        this.fileWriter = coroutineScope;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Uri uri = (Uri) obj;
                // A null argument fails this check, so removeImage is never called with a null
                // uri.
                Intrinsics.checkNotNullParameter(uri, "uri");
                BasemapStorage.removeImage(this.values, this.store, this.fileWriter, this.context, this.key, uri);
                return Unit.INSTANCE;
            }
            case 1: {
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(uri, "uri");
                BasemapStorage.removeImage(this.values, this.store, this.fileWriter, this.context, this.key, uri);
                return Unit.INSTANCE;
            }
            default: {
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(uri, "uri");
                BasemapStorage.removeImage(this.values, this.store, this.fileWriter, this.context, this.key, uri);
                return Unit.INSTANCE;
            }
        }
    }
}
