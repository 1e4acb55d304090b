package ads.screen;

public final class ChannelAction implements A9.p_2 {
    public final String title, subtitle;
    public final boolean enabled;
    public final AdsScreenModel target;
    public final int flags, extraFlags;

    public ChannelAction(AdsScreenModel target, String first, String second, boolean on, int fl, int efl) {
        this.target = target; title = first; subtitle = second; enabled = on; flags = fl; extraFlags = efl;
    }

    @Override
    public final Object k(Object p0, Object p1) {
        N0.i_2 composer = (N0.i_2) p0;
        ((Integer) p1).intValue();
        // flags is joined with 1 for the changed value. extraFlags goes through unchanged as the
        // last argument.
        int changed = J7.d_2.z(flags | 1);
        AdUtilsKt.AdvertiserLogo(target, title, subtitle, enabled,
                composer, changed, extraFlags);
        return m9.v_2.a;
    }
}
