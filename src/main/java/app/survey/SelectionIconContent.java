package app.survey;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.SelectAllKt;
import androidx.compose.material.icons.outlined.SwapHorizKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.compat.FoundationLayout;
import app.compat.Material3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** 根据开关显示交换图标或全选图标，图标首次使用时构建并缓存。*/
public final class SelectionIconContent extends Lambda implements Function2 {
    /**
     * true shows the SwapHoriz icon and false shows the SelectAll icon.
     */
    public final boolean swapIcon;

    public SelectionIconContent(boolean z) {
        super(2);
        this.swapIcon = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the flags masked with 11 equal 2 and composer.getSkipping() is true, only
        // composer.skipToGroupEnd() runs and no icon is drawn.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageVector icon;
            // Each icon is built by the library on first use and cached there. Later invocations
            // reuse the same object instead of rebuilding the path.
            if (this.swapIcon) {
                icon = SwapHorizKt.getSwapHoriz(Icons.Outlined.INSTANCE);
            } else {
                icon = SelectAllKt.getSelectAll(Icons.Outlined.INSTANCE);
            }
            // Both icons go through this single call, so the 16 size, the fixed color constant and
            // the flags are shared. Changing them affects both states.
            Material3.Icon(icon, null, FoundationLayout.size(Modifier.Companion, 16), ColorKt.Color(4279858898L), composer, 3504, 0);
        }
        return Unit.INSTANCE;
    }
}
