package app.vip;

import A9.a_2;

import A9.p_2;

import N0.i_2;

public final class PlanCardContent implements p_2 {
    public final int primaryValue;
    public final int secondaryValue;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String caption;
    public final String footnote;
    public final a_2 onClick;
    public final int flags;
    public final int flags2;

    /**
     * PlanCard takes primaryValue and secondaryValue as its first two arguments, in this order.
     * The five strings follow as title, subtitle, description, caption, footnote.
     */
    public PlanCardContent(int primaryValue, int secondaryValue, String title, String subtitle, String description, String caption, String footnote, a_2 onClick, int flags, int flags2) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.caption = caption;
        this.footnote = footnote;
        this.onClick = onClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Integer) obj2).getClass();
        // Only flags gets its low bit set, for example 4 becomes 5. flags2 goes through unchanged
        // as the final argument, after the composer.
        int updateChangedFlags = J7.d_2.z(this.flags | 1);
        VipScreenKt.PlanCard(this.primaryValue, this.secondaryValue, this.title, this.subtitle, this.description, this.caption, this.footnote, this.onClick, composer, updateChangedFlags, this.flags2);
        return m9.v_2.a;
    }
}
