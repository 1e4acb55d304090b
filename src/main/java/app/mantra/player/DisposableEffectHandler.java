/*
 * Acts as the body of a Compose DisposableEffect. On entry it clears the shared player view
 * model's stopped flag, then returns an AdDismissListener as the effect's result.
 */
package app.mantra.player;

import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DisposableEffectHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) obj;
        Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
        MantraPlayerViewModel.instance.isStopped().setValue(false);
        return new AdDismissListener();
    }
}
