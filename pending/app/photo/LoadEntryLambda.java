package app.photo;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.survey.AddressCorpus;
import app.survey.AddressFieldCorrection;

/**
 * Suspendable block that loads the address corpus, matches it against values and returns one
 * AddressFieldCorrection or null.
 */
public final class LoadEntryLambda extends M1.i_2 implements T1.e_2 {
    public Object receiver;
    public final Map values;
    public final Context context;
    public final Integer ownerIndex;

    public LoadEntryLambda(Map values, Context context, Integer ownerIndex, K1.d continuation) {
        super(2, continuation);
        this.values = values;
        this.context = context;
        this.ownerIndex = ownerIndex;
    }

    /**
     * Builds a fresh instance for every run and stores the receiver on it, so runs never share
     * receiver state.
     */
    @Override
    public final K1.d l(K1.d continuation, Object receiver) {
        Context context = this.context;
        Integer ownerIndex = this.ownerIndex;
        LoadEntryLambda loadEntryLambda = new LoadEntryLambda(this.values, context, ownerIndex, continuation);
        loadEntryLambda.receiver = receiver;
        return loadEntryLambda;
    }

    @Override // T1.e_2
    public final Object i(Object obj, Object obj2) {
        return ((LoadEntryLambda) l((K1.d) obj2, (d2.w_2) obj)).o(G1.n_2.a);
    }

    @Override
    public final Object o(Object obj) {
        Object result;
        a.a_2.B0(obj);
        try {
            ArrayList records = AddressCorpus.matchRecords(AddressCorpus.loadCorpusTokens(this.context), this.values);
            Integer num = this.ownerIndex;
            // With an owner index, picks the first record whose ownerIndex equals it, or null when
            // none matches. Otherwise it takes H1.o_2.b1 of all records.
            if (num != null) {
                Iterator it = records.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        result = null;
                        break;
                    }
                    result = it.next();
                    if (((AddressFieldCorrection) result).ownerIndex == num.intValue()) {
                        break;
                    }
                }
            } else {
                result = (AddressFieldCorrection) H1.o_2.b1(records);
            }
        } catch (Throwable th) {
            result = a.a_2.d0(th);
        }
        return !(result instanceof G1.i_2) ? result : null;
    }
}
