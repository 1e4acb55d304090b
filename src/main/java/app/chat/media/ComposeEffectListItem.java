/*
 * When invoked, it looks up the item at the captured position in the captured list, passes it to
 * listener and returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.util.List;
import kotlin.Unit;

public final class ComposeEffectListItem implements Function0 {

    public final Function1 listener;
    public final List items;
    public final int position;

    public ComposeEffectListItem(int position, Function1 listener, List items) {
        this.listener = listener;
        this.items = items;
        this.position = position;
    }

   @Override
   public final Object invoke() {
      // The lookup happens at invoke time, so it sees the list as it is then; a position outside 0
      // to size-1 makes get throw IndexOutOfBoundsException.
      Object item = this.items.get(this.position);
      this.listener.invoke(item);
      return Unit.INSTANCE;
   }
}
