/*
 * Holds three single-argument callbacks selected by kind. Kind 0 sets up a disposable effect that
 * attaches a ResumeTimerObserver to a lifecycle owner, sharing a B9.A_2 time holder with the
 * ReaderLifecycleObserver it returns. Kind 1 maps a pointer offset to an index through a stored
 * layout result and hands that index to the owner callback. The default kind draws the content,
 * then shades the area outside a centred rectangle sized by ImageCropperKt.computeFitSize.
 */
package app.book;

import androidx.lifecycle.LifecycleOwner;

import app.camera.ui.ImageCropperKt;

public final class EffectFunction implements A9.l_2 {
    public final int kind;
    public final Object owner;
    public final Object state;

    public EffectFunction(int kind, Object owner, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override // A9.l_2
    public final Object c(Object arg) {
        switch (this.kind) {
            case 0:
                B9.o_2.f("$this$DisposableEffect", (N0.K_2) arg);
                B9.A_2 timeRef = new B9.A_2();
                BookReaderScreen bookReaderScreen = (BookReaderScreen) this.state;
                ResumeTimerObserver resumeTimerObserver = new ResumeTimerObserver(timeRef, bookReaderScreen);
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.owner;
                lifecycleOwner.getLifecycle().addObserver(resumeTimerObserver);
                // The returned object receives the same lifecycle owner, observer and time holder
                // that were used above, so disposal works on the very observer that was added.
                return new ReaderLifecycleObserver(lifecycleOwner, resumeTimerObserver, timeRef, bookReaderScreen);
            case 1:
                g1.b_2 offset = (g1.b_2) arg;
                K1.I_2 layoutResult = (K1.I_2) ((N0.l0_2) this.state).getValue();
                int index;
                if (layoutResult != null) {
                    long position = offset.a;
                    index = layoutResult.b.g(position);
                } else {
                    // When no layout result has been stored yet, -1 is passed on instead of a real
                    // index.
                    index = -1;
                }
                ((A9.l_2) this.owner).c(Integer.valueOf(index));
                return m9.v_2.a;
            default:
                j1.b_2 drawScope = (j1.b_2) arg;
                B9.o_2.f("$this$drawWithContent", drawScope);
                drawScope.d1();
                N0.l1_2 sizeState = (N0.l0_2) this.state;
                long fitSize = ImageCropperKt.computeFitSize(((g1.e_2) sizeState.getValue()).a, (h1.f_2) this.owner);
                // Sizes are packed into a long, with the width's float bits in the high 32 bits
                // and the height's in the low 32 bits; each gap is the full size minus the fit
                // size.
                float widthGap = Float.intBitsToFloat((int) (((g1.e_2) sizeState.getValue()).a >> 32)) - Float.intBitsToFloat((int) (fitSize >> 32));
                float heightGap = Float.intBitsToFloat((int) (((g1.e_2) sizeState.getValue()).a & 4294967295L)) - Float.intBitsToFloat((int) (fitSize & 4294967295L));
                float divisor = 2;
                // Halving the gaps centres the rectangle: for a 1000 by 800 area and a 600 by 800
                // fit, left is 200, top 0, right 800 and bottom 800.
                float left = widthGap / divisor;
                float top = heightGap / divisor;
                float right = Float.intBitsToFloat((int) (fitSize >> 32)) + left;
                float bottom = Float.intBitsToFloat((int) (fitSize & 4294967295L)) + top;
                // Shade everything outside the centered fit rectangle, then outline that rectangle
                h1.j_2 path = h1.l_2.a();
                H.k_2.a(path, r1.c_2.c(0L, ((g1.e_2) sizeState.getValue()).a));
                H.k_2.a(path, new g1.c_2(left, top, right, bottom));
                path.f(1);
                T.d_2.g(drawScope, path, h1.v_2.a(0.5f, h1.v_2.b));
                T.d_2.i(drawScope, h1.v_2.c, (((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(top) & 4294967295L), fitSize, 0.0f, new j1.g_2(drawScope.w0(divisor), 0.0f, 0, 0, 30), null, 104);
                return m9.v_2.a;
        }
    }
}
