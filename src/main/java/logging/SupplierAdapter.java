package logging;

import kotlin.jvm.functions.Function0;

/** Hands a log sink's supplier to the logger facade as its callback type; every kind reads it the same way. */
public final class SupplierAdapter implements callbacks.AsyncCallback {
    public final int kind;
    public final Function0<?> supplier;

    public SupplierAdapter(int kind, Function0<?> supplier) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public Object get() {
        return supplier.invoke();
    }
}
