/*
 * Setter for one boolean settings toggle. It first updates the Compose state so the UI changes at
 * once, then writes the value with apply() to "investigator_config". The key is
 * image_compress_enabled for kind 0, house_watermark_enabled for kind 1 and
 * boundary_watermark_enabled for any other kind.
 */
package app.survey;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatermarkPrefSetter extends Lambda implements Function1 {
    public final Context context;
    public final MutableState setting;
    public final int kind;

    public WatermarkPrefSetter(Context context, MutableState setting, int kind) {
        super(1);
        this.kind = kind;
        this.context = context;
        this.setting = setting;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // A null or non-Boolean argument throws here, before either the state or the
                // preference is touched.
                boolean value = ((Boolean) obj).booleanValue();
                this.setting.setValue(Boolean.valueOf(value));
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                context.getSharedPreferences("investigator_config", 0).edit().putBoolean("image_compress_enabled", value).apply();
                return Unit.INSTANCE;
            }
            case 1: {
                boolean value = ((Boolean) obj).booleanValue();
                this.setting.setValue(Boolean.valueOf(value));
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                context.getSharedPreferences("investigator_config", 0).edit().putBoolean("house_watermark_enabled", value).apply();
                return Unit.INSTANCE;
            }
            // Taken for any kind other than 0 and 1; SettingsContent passes 2.
            default: {
                boolean value = ((Boolean) obj).booleanValue();
                this.setting.setValue(Boolean.valueOf(value));
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                context.getSharedPreferences("investigator_config", 0).edit().putBoolean("boundary_watermark_enabled", value).apply();
                return Unit.INSTANCE;
            }
        }
    }
}
