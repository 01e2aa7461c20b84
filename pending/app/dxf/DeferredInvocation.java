/*
 * A zero-argument function whose body is picked by kind, which is fixed by the constructor that
 * built it. Kind 0 calls an optional one-argument listener with index and then sets a boolean
 * state to false. Kind 1 matches the stored string against a regex's pattern and hands the matcher
 * to SurveyRecordUtils.findMatch, starting at index.
 */
package app.dxf;

import app.survey.SurveyRecordUtils;
import app.text.TextRegex;
import java.util.regex.Matcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeferredInvocation extends Lambda implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object value;

    /**
     * Kind 0 constructor; the listener may be null, but the state is always reset when invoked.
     */
    public DeferredInvocation(Function1 itemListener, int i, app.runtime.MutableState mutableState) {
        super(0);
        this.kind = 0;
        this.target = itemListener;
        this.index = i;
        this.value = mutableState;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 takes the regex path; only the second constructor sets it, and it
        // sets it to 1.
        switch (this.kind) {
            case 0:
                Function1 itemListener = (Function1) this.target;
                if (itemListener != null) {
                    itemListener.invoke(this.index);
                }
                ((app.runtime.MutableState) this.value).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                TextRegex textRegex = (TextRegex) this.target;
                String str = (String) this.value;
                int startIndex = this.index;
                // A null input throws here, before any matcher is built from the pattern.
                Intrinsics.checkNotNullParameter(str, "input");
                Matcher matcher = textRegex.pattern.matcher(str);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                return SurveyRecordUtils.findMatch(matcher, startIndex, str);
        }
    }

    public DeferredInvocation(TextRegex textRegex, String str, int i) {
        super(0);
        this.kind = 1;
        this.target = textRegex;
        this.value = str;
        this.index = i;
    }
}
