package app.dxf;

import app.survey.KeyedRecord;
import app.survey.RecordComparator;
import app.survey.TextRecord;

import java.util.Comparator;

/**
 * Runs the delegate first and breaks ties with a second key chosen by mode. The one-argument
 * constructor uses mode 2. Each mode casts the delegate and both items to its own types.
 */
public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public ChainedComparator(Comparator comparator) {
        this.mode = 2;
        this.delegate = comparator;
    }

    public ChainedComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object node, Object other) {
        // Any mode outside 0 to 4 uses the default branch's key comparison.
        switch (this.mode) {
            case 0: {
                int cmp = ((OrderComparator) this.delegate).compare(node, other);
                // On a tie, items are ordered by ascending index, so 2 comes before 7.
                return cmp == 0 ? a.a_2.c0(Integer.valueOf(((OrderedItem) node).index), Integer.valueOf(((OrderedItem) other).index)) : cmp;
            }
            case 1: {
                int cmp = ((OrderComparator) this.delegate).compare(node, other);
                return cmp == 0 ? a.a_2.c0(((KeyedItem) node).key, ((KeyedItem) other).key) : cmp;
            }
            case 2: {
                int cmp = this.delegate.compare(node, other);
                if (cmp != 0) {
                    return cmp;
                }
                // Ties fall through to the layout-node comparator w0.E.O, applied to the c field
                // of each item.
                w0.E layoutNode = ((D0.n_2) node).c;
                return w0.E.O.compare(layoutNode, ((D0.n_2) other).c);
            }
            case 3: {
                // In mode 3 the delegate must itself be a ChainedComparator, which builds a chain
                // of two tie-breaks.
                int cmp = ((ChainedComparator) this.delegate).compare(node, other);
                return cmp == 0 ? a.a_2.c0(Integer.valueOf(((D0.n_2) node).g), Integer.valueOf(((D0.n_2) other).g)) : cmp;
            }
            case 4: {
                int cmp = ((RecordComparator) this.delegate).compare(node, other);
                // Longer text sorts first on a tie
                return cmp == 0
                        ? a.a_2.c0(Integer.valueOf(((TextRecord) other).text.length()), Integer.valueOf(((TextRecord) node).text.length()))
                        : cmp;
            }
            default: {
                int cmp = ((RecordComparator) this.delegate).compare(node, other);
                return cmp == 0 ? a.a_2.c0(((KeyedRecord) node).key, ((KeyedRecord) other).key) : cmp;
            }
        }
    }
}
