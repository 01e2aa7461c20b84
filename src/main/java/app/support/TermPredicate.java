package app.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * First filter of AddressCorpus.findCorrections: a known term is a candidate for the unknown address token when it
 * differs from it and its length is within one character of the token's.
 */
public final class TermPredicate extends Lambda implements Function1 {
    public final String inputToken;

    public TermPredicate(String inputToken) {
        super(1);
        this.inputToken = inputToken;
    }

    @Override
    public final Object invoke(Object p1) {
        String term = (String) p1;
        return !term.equals(this.inputToken) && Math.abs(term.length() - this.inputToken.length()) <= 1;
    }
}
