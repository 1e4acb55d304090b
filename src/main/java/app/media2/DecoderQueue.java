/*
 * Abstract pool of input and output buffers for a decoder. A caller takes an input buffer with f,
 * fills it and returns it with g, which sorts it into a queue ordered by its time field B. e
 * drains queued buffers whose B has reached the time set by c and returns at most one output
 * buffer per call. Ten input buffers and two output buffers are made once and recycled, so f and e
 * return null when their pool is empty. Subclasses decide through releaseBuffer, hasPendingOutput
 * and createOutputBuffer what each drained input yields.
 */
package app.media2;

import A4.g_2;

import P3.i_2;
import P3.j_2;
import P3.k_2;
import P3.l_2;

import java.util.ArrayDeque;

public abstract class DecoderQueue implements i_2 {
    /**
     * The one input buffer handed out by f and not yet returned through g; null when none is out.
     */
    public QueuedBuffer currentBuffer;
    public long lastSeekTimeUs;
    public long nextFrameIndex;
    public final ArrayDeque<QueuedBuffer> freeBuffers = new ArrayDeque<>();
    public final ArrayDeque<l_2> outputBuffers = new ArrayDeque<>();
    public final ArrayDeque<QueuedBuffer> queuedBuffers = new ArrayDeque<>();
    /**
     * Sentinel that disables dropping in g until b stores a real reset time; flush leaves it
     * unchanged.
     */
    public long resetTimeUs = -9223372036854775807L;

    public static final class OutputBuffer extends l_2 {
        public InputImageListener decoderInput;

        @Override
        public final void l() {
            // Releasing an output calls k on it and puts it back in its owner's output pool. The
            // owner is found through the listener set in the constructor.
            DecoderQueue decoderQueue = (DecoderQueue) this.decoderInput.target;
            decoderQueue.getClass();
            k();
            decoderQueue.outputBuffers.add(this);
        }
    }

    public static final class QueuedBuffer extends k_2 implements Comparable {
        public long sequenceNumber;

        @Override
        public final int compareTo(Object obj) {
            QueuedBuffer queuedBuffer = (QueuedBuffer) obj;
            // Buffers with flag 4 sort after all others, then by B ascending, then by
            // sequenceNumber. For example, two buffers at B 5 with sequence numbers 3 and 7 order
            // 3 first.
            if (j(4) != queuedBuffer.j(4)) {
                return j(4) ? 1 : -1;
            }
            long j = this.B - queuedBuffer.B;
            if (j == 0) {
                j = this.sequenceNumber - queuedBuffer.sequenceNumber;
                if (j == 0) {
                    return 0;
                }
            }
            return j <= 0 ? -1 : 1;
        }
    }

    @Override
    public void a() {
    }

    public DecoderQueue() {
        for (int i = 0; i < 10; i++) {
            this.freeBuffers.add(new QueuedBuffer());
        }
        for (int i2 = 0; i2 < 2; i2++) {
            OutputBuffer outputBuffer = new OutputBuffer();
            outputBuffer.decoderInput = new InputImageListener(this);
            this.outputBuffers.add(outputBuffer);
        }
    }

    @Override
    public final void b(long j) {
        this.resetTimeUs = j;
    }

    @Override
    public final void c(long j) {
        this.lastSeekTimeUs = j;
    }

    public abstract SettingsCache createOutputBuffer();

    @Override
    public final Object f() throws c3.e_2 {
        // Only one input buffer may be out at a time; this condition is passed to g_2.v before the
        // next one is handed out.
        g_2.v(this.currentBuffer == null);
        ArrayDeque<QueuedBuffer> arrayDeque = this.freeBuffers;
        if (arrayDeque.isEmpty()) {
            return null;
        }
        QueuedBuffer queuedBuffer = arrayDeque.pollFirst();
        this.currentBuffer = queuedBuffer;
        return queuedBuffer;
    }

