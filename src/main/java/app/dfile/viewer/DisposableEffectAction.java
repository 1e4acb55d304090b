/*
 * Builds a PlayerDisposer from the captured title, enabled flag and MediaPlayerContext each time c
 * is called with an N0.K_2 scope.
 */
package app.dfile.viewer;

public final class DisposableEffectAction implements A9.l_2 {
    public final String title;
    public final boolean enabled;
    public final MediaPlayerContext viewModel;

    public DisposableEffectAction(String title, boolean enabled, MediaPlayerContext viewModel) {
        this.title = title;
        this.enabled = enabled;
        this.viewModel = viewModel;
    }

    @Override
    public Object c(Object disposableScopeObj) {
        N0.K_2 disposableScope = (N0.K_2) disposableScopeObj;
        B9.o_2.f("$this$DisposableEffect", disposableScope);
        // A fresh disposer is created on each call, so every invocation hands back its own object.
        return new PlayerDisposer(title, enabled, viewModel);
    }
}
