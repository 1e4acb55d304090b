/*
 * Records drawing into the owner's shared android.graphics.Picture, then replays it. A recording
 * canvas of the stored width and height is opened and wrapped, and the draw scope's canvas, size
 * and layout direction are pointed at it while d1 runs. After that the earlier values are put
 * back, the recording is ended and the picture is drawn onto the scope's restored canvas. Because
 * the Picture lives on the VipScreen owner, each beginRecording replaces what the previous call
 * recorded.
 */
package app.vip;

import android.graphics.Canvas;

import android.graphics.Picture;

import W1.m_2;

import A9.l_2;

public final class PictureDrawer implements l_2 {
    public final int height;
    public final VipScreen owner;
    public final int width;

    public PictureDrawer(VipScreen owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object c(Object obj) {
        j1.b_2 drawScope = (j1.b_2) obj;
        B9.o_2.f("$this$onDrawWithContent", drawScope);
        VipScreen vipScreen = this.owner;
        // Records the content into the picture, then draws the picture onto the real canvas.
        Canvas recordingCanvas = vipScreen.picture.beginRecording(this.width, this.height);
        B9.o_2.e("beginRecording(...)", recordingCanvas);
        Canvas platform = h1.d_2.a;
        h1.c_2 canvasWrapper = new h1.c_2();
        canvasWrapper.a = recordingCanvas;
        // The new layout direction and size are read from the scope itself. The five values then
        // read through A0() are kept so the finally block can write them back.
        m_2 layoutDirection = drawScope.getLayoutDirection();
        long size = drawScope.r();
        W1.c_2 density = drawScope.A0().b();
        m_2 oldLayoutDirection = drawScope.A0().c();
        h1.s_2 oldCanvas = drawScope.A0().a();
        long oldSize = drawScope.A0().d();
        k1.c_2 oldLayer = drawScope.A0().b;
        j1.a_2.b state = drawScope.A0();
        state.f(drawScope);
        state.g(layoutDirection);
        state.e(canvasWrapper);
        state.h(size);
        // Field b is cleared for the recording pass, and its old value is restored afterwards.
        state.b = null;
        canvasWrapper.g();
        // The try/finally makes canvasWrapper.q() and the restore run even if d1 throws, so the
        // scope does not stay pointed at the recording canvas. g() before the try pairs with q()
        // inside finally.
        try {
            drawScope.d1();
        } finally {
            canvasWrapper.q();
            j1.a_2.b restoreState = drawScope.A0();
            restoreState.f(density);
            restoreState.g(oldLayoutDirection);
            restoreState.e(oldCanvas);
            restoreState.h(oldSize);
            restoreState.b = oldLayer;
        }
        Picture picture = vipScreen.picture;
        // endRecording has to come before drawPicture. The recorded commands are then replayed
        // onto the canvas the scope holds after the restore.
        picture.endRecording();
        h1.d_2.a(drawScope.A0().a()).drawPicture(picture);
        return m9.v_2.a;
    }
}
