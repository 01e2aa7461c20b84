package app.dxf;

import app.survey.SurveyorCode;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Runs the delegate first and breaks ties with a second key chosen by mode. Each mode casts the
 * delegate and both items to its own types.
 */
public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public ChainedComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object node, Object other) {
        // Any mode outside 0 to 4 uses the default branch's key comparison. (Modes 0, 2 and 3 are in
        // ChainedComparator.library.java: nothing constructs them.)
        switch (this.mode) {
            case 1: {
                int cmp = ((KeyComparator) this.delegate).compare(node, other);
                return cmp == 0 ? ComparisonsKt.compareValues(((DxfLayer) node).name, ((DxfLayer) other).name) : cmp;
            }
            case 4: {
                int cmp = ((Comparator) this.delegate).compare(node, other);
                // Longer text sorts first on a tie
                return cmp == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((String) ((Pair) other).getSecond()).length()), Integer.valueOf(((String) ((Pair) node).getSecond()).length()))
                        : cmp;
            }
            default: {
                int cmp = ((Comparator) this.delegate).compare(node, other);
                return cmp == 0 ? ComparisonsKt.compareValues(((SurveyorCode) node).term, ((SurveyorCode) other).term) : cmp;
            }
        }
    }
}
