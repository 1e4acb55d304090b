/*
 * b builds a PagerScroller from the stored pagerState and page and passes it to e_2.c along with
 * the stored scope, then returns v_2.a.
 */
package app.chat.media;

import A9.a_2;
import F0.b_2;
import L9.C_2;
import L9.e_2;
import m9.v_2;

public final class ComposeEffectWithState implements a_2 {
   public final C_2 scope;
   public final b_2 pagerState;
   public final int page;

   public ComposeEffectWithState(C_2 scope, b_2 pagerState, int page) {
      this.scope = scope;
      this.pagerState = pagerState;
      this.page = page;
   }

   @Override
   public final Object b() {
      C_2 scope = this.scope;
      // A new PagerScroller is built on every call to b, with null as its last constructor
      // argument.
      PagerScroller scroller = new PagerScroller(this.pagerState, this.page, null);
      e_2.c(scope, null, scroller, 3);
      return v_2.a;
   }
}
