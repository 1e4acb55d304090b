/*
 * c receives a G_2 scope named $this$LazyColumn and reads the current question list from items. It
 * registers one entry per question through scope.a. Each entry gets a key lambda, a type lambda
 * and a QuestionItemContent built from the same list, the screen and the selection state.
 */
package app.chat.media;

import A9.l_2;
import B9.o_2;
import C0.G_2;
import N0.l0_2;
import V0.b_2;
import java.util.List;
import m9.v_2;

public final class LazyColumnBuilder implements l_2 {
   public final l0_2 items;
   public final GroupQuestScreen screen;
   public final l0_2 selection;

   public LazyColumnBuilder(l0_2 items, GroupQuestScreen screen, l0_2 selection) {
      this.items = items;
      this.screen = screen;
      this.selection = selection;
   }

   @Override
   public final Object c(Object value) {
      G_2 scope = (G_2)value;
      o_2.f("$this$LazyColumn", scope);
      // The list is read once per call, so the entries match whatever items held at that moment.
      List questions = (List)this.items.getValue();
      GroupQuestScreen screen = this.screen;
      l0_2 selection = this.selection;
      // The BackCallback is built with argument 0 and handed only to the key lambda.
      BackCallback callback = new BackCallback(0);
      int count = questions.size();
      QuestionItemKeyLambda itemKey = new QuestionItemKeyLambda(callback, questions);
      QuestionKeyLambda itemType = new QuestionKeyLambda(questions);
      QuestionItemContent content = new QuestionItemContent(questions, screen, selection);
      // count is questions.size(), so an empty list registers zero entries, and the lambdas index
      // the same list instance that count was taken from.
      scope.a(count, itemKey, itemType, new b_2(-632812321, true, content));
      return v_2.a;
   }
}
