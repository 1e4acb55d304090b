/*
 * Two-field adapter serving four callback interfaces; each method reads target and arg as its own
 * types, so an instance only works through the interface its field types fit. It closes a session
 * and releases a resource, starts audio encoding for a recording, creates a component inside a
 * trace section, and launches a review flow once its request task completes.
 */
package app.camera;

import cameraconfig.Releasable;

import concurrent.AsyncResult;

import recording.EncoderResult;
import recording.RecordingController;
import recording.SourceStateCallback;
import recording.EncoderStateCallback;

import android.os.Trace;
import android.util.Log;

import audio.AudioInput;
import audio.InputTask;

import components.Component;
import components.ComponentFactory;
import components.MeasureNodeLambda;

import com.dalriza.sanatan.MainActivity;

import camerasession.CloseableSession;

import checks.NullChecks;

import executors.OrderedExecutor;

import futures.FutureAdapter;

import futuretools.AsyncTransform;

import review.ReviewClient;
import review.ReviewTicket;

import tasks.CompleteListener;
import tasks.TaskResult;

public final class TaskAdapter implements ComponentFactory, CompleteListener, FutureAdapter.Source, AsyncTransform {
    public final Object arg;
    public final Object target;

    public TaskAdapter(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    /**
     * Closes the session and releases arg before returning the session's release future, so the
     * chain waits on that future.
     */
    @Override
    public final AsyncResult apply(Object object) {
        Void unused = (Void) object;
        CloseableSession session = (CloseableSession) this.target;
        session.close();
        ((Releasable) this.arg).release();
        return session.releaseFuture();
    }

    /**
     * Starts the audio input on its own executor with a source callback, then sets the encoder
     * callback to run on the controller's executor; both share encoderResult, and the completer is
     * handed to the encoder callback and the EncoderResult rather than completed here.
     */
    @Override
    public final Object attach(FutureAdapter.Handle completer) {
        RecordingController controller = (RecordingController) this.target;
        controller.getClass();
        EncoderResult encoderResult = new EncoderResult(controller, completer);
        AudioInput audioInput = controller.audioInput;
        SourceStateCallback sourceCallback = new SourceStateCallback(controller, encoderResult);
        OrderedExecutor executor;
        audioInput.executor.execute(new InputTask(audioInput, executor = controller.executor, sourceCallback, 0));
        controller.encoder.setCallback(new EncoderStateCallback(controller, completer, encoderResult, (RecordingController.Settings) this.arg), executor);
        return "audioEncodingFuture";
    }

    @Override
    public final Object create(MeasureNodeLambda measureNodeLambda) {
        String sectionName = (String) this.target;
        Component component = (Component) this.arg;
        // endSection in finally keeps begin and end paired even if the factory throws.
        try {
            Trace.beginSection(sectionName);
            return component.factory.create(measureNodeLambda);
        }
        finally {
            Trace.endSection();
        }
    }

    @Override
    public final void onComplete(TaskResult task) {
        ReviewClient reviewClient = (ReviewClient) this.target;
        MainActivity mainActivity = (MainActivity) this.arg;
        // Failures are only logged: a failed request task logs its exception, and an error
        // launching the flow is caught and logged.
        if (task.isSuccessful()) {
            try {
                NullChecks.requireNonNull(reviewClient.launchFlow(mainActivity, (ReviewTicket) task.getResult()));
            }
            catch (Exception exception) {
                Log.e("REVIEW ERROR", "INNERERROR", exception);
            }
        } else {
            Log.e("REVIEW ERROR", "RERROR", task.getException());
        }
    }
}
