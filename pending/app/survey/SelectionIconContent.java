package app.survey;

import B1.g2_2;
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
        L.p_2 composer = (L.p_2) obj;
        // When the flags masked with 11 equal 2 and composer.C() is true, only composer.Q() runs
        // and no icon is drawn.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
            composer.Q();
        } else {
            k0.f_2 icon;
            // Each icon is built only while its cache field is null and is stored right after
            // building. Later invocations reuse the same object instead of rebuilding the path.
            if (this.swapIcon) {
                icon = IconCache.swapHoriz;
                if (icon == null) {
                    // The builder declares a 24 by 24 size and viewport. All path coordinates
                    // below are in that 24-unit space, so editing one without the other changes
                    // the icon's scale.
                    k0.e_2 builder = new k0.e_2("Outlined.SwapHoriz", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = k0.G_2.a;
                    e0.S_2 fill = new e0.S_2(e0.u_2.b);
                    g2_2 path = new g2_2(2);
                    path.h(6.99F, 11.0F);
                    path.f(3.0F, 15.0F);
                    path.g(3.99F, 4.0F);
                    path.l(-3.0F);
                    path.d(14.0F);
                    path.l(-2.0F);
                    path.d(6.99F);
                    path.l(-3.0F);
                    path.a();
                    path.h(21.0F, 9.0F);
                    path.g(-3.99F, -4.0F);
                    path.l(3.0F);
                    path.d(10.0F);
                    path.l(2.0F);
                    path.e(7.01F);
                    path.l(3.0F);
                    path.f(21.0F, 9.0F);
                    path.a();
                    // The path must be added to the builder before builder.b() is called, or the
                    // built icon would lack this geometry.
                    k0.e_2.a(builder, path.a, fill);
                    icon = builder.b();
                    // This cache field is shared by every SelectionIconContent, so the first one
                    // to draw the swap icon builds it for all the others.
                    IconCache.swapHoriz = icon;
                }
            } else {
                // The SelectAll icon is cached in o0.c_2.b rather than IconCache. Any other code
                // that reads or writes that field shares the same instance.
                icon = o0.c_2.b;
                if (icon == null) {
                    // The same 24-unit frame and fill as the swap icon. The subpaths below are
                    // added in sequence to one path.
                    k0.e_2 builder = new k0.e_2("Outlined.SelectAll", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = k0.G_2.a;
                    e0.S_2 fill = new e0.S_2(e0.u_2.b);
                    g2_2 path = new g2_2(2);
                    path.h(3.0F, 5.0F);
                    path.e(2.0F);
                    path.f(5.0F, 3.0F);
                    path.c(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.a();
                    path.h(3.0F, 13.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.f(3.0F, 11.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(7.0F, 21.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.f(7.0F, 19.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(3.0F, 9.0F);
                    path.e(2.0F);
                    path.f(5.0F, 7.0F);
                    path.f(3.0F, 7.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(13.0F, 3.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.e(2.0F);
                    path.f(13.0F, 3.0F);
                    path.a();
                    path.h(19.0F, 3.0F);
                    path.l(2.0F);
                    path.e(2.0F);
                    path.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.a();
                    path.h(5.0F, 21.0F);
                    path.l(-2.0F);
                    path.f(3.0F, 19.0F);
                    path.c(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.a();
                    path.h(3.0F, 17.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.f(3.0F, 15.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(9.0F, 3.0F);
                    path.f(7.0F, 3.0F);
                    path.l(2.0F);
                    path.e(2.0F);
                    path.f(9.0F, 3.0F);
                    path.a();
                    path.h(11.0F, 21.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(19.0F, 13.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(19.0F, 21.0F);
                    path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(19.0F, 9.0F);
                    path.e(2.0F);
                    path.f(21.0F, 7.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(19.0F, 17.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(15.0F, 21.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(15.0F, 5.0F);
                    path.e(2.0F);
                    path.f(17.0F, 3.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(7.0F, 17.0F);
                    path.e(10.0F);
                    path.f(17.0F, 7.0F);
                    path.f(7.0F, 7.0F);
                    path.l(10.0F);
                    path.a();
                    path.h(9.0F, 9.0F);
                    path.e(6.0F);
                    path.l(6.0F);
                    path.f(9.0F, 15.0F);
                    path.f(9.0F, 9.0F);
                    path.a();
                    // Every subpath above is added to the builder in one call, so they all share
                    // this single fill.
                    k0.e_2.a(builder, path.a, fill);
                    icon = builder.b();
                    o0.c_2.b = icon;
                }
            }
            // Both icons go through this single call, so the 16 size, the fixed color constant and
            // the flags are shared. Changing them affects both states.
            H.f0_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(X.n_2.a, 16), e0.L_2.d(4279858898L), composer, 3504, 0);
        }
        return Unit.INSTANCE;
    }
}
