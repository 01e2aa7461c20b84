/*
 * Coroutine block that looks up unit name suggestions for the text held in a Compose query state.
 * It sends the trimmed, URL-encoded query to the suggestions endpoint, with JsonParser.nameParser
 * as the item mapper. It then drops blank names and duplicates before returning the list. Failures
 * from the request or the parsing reach the caller unchanged through rethrow.
 */
package app.license2;

import androidx.compose.runtime.MutableState;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.auth.AuthServerClient;

import survey.SurveyUtils;

public final class UnitSuggestionsFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState queryState;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((UnitSuggestionsFetcher) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public UnitSuggestionsFetcher(MutableState queryState, Continuation continuation) {
        super(2, continuation);
        this.queryState = queryState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UnitSuggestionsFetcher(this.queryState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            String query = (String) this.queryState.getValue();
            // A null query fails here, before any request is made.
            Intrinsics.checkNotNullParameter(query, "query");
            // the server address is the one registration uses (prefs qdjl_license_store/server_url)
            String serverUrl = SurveyUtils.appContext.getSharedPreferences("qdjl_license_store", 0)
                    .getString("server_url", "http://203.0.113.1:8000");
            // URLEncoder with UTF-8 turns spaces into + and escapes reserved characters, so "north
            // unit" is sent as north+unit.
            List names = new AuthServerClient(serverUrl)
                    .fetchList("/api/v1/register/units/suggestions?q="
                    + URLEncoder.encode(StringsKt.trim(query).toString(), "UTF-8"), JsonParser.nameParser);
            // nameParser has already trimmed each name, so names made only of spaces arrive empty
            // and are removed here.
            ArrayList nonBlankNames = new ArrayList<>();
            for (Object name : names) {
                if (!StringsKt.isBlank((String) name)) {
                    nonBlankNames.add(name);
                }
            }
            // distinct keeps the first occurrence and the original order; for example, A, empty,
            // B, A ends as A, B.
            return CollectionsKt.distinct(nonBlankNames);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
