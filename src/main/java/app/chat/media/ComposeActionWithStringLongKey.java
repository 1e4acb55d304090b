/*
 * k passes the stored id, query and onSelect to EmojiPickerKt.emojiSlider, together with the
 * composer and d_2.z(changed | 1), then returns v_2.a.
 */
package app.chat.media;

import A9.l_2;
import A9.p_2;
import J7.d_2;
import N0.i_2;
import m9.v_2;

public final class ComposeActionWithStringLongKey implements p_2 {
   public final long id;
   public final l_2 onSelect;
   public final String query;
   public final int changed;

   public ComposeActionWithStringLongKey(int changed, long id, l_2 onSelect, String query) {
      this.id = id;
      this.onSelect = onSelect;
      this.query = query;
      this.changed = changed;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // The flag value is computed inline and passed first; the query string comes last, after the
      // composer.
      EmojiPickerKt.emojiSlider(d_2.z(this.changed | 1), this.id, this.onSelect, composer, this.query);
      return v_2.a;
   }
}
