package app.mantra.player;

public final class DisposableEffectHandler implements A9.l_2 {
    @Override
    public final Object c(Object obj) {
        N0.K_2 $this$DisposableEffect = (N0.K_2) obj;
        B9.o_2.f("$this$DisposableEffect", $this$DisposableEffect);
        // Marks the shared player as not stopped when the effect starts.
        MantraPlayerViewModel.instance.isStopped.setValue(false);
        return new MantraPlayerKt.AdDismissListener();
    }
}
