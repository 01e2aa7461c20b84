package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/**
 * The per-item steps AddressCorpus uses to read and write id_address_corpus.json. An entry is written on its own line
 * as {"term": "...", "count": N}; a terms item as "...". Texts are JSON-escaped (AddressCorpus.escapeJson).
 */
public final class StringKeys {
    /** Entry object match (groups: escaped term, count) -> SurveyorCode; null when the count is not a number. */
    public static final Function1<MatchResult, SurveyorCode> matchToEntry = match -> {
        Integer count = StringsKt.toIntOrNull(match.getGroupValues().get(2));
        return count != null ? new SurveyorCode(AddressCorpus.unescapeJson(match.getGroupValues().get(1)), count) : null;
    };

    /** Quoted-string match -> its escaped content. */
    public static final Function1<MatchResult, String> matchToValue = match -> match.getGroupValues().get(1);

    public static final Function1<String, String> unescapeValue = AddressCorpus::unescapeJson;

    public static final Function1<String, Boolean> isNotBlank = text -> !StringsKt.isBlank(text);

    public static final Function1<String, CharSequence> termToJson = term -> "    \"" + AddressCorpus.escapeJson(term) + "\"";

    public static final Function1<SurveyorCode, CharSequence> entryToJson =
            entry -> "    {\"term\": \"" + AddressCorpus.escapeJson(entry.term) + "\", \"count\": " + entry.count + "}";

    private StringKeys() {
    }
}
