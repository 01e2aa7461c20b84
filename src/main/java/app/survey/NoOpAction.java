/*
 * Zero-argument callback that does nothing and returns Unit for every kind. The shared
 * zeroInstance and oneInstance differ only in kind, and no branch acts on it.
 */
package app.survey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction zeroInstance = new NoOpAction(0, 0);
    public static final NoOpAction oneInstance = new NoOpAction(0, 1);
    public final int kind;

    public NoOpAction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
