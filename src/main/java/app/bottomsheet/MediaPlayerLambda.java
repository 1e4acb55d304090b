/*
 * Function1 whose variant selects one of four callbacks: reading a CoreScreen's menu state,
 * storing an opened database on a ConnectionManager, producing the DisposableEffect result for a
 * media player, or seeking a media player to a new position.
 */
package app.bottomsheet;

import android.content.res.Resources;
import android.media.MediaPlayer;
import app.dfile.viewer.MediaPlayerCloser;
import app.dfile.viewer.MediaPlayerContext;
import compose.DisposableScope;
import core.Unit;
import database.ConnectionManager;
import functions.Function1;
import intrinsics.Intrinsics;
import sqlitedb.SqliteDatabase;

public final class MediaPlayerLambda implements Function1 {
    public final int variant;
    public final Object target;

    public MediaPlayerLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Resources resources = (Resources) obj;
                return ((CoreScreen) this.target).isMenuOpen();
            case 1:
                SqliteDatabase db = (SqliteDatabase) obj;
                Intrinsics.f("db", db);
                ((ConnectionManager) this.target).database = db;
                return Unit.INSTANCE;
            case 2:
                // Variant 2 runs as a DisposableEffect body and returns a MediaPlayerCloser that
                // holds the captured player.
                Intrinsics.f("$this$DisposableEffect", (DisposableScope) obj);
                return new MediaPlayerCloser((MediaPlayer) this.target);
            default:
                int position = ((Integer) obj).intValue();
                MediaPlayerContext mediaPlayerContext = (MediaPlayerContext) this.target;
                // The position state is updated before seekTo, so the shown position already holds
                // the new value. android.media.MediaPlayer.seekTo takes milliseconds, so 15000
                // moves to 15 seconds.
                mediaPlayerContext.positionState.setIntValue(position);
                mediaPlayerContext.player.seekTo(position);
                return Unit.INSTANCE;
        }
    }
}
