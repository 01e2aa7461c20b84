// NOT BUILT YET: members of app.map.MapHelpers (companion), moved out of MapHelpers.kt unchanged; each goes back into
// the companion once it compiles.
// - TextInputDialog (caller: the map's annotation text tool): it calls the private TextInputDialogContent, whose body
//   is not in the tree as such (ComposeLambda kind 0, pending, is the annotation text dialog's card); MAP issue.
//   (DateSelectDialog and showItemPicker are back in MapHelpers.kt.)
// - groupAndCount: no caller; it takes app.dxf.PathBuilder, a library copy (pending/app/dxf/PathBuilder.java).
// Imports they need beyond MapHelpers.kt's: LaunchedEffect, mutableIntStateOf, rememberCoroutineScope, LazyColumn,
// rememberLazyListState, PaddingValues, Box, background, fillMaxSize, height, AlertDialog, FocusRequester,
// LocalDensity, LocalSoftwareKeyboardController, java.util.Calendar, app.theme.AccentColor / DialogBackgroundColor,
// app.dxf.PathBuilder.

        @Composable
        @JvmStatic
        fun TextInputDialog(initialText: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
            // The edited text resets whenever initialText changes.
            val text = remember(initialText) { mutableStateOf(initialText) }
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            // Focus and the keyboard are requested once, when the dialog first appears.
            LaunchedEffect(focusRequester) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }

            Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                TextInputDialogContent(text, focusRequester, onDismiss, onConfirm)
            }
        }

        @JvmStatic
        fun groupAndCount(g2: PathBuilder): Map<String, Int> {
            // Counts elements per groupKey(); no elements gives an empty map.
            return g2.elements.groupingBy { it.groupKey() }.eachCount()
        }

