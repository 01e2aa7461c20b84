package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The app's colour constants, as packed Compose Color values (what Kotlin top-level {@code val X = Color(0xFF......)}
 * compiles to). One holder for the names the screens read it under (app.theme.ThemeColors, palette.ThemeColors,
 * palette.Palette, theme.ThemeColors, F1.ThemeColors). The app's own blue is 0xFF1976D2; text is dark navy on light
 * cards, secondary text and hints are slate greys, red marks errors and destructive actions, green success.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    // Accent blue: primary buttons, links, progress, checked marks.
    public static final long accent = ColorKt.Color(0xFF1976D2L);
    public static final long ACCENT = accent;
    public static final long primary = accent;
    public static final long primaryColor = accent;
    public static final long checkTint = ColorKt.Color(0xFFFFFFFFL);
    public static final long iconTint = accent;
    public static final long selectedText = accent;
    public static final long selectedBackground = ColorKt.Color(0xFFE3F2FDL);

    // Secondary accent (orange): second actions, warnings, highlighted values.
    public static final long secondaryColor = ColorKt.Color(0xFFF57C00L);
    public static final long highlight = secondaryColor;

    // Text.
    public static final long textPrimary = ColorKt.Color(0xFF1A1A2EL);
    public static final long titleText = textPrimary;
    public static final long TITLE = textPrimary;
    public static final long text = textPrimary;
    public static final long TEXT = textPrimary;
    public static final long nameColor = textPrimary;
    public static final long unselectedText = textPrimary;
    public static final long textSecondary = ColorKt.Color(0xFF5C6680L);
    public static final long bodyText = textSecondary;
    public static final long SUBTITLE = textSecondary;
    public static final long SUBTEXT = textSecondary;
    public static final long subtitleColor = textSecondary;
    public static final long labelText = textSecondary;
    public static final long muted = ColorKt.Color(0xFF7E8AA8L);
    public static final long MUTED = muted;
    public static final long hint = muted;
    public static final long hintColor = muted;
    public static final long hintTextColor = muted;
    public static final long buttonTextColor = ColorKt.Color(0xFFFFFFFFL);

    // States.
    public static final long error = ColorKt.Color(0xFFEF4444L);
    public static final long danger = error;
    public static final long denied = error;
    public static final long deleteTextColor = error;
    public static final long confirmTextColor = error;
    public static final long success = ColorKt.Color(0xFF16A34AL);
    public static final long granted = success;
    public static final long confirmed = success;

    // Surfaces and lines.
    public static final long background = ColorKt.Color(0xFFF5F7FBL);
    public static final long pickerBackground = background;
    public static final long card = ColorKt.Color(0xFFFFFFFFL);
    public static final long outline = ColorKt.Color(0xFFC6CEE0L);
    public static final long borderColor = outline;
    public static final long tertiaryColor = outline;

    // Record card tags: light fill (Start) and strong text colour (End) per kind.
    public static final long houseColorStart = ColorKt.Color(0xFFE3F2FDL);
    public static final long houseColorEnd = accent;
    public static final long boundaryColorStart = ColorKt.Color(0xFFE8F5E9L);
    public static final long boundaryColorEnd = ColorKt.Color(0xFF2E7D32L);
    public static final long rightsColorStart = ColorKt.Color(0xFFF3E5F5L);
    public static final long rightsColorEnd = ColorKt.Color(0xFF7B1FA2L);
    public static final long householdColorStart = ColorKt.Color(0xFFFFF3E0L);
    public static final long householdColorEnd = ColorKt.Color(0xFFEF6C00L);
    public static final long certColor = ColorKt.Color(0xFF00897BL);
}
