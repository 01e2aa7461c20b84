/*
 * Gives each thread its own value: a thread's first get() calls provider.get() once for that
 * thread.
 */
package app.dxf;

public final class ProviderThreadLocal extends ThreadLocal {
    public final Provider provider;

    public ProviderThreadLocal(Provider initializer) {
        this.provider = initializer;
    }

    public final Object initialValue() {
        return this.provider.get();
    }
}
