package app.content;

import L9.D_2;
import L9.T_2;

import app.home.HomeContext;
import app.state.ScreenState;

import com.dalriza.sanatan.data.BannerExtra;
import com.dalriza.sanatan.data.Post;

import m9.v_2;

/**
 * Click handler for a banner.
 */
public final class BannerAction implements A9.a_2 {
    public final BannerExtra bannerExtra;
    public final HomeContext homeContext;
    public final ScreenState screenState;
    public final Post post;

    public BannerAction(BannerExtra bannerExtra, HomeContext homeContext, ScreenState screenState, Post post) {
        this.bannerExtra = bannerExtra;
        this.homeContext = homeContext;
        this.screenState = screenState;
        this.post = post;
    }

    @Override
    public final Object b() {
        Q9.f_2 scope = D_2.a(T_2.b);
        // Each click starts BannerClickCoroutine on a new scope and returns at once, before that
        // work finishes.
        L9.e_2.c(scope, null, new BannerClickCoroutine(this.bannerExtra, this.homeContext, this.screenState, this.post, null), 3);
        return v_2.a;
    }
}
