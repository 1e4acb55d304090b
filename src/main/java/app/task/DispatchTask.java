/*
 * Runnable that performs one of eight deferred actions chosen by kind on a single target: updating
 * view visibility on a WebViewScreen, loading an emoji font and reporting the result to the
 * loader's callback, forwarding calls to P_2, u0_2 and r_2, stopping or ignoring an audio source
 * by its state, sending a new audio session id to a player's collector, and handing an encoder's
 * work to L.j_2.a.
 */
package app.task;

import D2.j_2;
import D2.k_2;

import E.T_2;
import E.u0_2;

import G.P_2;

import Z2.K_2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import e4.r_2;

import g2.i_2;
import g2.o_2;
import g2.p_2;

import h0.u_2;

import j2.m_2;

import java.nio.MappedByteBuffer;

import k2.l_2;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch; 0 to 6 have their own cases, any other value goes to default.
     */
    public final int kind;
    public final Object target;

    public DispatchTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WebViewScreen screen = (WebViewScreen) this.target;
                // Updates b0 and Y together; Y is the same field that ActionTask kind 0 runs
                // scripts on.
                screen.b0.setVisibility(8);
                screen.Y.setVisibility(0);
                return;
            }
            case 1: {
                androidx.emoji2.text.e_2.b_2 loader = (androidx.emoji2.text.e_2.b_2) this.target;
                // With no callback h set, loading is skipped entirely.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    l_2 font = loader.d();
                    int status = font.e;
                    if (status == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero status throws, and the outer catch turns that into callback.a
                    // rather than letting it escape the task.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    k_2 repo;
                    try {
                        int traceLevel = m_2.a;
                        // Trace sections must end in the order they began on the same thread, so
                        // each beginSection has a finally that ends it even when typeface or repo
                        // creation throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        l_2[] fonts = new l_2[]{font};
                        o_2 typefaceCompat = i_2.a;
                        Trace.beginSection(I4.a_2.d("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = typefaceCompat.b(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = p_2.e(loader.a, font.a);
                        // A missing buffer or typeface throws, and the catch below reports it
                        // through the callback's a.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new k_2(typeface, j_2.a(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // h is read again under the lock rather than reused from the first check; a
                    // null callback drops the repo.
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    // b() runs on both the success and failure paths after the callback is
                    // notified.
                    loader.b();
                } catch (Throwable th) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(th);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 2:
                ((P_2) this.target).b();
                return;
            case 3:
                ((u0_2) this.target).d();
                return;
            case 4: {
                d0.h_2 audioSource = (d0.h_2) this.target;
                // Ordinal 1 sets the state to CONFIGURED and calls e(); ordinal 2 only passes a
                // no-op notice to T_2.g; other ordinals do nothing.
                final int ordinal = audioSource.g.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    T_2.g("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                    return;
                } else {
                    audioSource.c(d0.h_2.b_2.CONFIGURED);
                    audioSource.e();
                    return;
                }
            }
            case 5: {
                final androidx.media3.exoplayer.d_2 player = (androidx.media3.exoplayer.d_2) this.target;
                player.getClass();
                int sdkLevel = K_2.a_5;
                // A new id comes from generateAudioSessionId and is posted with the collector
                // through its b.e as a D.f_2 of kind 3.
                final Integer sessionId = Integer.valueOf(X2.g_2.a(player.e).generateAudioSessionId());
                final Z2.b_2 collector = player.F;
                collector.getClass();
                collector.b.e(new D.f_2(3, collector, sessionId));
                return;
            }
            case 6:
                ((r_2) this.target).k();
                return;
            default: {
                u_2 encoder = (u_2) this.target;
                // Passes encoder.a(), an A2.a_2 of kind 9 wrapping the encoder, and the encoder's
                // h to L.j_2.a.
                L.j_2.a(encoder.a(), new A2.a_2(9, encoder), encoder.h);
                return;
            }
        }
    }
}
