// Branches moved out of ChainedComparator.java (unchanged).
// - case 0: nothing in the tree constructs mode 0 (LayerRenderTask uses mode 1, AddressCorpus modes 4 and 5), and its
//   item type OrderedItem (field index) is an app class missing from the tree (names.tsv kind d): it cannot compile
//   without inventing it.
// - cases 2 and 3: copies of androidx.compose.ui semantics sort comparators (SemanticsNode / LayoutNode.ZComparator,
//   ui SemanticsSort); library code that nothing in the app constructs. The one-argument constructor (mode 2)
//   belongs to them.

    public ChainedComparator(Comparator comparator) {
        this.mode = 2;
        this.delegate = comparator;
    }

            case 0: {
                int cmp = ((OrderComparator) this.delegate).compare(node, other);
                // On a tie, items are ordered by ascending index, so 2 comes before 7.
                return cmp == 0 ? a.a_2.c0(Integer.valueOf(((OrderedItem) node).index), Integer.valueOf(((OrderedItem) other).index)) : cmp;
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
