/*
 * A recomposition callback that redraws a MantraAlbumCard for the captured page screen, post and
 * time. The trailing constructor int is ignored, and the flags come from J7.d_2.z(385).
 */
package app.mantra.player;

import com.dalriza.sanatan.data.Post;

public final class MantraSaveAction implements A9.p_2 {
    public final MantraPageScreen screen;
    public final Post post;
    public final long time;

    public MantraSaveAction(MantraPageScreen screen, Post post, long time, int i) {
        this.screen = screen;
        this.post = post;
        this.time = time;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        MantraScreenKt.MantraAlbumCard(this.screen, this.post, this.time, composer, J7.d_2.z(385));
        return m9.v_2.a;
    }
}
