package app.settings;

import app.license2.AppVersionCheck;

import app.survey.SettingsCardKt;
import app.survey.WatermarkPrefSetter;

/* Restart lambda that recomposes SettingsCardKt.settingsPage with the captured arguments. */
public final class SettingsCardLayout extends U1.j_2 implements T1.e_2 {
    public final WatermarkPrefSetter leadingText;
    public final WatermarkPrefSetter trailingText;
    public final WatermarkPrefSetter supportingText;
    public final T1.a_2 onClick;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String unit;
    public final String value;
    public final boolean enabled;
    public final boolean checked;
    public final boolean visible;
    public final AppVersionCheck colors;
    public final T1.c_2 onValueChange;
    public final T1.a_2 onLongClick;
    public final T1.a_2 onAction;
    public final T1.c_2 onSave;
    public final T1.c_2 onChange;
    public final T1.h_2 content;
    public final int layoutFlags;
    public final int styleFlags;

    /**
     * Arguments arrive in settingsPage order, which differs from the field declaration order. The
     * three WatermarkPrefSetter values are ninth to eleventh.
     */
    public SettingsCardLayout(String title, String subtitle, String description, String unit, String value, boolean enabled, boolean checked, boolean visible, WatermarkPrefSetter leadingText, WatermarkPrefSetter trailingText, WatermarkPrefSetter supportingText, T1.a_2 onClick, AppVersionCheck colors, T1.c_2 onValueChange, T1.a_2 onLongClick, T1.a_2 onAction, T1.c_2 onSave, T1.c_2 onChange, T1.h_2 content, int layoutFlags, int styleFlags) {
        super(2);
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.unit = unit;
        this.value = value;
        this.enabled = enabled;
        this.checked = checked;
        this.visible = visible;
        this.leadingText = leadingText;
        this.trailingText = trailingText;
        this.supportingText = supportingText;
        this.onClick = onClick;
        this.colors = colors;
        this.onValueChange = onValueChange;
        this.onLongClick = onLongClick;
        this.onAction = onAction;
        this.onSave = onSave;
        this.onChange = onChange;
        this.content = content;
        this.layoutFlags = layoutFlags;
        this.styleFlags = styleFlags;
    }

    /**
     * Repeats the settingsPage call with every captured value. Only the two flag words are altered
     * before the call.
     */
    @Override
    public final Object i(Object composerObj, Object changedObj) {
        G1.n_2 unit;
        L.p_2 composer = (L.p_2) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is unboxed but never used. Bit 0 is forced on in layoutFlags
        // before L.d.a0, while styleFlags pass through a0 unaltered. For example, layoutFlags 6
        // becomes 7 first.
        int updatedLayoutFlags = L.d.a0(this.layoutFlags | 1);
        int updatedStyleFlags = L.d.a0(this.styleFlags);
        WatermarkPrefSetter watermarkPrefSetter = this.leadingText;
        WatermarkPrefSetter watermarkPrefSetter2 = this.trailingText;
        WatermarkPrefSetter watermarkPrefSetter3 = this.supportingText;
        T1.a_2 callback = this.onAction;
        T1.c_2 saveListener = this.onSave;
        unit = G1.n_2.a;
        // The argument order must match settingsPage exactly. The composer and the two updated
        // flag words come last.
        SettingsCardKt.settingsPage(this.title, this.subtitle, this.description, this.unit, this.value, this.enabled, this.checked, this.visible, watermarkPrefSetter, watermarkPrefSetter2, watermarkPrefSetter3, this.onClick, this.colors, this.onValueChange, this.onLongClick, callback, saveListener, this.onChange, this.content, composer, updatedLayoutFlags, updatedStyleFlags);
        return unit;
    }
}
