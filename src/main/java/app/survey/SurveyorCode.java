package app.survey;

/**
 * One learnt address term of the ID-address corpus (id_address_corpus.json "entries") with the number of saves it
 * was seen in. AddressCorpus merges entries by normalized term, keeping the highest count; a term counts as frequent
 * (and takes part in corrections) from a count of 6.
 */
public final class SurveyorCode {
    public final String term;
    public final int count;

    public SurveyorCode(String term, int count) {
        this.term = term;
        this.count = count;
    }
}
