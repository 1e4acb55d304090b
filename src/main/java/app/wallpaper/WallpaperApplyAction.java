/*
 * Applies a post as the device wallpaper for premium users and shows the VIP sheet to everyone
 * else. A live-wallpaper post stores its id in preferences, opens LiveWallpaperLauncher and
 * launches ExtraEventEffect. Any other post is set as a static bitmap with WallpaperManager, then
 * the extra's wallpaper message is passed to CoreScreen.setScreenName and ExtraEventTwoEffect is
 * launched. Any exception inside the premium branch is caught and logged, so a failed apply leaves
 * no error for the caller.
 */
package app.wallpaper;

import prefs.AppPrefs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.bottomsheet.CoreScreen;

import app.vip.PremiumSheetsKt;

import android.util.Base64;

import com.dalriza.sanatan.data.DownloadState;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SimpleDfile;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import java.io.File;

public final class WallpaperApplyAction implements Function0<Unit> {
    public final WallpaperPageScreen $viewModel;
    public final Post $post;
    public final Context $context;

    public WallpaperApplyAction(WallpaperPageScreen viewModel, Post post, Context context) {
        this.$viewModel = viewModel;
        this.$post = post;
        this.$context = context;
    }

    @Override
    public final Unit invoke() {
        WallpaperPageScreen viewModel = this.$viewModel;
        Post post = this.$post;
        // Premium is checked on every click, so a user who upgrades gets the apply path on their
        // next tap.
        if (viewModel.getUserContext().getUser().isPremium()) {
            try {
                // 4102 marks a live wallpaper post
                if (post.getMtype() == 4102) {
                    SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // apply() writes the id asynchronously, and the launcher opened next can read
                    // it from the same preferences.
                    sharedPreferences.edit().putString("SANATAN_LIVEWALLPAPER_ID", post.get_id()).apply();
                    LiveWallpaperLauncher.open(this.$context);
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExtraEventEffect(viewModel, post));
                } else {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.$context);
                    Bitmap wallpaperArtwork = null;
                    SimpleDfile simpleDfile = post.getDfile();
                    // A post without a dfile throws here; the catch below logs it and no wallpaper
                    // is set.
                    Intrinsics.checkNotNull(simpleDfile);
                    String thumbnail = simpleDfile.getThumbnail();
                    // The thumbnail is decoded before any file check, so a fallback bitmap exists
                    // even when the downloaded file turns out to be unusable.
                    if (thumbnail != null && thumbnail.length() > 0) {
                        // Invalid Base64 throws IllegalArgumentException, which the catch below
                        // logs.
                        byte[] thumb_string = Base64.decode(simpleDfile.getThumbnail(), Base64.DEFAULT);
                        Intrinsics.checkNotNullExpressionValue(thumb_string, "decode(...)");
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(thumb_string, 0, thumb_string.length);
                        if (decodeByteArray != null) {
                            decodeByteArray.prepareToDraw();
                            wallpaperArtwork = decodeByteArray;
                        }
                    }
                    // fall back to a blank 4x4 bitmap when there is no usable thumbnail
                    if (wallpaperArtwork == null) {
                        Bitmap createBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                        wallpaperArtwork = createBitmap;
                    }
                    Intrinsics.checkNotNullParameter(this.$context, "context");
                    Bitmap wall_paper_bitmap = null;
                    // Looks for a local file only when the post is not in the TO_DOWNLOAD state;
                    // otherwise the thumbnail or blank bitmap is used.
                    if (post.getDownloadState() != DownloadState.TO_DOWNLOAD.getValue()) {
                        // The file name is the post id, a dot and the dfile extension, stored in
                        // the app's private files directory.
                        String str2 = post.get_id() + '.' + simpleDfile.getExtension();
                        File file = new File(this.$context.getFilesDir(), str2);
                        if (file.exists()) {
                            // decodeFile returns null for an unreadable image, which also drops
                            // back to the thumbnail.
                            wall_paper_bitmap = BitmapFactory.decodeFile(file.getPath());
                        }
                    }
                    // Priority is downloaded file, then decoded thumbnail, then the 4x4 blank
                    // bitmap, so setBitmap always gets a non-null bitmap.
                    wallpaperManager.setBitmap(wall_paper_bitmap != null ? wall_paper_bitmap : wallpaperArtwork);
                    CoreScreen.setScreenName(viewModel.getExtra().getWallpaper_msg());
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExtraEventTwoEffect(viewModel, post));
                }
            } catch (Exception e) {
                // Failures from decoding, preferences or WallpaperManager end up here, and the
                // follow-up effects for that path are not launched.
                Log.e("WallpaperScreen", "Error in Setting Wallpaper", e);
            }
        } else {
            // Non-premium users get the VIP sheet instead of any wallpaper change.
            viewModel.setDisplayMode(PremiumSheetsKt.getVipBottomSheet());
        }
        return Unit.INSTANCE;
    }
}
