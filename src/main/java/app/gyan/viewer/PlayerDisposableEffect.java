/*
 * Builds the effect that pairs an ExoPlayer with an owner object. Each invoke creates a new
 * PlayerLifecycleObserver over the player and three MutableState holders and passes it to
 * owner.g().a(...). It then returns a LifecycleObserverDisposable holding that owner and that same
 * observer. The argument to invoke is ignored.
 */
package app.gyan.viewer;

import androidx.media3.exoplayer.ExoPlayer;

import functions.Function1;

import runtime.MutableState;

public final class PlayerDisposableEffect implements Function1 {

    public final androidx.lifecycle.o_2 owner;
    public final ExoPlayer player;
    public final MutableState listener;
    public final MutableState state;
    public final MutableState playing;

    public PlayerDisposableEffect(androidx.lifecycle.o_2 lifecycleOwner, ExoPlayer exoPlayer, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.owner = lifecycleOwner;
        this.player = exoPlayer;
        this.listener = mutableState;
        this.state = mutableState2;
        this.playing = mutableState3;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // listener, state and playing become the observer's stateHolder, flag and enabled, in that
        // order.
        PlayerLifecycleObserver observer = new PlayerLifecycleObserver(this.player, this.listener, this.state, this.playing);
        androidx.lifecycle.o_2 lifecycleOwner = this.owner;
        lifecycleOwner.g().a(observer);
        return new GyanLandscapeViewerKt.LifecycleObserverDisposable(lifecycleOwner, observer);
    }
}
