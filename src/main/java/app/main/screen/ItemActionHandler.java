package app.main.screen;

import app.feed.action.TitleScreenKt;
import app.gyan.viewer.GyanViewerKt;
import app.gyan.viewer.PortraitViewerScreen;
import app.home.HomeContext;
import app.mandir.MandirScreenKt;
import app.mandir.MandirState;
import app.music.MessageWindow;
import app.music.SupportChatViewKt;
import app.profile.FeedbackScreen;
import app.profile.FeedbackScreenKt;
import app.vip.VipScreen;
import app.vip.VipScreenKt;
import app.wallpaper.GodTopProfileKt;

/**
 * Dispatches on kind to one of several unrelated actions. target is cast to a different type in
 * each branch, so a handler built with the wrong target type throws ClassCastException only when
 * it is invoked.
 */
public final class ItemActionHandler implements A9.p_2 {
    public final int kind;
    public final Object target;

    /**
     * kind is taken from the second int argument.
     */
    public ItemActionHandler(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // Any kind other than 0 to 6 runs the default branch and renders VipCardSection.
        switch (this.kind) {
            case 0: {
                // Kind 0 takes a String and a Boolean rather than the pair the other kinds take,
                // and forwards both unchanged to target.
                String str = (String) obj;
                Boolean bool = (Boolean) obj2;
                // Unboxing makes a null Boolean throw NullPointerException before target is
                // called.
                bool.booleanValue();
                B9.o_2.f("lg", str);
                ((A9.p_2) this.target).k(str, bool);
                return m9.v_2.a;
            }
            case 1: {
                // Every rendering branch needs a non-null Integer second argument; the getClass
                // call below throws NullPointerException otherwise.
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                GodTopProfileKt.BhaktText((String) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
            }
            case 2: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                GyanViewerKt.VideoListViewer((PortraitViewerScreen) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
            }
            case 3: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                TitleScreenKt.TopSearchRow((HomeContext) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
            }
            case 4: {
                MandirState mandirState = (MandirState) obj;
                long longValue = (Long) obj2;
                B9.o_2.f("it", mandirState);
                // longValue and the state are handed to DelayedStateSet together with target; this
                // branch writes no state directly.
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new MandirScreenKt.DelayedStateSet(longValue, mandirState, (N0.l0_2) this.target, null), 3);
                return m9.v_2.a;
            }
            case 5: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                SupportChatViewKt.MessageBox((MessageWindow) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
            }
            case 6: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                FeedbackScreenKt.LanguageButton((FeedbackScreen) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
            }
            default: {
                N0.i_2 composer = (N0.i_2) obj;
                ((Integer) obj2).getClass();
                VipScreenKt.VipCardSection((VipScreen) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
            }
        }
    }

    /**
     * In the two-argument form kind is the first argument, unlike the three-argument form.
     */
    public ItemActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
