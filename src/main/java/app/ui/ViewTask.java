/*
 * Runs one of several deferred jobs chosen by the kind given at construction, casting the target
 * to what that kind needs. The jobs are running an AuthDialog's scheduled work, stopping a video
 * stage's recording, a content capture pass over the Compose semantics tree, stopping a buffered
 * audio stream, dispatching a controller event, or deactivating a session. The capture pass is the
 * bulk. It reports nodes that vanished since the last pass, hands both roots to compareNodes,
 * reports text that appeared or changed, and then stores snapshots of every current node so the
 * next pass compares against them.
 */
package app.ui;

import compat.NodeEntry;
import compat.NodeSnapshot;

import app.camera2.Logger;

import androidx.camera.video.internal.compat.quirk.AudioTimestampFramePositionIncorrectQuirk;
import androidx.compose.ui.platform.AndroidComposeView;

import player.ControllerEvent;

import java.util.List;

import session.SessionControl;

import maps.IntKeyMap;
import maps.KeyedMap;
import maps.MutableIntKeyMap;

import lang.Checks;
import lang.Errors;

import video.Pipeline;
import video.RecordingHandle;

import contentcapture.CaptureEvent;
import contentcapture.CaptureEventType;
import contentcapture.CaptureManager;

import semantics.PropertyKey;
import semantics.UiNode;
import semantics.UiNodeConfig;
import semantics.UiProperties;

import audio.AudioSpec;
import audio.BufferedAudioStream;
import audio.RecordController;

import quirks.QuirkRegistry;

