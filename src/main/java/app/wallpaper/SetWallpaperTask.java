/*
 * Click action for the set-wallpaper button. For premium users it decodes the post's stored file
 * and applies it through WallpaperManager, raising a downloading flag while it works and launching
 * a follow-up coroutine on success. Other users are shown the VIP bottom sheet instead. After
 * either branch completes, the WALLPAPER_SET event is logged with the post id and text.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function0;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.bottomsheet.CoreScreen;
import app.analytics.Analytics;
import app.vip.PremiumSheetsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import com.dalriza.sanatan.data.DownloadState;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SimpleDfile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;

public final class SetWallpaperTask implements Function0<Unit> {
    public final /* synthetic */ Context $context;
    public final /* synthetic */ MutableState $isDownloading$delegate;
    public final /* synthetic */ MutableState $isLinkExpired$delegate;
    public final /* synthetic */ Post $post;
    public final /* synthetic */ String $site;
    public final /* synthetic */ String $text;
    public final /* synthetic */ WallpaperPageScreen $this_SetWallpaperButton;
    public final /* synthetic */ boolean $tohome;

    public SetWallpaperTask(WallpaperPageScreen verticalDivider, Context context, Post post, boolean z, String str, String text, MutableState mutableState, MutableState mutableState2) {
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
    public final Unit invoke() {
        Context context = this.$context;
        String str = this.$site;
        MutableState mutableState = this.$isDownloading$delegate;
        MutableState mutableState2 = this.$isLinkExpired$delegate;
        WallpaperPageScreen verticalDivider = this.$this_SetWallpaperButton;
        boolean isPremium = verticalDivider.getUserContext().getUser().isPremium();
        Post post = this.$post;
        if (isPremium) {
            try {
                // The downloading flag is raised before any work; both the success path and the
                // catch lower it again, so an Exception never leaves it at true.
                mutableState.setValue(Boolean.TRUE);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                SimpleDfile dfile = post.getDfile();
                // A post without a dfile makes this throw NullPointerException, which the catch
                // below handles like any other failure: the flag is lowered, the error logged, and
                // analytics is still sent.
                Intrinsics.checkNotNull(dfile);
                dfile.getThumbnail();
                Bitmap bitmap = null;
                // The file is looked up only when the post's download state differs from
                // TO_DOWNLOAD's value, at filesDir/<id>.<extension>; id p7 with extension jpg
                // gives p7.jpg. If either condition fails, bitmap stays null and is passed on as
                // null.
                if (post.getDownloadState() != DownloadState.TO_DOWNLOAD.getValue()) {
                    File file = new File(context.getFilesDir(), post.get_id() + "." + dfile.getExtension());
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.getPath());
                    }
                }
                boolean z = this.$tohome;
                // 2 is WallpaperManager.FLAG_LOCK, 1 is WallpaperManager.FLAG_SYSTEM
                WallpaperSetter.applyBitmap(wallpaperManager, bitmap, z ? 2 : 1);
                // These updates run only after applyBitmap returns, so a failed set leaves the
                // link-expired flag and the screen name untouched.
                mutableState2.setValue(Boolean.FALSE);
                CoreScreen.setScreenName(str);
                mutableState.setValue(Boolean.FALSE);
                // The follow-up event coroutine runs in a fresh scope on the main dispatcher, and
                // only after a successful set.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WallpaperExtraEventCoroutine(verticalDivider, post));
            } catch (Exception e) {
                mutableState.setValue(Boolean.FALSE);
                Log.e("WallpaperScreen", "Error in Setting Wallpaper", e);
            }
        } else {
            verticalDivider.setDisplayMode(PremiumSheetsKt.getVipBottomSheet());
        }
        Analytics analytics = Analytics.instance;
        // If Analytics.instance was never set, this throws UninitializedPropertyAccessException,
        // which is outside the try and so propagates to the caller.
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        analytics.logEvent("WALLPAPER_SET", MapsKt.mapOf(new Pair<String, Object>("post_id", post.get_id()), new Pair<String, Object>("text", this.$text)));
        return Unit.INSTANCE;
    }
}
