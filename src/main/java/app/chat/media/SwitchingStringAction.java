/*
 * Each of the two constructors fixes mode: the one taking a MessageActions sets 0, and the one
 * taking an a_2 onClick sets 1. k then calls either MessageViewKt.SwipeableMessage or
 * GoogleLoginButtonKt.SupportButton with the stored text and flag, passing d_2.z(1) and the
 * composer, and returns v_2.a.
 */
package app.chat.media;

import A9.a_2;
import A9.p_2;
import J7.d_2;
import N0.i_2;
import app.profile.GoogleLoginButtonKt;
import m9.v_2;

public final class SwitchingStringAction implements p_2 {

    public final int mode;
    /**
     * target holds the MessageActions or the a_2, depending on which constructor ran; k casts it
     * back according to mode.
     */
    public final Object target;
    public final boolean flag;
    public final String text;

    public SwitchingStringAction(int changed, MessageActions message, String text, boolean flag) {
        this.mode = 0;
        this.target = message;
        this.flag = flag;
        this.text = text;
    }


    public SwitchingStringAction(String text, boolean flag, a_2 onClick, int changed) {
        this.mode = 1;
        this.text = text;
        this.flag = flag;
        this.target = onClick;
    }

    @Override
    public final Object k(Object arg, Object changedArg) {
        int mode = this.mode;
        i_2 composer = (i_2)arg;
        changedArg = (Integer)changedArg;
        ((Number)changedArg).intValue();
        // mode is set only by the two constructors, so the default branch is reached only for mode
        // 1.
        switch(mode) {
            case 0:
                mode = d_2.z(1);
                boolean flag = this.flag;
                String text = this.text;
                // SwipeableMessage receives the flags and the composer before the message, text
                // and flag.
                MessageViewKt.SwipeableMessage(mode, composer, (MessageActions)this.target, text, flag);
                break;
            default:
                mode = d_2.z(1);
                flag = this.flag;
                a_2 onClick = (a_2)this.target;
                GoogleLoginButtonKt.SupportButton(this.text, flag, onClick, composer, mode);
        }

        return v_2.a;
    }
}
