package scte35;

import androidx.media3.common.util.ParsableByteArray;

/**
 * Represents a SCTE-35 time signal command.
 */
public final class TimeSignalCommand extends SpliceCommand {

  /**
   * The PTS associated with the splice point.
   */
  public final long ptsTime;
  /**
   * The adjusted playback position of the splice point.
   */
  public final long playbackPositionUs;

  public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
    this.ptsTime = ptsTime;
    this.playbackPositionUs = playbackPositionUs;
  }

  /**
   * Parses a splice_time() structure.
   *
   * @param ptsAdjustment The current pts adjustment.
   * @param sectionData Section data from which to parse the splice time.
   * @return The pts_time plus the adjustment, wrapped to 33 bits, or -9223372036854775807L if
   * no time is present.
   */
  public static long parseSpliceTime(long ptsAdjustment, ParsableByteArray sectionData) {
    // Bit 7 of the first byte flags a present time, and bit 0 is the 33rd PTS bit. The sum is
    // masked to 33 bits, so 0x1FFFFFFF0 plus 0x20 gives 0x10.
    long firstByte = sectionData.readUnsignedByte();
    if ((firstByte & 0x80) != 0) {
      // Presence of pts_time.
      return 0x1ffffffffL & ((firstByte & 0x01) << 32 | sectionData.readUnsignedInt()) + ptsAdjustment;
    }
    // With no time present, only the first byte is consumed.
    return -9223372036854775807L;
  }

  @Override
  public final String toString() {
    return "SCTE-35 TimeSignalCommand { ptsTime="
        + ptsTime
        + ", playbackPositionUs= "
        + playbackPositionUs
        + " }";
  }
}
