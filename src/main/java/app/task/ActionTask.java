/*
 * One Runnable that performs one of twelve deferred actions, chosen by the kind passed to the
 * constructor, on a target object with one argument. Each branch casts target and argument to the
 * types it expects, so the creator must pair them with the right kind or run throws
 * ClassCastException. Actions include evaluating JavaScript on a screen, delivering batched
 * responses to their callbacks and then to batch listeners, forwarding errors, applying player
 * updates once all outstanding ones have arrived, reporting playback metrics and removing entries
 * from listener sets.
 */
package app.task;

import B9.o_2;

import E.K_2;
import E.L_2;
import E.T_2;
import E.b_2;
import E.j_2;

import G.Q_2;

import H.u0_2;

import R7.O_2;
import R7.y_2;

import W2.I_2;
import W2.w_2;

import android.hardware.camera2.TotalCaptureResult;
import android.media.metrics.PlaybackMetrics;
import android.util.Pair;

import com.facebook.i_2;

import d4.W_2;
import d4.g0_2;
import d4.n0_2;
import d4.t_2;
import d4.u_2;
import d4.w0_2;
import d4.z0_2;

import e3.X_2;
import e3.a0_2;

import f3.s_2;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import x.D_2;

public final class ActionTask implements Runnable {
    /**
     * Branch selector: 0 through 10 have their own cases, and any other value falls to the default
     * removal branch.
     */
    public final int kind;
    /**
     * Object acted on; its type depends on kind.
     */
    public final Object target;
    /**
     * Second input for the action, also typed per kind.
     */
    public final Object argument;

