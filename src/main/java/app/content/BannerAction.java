/*
 * Callback that, on each invoke, builds a scope from Dispatchers.b and passes it to L9.e_2.c
 * together with a new BannerClickCoroutine. That coroutine is made from the four captured values,
 * and invoke returns Unit straight after that call.
 */
package app.content;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.home.HomeContext;
import app.state.ScreenState;

import com.dalriza.sanatan.data.BannerExtra;
import com.dalriza.sanatan.data.Post;

import kotlin.Unit;

public final class BannerAction implements kotlin.jvm.functions.Function0 {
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
    public final Object invoke() {
        Q9.f_2 scope = CoroutineScopeKt.a(Dispatchers.b);
        // The null and 3 arguments are passed unchanged. A new BannerClickCoroutine is built on
        // every invoke, so no coroutine object is shared between calls.
        L9.e_2.c(scope, null, new BannerClickCoroutine(this.bannerExtra, this.homeContext, this.screenState, this.post, null), 3);
        return Unit.INSTANCE;
    }
}
