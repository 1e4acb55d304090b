/*
 * c takes a drag delta as a Number and adds it to the running total kept in dragAmount. When that
 * total is above zero, it writes a damped offset into dragOffset. It then sets triggered to
 * whether that offset has passed a fifth of threshold. The three state holders are shared with
 * whoever built this mapper, so their values persist between calls.
 */
package app.chat.media;

import A9.l_2;
import N0.l0_2;
import W1.c_2;
import W1.f_2;
import m9.v_2;

public final class DragAmountToggleMapper implements l_2 {
   public final c_2 density;
   public final l0_2 triggered;
   public final l0_2 dragOffset;
   public final float threshold;
   public final l0_2 dragAmount;

   public DragAmountToggleMapper(c_2 density, l0_2 triggered, float threshold, l0_2 dragAmount, l0_2 dragOffset) {
      this.density = density;
      this.triggered = triggered;
      this.threshold = threshold;
      this.dragAmount = dragAmount;
      this.dragOffset = dragOffset;
   }

   @Override
   public final Object c(Object value) {
      float delta = ((Number)value).floatValue();
      l0_2 amount = this.dragAmount;
      value = amount.getValue();
      // The raw sum is stored, so the total itself can go below zero; only the copy used below is
      // clamped at zero.
      amount.setValue(((Number)value).floatValue() + delta);
      float clamped = Math.max(0.0F, ((Number)amount.getValue()).floatValue());
      // When the total is zero or less, nothing else is written, so dragOffset and triggered keep
      // their last values.
      if ((double)clamped > 0.0D) {
         // The value passed to m0 is 0.4 × sqrt(w0(threshold)) × sqrt(clamped); quadrupling the
         // total doubles that value.
         float threshold = this.threshold;
         c_2 density = this.density;
         // The offset grows with the square root of the accumulated drag.
         float offset = density.m0(0.4F * (float)Math.sqrt((double)density.w0(threshold)) * (float)Math.sqrt((double)clamped));
         l0_2 dragOffset = this.dragOffset;
         dragOffset.setValue(new f_2(offset));
         boolean passed;
         // The cutoff is 0.2 × threshold, and the comparison is strict: with threshold 100 the
         // cutoff is 20, so an offset of exactly 20 leaves passed false.
         if (Float.compare(((f_2)dragOffset.getValue()).w, threshold * 0.2F) > 0) {
            passed = true;
         } else {
            passed = false;
         }

         // triggered is rewritten on every positive total, so it returns to false when the total
         // shrinks enough that the offset falls back to the cutoff or below.
         this.triggered.setValue(passed);
      }

      return v_2.a;
   }
}