    public ActionTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((WebViewScreen) this.target).Y.evaluateJavascript((String) this.argument, null);
                return;
            case 1:
                ((b_2) this.target).getClass();
                ((u0_2.a_2) this.argument).b((b_2) this.target);
                return;
            case 2:
                ((E.u0_2.e_2) this.target).a((j_2) this.argument);
                return;
            case 3: {
                ((Q_2) this.target).d();
                if (!(((Q_2) this.target).f() != null)) {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                K_2.f_2 callback = ((Q_2) this.target).f();
                Objects.requireNonNull(callback);
                callback.b((L_2) this.argument);
                return;
            }
            case 4: {
                ArrayList pairs = (ArrayList) this.target;
                i_2 requests = (i_2) this.argument;
                o_2.f("$requests", requests);
                // Each pair holds a callback and its response; the callbacks, such as
                // ResultCallback, get their responses in list order before any batch listener
                // runs.
                Iterator it = pairs.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    com.facebook.f_2.b_2 callback = (com.facebook.f_2.b_2) pair.first;
                    Object second = pair.second;
                    o_2.e("pair.second", second);
                    callback.b((com.facebook.j_2) second);
                }
                // Every listener in the batch's z collection is then given the whole batch.
                Iterator it2 = requests.z.iterator();
                while (it2.hasNext()) {
                    ((i_2.a_2) it2.next()).b(requests);
                }
                return;
            }
            case 5: {
                a0.I_2.c recorderListener = (a0.I_2.c) this.target;
                recorderListener.getClass();
                Throwable error = (Throwable) this.argument;
                T_2.c("Recorder", "Error occurred after audio source started.", error);
                // Only d0.i_2 errors reach val$a.a; any other throwable is passed to T_2.c and
                // then dropped.
                if (error instanceof d0.i_2) {
                    recorderListener.val$a.a(error);
                    return;
                }
                return;
            }
            case 6: {
                z0_2 listener = (z0_2) this.target;
                listener.getClass();
                O_2 built = ((y_2.a_2) this.argument).g();
                // The names are copied below only when non-null, so a null keeps the settings'
                // earlier g or n.
                d4.g_2 names = listener.d;
                String firstName = names.b;
                String secondName = names.c;
                w0_2 owner = listener.e.this$0;
                owner.r.a.e(built);
                g0_2.a_2 settings = owner.r;
                if (firstName != null) {
                    settings.g = firstName;
                }
                if (secondName != null) {
                    settings.n = secondName;
                }
                owner.t = null;
                // Dispatch on owner.x: 1 moves to 2 and rebuilds the composition below; 2 clears u
                // and moves to 3; 3 moves to 4; 5 moves to 6; 6 sets settings.p to 1 and then
                // calls w0_2.a; every other value calls w0_2.a directly.
                int state = owner.x;
                if (state != 1) {
                    if (state == 2) {
                        owner.u = null;
                        owner.x = 3;
                        long unsetTime = n0_2.t;
                        throw null;
                    }
                    if (state == 3) {
                        owner.x = 4;
                        throw null;
                    }
                    if (state != 5) {
                        if (state == 6) {
                            settings.p = 1;
                            w0_2.a(owner);
                        } else {
                            w0_2.a(owner);
                        }
                        return;
                    }
                    owner.x = 6;
                    d4.i_2 composition = owner.v;
                    composition.getClass();
                    t_2 firstItem = (t_2) composition.a.get(0).a.get(0);
                    throw null;
                }
                owner.x = 2;
                d4.i_2 composition = owner.v;
                composition.getClass();
                d4.i_2.a_2 compositionBuilder = composition.a();
                ArrayList sequences = new ArrayList<>();
                // Rebuilds every sequence item by item, marking each item's b flag true; only the
                // first item of each sequence also gets a new clipping start.
                int index = 0;
                while (true) {
                    y_2<u_2> allSequences = composition.a;
                    if (index >= allSequences.size()) {
                        break;
                    }
                    O_2 items = allSequences.get(index).a;
                    ArrayList rebuiltItems = new ArrayList<>();
                    for (int position = 0; position < items.z; position++) {
                        t_2 item = (t_2) items.get(position);
                        t_2.a_2 itemBuilder = item.a();
                        if (position == 0) {
                            w_2 media = item.a;
                            w_2.b_2.a_2 clippingBuilder = media.e.a();
                            long start = media.e.a;
                            // The start becomes Z2.K_2.H of Z2.K_2.R(0L) plus the original start,
                            // and A4.g_2.o is given whether that result is non-negative before it
                            // is stored.
                            long shifted = Z2.K_2.H(Z2.K_2.R(0L) + start);
                            A4.g_2.o(shifted >= 0L);
                            clippingBuilder.a = shifted;
                            w_2.b_2 clipping = new w_2.b_2(clippingBuilder);
                            w_2.a_2 mediaBuilder = media.a();
                            mediaBuilder.d = clipping.a();
                            itemBuilder.a = mediaBuilder.a();
                        }
                        itemBuilder.b = true;
                        w_2 media = itemBuilder.a;
                        boolean flagB = itemBuilder.b;
                        boolean flagC = itemBuilder.c;
                        long duration = itemBuilder.d;
                        W_2 effects = itemBuilder.f;
                        int rate = itemBuilder.e;
                        rebuiltItems.add(new t_2(media, flagB, flagC, duration, rate, effects));
                    }
                    u_2.a_2 sequenceBuilder = new u_2.a_2(rebuiltItems);
                    sequences.add(new u_2(sequenceBuilder));
                    index++;
                }
                // sequences is empty only when composition.a held no sequences, because the loop
                // adds one rebuilt sequence per original.
                A4.g_2.m("The composition must contain at least one EditedMediaItemSequence.", !sequences.isEmpty());
                compositionBuilder.a = y_2.t(sequences);
                compositionBuilder.a();
                owner.u.getClass();
                n0_2 transformer = owner.u;
                // The transformer's n must be 1 when checked and is then set to 2.
                A4.g_2.v(transformer.n == 1);
                transformer.n = 2;
                throw null;
            }
            case 7: {
                androidx.media3.exoplayer.d_2 player = (androidx.media3.exoplayer.d_2) this.target;
                androidx.media3.exoplayer.e_2.e_3 update = (androidx.media3.exoplayer.e_2.e_3) this.argument;
                // player.I counts updates still outstanding; each update subtracts its c. Example:
                // I = 3 and c = 2 leaves 1, so the update is recorded but not applied; a later
                // update with c = 1 reaches 0 and applies the state.
                int pending = player.I - update.c;
                player.I = pending;
                boolean changed = true;
                // An update with d set stores its e in J and marks K, so the position handling
                // below runs when the state is finally applied.
                if (update.d) {
                    player.J = update.e;
                    player.K = true;
                }
                if (pending == 0) {
                    I_2 timeline = update.b.a;
                    I_2 currentTimeline = player.g0.a;
                    // When the current timeline has p() false and the incoming one has p() true,
                    // h0 and i0 are reset to -1 and 0.
                    if (!currentTimeline.p() && timeline.p()) {
                        player.h0 = -1;
                        player.i0 = 0L;
                    }
                    if (!timeline.p()) {
                        // The incoming timeline's i array must have one entry per element of
                        // player.p; entry k is stored as the b of element k.
                        List list = Arrays.asList(((a0_2) timeline).i);
                        A4.g_2.v(list.size() == player.p.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((androidx.media3.exoplayer.d_2.c_2) player.p.get(i)).b = (I_2) list.get(i);
                        }
                    }
                    // Stays at this initial value unless K is set and the state differs.
                    long positionUs = -9223372036854775807L;
                    if (player.K) {
                        // No change when both the period id b matches g0.b and d matches g0.s.
                        if (update.b.b.equals(player.g0.b) && update.b.d == player.g0.s) {
                            changed = false;
                        }
                        if (changed) {
                            if (timeline.p() || update.b.b.b()) {
                                positionUs = update.b.d;
                            } else {
                                X_2 playbackInfo = update.b;
                                l3.u_2.b_2 periodId = playbackInfo.b;
                                long requested = playbackInfo.d;
                                Object uid = periodId.a;
                                // Fills the shared period o for the update's period uid and adds
                                // its e offset to the requested position.
                                I_2.b_2 period = player.o;
                                timeline.g(uid, period);
                                positionUs = requested + period.e;
                            }
                        }
                    } else {
                        changed = false;
                    }
                    // K is cleared before z0 so the next batch of updates starts without a pending
                    // position flag.
                    player.K = false;
                    player.z0(update.b, 1, changed, player.J, positionUs, -1, false);
                    return;
                }
                return;
            }
            case 8:
                ((s_2) this.target).d.reportPlaybackMetrics((PlaybackMetrics) this.argument);
                return;
            case 9:
                ((h0.u_2.a_2) this.target).c.remove((V7.o_2) this.argument);
                return;
            case 10: {
                x.o_2.b_2 captureState = (x.o_2.b_2) this.target;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                // Listeners whose a returns true for the result are gathered first and removed
                // after the loop, since removing from the HashSet while iterating it would throw
                // ConcurrentModificationException.
                HashSet completed = new HashSet();
                HashSet listeners = captureState.a;
                Iterator it4 = listeners.iterator();
                while (it4.hasNext()) {
                    x.o_2.c_2 resultListener = (x.o_2.c_2) it4.next();
                    if (resultListener.a(totalCaptureResult)) {
                        completed.add(resultListener);
                    }
                }
                if (!completed.isEmpty()) {
                    listeners.removeAll(completed);
                    return;
                }
                return;
            }
            default: {
                D_2.f_2 request = (D_2.f_2) this.argument;
                ((x.o_2) this.target).b.a.remove(request);
                return;
            }
        }
    }
}
