package app.dxf;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class QueryTask implements Runnable {
    public final MapSqlProvider provider;
    public final BoundingBox queryBounds;
    public final boolean primary;
    public final long requestId;

    public QueryTask(MapSqlProvider provider, BoundingBox queryBounds,
                     boolean primary, long requestId) {
        this.provider = provider;
        this.queryBounds = queryBounds;
        this.primary = primary;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        MapSqlProvider provider = this.provider;
        BoundingBox queryBounds = this.queryBounds;
        boolean primary = this.primary;
        long requestId = this.requestId;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        // A closed provider makes the task do nothing. No database is opened.
        if (!provider.closed) {
            // Each run opens its own read-only connection. The finally block closes it even when
            // the query fails.
            SQLiteDatabase database = SQLiteDatabase.openDatabase(provider.databasePath, null, SQLiteDatabase.OPEN_READONLY);
            Intrinsics.checkNotNullExpressionValue(database, "openDatabase(...)");
            List list;
            try {
                list = primary ? provider.queryPrimary(database, queryBounds) : provider.querySecondary(database, queryBounds);
            } catch (Exception exception) {
                Log.w("QdMapSqlProvider", "query error: " + exception.getMessage());
                list = EmptyList.INSTANCE;
            } finally {
                database.close();
            }

            // Results are only kept if no newer request was issued meanwhile
            long latestRequestId = (primary ? provider.primaryGeneration : provider.secondaryGeneration).get();
            synchronized (provider) {
                if (!provider.closed && requestId == latestRequestId) {
                    QueryResult result = new QueryResult(queryBounds, list);
                    if (primary) {
                        provider.primaryResult = result;
                    } else {
                        provider.secondaryResult = result;
                    }
                }
                // The pending flag is cleared whether or not the result was kept.
                if (primary) {
                    provider.primaryPending = false;
                } else {
                    provider.secondaryPending = false;
                }
            }
            // The listener is called outside the lock. closed is read again, so it can differ from
            // the check made inside the lock.
            if (!provider.closed && requestId == latestRequestId) {
                ResultListener listener = provider.listener;
                if (listener != null) {
                    listener.onQueryFinished();
                }
            }
        }
    }
}
