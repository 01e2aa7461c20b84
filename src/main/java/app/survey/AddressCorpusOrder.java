package app.survey;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

/**
 * The sort orders of AddressCorpus, one per kind:
 * 0 corrections (original, replacement) with the longer original first, so it is replaced before a shorter one
 * inside it; 1 (rights index, address) and 3 (rights index, key, address) by index; 2 correction candidates
 * (token, known term) by edit distance, closest first (ChainedComparator mode 4 then prefers the longer term);
 * 4 and 6 corpus entries with the highest count first; 5 corpus entries by term; 7, 9 and 10 address terms and parts
 * with the longest first; 8 cut positions (end, term) by end.
 */
public final class AddressCorpusOrder implements Comparator {
    public final int kind;

    public AddressCorpusOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((String) ((Pair) b).getFirst()).length(), ((String) ((Pair) a).getFirst()).length());
            case 1:
            case 8:
                return ComparisonsKt.compareValues((Integer) ((Pair) a).getFirst(), (Integer) ((Pair) b).getFirst());
            case 2:
                return ComparisonsKt.compareValues(editDistance((Pair) a), editDistance((Pair) b));
            case 3:
                return ComparisonsKt.compareValues((Integer) ((Triple) a).getFirst(), (Integer) ((Triple) b).getFirst());
            case 4:
            case 6:
                return ComparisonsKt.compareValues(((SurveyorCode) b).count, ((SurveyorCode) a).count);
            case 5:
                return ComparisonsKt.compareValues(((SurveyorCode) a).term, ((SurveyorCode) b).term);
            default:
                return ComparisonsKt.compareValues(((String) b).length(), ((String) a).length());
        }
    }

    /** Edit distance between the two texts of a (token, known term) pair. */
    public static int editDistance(Pair pair) {
        return editDistance((String) pair.getFirst(), (String) pair.getSecond());
    }

    /** Levenshtein distance: the fewest single-character inserts, deletes and substitutions from a to b. */
    public static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
