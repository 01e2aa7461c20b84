package app.theme

import androidx.compose.ui.graphics.Color

// Compose Color forms of the app colours for Kotlin callers (the values live in ThemeColors).

/** The app's accent blue (wheel picker highlight band). */
val AccentColor: Color = Color(ThemeColors.accent.toULong())

/** Container colour of the app's dialogs (white card). */
val DialogBackgroundColor: Color = Color(ThemeColors.card.toULong())
