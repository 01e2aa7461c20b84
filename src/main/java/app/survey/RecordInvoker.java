/*
 * A no-argument callback that hands a stored SurveyRecord to a one-argument listener and returns
 * Unit, so a record-specific action can be passed where only a Function0 is accepted.
 */
package app.survey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordInvoker extends Lambda implements Function0 {

    /**
     * Picks a branch in invoke; every branch, including the default for values other than 0 to 2,
     * makes the same listener call.
     */
    public final int variant;

    public final Function1 listener;

    public final SurveyRecord record;

    public RecordInvoker(Function1 listener, SurveyRecord record, int variant) {
        super(0);
        this.variant = variant;
        this.listener = listener;
        this.record = record;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.listener.invoke(this.record);
                return Unit.INSTANCE;
            case 1:
                this.listener.invoke(this.record);
                return Unit.INSTANCE;
            case 2:
                this.listener.invoke(this.record);
                return Unit.INSTANCE;
            default:
                this.listener.invoke(this.record);
                return Unit.INSTANCE;
        }
    }
}
