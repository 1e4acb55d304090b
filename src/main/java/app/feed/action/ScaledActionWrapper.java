/*
 * A callback that calls FeedKt.IconTextButton with the icon, label value, modifier, scale, size
 * and click callback it captured, so that button can recompose on its own.
 */
package app.feed.action;

public final class ScaledActionWrapper implements A9.p_2 {
    public final String $icon;
    public final int $iconMode;
    public final int $label;
    public final h1.q_2 $modifier;
    public final A9.a_2 $onClick;
    public final float $scale;
    public final long $size;
    public final int $snapshotSize;

    public ScaledActionWrapper(String icon, int label, h1.q_2 modifier, float scale, long size, A9.a_2 onClick, int iconMode, int snapshotSize) {
        this.$icon = icon;
        this.$label = label;
        this.$modifier = modifier;
        this.$scale = scale;
        this.$size = size;
        this.$onClick = onClick;
        this.$iconMode = iconMode;
        this.$snapshotSize = snapshotSize;
    }

    @Override
    public final Object k(Object composerArg, Object changedArg) {
        N0.i_2 composer = (N0.i_2) composerArg;
        ((Integer) changedArg).intValue();
        // iconMode has bit 1 ORed in and goes through J7.d_2.z, while snapshotSize is passed
        // unchanged in last place, as in the chip lambda of this package.
        FeedKt.IconTextButton(this.$icon, this.$label, this.$modifier, this.$scale, this.$size, this.$onClick, composer, J7.d_2.z(this.$iconMode | 1), this.$snapshotSize);
        return m9.v_2.a;
    }
}
