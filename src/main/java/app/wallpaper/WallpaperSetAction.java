/*
 * Handles a wallpaper set action that requires an elite user; anyone else is shown the elite
 * bottom sheet. For an elite user and a live-wallpaper post, it stores the post id in preferences,
 * opens LiveWallpaperLauncher and launches LiveWallpaperExtraEventCoroutine. Exceptions there set
 * the loading state to false and are logged. A WALLPAPER_SET analytics event with the post id and
 * text is logged after either branch.
 */
package app.wallpaper;

import prefs.AppPrefs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.bottomsheet.UserScreen;

import app.vip.PremiumSheetsKt;

import com.dalriza.sanatan.data.Post;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.analytics.Analytics;

public final class WallpaperSetAction implements Function0<Unit> {
    public final UserScreen $viewModel;
    public final Post $post;
    public final Context $context;
    public final String $text;
    public final MutableState $loading$delegate;

    public WallpaperSetAction(UserScreen viewModel, Post post, Context context, String text, MutableState loadingDelegate) {
        this.$viewModel = viewModel;
        this.$post = post;
        this.$context = context;
        this.$text = text;
        this.$loading$delegate = loadingDelegate;
    }

    @Override
    public final Unit invoke() {
        Context context = this.$context;
        UserScreen viewModel = this.$viewModel;
        Post post = this.$post;
        // Unlike WallpaperApplyAction, which checks isPremium, this action checks isElite.
        if (viewModel.getUserContext().getUser().isElite()) {
            try {
                // 4102 marks a live wallpaper post
                if (post.getMtype() == 4102) {
                    SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // The id is written before the launcher opens, so the launcher can read it
                    // from the same preferences key.
                    sharedPreferences.edit().putString("SANATAN_LIVEWALLPAPER_ID", post.get_id()).apply();
                    LiveWallpaperLauncher.open(context);
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LiveWallpaperExtraEventCoroutine(viewModel, post));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Exception e) {
                // Loading is reset only on failure; the success path leaves the loading state as
                // it is.
                this.$loading$delegate.setValue(Boolean.FALSE);
                Log.e("WallpaperScreen", "Error in Setting Wallpaper", e);
            }
        } else {
            // Non-elite users see the elite sheet, and the analytics event below is still logged
            // for them.
            viewModel.setDisplayMode(PremiumSheetsKt.getEliteBottomSheet());
        }
        Analytics analytics = Analytics.instance;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // Analytics must be initialised before this point; otherwise the check above throws after
        // the wallpaper work has already run.
        analytics.logEvent("WALLPAPER_SET", MapsKt.mapOf(new Pair<String, Object>("post_id", post.get_id()), new Pair<String, Object>("text", this.$text)));
        return Unit.INSTANCE;
    }
}
