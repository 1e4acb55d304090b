/*
 * Maps one argument to a result according to an int kind, casting the target object per kind. The
 * branches create a TTS stop disposable, filter posts by the wallpaper category, push a Boolean
 * into the chat view model, invoke a callback, or forward a Uri or an image list. Kind 4 builds an
 * mp4 file output, starts a recording on the camera's Recorder while holding its lock, stores the
 * Recording on the CameraState and returns a CameraCloseListener. Kind 4 ignores its argument and
 * can throw IllegalStateException or SecurityException.
 */
package app.book;

import A0.PermissionChecker;
import A4.Preconditions;
import A9.Function0;
import A9.Function1;
import A9.Function2;
import E.Logger;
import L9.BuildersKt;
import L9.CoroutineScopeKt;
import L9.Dispatchers;
import a0.FileOutputOptions;
import a0.MediaSpec;
import a0.Recorder;
import a0.Recording;
import app.camera.ui.CameraCloseListener;
import app.camera.ui.CameraOverlayTab;
import app.camera.ui.CameraState;
import app.camera.ui.CameraViewKt;
import app.chat.GroupChatScreen;
import app.minelia.AddImageListRequestJob;
import app.util.MediaFiles;
import app.wallpaper.WallpaperGridScreen;
import com.dalriza.sanatan.data.PostWithScore;
import e2.ContextCompat;
import m9.Unit;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class FlowMapper implements Function1 {

    public final int kind;
    public final Object target;

    public FlowMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The argument is not read; the disposable is built from the screen alone.
                return new TtsStopDisposable((TtsReaderScreen) target);
            case 1:
                // Keeps each post whose topic list is non-null and contains the screen's category,
                // in input order. Posts without topics are dropped, and an empty input gives an
                // empty list.
                Iterable posts = (List) arg;
                ArrayList filtered = new ArrayList();
                for (Object item : posts) {
                    List<String> topics = ((PostWithScore) item).getPost().getTopics();
                    if (topics != null && topics.contains(((WallpaperGridScreen) target).category)) {
                        filtered.add(item);
                    }
                }
                return filtered;
            case 2:
                Boolean enabled = (Boolean) arg;
                ((GroupChatScreen) target).getChatViewModel().enabledState.setValue(enabled);
                return Unit.INSTANCE;
            case 3:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 4:
                CameraState cameraState = (CameraState) target;
                // Build file output options for a new mp4 file, then start a recording into it.
                File outputFile = MediaFiles.createFile(cameraState.context, "mp4");
                a0.f_2.a_2 optionsBuilder = new a0.f_2.a_2();
                // Both limits are set to 0 and the file to the newly created one, so the checks
                // below fail only if createFile returned null.
                optionsBuilder.a = 0L;
                optionsBuilder.b = 0L;
                optionsBuilder.c = outputFile;
                // Collects the name of each unset property, each with a leading space. For
                // example, if only b were null, missing would become " durationLimitMillis" and
                // the thrown message would read "Missing required properties:
                // durationLimitMillis".
                String missing;
                if (optionsBuilder.a == null) {
                    missing = " fileSizeLimit";
                } else {
                    missing = "";
                }
                if (optionsBuilder.b == null) {
                    missing = missing.concat(" durationLimitMillis");
                }
                if (optionsBuilder.c == null) {
                    missing = H.k_2.g(missing, " file");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                long fileSizeLimit = optionsBuilder.a;
                long durationLimitMillis = optionsBuilder.b;
                File file = optionsBuilder.c;
                a0.f_2 internalOptions = new a0.f_2(fileSizeLimit, durationLimitMillis, file);
                FileOutputOptions outputOptions = new FileOutputOptions(internalOptions);
                Recorder recorder = cameraState.videoCapture.K();
                Context context = J.e_2.a(cameraState.context);
                // Audio is requested only when this check returns 0; any other result records
                // without audio and skips both audio checks.
                int audioPermission = ContextCompat.checkSelfPermission(cameraState.context, "android.permission.RECORD_AUDIO");
                int errorCode = 0;
                boolean ready = true;
                boolean audioEnabled;
                if (audioPermission == 0) {
                    Log.e("Audio", "Enabling Audio ");
                    // A second permission check on context that returns -1 throws
                    // SecurityException before any recorder state changes.
                    if (PermissionChecker.f(context, "android.permission.RECORD_AUDIO") == -1) {
                        throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
                    }
                    Preconditions.u("The Recorder this recording is associated to doesn't support audio.",
                            ((MediaSpec) Recorder.k(recorder.B)).b().c() != 0);
                    audioEnabled = true;
                } else {
                    audioEnabled = false;
                }
                // The executor and the listener are both required, and both are handed to the new
                // record that is created below.
                Executor executor = ContextCompat.c(cameraState.context);
                G.D_2 listener = cameraState.recordEventListener;
                Preconditions.s("Listener Executor can't be null.", executor);
                Preconditions.s("Event listener can't be null", listener);
                long recordingId;
                a0.k_2 activeRecord;
                IOException failure;
                // All reads and writes of recorder state happen while holding recorder.g, so the
                // id bump and the state check happen together.
                synchronized (recorder.g) {
                    // Each start attempt uses up a new id, including one that later fails: n of 4
                    // becomes 5, and 5 is used.
                    recordingId = recorder.n + 1L;
                    recorder.n = recordingId;
                    int ordinal = recorder.i.ordinal();
                    activeRecord = null;
                    // States are grouped by ordinal. Ordinals 0, 3, 6, 7 and 8 may create a new
                    // record; 1 and 2 find an existing record in m, and 4 and 5 find one in l; any
                    // other ordinal changes nothing.
                    switch (ordinal) {
                        case 0:
                        case 3:
                        case 6:
                        case 7:
                        case 8: {
                            Recorder.State currentState = recorder.i;
                            Recorder.State idling = Recorder.State.IDLING;
                            // Only in IDLING must both m and l be null; since ready is true, the
                            // condition holds exactly when neither is set.
                            if (currentState == idling) {
                                Preconditions.u("Expected recorder to be idle but a recording is either pending or in progress.",
                                        recorder.l != null || recorder.m != null ? false : ready);
                            }
                            try {
                                a0.k_2 record = new a0.k_2(outputOptions, executor, listener, audioEnabled, recordingId);
                                record.B(context);
                                // The new record is stored in m before the state moves to
                                // PENDING_RECORDING. From IDLING or ERROR, a further task is also
                                // passed to recorder.d.execute.
                                recorder.m = record;
                                Recorder.State stateAfter = recorder.i;
                                if (stateAfter == idling) {
                                    recorder.B(Recorder.State.PENDING_RECORDING);
                                    recorder.d.execute(new I8.t_2(2, recorder));
                                    failure = null;
                                    break;
                                }
                                if (stateAfter == Recorder.State.ERROR) {
                                    recorder.B(Recorder.State.PENDING_RECORDING);
                                    recorder.d.execute(new Aa.c_2(2, recorder));
                                    failure = null;
                                    break;
                                }
                                recorder.B(Recorder.State.PENDING_RECORDING);
                                failure = null;
                                break;
                            } catch (IOException e) {
                                failure = e;
                                errorCode = 5;
                                break;
                            }
                        }
                        case 1:
                        case 2: {
                            activeRecord = recorder.m;
                            // getClass() throws NullPointerException if m is null here.
                            activeRecord.getClass();
                            failure = null;
                            break;
                        }
                        case 4:
                        case 5:
                            activeRecord = recorder.l;
                            failure = null;
                            break;
                        default:
                            failure = null;
                            break;
                    }
                }
                // A record found in m or l means another recording is active, so the start is
                // rejected here, after the lock is released.
                if (activeRecord != null) {
                    throw new IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
                }
                Recording recording;
                // With error code 5, the failure is logged and a fresh record is passed with the
                // code to recorder.i, and the Recording is built with its last flag true;
                // otherwise the flag is false.
                if (errorCode != 0) {
                    Logger.b("Recorder", "Recording was started when the Recorder had encountered error " + failure);
                    recorder.i(new a0.k_2(outputOptions, executor, listener, audioEnabled, recordingId), errorCode);
                    recording = new Recording(recorder, recordingId, outputOptions, true);
                } else {
                    recording = new Recording(recorder, recordingId, outputOptions, false);
                }
                // The new Recording replaces any previous one on the CameraState, and the returned
                // listener is built from that same state.
                cameraState.recording = recording;
                return new CameraCloseListener(cameraState);
            case 5:
                Uri uri = (Uri) arg;
                CameraViewKt.addPhotos((CameraOverlayTab) target, A1.B1.m(uri));
                return Unit.INSTANCE;
            default:
                List images = (List) arg;
                // The image list and the target callback are wrapped in an AddImageListRequestJob
                // and passed to BuildersKt.c with a scope from Dispatchers.b.
                BuildersKt.c(CoroutineScopeKt.a(Dispatchers.b), null, new AddImageListRequestJob((Function2) target, images, null), 3);
                return Unit.INSTANCE;
        }
    }
}
