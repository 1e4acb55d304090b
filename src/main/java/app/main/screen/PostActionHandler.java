package app.main.screen;

import app.bottomsheet.CoreScreen;
import app.mandir.MandirListScreen;
import app.mandir.MandirListScreenKt;
import com.dalriza.sanatan.data.Post;

/**
 * target is typed CoreScreen, but each kind casts it further: kind 0 to AuthFlowScreen and all
 * others to MandirListScreen. A mismatch throws ClassCastException when invoked.
 */
public final class PostActionHandler implements A9.p_2 {
    public final int kind;
    public final CoreScreen target;
    public final Object payload;
    public final boolean flag;

    /**
     * kind comes from the last int argument; flag is passed unchanged to either call.
     */
    public PostActionHandler(CoreScreen coreScreen, Object obj, boolean z, int i, int i2) {
        this.kind = i2;
        this.target = coreScreen;
        this.payload = obj;
        this.flag = z;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                LoginScreenKt.LoginContent((AuthFlowScreen) this.target, (String) this.payload, this.flag, composer, J7.d_2.z(1));
                return m9.v_2.a;
            // Any kind other than 0 renders MandirRow with payload cast to Post.
            default:
                m9.v_2 unit = m9.v_2.a;
                MandirListScreenKt.MandirRow((MandirListScreen) this.target, (Post) this.payload, this.flag, composer, J7.d_2.z(1));
                return unit;
        }
    }
}
