package app.photo;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.survey.AddressCorpus;
import app.survey.RuntimeAggregate;

// Merges the given values into the stored address corpus and returns the count
// reported by the analysis, or 0 when anything fails.
public final class IdAddressCorpusCounter extends M1.i_2 implements T1.e_2 {

  public final Context context;

  public final Map values;

  public IdAddressCorpusCounter(K1.d continuation, Context context, Map map) {
    super(2, continuation);
    this.context = context;
    this.values = map;
  }

  @Override
  public final Object i(Object obj, Object obj2) {
    return ((IdAddressCorpusCounter) l((K1.d) obj2, (d2.w_2) obj)).o(G1.n_2.a);
  }

  @Override
  public final K1.d l(K1.d continuation, Object obj) {
    return new IdAddressCorpusCounter(continuation, this.context, this.values);
  }

  @Override
  public final Object o(Object obj) {
    a.a_2.B0(obj);
    List terms = AddressCorpus.addressTerms;
    Context context = this.context;
    U1.i_2.e(context, "context");
    Map values = this.values;
    U1.i_2.e(values, "values");
    Object objFailureOf2;
    try {
      // Makes sure the corpus file is in place before it is read.
      AddressCorpus.ensureCorpusFile(context, "id_address_corpus.json");
      File file = AddressCorpus.corpusFile("id_address_corpus.json");
      List entries = H1.w_2.a;
      Object objFailureOf = entries;
      try {
        if (file.exists()) {
          // A read or parse failure leaves entries empty, so the analysis then runs against no
          // stored entries.
          objFailureOf = AddressCorpus.parseEntries(c2.j_2.f1(R1.l_2.b0(file, c2.a_2.a), "\ufeff"));
        }
      } catch (Throwable th) {
        objFailureOf = a.a_2.d0(th);
      }
      if (!(objFailureOf instanceof G1.i_2)) {
        entries = (List) objFailureOf;
      }
      RuntimeAggregate siteCorpusRuntime = AddressCorpus.analyze(entries, values);
      // The corpus is rewritten only when the analysis finds new entries. saved is never read, so
      // a failed write does not change the returned count.
      if (!siteCorpusRuntime.newEntries.isEmpty()) {
        List list = siteCorpusRuntime.entries;
        Object objFailureOf3;
        try {
          AddressCorpus.saveCorpus(AddressCorpus.corpusFile("id_address_corpus.json"), list);
          objFailureOf3 = Boolean.TRUE;
        } catch (Throwable th2) {
          objFailureOf3 = a.a_2.d0(th2);
        }
        Boolean bool = Boolean.FALSE;
        Boolean saved = (Boolean) (objFailureOf3 instanceof G1.i_2 ? bool : objFailureOf3);
      }
      // The count is the size of recognized, whether or not anything was saved.
      objFailureOf2 = siteCorpusRuntime.recognized.size();
    } catch (Throwable th3) {
      objFailureOf2 = a.a_2.d0(th3);
    }
    Integer zero = 0;
    // Any failure in the steps above yields 0. For example, a corpus file that cannot be set up
    // returns 0, not an error.
    return new Integer(((Number) (objFailureOf2 instanceof G1.i_2 ? zero : objFailureOf2)).intValue());
  }
}
