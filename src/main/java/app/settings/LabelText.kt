package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

/**
 * One label / value pair of the settings cards (licence details, surveyor summary, version line): the label in small
 * secondary text above its value.
 */
@Composable
fun LabelText(label: String, value: String, modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(text = label, color = Color(ThemeColors.textSecondary.toULong()), style = MaterialTheme.typography.labelSmall)
        Text(text = value, color = Color(ThemeColors.textPrimary.toULong()), style = MaterialTheme.typography.bodyMedium)
    }
}
