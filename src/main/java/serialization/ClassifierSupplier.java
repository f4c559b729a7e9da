/*
 * Lazily returns the classifier of the first KType in the list, the same for every kind, so the
 * list must be non-empty when invoked.
 */
package serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KType;

public final class ClassifierSupplier implements Function0<Object> {
    public final int kind;
    public final List types;

    public ClassifierSupplier(List types, int kind) {
        this.kind = kind;
        this.types = types;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((KType) this.types.get(0)).getClassifier();
            default:
                return ((KType) this.types.get(0)).getClassifier();
        }
    }
}
