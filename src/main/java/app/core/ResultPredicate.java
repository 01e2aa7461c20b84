package app.core;

import app.survey.AddressCorpusOrder;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Accepts a correction pair (token → known term) of AddressCorpus.findCorrections when the two are close: at least one
 * and at most max(1, token length / 3) single-character edits apart (one edit for tokens of up to 5 characters).
 */
public final class ResultPredicate extends Lambda implements Function1 {
    public ResultPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Pair correction = (Pair) p1;
        int distance = AddressCorpusOrder.editDistance(correction);
        return distance >= 1 && distance <= Math.max(1, ((String) correction.getFirst()).length() / 3);
    }
}
