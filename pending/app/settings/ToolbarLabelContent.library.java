// Library branch moved out of ToolbarLabelContent.java (unchanged): the default case is foundation's text context menu
// item label (TextContextMenuItems.resolvedString(): android.R.string cut/copy/paste/selectAll for the R8-unboxed
// enum ordinal 1..4). Only ToolController case 3 (a copy of foundation's text field context menu builder) builds it.
            // Any id other than 0 lands here, and this path returns a String rather than Unit.
            default:
                L.p_2 composer2 = (L.p_2) obj;
                ((Number) obj2).intValue();
                composer2.V(-1451087197);
                int option = this.argument;
                if (option != 0) {
                    composer2.l(AndroidCompositionLocals_androidKt.a);
                    Resources resources = ((Context) composer2.l(AndroidCompositionLocals_androidKt.b)).getResources();
                    // Maps 1 to cut, 2 to copy, 3 to paste and 4 to select all from the platform's
                    // built-in strings. Anything else leaves 0.
                    int resId = option == 1 ? android.R.string.cut : option != 2 ? option != 3 ? option != 4 ? 0 : android.R.string.selectAll : android.R.string.paste : android.R.string.copy;
                    // Any option other than 1 to 4 is not valid here.
                    if (resId == 0) {
                        // throw null raises a NullPointerException.
                        throw null;
                    }
                    String str = resources.getString(resId);
                    composer2.q(false);
                    return str;
                }
                // Option 0 also ends here with a NullPointerException.
                throw null;
