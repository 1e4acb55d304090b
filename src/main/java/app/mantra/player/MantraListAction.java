package app.mantra.player;

import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;

/**
 * Variant 0 opens the full mantra list. Any other variant closes the bottom sheet instead.
 */
public final class MantraListAction implements A9.a_2 {
    public final int variant;
    public final UserScreen screen;

    public MantraListAction(UserScreen userScreen, int i) {
        this.variant = i;
        this.screen = userScreen;
    }

    @Override
    public final Object b() {
        UserScreen userScreen = this.screen;
        switch (this.variant) {
            case 0:
                // The route is the fixed string "mantra/list/ALL_MANTRA".
                userScreen.navigate("mantra/list/ALL_MANTRA", new NegateIntLambda(0));
                return m9.v_2.a;
            default:
                userScreen.setDisplayMode(BottomSheetComponentType.NONE);
                return m9.v_2.a;
        }
    }
}
