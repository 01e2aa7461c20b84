package app.survey;

import java.util.List;

/**
 * Result of AddressCorpus.analyze: the terms frequent after this run, the ones that became frequent in this run, the
 * updated corpus entries (SurveyorCode, to be saved) and the distinct address tokens this run learnt from.
 */
public final class CorpusAnalysis {
    public final List frequentTerms;
    public final List newFrequentTerms;
    public final List entries;
    public final List learnedTokens;

    public CorpusAnalysis(List frequentTerms, List newFrequentTerms, List entries, List learnedTokens) {
        this.frequentTerms = frequentTerms;
        this.newFrequentTerms = newFrequentTerms;
        this.entries = entries;
        this.learnedTokens = learnedTokens;
    }
}
