/*
 * Zero-argument provider that throws IllegalStateException for variant 0, reporting that
 * LocalSavedStateRegistryOwner is not present, and returns Unit for every other variant.
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateOwnerProvider implements Function0 {
    public final int variant;

    public StateOwnerProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            default:
                return unit;
        }
    }
}
