/*
 * Re-renders one of two composables that share a text and a duration: a loader message styled by a
 * MessageStyle, or a music player share button bound to a player section. The constructor used
 * fixes which one runs, since each sets kind and stores the matching target type.
 */
package app.ui.screens;

import app.music.MusicPlayerKt;
import app.music.MusicPlayerSection;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class TimedContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final String text;
    public final long duration;

    /**
     * The kind 1 constructor: target holds the player section used by the share button.
     */
    public TimedContentLambda(MusicPlayerSection musicPlayerSection, String text, long duration, int reserved) {
        this.kind = 1;
        this.target = musicPlayerSection;
        this.text = text;
        this.duration = duration;
    }

    /**
     * The kind 0 constructor: target holds the message style.
     */
    public TimedContentLambda(String text, long duration, MessageStyle style, int reserved) {
        this.kind = 0;
        this.text = text;
        this.duration = duration;
        this.target = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                LoaderKt.Message(this.text, this.duration, (MessageStyle) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                MusicPlayerKt.ShareButton((MusicPlayerSection) this.target, this.text, this.duration, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
