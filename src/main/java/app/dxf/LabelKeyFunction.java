/*
 * Kotlin function reference, shared through the LABEL_KEY singleton, that turns a TextElement into
 * the string returned by MapSqlProvider.labelKey. The name and signature strings passed to the
 * constructor describe the reference, and invoke does not read them.
 */
package app.dxf;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// 对局部函数 labelKey 的函数引用。
public final class LabelKeyFunction extends FunctionReferenceImpl implements Function1 {
    public static final LabelKeyFunction LABEL_KEY = new LabelKeyFunction(1, Intrinsics.Kotlin.class, "labelKey", "queryLabelsInternal$labelKey(Lcom/telbero/jingling/dxf/DxfEntity$Text;)Ljava/lang/String;", 0);

    @Override
    public final Object invoke(Object obj) {
        TextElement p0 = (TextElement) obj;
        // A null element throws here, before labelKey runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return MapSqlProvider.labelKey(p0);
    }

    public LabelKeyFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
