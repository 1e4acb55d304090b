/*
 * Sends a two-argument call to one of nine branches chosen by kind. Kind 0 is a state setter: it
 * takes a language string and a Boolean and writes them into the two MutableState objects held as
 * target and payload. Every other kind treats the arguments as a Composer and an ignored Integer.
 * It renders one composable, with target and payload cast to the types that composable takes. Both
 * constructors fix kind, target and payload in final fields, so one instance always runs the same
 * branch.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.bottomsheet.UserContext;
import app.bottomsheet.UserScreen;
import app.chat.GroupChatScreen;
import app.chat.GroupChatScreenKt;
import app.chat.GroupJoinScreenKt;
import app.dfile.viewer.DfileViewerKt;
import app.mantra.player.RingtoneComposables;
import app.mantra.player.RingtoneState;
import app.music.MusicScreen;
import app.music.MusicScreenKt;
import app.music.VideoListComponent;
import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;
import com.dalriza.sanatan.data.Attachment;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;
import com.dalriza.sanatan.data.SanatanGroup;
import screen.status.StatusLikeScreen;

public final class ClickActionHandler implements Function2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind is the second int argument. target and payload must match the types that the chosen
     * branch casts to, or invoke fails with ClassCastException.
     */
    public ClickActionHandler(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String lang = (String) obj;
                Boolean bool = (Boolean) obj2;
                // Unboxing makes a null flag fail with NullPointerException before any state is
                // written.
                bool.booleanValue();
                // A null lang is rejected here, still before either setValue, so a null argument
                // leaves both states unchanged. On success the flag goes into target first, then
                // lang into payload.
                Intrinsics.checkNotNullParameter(lang, "lang");
                ((MutableState) this.target).setValue(bool);
                ((MutableState) this.payload).setValue(lang);
                return Unit.INSTANCE;
            }
            case 1: {
                // From here on, the first argument is the Composer and the second Integer is only
                // null-checked by getClass.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                GodProfileKt.showTempleSection((GodProfileScreen) this.target, (String) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit = Unit.INSTANCE;
                GroupChatScreenKt.MessageListView((GroupChatScreen) this.target, (C0.J_2) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit2 = Unit.INSTANCE;
                GroupJoinScreenKt.showGroupHeader((UserScreen) this.target, (SanatanGroup) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit2;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit3 = Unit.INSTANCE;
                RingtoneComposables.PostItem((RingtoneState) this.target, (PostWithScore) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit3;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit4 = Unit.INSTANCE;
                MusicScreenKt.showGodSection((MusicScreen) this.target, (String) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit4;
            }
            case 6: {
                // Kinds 6 and 7 call a Content member on the target, with the payload as
                // UserContext, and pass 49 to updateChangedFlags. The other composable branches
                // pass 1.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ((VideoListComponent.Host) this.target).Content((UserContext) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ((StatusLikeScreen.Companion) this.target).Content((UserContext) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            // Kind 8 and any unlisted value, such as -1 or 12, end here, so target must be a Post
            // and payload an Attachment.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit5 = Unit.INSTANCE;
                DfileViewerKt.attachmentStatus((Post) this.target, (Attachment) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit5;
            }
        }
    }

    /**
     * Shortcut for kind 0. On each invoke, mutableState receives the Boolean and mutableState2 the
     * language string, so the order of the two arguments decides which state gets which value.
     */
    public ClickActionHandler(MutableState mutableState, MutableState mutableState2) {
        this.kind = 0;
        this.target = mutableState;
        this.payload = mutableState2;
    }
}
