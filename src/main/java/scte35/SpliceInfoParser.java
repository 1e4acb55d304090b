/*
 * Decodes one SCTE-35 splice_info_section from buffer into metadata that carries at most one
 * SpliceCommand. The same bytes are loaded into bitArray for the bit-packed header and into packet
 * for the command body. Insert and time-signal commands also get a playback position from
 * timestampAdjuster, which persists between calls and is recreated whenever the input buffer's E
 * no longer matches its e().
 */
package scte35;

import Z2.E_2;
import Z2.y_2;
import Z2.z_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import scte35.SpliceScheduleCommand.ScheduledEvent;
import scte35.SpliceScheduleCommand.ScheduledEventComponent;

public final class SpliceInfoParser extends B3.b_2 {

  public final z_2 packet;
  public final y_2 bitArray;

  public E_2 timestampAdjuster;

  public SpliceInfoParser() {
    super(0);
    packet = new z_2();
    bitArray = new y_2();
  }

  @Override
  public final W2.z_2 l(B3.a_2 inputBuffer, ByteBuffer buffer) {
    if (timestampAdjuster == null
        || inputBuffer.E != timestampAdjuster.e()) {
      timestampAdjuster = new E_2(inputBuffer.B);
      timestampAdjuster.a(inputBuffer.B - inputBuffer.E);
    }
    byte[] data = buffer.array();
    int size = buffer.limit();
    packet.D(size, data);

    bitArray.k(size, data);
    // Skip the section header fields that precede pts_adjustment.
    bitArray.o(39);

    // pts_adjustment is 33 bits, built from its top bit shifted left 32 and the next 32 bits: a
    // top bit of 1 with low bits 0x10 gives 0x100000010.
    long ptsAdjustment = bitArray.g(1);
    ptsAdjustment = (ptsAdjustment << 32) | bitArray.g(32);
    // Skips cw_index (8 bits) and tier (12 bits) to reach splice_command_length and
    // splice_command_type.
    bitArray.o(20);
    int spliceCommandLength = bitArray.g(12);
    int spliceCommandType = bitArray.g(8);
    // The header bits read so far total 39 + 33 + 20 + 12 + 8 = 112, or 14 bytes, which is where
    // the command body starts in packet.
    packet.G(14);

    SpliceCommand command = null;
    // Type values follow SCTE-35: 0 splice_null, 4 splice_schedule, 5 splice_insert, 6 time_signal
    // and 255 private_command; any other type leaves command null.
    switch (spliceCommandType) {
      case 0:
        command = new SpliceNullCommand();
        break;
      case 255:
        long identifier = packet.v();
        // The private byte count is the command length minus the identifier, floored at zero: a
        // length of 10 gives 6 bytes, and a length of 2 gives 0.
        byte[] privateBytes = new byte[Math.max(0, spliceCommandLength - 4 /* identifier size */)];
        packet.e(privateBytes, 0, privateBytes.length);
        command = new PrivateCommand(identifier, ptsAdjustment);
        break;
      case 4:
        int eventCount = packet.t();
        ArrayList<ScheduledEvent> scheduledEvents = new ArrayList<>(eventCount);
        for (int i = 0; i < eventCount; i++) {
          long spliceEventId = packet.v();
          // A cancelled event reads no more fields and is stored with an empty component list.
          boolean spliceEventCancelIndicator = (packet.t() & 0x80) != 0;
          ArrayList<ScheduledEventComponent> components = new ArrayList<>();
          if (!spliceEventCancelIndicator) {
            int flags = packet.t();
            boolean programSpliceFlag = (flags & 0x40) != 0;
            boolean durationFlag = (flags & 0x20) != 0;
            if (programSpliceFlag) {
              packet.v(); // utc_splice_time.
            }
            if (!programSpliceFlag) {
              int componentCount = packet.t();
              components = new ArrayList<>(componentCount);
              for (int j = 0; j < componentCount; j++) {
                int componentTag = packet.t();
                long utcSpliceTime = packet.v();
                components.add(new ScheduledEventComponent());
              }
            }
            if (durationFlag) {
              packet.t(); // break_duration().
              packet.v();
            }
            // Skip the remaining fields of the event.
            packet.z();
            packet.t();
            packet.t();
          }
          scheduledEvents.add(new ScheduledEvent(components));
        }
        command = new SpliceScheduleCommand(scheduledEvents);
        break;
      case 5:
        long spliceEventId = packet.v();
        boolean spliceEventCancelIndicator = (packet.t() & 0x80) != 0;
        List<SpliceInsertCommand.SpliceInsertEvent> components = Collections.emptyList();
        long programSplicePts;
        if (!spliceEventCancelIndicator) {
          int flags = packet.t();
          boolean programSpliceFlag = (flags & 0x40) != 0;
          boolean durationFlag = (flags & 0x20) != 0;
          boolean spliceImmediateFlag = (flags & 0x10) != 0;
          // Without program splice, or with splice immediate set, no splice_time is read and the
          // no-time marker is used. With an adjustment of 10, a pts_time of 0x1FFFFFFFF wraps to
          // 9.
          programSplicePts =
              programSpliceFlag && !spliceImmediateFlag
                  ? TimeSignalCommand.parseSpliceTime(ptsAdjustment, packet)
                  : -9223372036854775807L;
          if (!programSpliceFlag) {
            int componentCount = packet.t();
            components = new ArrayList<>(componentCount);
            for (int j = 0; j < componentCount; j++) {
              int componentTag = packet.t();
              long componentPts =
                  spliceImmediateFlag
                      ? -9223372036854775807L
                      : TimeSignalCommand.parseSpliceTime(ptsAdjustment, packet);
              timestampAdjuster.b(componentPts);
              components.add(new SpliceInsertCommand.SpliceInsertEvent());
            }
          }
          if (durationFlag) {
            packet.t(); // break_duration().
            packet.v();
          }
          // Skip the remaining fields of the event.
          packet.z();
          packet.t();
          packet.t();
        } else {
          programSplicePts = -9223372036854775807L;
        }
        // A cancelled insert keeps the no-time marker and an empty component list, and it still
        // passes that marker to timestampAdjuster.b.
        command =
            new SpliceInsertCommand(programSplicePts, timestampAdjuster.b(programSplicePts), components);
        break;
      case 6:
        long ptsTime = TimeSignalCommand.parseSpliceTime(ptsAdjustment, packet);
        command = new TimeSignalCommand(ptsTime, timestampAdjuster.b(ptsTime));
        break;
      default:
        break;
    }
    // Unknown types yield metadata with an empty entry array rather than null.
    return command == null
        ? new W2.z_2(new W2.z_2.a_2[0])
        : new W2.z_2(new W2.z_2.a_2[] {command});
  }

}
