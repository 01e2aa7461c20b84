package app.photo;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.license.LicenseExportHelper;
import app.survey.PhotoUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * size picks the call, and the runtime type of composition must fit that case's cast: 0 redraws
 * PhotoUtils.drawThumbnail, 9 LicenseExportHelper.PermissionPage. (The other sizes were library restart
 * lambdas: ComposeSwitchLambda.library.java.)
 */
public final class ComposeSwitchLambda extends Lambda implements Function2 {
    // Chooses which call invoke makes
    public final int size;
    public final Object composition;
    // Changed flags
    public final int argument;

    /**
     * The argument order differs from the field order: argument comes first, then size.
     */
    public ComposeSwitchLambda(int argument, int size, Object composition) {
        super(2);
        this.size = size;
        this.composition = composition;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Neither case skips. Both invoke their target with argument, bit 0 set, passed through
        // updateChangedFlags.
        switch (this.size) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.argument | 1);
                    PhotoUtils.drawThumbnail((Uri) this.composition, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.argument | 1);
                    LicenseExportHelper.PermissionPage((Function0) this.composition, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }

}