    @Override
    public void flush() {
        // Only the counters and input buffers are reset here; output buffers stay where they are.
        this.nextFrameIndex = 0L;
        this.lastSeekTimeUs = 0L;
        while (!this.queuedBuffers.isEmpty()) {
            QueuedBuffer queuedBuffer = this.queuedBuffers.poll();
            queuedBuffer.k();
            this.freeBuffers.add(queuedBuffer);
        }
        QueuedBuffer queuedBuffer2 = this.currentBuffer;
        if (queuedBuffer2 != null) {
            queuedBuffer2.k();
            this.freeBuffers.add(queuedBuffer2);
            this.currentBuffer = null;
        }
    }

    @Override
    public final void g(k_2 inputBuffer) throws c3.e_2 {
        g_2.o(inputBuffer == this.currentBuffer);
        QueuedBuffer queuedBuffer = (QueuedBuffer) inputBuffer;
        // Inputs that start before the reset time are dropped, unless they mark the end of the stream.
        if (queuedBuffer.j(4) || queuedBuffer.B == Long.MIN_VALUE || this.resetTimeUs == -9223372036854775807L || queuedBuffer.B >= this.resetTimeUs) {
            // sequenceNumber records arrival order, which breaks ties between equal B values.
            long j = this.nextFrameIndex;
            this.nextFrameIndex = 1 + j;
            queuedBuffer.sequenceNumber = j;
            ArrayDeque<QueuedBuffer> laterBuffers = new ArrayDeque<>();
            // Insertion from the tail keeps the queue sorted. With queued B values 10 and 30, a
            // new 20 pops 30, is added, and then 30 is re-added, giving 10, 20, 30.
            while (!this.queuedBuffers.isEmpty() && this.queuedBuffers.peekLast().compareTo(queuedBuffer) > 0) {
                laterBuffers.addFirst(this.queuedBuffers.pollLast());
            }
            this.queuedBuffers.add(queuedBuffer);
            this.queuedBuffers.addAll(laterBuffers);
        } else {
            // A dropped buffer returns straight to the free pool without a sequence number.
            queuedBuffer.k();
            this.freeBuffers.add(queuedBuffer);
        }
        this.currentBuffer = null;
    }

    public abstract boolean hasPendingOutput();

    @Override
    public l_2 e() throws j_2 {
        if (this.outputBuffers.isEmpty()) {
            return null;
        }
        // Buffers with B at or below the time set by c are drained in order. The first one that
        // yields output ends the call.
        while (!this.queuedBuffers.isEmpty() && this.queuedBuffers.peek().B <= this.lastSeekTimeUs) {
            QueuedBuffer queuedBuffer = this.queuedBuffers.poll();
            if (queuedBuffer.j(4)) {
                l_2 outputBuffer = this.outputBuffers.pollFirst();
                outputBuffer.h(4);
                queuedBuffer.k();
                this.freeBuffers.add(queuedBuffer);
                return outputBuffer;
            }
            // releaseBuffer runs before hasPendingOutput, so the subclass sees each input before
            // deciding whether output is ready.
            releaseBuffer(queuedBuffer);
            if (hasPendingOutput()) {
                SettingsCache settingsCacheCreateOutputBuffer = createOutputBuffer();
                l_2 outputBuffer2 = this.outputBuffers.pollFirst();
                // The output's x and A both take the input's B, and z holds the object from
                // createOutputBuffer.
                long timeUs = outputBuffer2.x = queuedBuffer.B;
                outputBuffer2.z = settingsCacheCreateOutputBuffer;
                outputBuffer2.A = timeUs;
                queuedBuffer.k();
                this.freeBuffers.add(queuedBuffer);
                return outputBuffer2;
            }
            queuedBuffer.k();
            this.freeBuffers.add(queuedBuffer);
        }
        return null;
    }

    public abstract void releaseBuffer(QueuedBuffer queuedBuffer);
}
