/*
 * When k is called with a composer and an Integer, it calls EmojiPickerKt.emojiList with the
 * stored id, item list and onSelect callback and d_2.z(changed | 1), then returns v_2.a.
 */
package app.chat.media;

import A9.l_2;
import A9.p_2;
import J7.d_2;
import N0.i_2;
import java.util.List;
import m9.v_2;

public final class ComposeActionWithListLong implements p_2 {
   public final long id;
   /**
    * items is handed to emojiList by reference; this class neither reads it nor changes it.
    */
   public final List items;
   public final l_2 onSelect;
   public final int changed;

   public ComposeActionWithListLong(long id, List items, l_2 onSelect, int changed) {
      this.id = id;
      this.items = items;
      this.onSelect = onSelect;
      this.changed = changed;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // The low bit is forced on, so changed 2 becomes 3 before it reaches d_2.z.
      int flags = d_2.z(this.changed | 1);
      EmojiPickerKt.emojiList(this.id, this.items, this.onSelect, composer, flags);
      return v_2.a;
   }
}
