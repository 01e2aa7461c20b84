/*
 * Runs one viewport query for a MapSqlProvider on the calling thread. It opens the provider's
 * database read-only, fetches labels or entities inside queryBounds, and closes the database in
 * finally. The result goes into the label or entity cache only if the provider is still open and
 * requestId equals the current counter for that kind. The loading flag for that kind is cleared in
 * either case. If the provider is already closed at the start, the task does nothing at all.
 */
package app.dxf;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class QueryTask implements Runnable {
    public final MapSqlProvider provider;
    public final BoundingBox queryBounds;
    public final boolean labels;
    public final long requestId;

    public QueryTask(MapSqlProvider provider, BoundingBox queryBounds,
                     boolean labels, long requestId) {
        this.provider = provider;
        this.queryBounds = queryBounds;
        this.labels = labels;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        MapSqlProvider provider = this.provider;
        BoundingBox queryBounds = this.queryBounds;
        boolean labels = this.labels;
        long requestId = this.requestId;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        if (!provider.closed) {
            SQLiteDatabase database = null;
            List list;
            try {
                database = SQLiteDatabase.openDatabase(provider.databasePath, null, SQLiteDatabase.OPEN_READONLY);
                Intrinsics.checkNotNullExpressionValue(database, "openDatabase(...)");
                list = labels ? provider.queryLabels(database, queryBounds) : provider.queryEntities(database, queryBounds);
            } catch (Exception exception) {
                Log.w("QdMapSqlProvider", "query error: " + exception.getMessage());
                list = CollectionsKt.emptyList();
            } finally {
                if (database != null) {
                    database.close();
                }
            }

            // Results are only kept if no newer request was issued meanwhile
            long latestRequestId = (labels ? provider.requestCounterAlt : provider.requestCounter).get();
            synchronized (provider) {
                // Example: entity tasks 3 and 4 are issued; when task 3 finishes, the counter
                // reads 4, so its list is dropped, yet it still sets loading to false.
                if (!provider.closed && requestId == latestRequestId) {
                    ViewportCache result = new ViewportCache(queryBounds, list);
                    if (labels) {
                        provider.altCache = result;
                    } else {
                        provider.cache = result;
                    }
                }
                if (labels) {
                    provider.loadingAlt = false;
                } else {
                    provider.loading = false;
                }
            }
            // The listener is read and called outside the synchronized block, so it never runs
            // while the provider lock is held; closed is read again here and may have changed
            // since.
            if (!provider.closed && requestId == latestRequestId) {
                Function0 listener = provider.loadListener;
                if (listener != null) {
                    listener.invoke();
                }
            }
        }
    }
}
