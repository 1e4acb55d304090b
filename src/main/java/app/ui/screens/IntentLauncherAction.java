/*
 * A click callback with two branches picked by `kind`. Kind 0 opens this app's system details
 * settings page through an `ActivityResultLauncher`, reading the package name from `context`.
 * Every other kind launches `ScrollEditLambda` in the given `CoroutineScope` to act on a
 * `PagerState`. The two `Object` fields change meaning with `kind`, so callers must pair them to
 * match.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import screen.status.ScrollEditLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.pager.PagerState;

public final class IntentLauncherAction implements Function0 {
    public final int kind;
    public final Object context;
    public final Object launcher;

    public IntentLauncherAction(int kind, Object context, Object launcher) {
        this.kind = kind;
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.launcher;
        Object first = this.context;
        switch (kind) {
            case 0:
                // The settings action needs a `package:` URI naming the app, built below from the
                // context's own package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", ((Context) first).getPackageName(), null);
                Intrinsics.checkNotNullExpressionValue("fromParts(...)", fromParts);
                intent.setData(fromParts);
                ((ActivityResultLauncher) second).launch(intent);
                break;
            default:
                // Every other kind treats context as a CoroutineScope and launcher as a
                // PagerState.
                BuildersKt.launch((CoroutineScope) first, null, new ScrollEditLambda((PagerState) second, null), 3);
                break;
        }
        // Both branches fall through to here, so every kind returns `Unit`.
        return Unit.INSTANCE;
    }
}
