package scte35;

import java.util.Collections;
import java.util.List;

/**
 * Represents a SCTE-35 splice insert command.
 */
public final class SpliceInsertCommand extends SpliceCommand {

  /**
   * The PTS associated with the splice point.
   */
  public final long programSplicePts;
  /**
   * The adjusted playback position of the splice point.
   */
  public final long programSplicePlaybackPositionUs;
  /**
   * One entry per component of the splice.
   */
  public final List<SpliceInsertEvent> events;

  /**
   * The events list is wrapped, not copied. It is empty when the event is cancelled or splices the
   * whole program, and programSplicePts may be -9223372036854775807L.
   */
  public SpliceInsertCommand(
      long programSplicePts,
      long programSplicePlaybackPositionUs,
      List<SpliceInsertEvent> events) {
    this.programSplicePts = programSplicePts;
    this.programSplicePlaybackPositionUs = programSplicePlaybackPositionUs;
    this.events = Collections.unmodifiableList(events);
  }

  @Override
  public final String toString() {
    return "SCTE-35 SpliceInsertCommand { programSplicePts="
        + programSplicePts
        + ", programSplicePlaybackPositionUs= "
        + programSplicePlaybackPositionUs
        + " }";
  }

  /**
   * Has no fields; only the number of components is kept.
   */
  public static final class SpliceInsertEvent {}
}
