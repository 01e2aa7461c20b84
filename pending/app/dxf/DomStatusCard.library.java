// Library copy moved out of DomStatusCard.java (unchanged): this block is material3's SliderDefaults.colors(...)
// (colors-q0g_0yA: getDefaultSliderColors(MaterialTheme.colorScheme) then copy(...), where Color.Unspecified = 16L
// keeps the theme colour) inlined by R8. DomStatusCard now calls SliderDefaults.colors through
// app.compat.Material3.sliderColors with the same ten colours.

            H.K1_2 sliderDefaults = H.K1_2.a_3;
            H.D1_2 themeColors = H.K1_2.d((H.z_2) composer.l(H.B_2.a));
            // 16L marks an unspecified color; those fall back to the theme's slider colors
            long thumbColor = accent != 16L ? accent : themeColors.a;
            long activeTrackColor = accent != 16L ? accent : themeColors.b;
            long activeTickColor = transparent != 16L ? transparent : themeColors.c;
            // The reversed comparisons here and on the next lines mean the same thing: 16L selects
            // the theme color.
            long inactiveTrackColor = inactiveTrack == 16L ? themeColors.d : inactiveTrack;
            long inactiveTickColor = transparent != 16L ? transparent : themeColors.e;
            long disabledThumbColor = disabledThumb == 16L ? themeColors.f : disabledThumb;
            long disabledActiveTrackColor = disabledActiveTrack == 16L ? themeColors.g : disabledActiveTrack;
            long disabledActiveTickColor = transparent != 16L ? transparent : themeColors.h;
            long disabledInactiveTrackColor = transparent != 16L ? transparent : themeColors.i;
            long disabledInactiveTickColor = transparent == 16L ? themeColors.j : transparent;
            H.D1_2 sliderColors = new H.D1_2(thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor,
                    inactiveTickColor, disabledThumbColor, disabledActiveTrackColor, disabledActiveTickColor,
                    disabledInactiveTrackColor, disabledInactiveTickColor);
