/*
 * b passes one of two jobs to e_2.c, chosen by mode. Mode 0 treats target as a C_2 scope and
 * component as a GroupAnswerSheet, and passes a BottomSheetSubmit along with T_2.b. Any other mode
 * treats target as a SanatanAutoPay and component as a VipPlanComponent, and passes a
 * CancelPlanAction with a scope made by D_2.a(T_2.b). Both jobs receive firstState and
 * secondState.
 */
package app.chat.media;

import A9.a_2;
import L9.C_2;
import L9.D_2;
import L9.T_2;
import L9.e_2;
import N0.l0_2;
import Q9.f_2;
import S9.b_2;
import app.bottomsheet.BaseComponent;
import app.vip.CancelPlanAction;
import app.vip.VipPlanComponent;
import com.dalriza.sanatan.data.SanatanAutoPay;
import m9.v_2;

public final class SwitchingAutoPayEffect implements a_2 {
   public final int mode;
   public final l0_2 firstState;
   public final Object target;
   public final BaseComponent component;
   public final l0_2 secondState;

   public SwitchingAutoPayEffect(Object target, BaseComponent component, l0_2 firstState, l0_2 secondState, int mode) {
      this.mode = mode;
      this.target = target;
      this.component = component;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   @Override
   public final Object b() {
      l0_2 first;
      l0_2 second;
      switch(this.mode) {
         case 0:
            // If target is not a C_2, this cast throws ClassCastException before anything reaches
            // e_2.c.
            C_2 scope = (C_2)this.target;
            b_2 dispatcher = T_2.b;
            first = this.firstState;
            second = this.secondState;
            BottomSheetSubmit submit = new BottomSheetSubmit((GroupAnswerSheet)this.component, first, second, null);
            // This branch passes T_2.b explicitly and ends with 2; the other branch passes null
            // and ends with 3.
            e_2.c(scope, dispatcher, submit, 2);
            return v_2.a;
         default:
            // A new scope is built on each call because, in this mode, target holds the
            // SanatanAutoPay rather than a scope.
            f_2 planScope = D_2.a(T_2.b);
            SanatanAutoPay autoPay = (SanatanAutoPay)this.target;
            first = this.firstState;
            second = this.secondState;
            CancelPlanAction cancel = new CancelPlanAction(autoPay, (VipPlanComponent)this.component, first, second, null);
            e_2.c(planScope, null, cancel, 3);
            return v_2.a;
      }
   }
}
