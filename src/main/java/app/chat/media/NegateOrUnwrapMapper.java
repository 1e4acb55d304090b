/*
 * mode selects one of two mappings: mode 0 negates an Integer, and any other mode turns an f4.l_2
 * value into another f4.l_2 or into null.
 */
package app.chat.media;

import B9.o_2;
import f4.n_2;

public final class NegateOrUnwrapMapper implements A9.l_2 {
   public final int mode;

   public NegateOrUnwrapMapper(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object c(Object value) {
      switch (this.mode) {
         case 0:
            value = (Integer)value;
            // Negating Integer.MIN_VALUE overflows back to itself: -(-2147483648) is still
            // -2147483648.
            return Integer.valueOf(-((Number)value).intValue());
         default:
            f4.l_2 destination = (f4.l_2)value;
            o_2.f("it", destination);
            f4.l_2 result;
            // Only n_2 instances give a result, obtained by calling a on their B field with that
            // field's c; any other input maps to null.
            if (destination instanceof n_2) {
               i4.l_2 nodes = ((n_2)destination).B;
               result = nodes.a(nodes.c);
            } else {
               result = null;
            }

            return result;
      }
   }
}
