// NOT BUILT YET: an app branch of app.photo.LambdaDispatcher, moved out of LambdaDispatcher.java unchanged.
// - case 0: a Button whose label is DialogLambdas.buttonContent (no such member in the tree) with the captured click
//   handler; nothing in the tree constructs it with case 0. (Case 18, the forced-update dialog's text, is back in
//   LambdaDispatcher.java.)
// Names are still first-commit.

            case 0:
                Composer composer = (Composer) first;
                // If the changed bits report no changed input and the composer allows skipping,
                // the whole group is skipped.
                if ((((Number) second).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableContent buttonContent = DialogLambdas.buttonContent;
                    // captured must be the Function0 click handler; the label comes from the
                    // shared buttonContent.
                    ButtonComposable.button((Function0) this.captured, null, false, null, null, null, null, null, null, buttonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
