/*
 * Single-argument function whose meaning depends on variant, with owner cast to the matching type.
 * Variant 0 takes a cropped image Uri and starts AdUtilsKt.CropOverlayListener for the
 * AdsScreenModel. Variant 1 keeps the PostWithScore items whose topics contain the wallpaper
 * screen's key. Any other variant draws a filled triangle, using owner as the Paint.
 */
package ads.screen;

import android.net.Uri;

import jvminternal.Intrinsics;

import functions.Function1;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeKt;
import coroutines.Dispatchers;

import app.wallpaper.WallpaperPageScreen;

import com.dalriza.sanatan.data.PostWithScore;

import graphics.AndroidPath_androidKt;
import graphics.Canvas;
import graphics.Paint;
import graphics.Path;

import drawscope.DrawScope;

import kotlincore.Unit;

import java.util.ArrayList;
import java.util.List;

public final class UriOrTopicFunction implements Function1 {
    public final int variant;
    public final Object owner;

    public UriOrTopicFunction(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                Uri uri = (Uri) value;
                Intrinsics.checkNotNullParameter("croppedUri", uri);
                // The crop work runs in an unstored IO scope, so it outlives this call and nothing
                // here cancels it. invoke returns Unit at once.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.IO), null, new AdUtilsKt.CropOverlayListener((AdsScreenModel) this.owner, uri, null), 3);
                return Unit.INSTANCE;
            case 1:
                List list = (List) value;
                Intrinsics.checkNotNullParameter("it", list);
                ArrayList filtered = new ArrayList();
                for (Object item : list) {
                    List<String> topics = ((PostWithScore) item).getPost().getTopics();
                    // Posts with null topics are skipped. The result is a new list in the input
                    // order.
                    if (topics != null && topics.contains(((WallpaperPageScreen) this.owner).key)) {
                        filtered.add(item);
                    }
                }
                return filtered;
            default:
                DrawScope drawScope = (DrawScope) value;
                Intrinsics.checkNotNullParameter("$this$Canvas", drawScope);
                Canvas canvas = drawScope.getDrawContext().getCanvas();
                // Triangle from the bottom-left corner to the bottom-right and top-left corners.
                Path path = AndroidPath_androidKt.Path();
                // DrawScope size is a packed long: the high 32 bits hold the width's float bits
                // and the low 32 bits the height's. A 100 by 40 canvas therefore gives the points
                // (0,40), (100,40) and (0,0).
                path.moveTo(0.0f, Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)));
                path.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)));
                path.lineTo(0.0f, 0.0f);
                path.close();
                canvas.drawPath(path, (Paint) this.owner);
                return Unit.INSTANCE;
        }
    }
}
