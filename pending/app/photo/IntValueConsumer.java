package app.photo;

public final class IntValueConsumer extends U1.Lambda implements T1.Function1 {
        public final int kind;
        public final L.MutableIntState consumer;

        public IntValueConsumer(int i, L.MutableIntState countState) {
            super(1);
            this.kind = i;
            this.consumer = countState;
        }

        @Override
    public final Object invoke(Object obj) {
        // Every kind does the same thing: it writes the given int into the state. kind does not
        // change the behaviour.
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj).intValue();
                ((L.MutableIntState) this.consumer).h(intValue);
                return G1.Unit.INSTANCE;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                ((L.MutableIntState) this.consumer).h(intValue2);
                return G1.Unit.INSTANCE;
            default:
                // kind 2 and any higher value land here.
                int intValue3 = ((Number) obj).intValue();
                ((L.MutableIntState) this.consumer).h(intValue3);
                return G1.Unit.INSTANCE;
        }
    }
}
