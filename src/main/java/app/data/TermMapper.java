package app.data;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a candidate known term to the correction pair (unknown token → known term) of AddressCorpus.findCorrections. */
public final class TermMapper extends Lambda implements Function1 {
    public final String inputToken;

    public TermMapper(String inputToken) {
        super(1);
        this.inputToken = inputToken;
    }

    @Override
    public final Object invoke(Object p1) {
        return new Pair(this.inputToken, (String) p1);
    }
}
