/*
 * c writes a value derived from its argument into state, and mode decides how it is derived. Mode
 * 0 stores a float position computed from an r_2 and its parent. Modes 1 and 2 store the I_2 as
 * given, and mode 3 stores a Gender. Any other mode repacks a W1.l_2 value into a g1.e_2.
 */
package app.chat.media;

import A9.l_2;
import B9.o_2;
import K1.I_2;
import N0.l0_2;
import com.dalriza.sanatan.data.Gender;
import g1.e_2;
import m9.v_2;
import app.ui.layout.r_2;

public final class StateSetterSwitch implements l_2 {
   public final int mode;
   public final l0_2 state;

   public StateSetterSwitch(l0_2 state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object c(Object value) {
      int mode = this.mode;
      switch(mode) {
         case 0:
            r_2 coordinates = (r_2)value;
            o_2.f("it", coordinates);
            r_2 parent = coordinates.K();
            Float position;
            // When there is no parent, the stored position is 0.0.
            if (parent != null) {
               long offset = parent.u(coordinates, 0L);
               // Only the low 32 bits of the returned long are kept and read as a float; for
               // example, low bits 0x3F800000 give a position of 1.0.
               position = Float.intBitsToFloat((int)(offset & 4294967295L));
            } else {
               position = 0.0F;
            }

            l0_2 target = this.state;
            target.setValue(position);
            return v_2.a;
         case 1:
            value = (I_2) value;
            o_2.f("it", value);
            // Modes 1 and 2 perform the same store; they differ only in the name passed to o_2.f.
            target = this.state;
            target.setValue(value);
            return v_2.a;
         case 2:
            value = (I_2)value;
            o_2.f("result", value);
            target = this.state;
            target.setValue(value);
            return v_2.a;
         case 3:
            value = (Gender)value;
            o_2.f("it", value);
            target = this.state;
            target.setValue(value);
            return v_2.a;
         default:
            // Both int halves are widened to float and repacked as raw float bits.
            long packed = ((W1.l_2)value).a;
            // The cast to int takes the top 32 bits as a signed value; for example, a high half of
            // 3 becomes 3.0f, whose raw bits are 0x40400000.
            int highBits = Float.floatToRawIntBits((int)(packed >> 32));
            int lowBits = Float.floatToRawIntBits((int)(packed & 4294967295L));
            long mask = 4294967295L;
            long high = (long)highBits;
            long low = (long)lowBits;
            // low & mask removes the sign extension that widening lowBits to long adds; without
            // it, a negative float in the low half would fill the upper 32 bits with ones and
            // overwrite the high half.
            e_2 size = new e_2((low & mask | high << 32));
            target = this.state;
            target.setValue(size);
            return v_2.a;
      }
   }
}
