// NOT BUILT YET: app.dxf.EditorAction2 tag 4 (its constructor and its branch of invoke), moved out of
// EditorAction2.java; it goes back into EditorAction2 (constructor before invoke, branch after case 3) once it compiles.
// Reason: it calls app.survey.NameValidator.isChineseName(String) and NameValidator.normalizeName(String) (names.tsv
// kind d, APP-MISSING, unclaimed). isChineseName is plain, but normalizeName turns the surveyor's Chinese name into the
// surveyor code (letters, cf. CollectionNumber.surveyorCode; the same function is ProfileNames.shortName in
// LicenseExportHelper and PhoneFormat.normalizePhone in MapActionRunner, see lic's and core-lic's notes), and that rule
// is nowhere in the tree: not invented. Caller: pending/app/settings/SettingsPanelLambda.java (the surveyor-name field,
// new EditorAction2(nameState, errorState, lockedState, codeState)).
// Names are mended already (L.c0_2 -> MutableState, U1.i_2.e -> Intrinsics.checkNotNullParameter, c2.j_2.l1 ->
// StringsKt.take, c2.r_2.O0 -> StringsKt.isBlank, G1.n_2.a -> Unit.INSTANCE), as are the imports EditorAction2.java
// already has; it needs only `import app.survey.NameValidator;` more.

    /**
     * Tag 4: name input. primary gets the value, secondary the error message, owner is a Boolean
     * lock and extra the normalized name.
     */
    public EditorAction2(MutableState nameState, MutableState errorState, MutableState lockedState, MutableState normalizedState) {
        super(1);
        this.tag = 4;
        this.primary = nameState;
        this.secondary = errorState;
        this.owner = lockedState;
        this.extra = normalizedState;
    }

    // invoke(Object obj) branch:
            case 4:
                String input = (String) obj;
                Intrinsics.checkNotNullParameter(input, "v");
                // Validation runs on the value take returns for 30, not on the raw input.
                String truncated = StringsKt.take(input, 30);
                ((MutableState) this.primary).setValue(truncated);
                ((MutableState) this.secondary).setValue(StringsKt.isBlank(truncated) ? "调查员姓名不能为空" : !NameValidator.isChineseName(truncated) ? "调查员姓名必须填写中文" : null);
                // The normalized name changes only while the lock in owner is false and the name
                // passed both checks. A blank normalized result keeps the previous value.
                if (!((Boolean) ((MutableState) this.owner).getValue()).booleanValue() && !StringsKt.isBlank(truncated) && NameValidator.isChineseName(truncated)) {
                    String normalizedName = NameValidator.normalizeName(truncated);
                    if (!StringsKt.isBlank(normalizedName)) {
                        ((MutableState) this.extra).setValue(normalizedName);
                    }
                }
                return Unit.INSTANCE;
