@file:JvmName("FoundationText")

package app.compat

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

// Java-callable forms of androidx.compose.foundation.text members that take value classes (KeyboardType goes in as
// its raw Int: Text 1, Ascii 2, Number 3, Phone 4, Uri 5, Email 6, Password 7, NumberPassword 8, Decimal 9).

/** KeyboardOptions(keyboardType = ...) with every other option at its default (the constructors take KeyboardType). */
fun KeyboardOptions(keyboardType: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = listOf(
        KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
        KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
    ).first { it.hashCode() == keyboardType },
)
