// NOT BUILT YET: members of app.map.MapHelpers (companion), moved out of MapHelpers.kt unchanged; each goes back into
// the companion once it compiles.
// - DateSelectDialog (the form's date picker; callers SurveyRecordUtils.FormFieldInput, unbuilt), TextInputDialog
//   (caller: the annotation text tool) and showItemPicker (the date wheels; restart lambda
//   pending/app/photo/PhotoListSection.java): they call private composables whose bodies are not in the tree as such
//   (DateDialogConfirmButton, DateDialogDismissButton, DateDialogTitle, DateWheelColumns = DatePickerContent kind 0,
//   TextInputDialogContent, scrollToInitialItem, snapToCenterItem, wheelItems); point detail / collect form issue.
// - groupAndCount: no caller; it takes app.dxf.PathBuilder, a library copy (pending/app/dxf/PathBuilder.java).
// Imports they need beyond MapHelpers.kt's: LaunchedEffect, mutableIntStateOf, rememberCoroutineScope, LazyColumn,
// rememberLazyListState, PaddingValues, Box, background, fillMaxSize, height, AlertDialog, FocusRequester,
// LocalDensity, LocalSoftwareKeyboardController, java.util.Calendar, app.theme.AccentColor / DialogBackgroundColor,
// app.dxf.PathBuilder.

        @Composable
        @JvmStatic
        fun DateSelectDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit, initialDate: String) {
            val calendar = Calendar.getInstance()
            // initialDate is expected as yyyyMMdd; anything else falls back to today
            val initialYear = initialDate.takeIf { it.length == 8 }?.substring(0, 4)?.toIntOrNull()
                ?: calendar.get(Calendar.YEAR)
            val initialMonth = initialDate.takeIf { it.length == 8 }?.substring(4, 6)?.toIntOrNull()
                ?: (calendar.get(Calendar.MONTH) + 1)
            val initialDay = initialDate.takeIf { it.length == 8 }?.substring(6, 8)?.toIntOrNull()
                ?: calendar.get(Calendar.DAY_OF_MONTH)

            val year = remember { mutableIntStateOf(initialYear) }
            val month = remember { mutableIntStateOf(initialMonth) }
            val day = remember { mutableIntStateOf(initialDay) }

            // Selectable years run from 1900 to the current year.
            val years = (1900..calendar.get(Calendar.YEAR)).toList()
            val months = (1..12).toList()
            // Recomputed only when the year or month changes.
            val daysInMonth = remember(year.intValue, month.intValue) {
                val monthStart = Calendar.getInstance()
                // Calendar months are zero-based, hence the - 1. Year 2024 with month 2 gives 29
                // days.
                monthStart.set(year.intValue, month.intValue - 1, 1)
                monthStart.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            val days = remember(daysInMonth) { (1..daysInMonth).toList() }

            LaunchedEffect(year.intValue, month.intValue) {
                // Clamps the day when switching to a shorter month; day 31 becomes 30 after moving
                // to April.
                if (day.intValue > daysInMonth) day.intValue = daysInMonth
            }

            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { DateDialogConfirmButton(onConfirm, daysInMonth, year, month, day) },
                dismissButton = { DateDialogDismissButton(onDismiss) },
                title = { DateDialogTitle() },
                text = { DateWheelColumns(years, months, days, daysInMonth, year, month, day) },
                containerColor = DialogBackgroundColor
            )
        }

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

        @Composable
        @JvmStatic
        fun showItemPicker(
            items: List<Int>,
            selectedValue: Int,
            onSelect: (Int) -> Unit,
            labelFor: (Int) -> String,
            modifier: Modifier,
            cyclic: Boolean
        ) {
            var displayItems = items
            val itemHeight = 44.dp
            val density = LocalDensity.current
            // The pixel height is computed once and is not recomputed if the density changes
            // later.
            val itemHeightPx = remember { with(density) { itemHeight.roundToPx() } }

            // A looping wheel shows the last three items before and the first three after the list
            if (cyclic && items.size > 1) {
                // With items 1..5, displayItems is [3,4,5,1,2,3,4,5,1,2,3]. Lists of 0 or 1 items
                // are never padded.
                displayItems = items.takeLast(3) + items + items.take(3)
            }
            var selectedIndex = items.indexOf(selectedValue)
            // A value missing from items selects the first item.
            if (selectedIndex < 0) {
                selectedIndex = 0
            }
            if (cyclic && items.size > 1) {
                // Shifts the index past the three leading padding items.
                selectedIndex += 3
            }
            // Starting one row above the selection puts it in the middle of the three visible
            // rows; the index is floored at 0.
            var firstVisibleIndex = selectedIndex - 1
            if (firstVisibleIndex < 0) {
                firstVisibleIndex = 0
            }

            val listState = rememberLazyListState(firstVisibleIndex)
            val scope = rememberCoroutineScope()
            val centerIndex = remember { mutableIntStateOf(selectedIndex) }

            // Runs once, when the picker first enters composition.
            LaunchedEffect(Unit) {
                scrollToInitialItem(listState, firstVisibleIndex, selectedIndex, centerIndex)
            }
            // Restarts each time scrolling starts or stops, so the snap runs after every fling.
            LaunchedEffect(listState.isScrollInProgress) {
                snapToCenterItem(listState, itemHeightPx, displayItems, cyclic, items, selectedValue, onSelect, centerIndex)
            }

            Box(modifier = modifier) {
                // Padding that keeps three rows visible in a 196dp tall wheel
                val verticalPadding = (196.dp - itemHeight * 3) / 2
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(0.dp, verticalPadding, 0.dp, verticalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    wheelItems(
                        displayItems, cyclic, items, selectedValue, itemHeight, onSelect,
                        scope, centerIndex, listState, labelFor
                    )
                }
                // Drawn after the list so the 6% accent band sits over the centre row.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .align(Alignment.Center)
                        .background(AccentColor.copy(alpha = 0.06f), RoundedCornerShape(8))
                )
            }
        }

        @JvmStatic
        fun groupAndCount(g2: PathBuilder): Map<String, Int> {
            // Counts elements per groupKey(); no elements gives an empty map.
            return g2.elements.groupingBy { it.groupKey() }.eachCount()
        }

