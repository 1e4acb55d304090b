package app.content;

import app.home.HomeContext;

import m9.v_2;

public final class ScreenAction implements A9.p_2 {
    public final HomeContext repository;

    public ScreenAction(HomeContext homeContext, int i) {
        this.repository = homeContext;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        // The constructor's int is not kept, so the flags are always J7.d_2.z(1).
        BannerListKt.BannerView(this.repository, composer, J7.d_2.z(1));
        return v_2.a;
    }
}
