/*
 * Opens a photo list at a given uri. It copies the list stored under key in photoMap into
 * listState and sets indexState to the position of the uri in that list. All three mode branches
 * take the same steps, so mode does not change the result.
 */
package app.photo;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriListSelector extends Lambda implements Function1 {
    /**
     * This is read only to pick a switch branch, and every branch behaves the same way.
     */
    public final int mode;
    public final Map photoMap;
    public final String key;
    public final MutableState listState;
    public final MutableIntState indexState;

    public UriListSelector(Map map, String key, MutableState listState, MutableIntState indexState, int mode) {
        super(1);
        this.mode = mode;
        this.photoMap = map;
        this.key = key;
        this.listState = listState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                Uri uri = (Uri) obj;
                // A null uri throws here before any state is written.
                Intrinsics.checkNotNullParameter(uri, "uri");
                List list = (List) this.photoMap.get(this.key);
                if (list == null) {
                    // A key with no entry falls back to the empty list, so listState is never set to
                    // null.
                    list = CollectionsKt.emptyList();
                }
                this.listState.setValue(list);
                // indexOf compares by equals, so a uri missing from the list gives -1, which
                // becomes 0. For example, with a list of [a, b, c] and uri b, the index is 1; with
                // uri d, it is 0. An empty list also gives index 0 even though it has no element
                // there.
                int index = list.indexOf(uri);
                if (index < 0) {
                    index = 0;
                }
                this.indexState.setIntValue(index);
                return Unit.INSTANCE;
            }
            case 1: {
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(uri, "uri");
                List list = (List) this.photoMap.get(this.key);
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                this.listState.setValue(list);
                int index = list.indexOf(uri);
                if (index < 0) {
                    index = 0;
                }
                this.indexState.setIntValue(index);
                return Unit.INSTANCE;
            }
            default: {
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(uri, "uri");
                List list = (List) this.photoMap.get(this.key);
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                this.listState.setValue(list);
                int index = list.indexOf(uri);
                if (index < 0) {
                    index = 0;
                }
                this.indexState.setIntValue(index);
                return Unit.INSTANCE;
            }
        }
    }
}
