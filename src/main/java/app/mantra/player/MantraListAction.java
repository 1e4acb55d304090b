/*
 * A callback bound to a UserScreen. Variant 0 navigates to the full mantra list route, and any
 * other variant closes the bottom sheet by setting the display mode to NONE.
 */
package app.mantra.player;

import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MantraListAction implements Function0 {
    public final int variant;
    public final UserScreen screen;

    public MantraListAction(UserScreen userScreen, int i) {
        this.variant = i;
        this.screen = userScreen;
    }

    @Override
    public final Object invoke() {
        UserScreen userScreen = this.screen;
        switch (this.variant) {
            case 0:
                // A NegateIntLambda with variant 0 is passed to navigate alongside the fixed
                // ALL_MANTRA route.
                userScreen.navigate("mantra/list/ALL_MANTRA", new NegateIntLambda(0));
                return Unit.INSTANCE;
            default:
                userScreen.setDisplayMode(BottomSheetComponentType.NONE);
                return Unit.INSTANCE;
        }
    }
}
