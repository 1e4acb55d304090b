/*
 * A navigation callback on a UserScreen. Kind 0 navigates to UserScreen.EMPTY and then drops the
 * premium overlay, while every other kind navigates to the "support" route.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SupportAction implements Function0<Unit> {
    public final int kind;
    public final UserScreen target;

    public SupportAction(UserScreen target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        UserScreen host = this.target;
        switch (kind) {
            case 0: {
                host.navigate(UserScreen.EMPTY, new NegateIntLambda(0));
                // The overlay is removed after the navigation request, the same order used when
                // opening a VIP route.
                host.removeOverlay(UserScreen.premiumOverlayType);
                return Unit.INSTANCE;
            }
            default: {
                NavRoute navRoute = UserScreen.premiumOverlayType;
                NegateIntLambda builder = new NegateIntLambda(0);
                host.navigate("support", builder);
                return Unit.INSTANCE;
            }
        }
    }
}
