package app.photo;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.survey.AddressCorpus;
import app.survey.CorpusAnalysis;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

// Merges the given values into the stored address corpus and returns the count
// reported by the analysis, or 0 when anything fails.
public final class IdAddressCorpusCounter extends SuspendLambda implements Function2<Object, Object, Object> {

  public final Context context;

  public final Map values;

  public IdAddressCorpusCounter(Continuation continuation, Context context, Map map) {
    super(2, continuation);
    this.context = context;
    this.values = map;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((IdAddressCorpusCounter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new IdAddressCorpusCounter(continuation, this.context, this.values);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    List terms = AddressCorpus.addressTerms;
    Context context = this.context;
    Intrinsics.checkNotNullParameter(context, "context");
    Map values = this.values;
    Intrinsics.checkNotNullParameter(values, "values");
    Object countResult;
    try {
      // Makes sure the corpus file is in place before it is read.
      AddressCorpus.ensureCorpusFile(context, "id_address_corpus.json");
      File file = AddressCorpus.corpusFile("id_address_corpus.json");
      List entries = CollectionsKt.emptyList();
      Object entriesResult = entries;
      try {
        if (file.exists()) {
          // A read or parse failure leaves entries empty, so the analysis then runs against no
          // stored entries.
          entriesResult = AddressCorpus.parseEntries(StringsKt.removePrefix(FilesKt.readText(file, Charsets.UTF_8), "\ufeff"));
        }
      } catch (Throwable th) {
        entriesResult = ResultKt.createFailure(th);
      }
      if (!(entriesResult instanceof Result.Failure)) {
        entries = (List) entriesResult;
      }
      CorpusAnalysis siteCorpusRuntime = AddressCorpus.analyze(entries, values);
      // The corpus is rewritten only when the stored entries were read and the analysis learnt from some
      // address. saved is never read, so a failed write does not change the returned count.
      if (!(entriesResult instanceof Result.Failure) && !siteCorpusRuntime.learnedTokens.isEmpty()) {
        List entriesToSave = siteCorpusRuntime.entries;
        Object saveResult;
        try {
          AddressCorpus.saveCorpus(AddressCorpus.corpusFile("id_address_corpus.json"), entriesToSave);
          saveResult = Boolean.TRUE;
        } catch (Throwable th2) {
          saveResult = ResultKt.createFailure(th2);
        }
        Boolean bool = Boolean.FALSE;
        Boolean saved = (Boolean) (saveResult instanceof Result.Failure ? bool : saveResult);
      }
      // The count is the number of terms that became frequent with this save, whether or not anything was saved.
      countResult = siteCorpusRuntime.newFrequentTerms.size();
    } catch (Throwable th3) {
      countResult = ResultKt.createFailure(th3);
    }
    Integer zero = 0;
    // Any failure in the steps above yields 0. For example, a corpus file that cannot be set up
    // returns 0, not an error.
    return new Integer(((Number) (countResult instanceof Result.Failure ? zero : countResult)).intValue());
  }
}
