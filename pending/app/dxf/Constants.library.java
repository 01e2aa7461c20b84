// Branch moved out of Constants.java (unchanged): kind 7 (shared instance LOG_STRING_ACTION) hands a String to
// DefaultDispatchers.handle, an app event-bus object missing from the tree (names.tsv kind d, low); nothing in the
// tree reads LOG_STRING_ACTION, so the branch cannot compile without inventing that object.

    public static final Constants LOG_STRING_ACTION = new Constants(1, 7);

            case 7:
                {
                    String it = (String) p1;
                    Intrinsics.e(it, "it");
                    DefaultDispatchers.handle(it);
                    return Unit.a;
                }
