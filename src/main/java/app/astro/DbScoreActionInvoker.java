/*
 * Wraps four composable calls that each take one stored argument: k casts p1 to N0.i_2 and passes
 * it, with arg and J7.d_2.z(1), to the function chosen by kind, then returns m9.v_2.a. The second
 * callback argument is only unboxed.
 */
package app.astro;

import app.profile.ProfileEditScreen;
import app.profile.ProfileEditScreenKt;
import app.profile.ProfileSectionsKt;
import app.profile.SettingData;
import com.dalriza.sanatan.data.DbPostScore;
import screen.status.StatusScreenKt;

// Composable lambda bodies with a single argument, selected by kind.
public final class DbScoreActionInvoker implements A9.p_2 {
    public final int kind;
    public final Object arg;

    /**
     * The first parameter is ignored; arg must have the type its kind's branch casts to:
     * PanchangScreenModel for 0, SettingData for 1, ProfileEditScreen for 2, and DbPostScore
     * otherwise.
     */
    public DbScoreActionInvoker(int unused, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        switch (kind) {
            case 0:
                N0.i_2 Composer = (N0.i_2) p1;
                ((Number) p2).intValue();
                PanchangScreenKt.renderPanchangComponent(
                        (PanchangScreenModel) arg,
                        Composer,
                        J7.d_2.z(1));
                return m9.v_2.a;
            case 1:
                N0.i_2 Composer2 = (N0.i_2) p1;
                ((Number) p2).intValue();
                ProfileSectionsKt.SettingRow(
                        (SettingData) arg,
                        Composer2,
                        J7.d_2.z(1));
                return m9.v_2.a;
            case 2:
                N0.i_2 Composer3 = (N0.i_2) p1;
                ((Number) p2).intValue();
                ProfileEditScreenKt.ProfileEdit(
                        (ProfileEditScreen) arg,
                        Composer3,
                        J7.d_2.z(1));
                return m9.v_2.a;
            // Any kind other than 0, 1 or 2 ends here, so an arg of the wrong type fails with
            // ClassCastException.
            default:
                N0.i_2 Composer4 = (N0.i_2) p1;
                ((Number) p2).intValue();
                StatusScreenKt.ShareCounter(
                        (DbPostScore) arg,
                        Composer4,
                        J7.d_2.z(1));
                return m9.v_2.a;
        }
    }
}
