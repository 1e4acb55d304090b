package app.mantra.player;

public final class MantraInitAction implements A9.p_2 {
    @Override
    public final Object k(Object arg0, Object arg1) {
        ((Integer) arg1).intValue();
        // Draws the close button with a fixed flag; the integer argument is only unboxed.
        MantraPlayerKt.CloseButton((N0.i_2) arg0, J7.d_2.z(1));
        return m9.v_2.a;
    }
}
