package app.media.index;

import Z2.K_2;

/**
 * Sample table for one track. The arrays are indexed by sample number and are kept as given, not
 * copied.
 */
public final class SampleTable {
  public final long duration;
  public final TrackFormat format;
  public final int sampleCount;
  public final int[] sizes;
  public final long[] offsets;
  public final int timescale;
  public final long[] timestamps;

  /** Per-sample flags; bit 1 marks the samples that {@link #findSyncSample} looks for. */
  public final int[] flags;

  /**
   * All four arrays must have the length of timestamps; each length condition is passed to
   * A4.g_2.o.
   */
  public SampleTable(TrackFormat format, long[] offsets, int[] sizes, int timescale, long[] timestamps, int[] flags, long duration) {
    A4.g_2.o(sizes.length == timestamps.length);
    A4.g_2.o(offsets.length == timestamps.length);
    A4.g_2.o(flags.length == timestamps.length);
    this.format = format;
    this.offsets = offsets;
    this.sizes = sizes;
    this.timescale = timescale;
    this.timestamps = timestamps;
    this.flags = flags;
    this.duration = duration;
    // sampleCount is taken from offsets, which the checks above tie to timestamps' length.
    this.sampleCount = offsets.length;

    // The last sample gets bit 0x20000000 set in its flags.
    if (flags.length > 0) {
      // This writes into the caller's flags array, which is stored as is, so the caller sees the
      // extra bit too.
      flags[flags.length - 1] |= 0x20000000;
    }
  }

  /**
   * Returns the first index, starting from the search position of {@code timeUs} in the
   * timestamps, whose flags have bit 1 set, or -1 if there is none.
   *
   * @param timeUs The timestamp to search from.
   */
  public final int findSyncSample(long timeUs) {
    long[] timestamps = this.timestamps;
    // Scans forward only. The mask tests bit 1 alone, so the bit set on the last sample does not
    // count here.
    for (int index = K_2.a(timestamps, timeUs, true); index < timestamps.length; index++) {
      if ((flags[index] & 1) != 0) {
        return index;
      }
    }
    return -1;
  }
}
