package app.photo;

import app.survey.InvestigatorInfo;

public final class FlagStateLambda extends U1.j_2 implements T1.a_2 {
    public final int variant;
    public final InvestigatorInfo info;

    public FlagStateLambda(InvestigatorInfo info, int variant) {
        super(0);
        this.variant = variant;
        this.info = info;
    }

    @Override // T1.a_2
    public final Object a() {
        // Variant 0 uses the investigator's name; every other variant uses the phone.
        switch (this.variant) {
            case 0:
                return L.d.N(this.info.name, L.W_2.h);
            default:
                return L.d.N(this.info.phone, L.W_2.h);
        }
    }
}
