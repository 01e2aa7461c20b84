// App branch moved out of DialogButtonContent.java / DialogLambdas.java unchanged (GUIDE "Mending a file" 7): the
// settings-card content {id 1} that calls the app composable a.a_2.H(changed, composer), a parameterless composable of
// the missing settings page file (its restart lambda is ToolbarLabelContent case 0). Nothing in the tree uses the
// wrapper DialogLambdas.settingsCardLambda, and H cannot be written without inventing it: nothing in the tree shows
// what it draws (by the order of the file's singletons it sits between the switch-user dialog and the backup card;
// a parameterless settings card that keeps its own state, e.g. the coordinate-system card of J13, whose zone label /
// apply button singletons come last). Lines, in order: DialogButtonContent field, DialogButtonContent case 1,
// DialogLambdas field, DialogLambdas static-init lines.

    public static final DialogButtonContent settingsCard = new DialogButtonContent(3, 1);

            case 1:
                // Only this case takes an s.s_2 receiver instead of a RowScope, so it must be used
                // with that receiver type.
                Intrinsics.checkNotNullParameter((s.s_2) obj, "$this$SettingsCard");
                if ((((Number) obj3).intValue() & 81) != 16 || !((L.p_2) obj2).C()) {
                    // Delegates with 0 as the flags instead of rendering text itself.
                    a.a_2.H(0, (L.p_2) obj2);
                } else {
                    ((L.p_2) obj2).Q();
                }
                return Unit.INSTANCE;

    public static final T.a_2 settingsCardLambda;

        DialogButtonContent settingsCard = DialogButtonContent.settingsCard;
        settingsCardLambda = new T.a_2(-246075786, settingsCard, false);
