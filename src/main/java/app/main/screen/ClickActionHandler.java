package app.main.screen;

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

/**
 * Kind 0 is a state setter taking a String and a Boolean. Every other kind renders content and
 * takes the composer pair. Any kind above 7 reaches attachmentStatus, which casts target to Post.
 */
public final class ClickActionHandler implements A9.p_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickActionHandler(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // This is the same id-and-flag shape that LanguageSelectAction hands to its
                // callback.
                String lang = (String) obj;
                Boolean bool = (Boolean) obj2;
                // A null Boolean throws here, before either state is changed, so neither state is
                // left half-updated.
                bool.booleanValue();
                // target receives the flag and payload receives the language string; the flag is
                // written first.
                B9.o_2.f("lang", lang);
                ((N0.l0_2) this.target).setValue(bool);
                ((N0.l0_2) this.payload).setValue(lang);
                return m9.v_2.a;
            }
            case 1: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                GodProfileKt.showTempleSection((GodProfileScreen) this.target, (String) this.payload, composer, J7.d_2.z(1));
                return m9.v_2.a;
            }
            case 2: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit = m9.v_2.a;
                GroupChatScreenKt.MessageListView((GroupChatScreen) this.target, (C0.J_2) this.payload, composer, J7.d_2.z(1));
                return unit;
            }
            case 3: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit2 = m9.v_2.a;
                GroupJoinScreenKt.showGroupHeader((UserScreen) this.target, (SanatanGroup) this.payload, composer, J7.d_2.z(1));
                return unit2;
            }
            case 4: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit3 = m9.v_2.a;
                RingtoneComposables.PostItem((RingtoneState) this.target, (PostWithScore) this.payload, composer, J7.d_2.z(1));
                return unit3;
            }
            case 5: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit4 = m9.v_2.a;
                MusicScreenKt.showGodSection((MusicScreen) this.target, (String) this.payload, composer, J7.d_2.z(1));
                return unit4;
            }
            // Kinds 6 and 7 call Content on an object and pass 49; the other rendering kinds call
            // top-level functions and pass 1.
            case 6: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                ((VideoListComponent.Host) this.target).Content((UserContext) this.payload, composer, J7.d_2.z(49));
                return m9.v_2.a;
            }
            case 7: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                ((StatusLikeScreen.Companion) this.target).Content((UserContext) this.payload, composer, J7.d_2.z(49));
                return m9.v_2.a;
            }
            // Any kind above 7 lands here, with target cast to Post and payload cast to
            // Attachment.
            default: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                m9.v_2 unit5 = m9.v_2.a;
                DfileViewerKt.attachmentStatus((Post) this.target, (Attachment) this.payload, composer, J7.d_2.z(1));
                return unit5;
            }
        }
    }

    /**
     * Fixes kind to 0. The first state receives the Boolean and the second receives the language
     * String, so swapping the arguments would put a String into the flag state.
     */
    public ClickActionHandler(N0.l0_2 mutableState, N0.l0_2 mutableState2) {
        this.kind = 0;
        this.target = mutableState;
        this.payload = mutableState2;
    }
}
