/*
 * Opens $url through a VIEW intent with the BROWSABLE category, started from the captured Context,
 * as a no-argument action. A null URL returns Unit without doing anything. A failed start is
 * caught and reported by a short toast with a fixed text instead of being thrown.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenUrlAction extends Lambda implements Function0 {
    public final int $variant;
    public final String $url;
    public final Context $context;

    public OpenUrlAction(String url, Context context, int variant) {
        super(0);
        this.$variant = variant;
        this.$url = url;
        this.$context = context;
    }

    // Both variants open the link the same way and toast when no activity can handle it.
    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                {
                    Context context = this.$context;
                    Unit unit = Unit.INSTANCE;
                    String str = this.$url;
                    // Only null is rejected; an empty or malformed string still becomes an intent,
                    // and any failure surfaces at startActivity.
                    if (str != null) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        intent.addCategory("android.intent.category.BROWSABLE");
                        Object result;
                        // Any Throwable from startActivity, such as ActivityNotFoundException, is
                        // wrapped with ResultKt.createFailure; the toast below shows only for that
                        // failure value.
                        try {
                            context.startActivity(intent);
                            result = unit;
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(context, "\u65e0\u6cd5\u6253\u5f00\u66f4\u65b0\u94fe\u63a5", 0).show();
                        }
                    }
                    return unit;
                }
            default:
                {
                    // Same steps as variant 0, including the same toast text.
                    Context context = this.$context;
                    Unit unit = Unit.INSTANCE;
                    String str = this.$url;
                    if (str != null) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        intent.addCategory("android.intent.category.BROWSABLE");
                        Object result;
                        try {
                            context.startActivity(intent);
                            result = unit;
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                            Toast.makeText(context, "\u65e0\u6cd5\u6253\u5f00\u66f4\u65b0\u94fe\u63a5", 0).show();
                        }
                    }
                    return unit;
                }
        }
    }
}
