/*
 * Two-argument callback with six behaviors picked by the stored id. Ids 0 to 4 pass the captured
 * object and the composer to ParamBhaktScreenKt.showBottomButton, NameAvatar.drawNameAvatarAlt,
 * SupportScreenKt.VipPlusScreen, StatusScreenKt.ReportButton or g4.l_2.a. Any other id acts as a
 * drag handler that adds each drag amount to a captured float state. The single-argument
 * constructor always selects that drag branch.
 */
package app.wallpaper;

import A9.Function0;
import A9.Function2;

import app.profile.NameAvatar;
import app.profile.SupportScreen;
import app.profile.SupportScreenKt;

import B9.Intrinsics;

import N0.Composer;
import N0.MutableState;

import m9.Unit;

import screen.status.StatusScreenKt;

public final class DispatchLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    @Override // A9.Function2
    public final Object invoke(Object p1, Object p2) {
        // In branches 0 to 4 the Integer argument is unboxed and dropped; the mask always comes
        // from J7.d_2.z(1).
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = J7.d_2.z(1);
                ParamBhaktScreenKt.showBottomButton((ParamBhaktScreen) this.f$0, composer, changed);
                return Unit.a;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = J7.d_2.z(1);
                NameAvatar.drawNameAvatarAlt((String) this.f$0, composer, changed);
                return Unit.a;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = J7.d_2.z(1);
                SupportScreenKt.VipPlusScreen((SupportScreen) this.f$0, composer, changed);
                return Unit.a;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = J7.d_2.z(1);
                StatusScreenKt.ReportButton((Function0) this.f$0, composer, changed);
                return Unit.a;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = J7.d_2.z(1);
                g4.l_2.a((g4.n_2) this.f$0, composer, changed);
                return Unit.a;
            }
            default: {
                t1.u_2 change = (t1.u_2) p1;
                // Accumulates rather than replaces: a state holding 10.0 and a drag of 2.5 leaves
                // 12.5, and a negative drag lowers it. The state must hold a Number and p1 must be
                // a t1.u_2, or the casts throw.
                float dragAmount = ((Float) p2).floatValue();
                Intrinsics.f("change", change);
                change.a();
                MutableState mutableState = (MutableState) this.f$0;
                mutableState.setValue(Float.valueOf(((Number) mutableState.getValue()).floatValue() + dragAmount));
                return Unit.a;
            }
        }
    }

    /**
     * classId must be 0 to 4 to reach a call branch; any other value, such as 5, reaches the drag
     * branch.
     */
    public /* synthetic */ DispatchLambda(int i, int classId, Object captured) {
        this.$r8$classId = classId;
        this.f$0 = captured;
    }

    public DispatchLambda(MutableState mutableState) {
        this.$r8$classId = 5;
        this.f$0 = mutableState;
    }
}
