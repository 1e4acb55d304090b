package app.feed.action;

/**
 * Replays FeedKt.IconChip with the captured icon, text, modifier and click handler.
 */
public final class RetryableActionWrapper implements A9.p_2 {
    public final String $icon;
    public final int $iconMode;
    public final h1.q_2 $modifier;
    public final A9.a_2 $onClick;
    public final int $snapshotSize;
    public final int $text;

    public RetryableActionWrapper(String icon, int text, h1.q_2 modifier, A9.a_2 onClick, int iconMode, int snapshotSize) {
        this.$icon = icon;
        this.$text = text;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$iconMode = iconMode;
        this.$snapshotSize = snapshotSize;
    }

    @Override
    public final Object k(Object composerArg, Object changedArg) {
        N0.i_2 composer = (N0.i_2) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the lowest bit of iconMode, so 4 becomes 5 and 5 stays 5. snapshotSize is
        // passed through unchanged.
        FeedKt.IconChip(this.$icon, this.$text, this.$modifier, this.$onClick, composer, J7.d_2.z(this.$iconMode | 1), this.$snapshotSize);
        return m9.v_2.a;
    }
}
