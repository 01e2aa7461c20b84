// NOT BUILT: app.photo.DatePickerContent kind 1 (its constructor and its branch), moved out of DatePickerContent.java
// unchanged. It is the restart lambda of MapHelpers.EditInfoDialog ("formContent"), which is Kotlin now
// (src/main/java/app/map/MapHelpers.kt); a restart lambda of a Kotlin function is not kept twice.

    public DatePickerContent(String first, String second, String third, String fourth,
            SubmitRepository submitRepository, T1.a_2 callback, int changed) {
        super(2);
        this.kind = 1;
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
        this.fourthValue = fourth;
        this.fifthValue = submitRepository;
        this.sixthValue = callback;
        this.selectedIndex = changed;
    }


    // i() branch:
            // Kind 1 ignores its incoming flags and ORs 1 into the stored ones before a0. For
            // example, a stored 6 becomes 7. The stored fields are handed back to
            // MapHelpers.formContent unchanged.
            default: {
                L.p_2 composer = (L.p_2) composerArg;
                ((Number) changedArg).intValue();
                // Re-run the composable with updated change flags
                int changed = L.d.a0(this.selectedIndex | 1);
                SubmitRepository submitRepository = (SubmitRepository) this.fifthValue;
                String third = (String) thirdValue;
                String fourth = (String) this.fourthValue;
                MapHelpers.formContent((String) this.firstValue, (String) secondValue, third, fourth,
                        submitRepository, (T1.a_2) this.sixthValue, composer, changed);
                return G1.n_2.a;
            }
