package app.photo;

import java.util.Iterator;

import app.survey.FormConfig;
import app.survey.FormGroupConfig;

public final class EntryMapLambda extends U1.j_2 implements T1.a_2 {
    public final int variant;
    public final FormConfig formConfig;

    public EntryMapLambda(FormConfig formConfig, int variant) {
        super(0);
        this.variant = variant;
        this.formConfig = formConfig;
    }

    @Override // T1.a_2
    public final Object a() {
        switch (this.variant) {
            case 0:
                // Variant 0 returns the number of groups.
                return Integer.valueOf(this.formConfig.groups.size());
            default:
                // Other variants map each group id to a starting count: minCount for repeatable
                // groups, 1 otherwise.
                Iterator it = this.formConfig.groups.iterator();
                V.y_2 groupCounts = new V.y_2();
                while (it.hasNext()) {
                    FormGroupConfig formGroupConfig = (FormGroupConfig) it.next();
                    groupCounts.put(formGroupConfig.id, formGroupConfig.repeatable ? formGroupConfig.minCount : 1);
                }
                return groupCounts;
        }
    }
}
