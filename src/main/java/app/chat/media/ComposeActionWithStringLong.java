/*
 * k passes the stored id, query and onSelect to EmojiPickerKt.emojiSearch, together with the
 * composer and d_2.z(changed | 1), then returns v_2.a.
 */
package app.chat.media;

import A9.l_2;
import A9.p_2;
import J7.d_2;
import N0.i_2;
import m9.v_2;

public final class ComposeActionWithStringLong implements p_2 {
   public final long id;
   public final String query;
   public final l_2 onSelect;
   public final int changed;

   /**
    * The constructor takes its parameters in the order changed, id, onSelect, query, which is not
    * the order of the fields.
    */
   public ComposeActionWithStringLong(int changed, long id, l_2 onSelect, String query) {
      this.id = id;
      this.query = query;
      this.onSelect = onSelect;
      this.changed = changed;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      int flags = d_2.z(this.changed | 1);
      // emojiSearch takes the flags first and the query last, after the composer.
      EmojiPickerKt.emojiSearch(flags, this.id, this.onSelect, composer, this.query);
      return v_2.a;
   }
}
