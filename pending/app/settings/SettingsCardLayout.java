/*
 * Stores the full argument list of one SettingsCardKt.settingsPage call and, when invoked with a
 * Composer and a changed value, repeats that call with the same arguments and returns Unit. The
 * constructor takes the values in the order settingsPage receives them, with the composer placed
 * just before the two flag words when the call is made. The field declarations list the three
 * WatermarkPrefSetter values first instead. The fields are read only inside invoke, and each
 * invocation passes them on unchanged apart from the two flag words.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.license2.AppVersionCheck;
import app.survey.SettingsCardKt;
import app.survey.WatermarkPrefSetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

/* Restart lambda that recomposes SettingsCardKt.settingsPage with the captured arguments. */
public final class SettingsCardLayout extends Lambda implements Function2 {
    public final WatermarkPrefSetter leadingText;
    public final WatermarkPrefSetter trailingText;
    public final WatermarkPrefSetter supportingText;
    public final Function0 onClick;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String unit;
    public final String value;
    public final boolean enabled;
    public final boolean checked;
    public final boolean visible;
    public final AppVersionCheck colors;
    public final Function1 onValueChange;
    public final Function0 onLongClick;
    public final Function0 onAction;
    public final Function1 onSave;
    public final Function1 onChange;
    public final Function5 content;
    public final int layoutFlags;
    public final int styleFlags;

    /**
     * The parameters are positional. The five Strings, three booleans, three WatermarkPrefSetter
     * values and the Function arguments must arrive in settingsPage's order. Swapping two of the
     * same type still compiles but hands each value to the wrong parameter.
     */
    public SettingsCardLayout(String title, String subtitle, String description, String unit, String value, boolean enabled, boolean checked, boolean visible, WatermarkPrefSetter leadingText, WatermarkPrefSetter trailingText, WatermarkPrefSetter supportingText, Function0 onClick, AppVersionCheck colors, Function1 onValueChange, Function0 onLongClick, Function0 onAction, Function1 onSave, Function1 onChange, Function5 content, int layoutFlags, int styleFlags) {
        // Arity 2 matches invoke's two arguments, the composer and the changed value.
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

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit;
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is unboxed but never used. Bit 0 is forced on in layoutFlags
        // before updateChangedFlags, while styleFlags pass through it unaltered. For example, layoutFlags 6
        // becomes 7 first.
        int updatedLayoutFlags = RecomposeScopeImplKt.updateChangedFlags(this.layoutFlags | 1);
        int updatedStyleFlags = RecomposeScopeImplKt.updateChangedFlags(this.styleFlags);
        // These aliases and the two below only rename fields; the values reach settingsPage
        // unchanged.
        WatermarkPrefSetter watermarkPrefSetter = this.leadingText;
        WatermarkPrefSetter watermarkPrefSetter2 = this.trailingText;
        WatermarkPrefSetter watermarkPrefSetter3 = this.supportingText;
        Function0 callback = this.onAction;
        Function1 saveListener = this.onSave;
        unit = Unit.INSTANCE;
        // Passes each field back in constructor order, inserting the composer ahead of
        // updatedLayoutFlags and updatedStyleFlags.
        SettingsCardKt.settingsPage(this.title, this.subtitle, this.description, this.unit, this.value, this.enabled, this.checked, this.visible, watermarkPrefSetter, watermarkPrefSetter2, watermarkPrefSetter3, this.onClick, this.colors, this.onValueChange, this.onLongClick, callback, saveListener, this.onChange, this.content, composer, updatedLayoutFlags, updatedStyleFlags);
        return unit;
    }
}
