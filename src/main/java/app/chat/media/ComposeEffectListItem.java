package app.chat.media;

import A9.a_2;
import A9.l_2;
import java.util.List;
import m9.v_2;

public final class ComposeEffectListItem implements a_2 {

    public final l_2 listener;
    public final List items;
    public final int position;

    public ComposeEffectListItem(int position, l_2 listener, List items) {
        this.listener = listener;
        this.items = items;
        this.position = position;
    }

   @Override
   public final Object b() {
      // The item is looked up only when invoked, so an out-of-range position throws
      // IndexOutOfBoundsException at that point.
      Object item = this.items.get(this.position);
      this.listener.c(item);
      return v_2.a;
   }
}