public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;

    public ViewTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AuthDialog dialog = (AuthDialog) target;
                Checks.requireParam("this$0", dialog);
                dialog.runScheduled();
                break;
            case 1:
                // Stops the active recording if there is one. The callback hears onIdle only when
                // no next recording is waiting; with one waiting, onIdle is not called.
                Pipeline.Stage stage = (Pipeline.Stage) target;
                RecordingHandle recording = stage.activeRecording;
                if (recording != null) {
                    recording.stop();
                }
                if (stage.nextRecording == null) {
                    stage.callback.onIdle();
                }
                break;
            case 2:
                ((com.facebook.c_2) target).a();
                break;
            case 3:
                CaptureManager manager = (CaptureManager) target;
                // The pass runs only while the manager is active; otherwise this kind does nothing
                // and pendingCheck keeps its value.
                if (manager.isActive()) {
                    AndroidComposeView view = manager.view;
                    view.z(true);
                    // First step: every id kept from the previous pass that is missing from the
                    // current nodes gets a VIEW_DISAPPEAR event, and a Unit is offered to
                    // eventChannel for each such event.
                    MutableIntKeyMap previousNodes = manager.previousNodes;
                    int[] keys = previousNodes.keys;
                    long[] metadata = previousNodes.metadata;
                    // lastGroup is metadata.length minus 2, so the final long is never scanned as
                    // a group; a metadata array of length 1 gives -1 and skips the scan entirely.
                    int lastGroup = metadata.length - 2;
                    // the maps are scanned group by group: eight control bytes per long, a byte below 0x80 marks a filled slot
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // The mask test lets a group with no filled slot be skipped in one
                            // step, without looking at its bytes one by one.
                            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Slots per group are 8 except at group == lastGroup, where they
                                // are 7. For group 0 with lastGroup 2, ~(0-2) is 1 and >>> 31
                                // gives 0, so 8; at group 2, ~0 is -1 and >>> 31 gives 1, so 7. A
                                // count below 8 also ends the scan after that group.
                                int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((word & 255) < 128) {
                                        // Each slot reads the low byte of word, and word then
                                        // shifts right by 8 to bring down the next slot's byte.
                                        // The key index is group times 8 plus slot, so group 2
                                        // slot 3 reads keys[19].
                                        int index = (group << 3) + slot;
                                        int removedId = keys[index];
                                        if (!manager.currentNodes().containsKey(removedId)) {
                                            manager.pendingEvents.add(new CaptureEvent(removedId, manager.timestamp, CaptureEventType.VIEW_DISAPPEAR, null));
                                            manager.eventChannel.offer(kotlin.Unit.INSTANCE);
                                        }
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            } else {
                                group++;
                            }
                        }
                    }
                    // Second step: compareNodes receives the current semantics root and the root
                    // stored by the last pass; it runs before the text scan and before
                    // previousRoot is replaced.
                    manager.compareNodes(view.getSemanticsOwner().a(), manager.previousRoot);
                    // Third step: each current node reports its text when it had no snapshot
                    // before and holds the text property, or when its text value now differs from
                    // the snapshot's.
                    IntKeyMap currentNodes = manager.currentNodes();
                    int[] currentKeys = currentNodes.keys;
                    long[] currentMetadata = currentNodes.metadata;
                    int lastCurrentGroup = currentMetadata.length - 2;
                    if (lastCurrentGroup >= 0) {
                        int currentGroup = 0;
                        while (true) {
                            long currentWord = currentMetadata[currentGroup];
                            if ((((~currentWord) << 7) & currentWord & (-9187201950435737472L)) != -9187201950435737472L) {
                                int currentSlots = 8 - (~(currentGroup - lastCurrentGroup) >>> 31);
                                for (int currentSlot = 0; currentSlot < currentSlots; currentSlot++) {
                                    if ((currentWord & 255) < 128) {
                                        int nodeId = currentKeys[(currentGroup << 3) + currentSlot];
                                        // snapshot is null for a node the last pass did not
                                        // record, and that choice selects between the two property
                                        // scans below.
                                        NodeSnapshot snapshot = (NodeSnapshot) previousNodes.get(nodeId);
                                        NodeEntry entry = (NodeEntry) currentNodes.get(nodeId);
                                        UiNode node = entry != null ? entry.node : null;
                                        // Every key in currentNodes must map to an entry with a
                                        // node. A missing one throws the error from
                                        // Errors.illegalState and ends the pass before
                                        // previousNodes is rebuilt.
                                        if (node == null) {
                                            throw Errors.illegalState("no value for specified key");
                                        }
                                        UiNodeConfig config = node.config;
                                        int semanticsId = node.id;
                                        KeyedMap props = config.props;
                                        // A node that is new since the last pass reports its
                                        // current text whenever its props hold the text key.
                                        if (snapshot == null) {
                                            Object[] propKeys = props.keys;
                                            long[] propMetadata = props.metadata;
                                            int lastPropGroup = propMetadata.length - 2;
                                            if (lastPropGroup >= 0) {
                                                int propGroup = 0;
                                                while (true) {
                                                    long propWord = propMetadata[propGroup];
                                                    if ((((~propWord) << 7) & propWord & (-9187201950435737472L)) != -9187201950435737472L) {
                                                        int propSlots = 8 - ((~(propGroup - lastPropGroup)) >>> 31);
                                                        for (int propSlot = 0; propSlot < propSlots; propSlot++) {
                                                            if ((255 & propWord) < 128) {
                                                                PropertyKey key = (PropertyKey) propKeys[(propGroup << 3) + propSlot];
                                                                PropertyKey<List<K1.b_2>> textKey = UiProperties.text;
                                                                if (Checks.same(key, textKey)) {
                                                                    Object value = props.get(textKey);
                                                                    if (value == null) {
                                                                        value = null;
                                                                    }
                                                                    List list = (List) value;
                                                                    // A missing text list is reported as the string
                                                                    // "null", because String.valueOf receives a null
                                                                    // object.
                                                                    manager.notifyTextChanged(String.valueOf(list != null ? (K1.b_2) n9.t_2.J(list) : null), semanticsId);
                                                                }
                                                            }
                                                            propWord >>= 8;
                                                        }
                                                        if (propSlots != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (propGroup == lastPropGroup) {
                                                        break;
                                                    }
                                                    propGroup++;
                                                }
                                            }
                                        } else {
                                            // A node seen before reports text only when the old
                                            // and new values, each taken from its text list in the
                                            // same way, differ by Checks.same; unchanged text
                                            // sends nothing.
                                            Object[] propKeys = props.keys;
                                            long[] propMetadata = props.metadata;
                                            int lastPropGroup = propMetadata.length - 2;
                                            if (lastPropGroup >= 0) {
                                                int propGroup = 0;
                                                while (true) {
                                                    long propWord = propMetadata[propGroup];
                                                    if ((((~propWord) << 7) & propWord & (-9187201950435737472L)) != -9187201950435737472L) {
                                                        int propSlots = 8 - (~(propGroup - lastPropGroup) >>> 31);
                                                        for (int propSlot = 0; propSlot < propSlots; propSlot++) {
                                                            if ((propWord & 255) < 128) {
                                                                PropertyKey key = (PropertyKey) propKeys[(propGroup << 3) + propSlot];
                                                                PropertyKey<List<K1.b_2>> textKey = UiProperties.text;
                                                                if (Checks.same(key, textKey)) {
                                                                    Object oldValue = snapshot.config.props.get(textKey);
                                                                    if (oldValue == null) {
                                                                        oldValue = null;
                                                                    }
                                                                    List oldList = (List) oldValue;
                                                                    K1.b_2 oldText = oldList != null ? (K1.b_2) n9.t_2.J(oldList) : null;
                                                                    Object newValue = props.get(textKey);
                                                                    if (newValue == null) {
                                                                        newValue = null;
                                                                    }
                                                                    List newList = (List) newValue;
                                                                    K1.b_2 newText = newList != null ? (K1.b_2) n9.t_2.J(newList) : null;
                                                                    if (!Checks.same(oldText, newText)) {
                                                                        manager.notifyTextChanged(String.valueOf(newText), semanticsId);
                                                                    }
                                                                }
                                                            }
                                                            propWord >>= 8;
                                                        }
                                                        if (propSlots != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (propGroup == lastPropGroup) {
                                                        break;
                                                    }
                                                    propGroup++;
                                                }
                                            }
                                        }
                                    }
                                    currentWord >>= 8;
                                }
                                if (currentSlots != 8) {
                                    break;
                                }
                            }
                            if (currentGroup == lastCurrentGroup) {
                                break;
                            } else {
                                currentGroup++;
                            }
                        }
                    }
                    // Fourth step: previousNodes is cleared only after both scans, because they
                    // still read the old snapshots from it. It is then refilled with a snapshot of
                    // every current node for the next pass.
                    previousNodes.clear();
                    IntKeyMap latestNodes = manager.currentNodes();
                    int[] latestKeys = latestNodes.keys;
                    Object[] latestValues = latestNodes.values;
                    long[] latestMetadata = latestNodes.metadata;
                    int lastLatestGroup = latestMetadata.length - 2;
                    if (lastLatestGroup >= 0) {
                        int latestGroup = 0;
                        while (true) {
                            long latestWord = latestMetadata[latestGroup];
                            if ((((~latestWord) << 7) & latestWord & (-9187201950435737472L)) != -9187201950435737472L) {
                                int latestSlots = 8 - (~(latestGroup - lastLatestGroup) >>> 31);
                                for (int latestSlot = 0; latestSlot < latestSlots; latestSlot++) {
                                    if ((latestWord & 255) < 128) {
                                        int index = (latestGroup << 3) + latestSlot;
                                        // Keys and values share the slot index, so
                                        // latestValues[index] is the entry stored for
                                        // latestKeys[index].
                                        previousNodes.put(latestKeys[index], new NodeSnapshot(((NodeEntry) latestValues[index]).node, manager.currentNodes()));
                                    }
                                    latestWord >>= 8;
                                }
                                if (latestSlots != 8) {
                                    break;
                                }
                            }
                            if (latestGroup == lastLatestGroup) {
                                break;
                            } else {
                                latestGroup++;
                            }
                        }
                    }
                    // The root snapshot and the cleared pendingCheck complete the pass; if an
                    // exception escapes earlier, both keep their old values.
                    manager.previousRoot = new NodeSnapshot(view.getSemanticsOwner().a(), manager.currentNodes());
                    manager.pendingCheck = false;
                    break;
                }
                break;
            case 4:
                // Stops a buffered audio stream: running is cleared first, the recorder is stopped
                // only if it had been started, and the callback and buffers are then dropped under
                // the stream lock.
                BufferedAudioStream stream = (BufferedAudioStream) target;
                stream.running.set(false);
                RecordController controller = stream.controller;
                controller.checkOpen();
                // getAndSet(false) lets the stop happen only once even if this job runs twice; a
                // recorder that was never started goes straight to the cleanup.
                if (controller.started.getAndSet(false)) {
                    controller.audioRecord.stop();
                    // A recording state other than 1 after stop is only logged, and the job
                    // continues.
                    if (controller.audioRecord.getRecordingState() != 1) {
                        Logger.warn("AudioStreamImpl", "Failed to stop AudioRecord with state: " + controller.audioRecord.getRecordingState());
                    }
                    // When the timestamp quirk is registered, the AudioRecord is released and
                    // replaced by a new one built from the same source and settings.
                    if (QuirkRegistry.quirks.get(AudioTimestampFramePositionIncorrectQuirk.class) != null) {
                        controller.audioRecord.release();
                        AudioSpec spec = controller.settings;
                        controller.audioRecord = RecordController.createAudioRecord(controller.source, spec, null);
                    }
                }
                synchronized (stream.lock) {
                    stream.callback = null;
                    stream.buffers.clear();
                    // The break leaves the switch from inside the synchronized block, and the lock
                    // is released as the block exits.
                    break;
                }
            case 5:
                ControllerEvent event = (ControllerEvent) target;
                // Hands the event's payload to the delegate of the object that created the event.
                event.this$0.delegate.dispatch(event.payload);
                break;
            default:
                ((SessionControl) target).setActive(false);
                break;
        }
    }
}
