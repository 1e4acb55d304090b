package app.wallpaper;

import prefs.AppPrefs;

import functions.VoidAction;

import intrinsics.Intrinsics;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.bottomsheet.CoreScreen;

import app.vip.VipLayer;

import encoding.Base64Utils;

import com.dalriza.sanatan.data.DownloadState;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SimpleDfile;

import graphics.ImageWrapper;

import imaging.PainterHolder;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;

import livewallpaper.LiveWallpaperLauncher;

import artwork.WallpaperArtwork;

import core.Unit;

import java.io.File;

/**
 * Applies a post as the device wallpaper for premium users. Live posts go to the live-wallpaper
 * launcher, and the others are set from the locally stored file.
 */
public final class WallpaperApplyAction implements VoidAction {
    public final WallpaperViewModel $viewModel;
    public final Post $post;
    public final Context $context;

    public WallpaperApplyAction(WallpaperViewModel viewModel, Post post, Context context) {
        this.$viewModel = viewModel;
        this.$post = post;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        WallpaperViewModel viewModel = this.$viewModel;
        Post post = this.$post;
        // Non-premium users get the PREMIUM_WALLPAPER sheet and nothing is applied.
        if (viewModel.session.user.isPremium()) {
            try {
                // 4102 marks a live wallpaper post
                if (post.getMtype() == 4102) {
                    SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    sharedPreferences.edit().putString("SANATAN_LIVEWALLPAPER_ID", post.get_id()).apply();
                    LiveWallpaperLauncher.open(this.$context);
                    BuildersKt.launch(CoroutineScopeFactory.create(MainDispatcher.INSTANCE), null, new WallpaperScreenKt.ExtraEventEffect(viewModel, post, null), 3);
                } else {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.$context);
                    WallpaperArtwork wallpaperArtwork = null;
                    SimpleDfile simpleDfile = post.getDfile();
                    // Static posts must carry a dfile, or this check fails.
                    Intrinsics.checkNotNull(simpleDfile);
                    String thumbnail = simpleDfile.getThumbnail();
                    // A null or empty thumbnail skips decoding. decodeByteArray returns null for
                    // bytes it cannot decode, which also leaves the artwork null.
                    if (thumbnail != null && thumbnail.length() > 0) {
                        byte[] thumb_string = Base64Utils.decode(simpleDfile.getThumbnail());
                        Intrinsics.checkNotNullExpressionValue("decode(...)", thumb_string);
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(thumb_string, 0, thumb_string.length);
                        if (decodeByteArray != null) {
                            ImageWrapper wrapper = new ImageWrapper(decodeByteArray);
                            wrapper.prepareToDraw();
                            wallpaperArtwork = new WallpaperArtwork(wrapper);
                        }
                    }
                    // fall back to a blank 4x4 bitmap when there is no usable thumbnail
                    if (wallpaperArtwork == null) {
                        Bitmap createBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue("createBitmap(...)", createBitmap);
                        wallpaperArtwork = new WallpaperArtwork(new ImageWrapper(createBitmap));
                    }
                    PainterHolder.hold(wallpaperArtwork);
                    PainterHolder.hold(null);
                    Intrinsics.checkNotNullParameter("context", this.$context);
                    Bitmap wall_paper_bitmap = null;
                    // The file is read only when the post is not in the TO_DOWNLOAD state. Its
                    // name is "<id>.<extension>" in the app files directory, so id abc with
                    // extension jpg gives abc.jpg.
                    if (post.getDownloadState() != DownloadState.TO_DOWNLOAD.getValue()) {
                        String str2 = post.get_id() + '.' + simpleDfile.getExtension();
                        File file = new File(this.$context.getFilesDir(), str2);
                        if (file.exists()) {
                            // The bitmap stays null when the state is TO_DOWNLOAD or the file does
                            // not exist.
                            wall_paper_bitmap = BitmapFactory.decodeFile(file.getPath());
                        }
                    }
                    wallpaperManager.setBitmap(wall_paper_bitmap);
                    // The message and the follow-up event run only if setBitmap returned without
                    // throwing.
                    CoreScreen.showMessage(viewModel.appConfig.getWallpaper_msg());
                    BuildersKt.launch(CoroutineScopeFactory.create(MainDispatcher.INSTANCE), null, new WallpaperScreenKt.ExtraEventTwoEffect(viewModel, post, null), 3);
                }
            } catch (Exception e) {
                // Failures are only logged here, and no loading state is reset.
                Log.e("WallpaperScreen", "Error in Setting Wallpaper", e);
            }
        } else {
            viewModel.showVipSheet(VipLayer.PREMIUM_WALLPAPER);
        }
        return Unit.INSTANCE;
    }
}
