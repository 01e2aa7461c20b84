/*
 * Renders one progress card from two strings and keeps no state of its own, so each recomposition
 * draws whatever title and message the caller passes. ThemeColors values are packed colour
 * numbers, turned into Compose Color through toULong. The card uses the selected-background tint,
 * the spinner uses the accent colour, and the message uses the secondary text colour under the
 * bold title.
 */
package app.location

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

/**
 * The registration panel's progress card while a request is under way ("提交注册" while the registration is sent,
 * "等待审核" while the panel polls for the administrator's decision): a spinner, the step as title and the panel's
 * current status message under it.
 */
object StatusIndicator {
    @Composable
    fun show(title: String, message: String) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color(ThemeColors.selectedBackground.toULong())),
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No progress value is given, so the ring spins indefinitely and stops only when
                // the caller stops composing the card.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color(ThemeColors.accent.toULong()),
                    strokeWidth = 2.dp,
                )
                // The 2dp spacing keeps the title and message close together as one block beside
                // the ring.
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = title,
                        color = Color(ThemeColors.textPrimary.toULong()),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // A blank or whitespace-only message, such as "  ", adds no second Text, which
                    // leaves only the spinner and the title.
                    if (message.isNotBlank()) {
                        Text(
                            text = message,
                            color = Color(ThemeColors.textSecondary.toULong()),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
