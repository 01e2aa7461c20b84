package app.license2;

import L.c0_2;

import common.ErrorMessages;

import java.net.URLEncoder;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.auth.AuthServerClient;

public final class UnitSuggestionsFetcher extends SuspendLambda implements Function2 {
    public final c0_2 queryState;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((UnitSuggestionsFetcher) l((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    public UnitSuggestionsFetcher(c0_2 queryState, Continuation continuation) {
        super(2, continuation);
        this.queryState = queryState;
    }

    @Override
    public final Continuation l(Continuation continuation, Object value) {
        return new UnitSuggestionsFetcher(this.queryState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            a.a_2.B0(result);
            String query = (String) this.queryState.getValue();
            Intrinsics.checkNotNullParameter(query, "query");
            ArrayList names = new AuthServerClient("http://203.0.113.1:8000")
                    .fetchList(ErrorMessages.concat("/api/v1/register/units/suggestions?q=",
                    URLEncoder.encode(c2.j_2.m1(query).toString(), "UTF-8")), JsonParser.nameParser);
            ArrayList nonBlankNames = new ArrayList<>();
            for (Object name : names) {
                if (!c2.r_2.O0((String) name)) {
                    nonBlankNames.add(name);
                }
            }
            return H1.o_2.W0(nonBlankNames);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
