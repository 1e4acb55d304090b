package app.wallpaper;

import A9.Function0;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.bottomsheet.CoreScreen;
import app.profile.Analytics;
import app.vip.PremiumSheetsKt;

import B9.Intrinsics;

import N0.MutableState;

import com.dalriza.sanatan.data.DownloadState;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SimpleDfile;

import m9.Pair;
import m9.Unit;

import java.io.File;

/**
 * Button action: premium users get the stored file applied as wallpaper, and others are shown the
 * VIP sheet. The WALLPAPER_SET event is logged either way.
 */
public final class SetWallpaperTask implements Function0 {
    public final /* synthetic */ Context $context;
    public final /* synthetic */ MutableState $isDownloading$delegate;
    public final /* synthetic */ MutableState $isLinkExpired$delegate;
    public final /* synthetic */ Post $post;
    public final /* synthetic */ String $site;
    public final /* synthetic */ String $text;
    public final /* synthetic */ VerticalDivider $this_SetWallpaperButton;
    public final /* synthetic */ boolean $tohome;

    public SetWallpaperTask(VerticalDivider verticalDivider, Context context, Post post, boolean z, String str, String text, MutableState mutableState, MutableState mutableState2) {
        this.$this_SetWallpaperButton = verticalDivider;
        this.$context = context;
        this.$post = post;
        this.$tohome = z;
        this.$site = str;
        this.$text = text;
        this.$isDownloading$delegate = mutableState;
        this.$isLinkExpired$delegate = mutableState2;
    }

    @Override // A9.Function0
    public final Object invoke() {
        Context context = this.$context;
        String str = this.$site;
        MutableState mutableState = this.$isDownloading$delegate;
        MutableState mutableState2 = this.$isLinkExpired$delegate;
        VerticalDivider verticalDivider = this.$this_SetWallpaperButton;
        boolean isPremium = verticalDivider.userManager.user.isPremium();
        Post post = this.$post;
        if (isPremium) {
            try {
                // isDownloading is set true first and reset both after success and in the catch
                // block.
                mutableState.setValue(Boolean.TRUE);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                SimpleDfile dfile = post.getDfile();
                // dfile must be non-null here. A null post file fails at the latest on
                // getThumbnail, and that exception is caught below.
                Intrinsics.c(dfile);
                String thumbnail = dfile.getThumbnail();
                m1.a_2 placeholder = null;
                if (thumbnail != null && thumbnail.length() > 0) {
                    byte[] bytes = C6.b_2.i(dfile.getThumbnail());
                    Bitmap thumbnailBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (thumbnailBitmap != null) {
                        h1.f_2 image = new h1.f_2(thumbnailBitmap);
                        image.d();
                        placeholder = new m1.a_2(image);
                    }
                }
                if (placeholder == null) {
                    // Blank 4x4 bitmap when there is no decodable thumbnail
                    Bitmap blank = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                    placeholder = new m1.a_2(new h1.f_2(blank));
                }
                A4.b_2.l(placeholder);
                A4.b_2.l(null);
                Bitmap bitmap = null;
                // Only posts not in the TO_DOWNLOAD state look for <id>.<extension> in the files
                // dir, such as 42.jpg. If the file is absent or undecodable, bitmap stays null and
                // is still handed to applyBitmap.
                if (post.getDownloadState() != DownloadState.TO_DOWNLOAD.getValue()) {
                    File file = new File(context.getFilesDir(), post.get_id() + "." + dfile.getExtension());
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.getPath());
                    }
                }
                boolean z = this.$tohome;
                // 2 is WallpaperManager.FLAG_LOCK, 1 is WallpaperManager.FLAG_SYSTEM
                WallpaperSetter.applyBitmap(wallpaperManager, bitmap, z ? 2 : 1);
                // The link-expired flag is cleared only once the wallpaper call has returned
                // without throwing.
                mutableState2.setValue(Boolean.FALSE);
                CoreScreen.setScreenName(str);
                mutableState.setValue(Boolean.FALSE);
                // The extra event work is launched only after both UI flags are updated, so a
                // failure in it cannot leave the button busy.
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new WallpaperExtraEventCoroutine(verticalDivider, post, null), 3);
            } catch (Exception e) {
                // Exceptions are logged, not rethrown, so the analytics event below still fires
                // after a failure.
                mutableState.setValue(Boolean.FALSE);
                Log.e("WallpaperScreen", "Error in Setting Wallpaper", e);
            }
        } else {
            verticalDivider.showBottomSheet(PremiumSheetsKt.vipBottomSheet);
        }
        // A null Analytics.instance ends in an exception after the wallpaper work has already run.
        Analytics analytics = Analytics.instance;
        if (analytics == null) {
            Intrinsics.l("instance");
            throw null;
        }
        analytics.logEvent("WALLPAPER_SET", n9.B_2.r(new Pair("post_id", post.get_id()), new Pair("text", this.$text)));
        return Unit.a;
    }
}
