package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's MaterialTheme around AppScreen: the accent blue as primary, the app background as background. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Color(ThemeColors.accent.toULong()),
            background = Color(ThemeColors.background.toULong()),
        ),
        content = content,
    )
}
