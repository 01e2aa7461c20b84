package app.dxf;

import app.survey.SurveyRecordKeyFunction;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Index-to-value lookup over items: the key (kind 1, the item through SurveyRecordKeyFunction) and content type (every
 * other kind: only reads the item and returns null) of the MANAGEMENT list's LazyColumn items.
 */
public final class IndexedItemLambda extends Lambda implements Function1 {

    public final List items;
    public final int kind;

    /**
     * This constructor always uses kind 1.
     */
    public IndexedItemLambda(List list) {
        super(1);
        this.kind = 1;
        SurveyRecordKeyFunction keyFunction = SurveyRecordKeyFunction.INSTANCE;
        this.items = list;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int intValue = ((Number) obj).intValue();
                // The result is discarded, but get still throws for an out-of-range index.
                this.items.get(intValue);
                return null;
            }
            case 1: {
                int intValue = ((Number) obj).intValue();
                return SurveyRecordKeyFunction.INSTANCE.invoke(this.items.get(intValue));
            }
            default: {
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                return null;
            }
        }
    }

    public IndexedItemLambda(int i, List list) {
        super(1);
        this.kind = i;
        this.items = list;
    }
}
