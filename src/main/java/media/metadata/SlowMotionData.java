package media.metadata;

import app.ui.support.CoreUtils;

import mediacommon.Format;
import mediacommon.MediaMetadata;
import mediacommon.Metadata;

import mediautil.Util;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Locale;

/** Slow motion segments of a video. */
public final class SlowMotionData implements Metadata.Entry {

  /** A slow motion segment. */
  public static final class Segment {

    /** The start time of this segment, in milliseconds. */
    public final long startTimeMs;

    /** The end time of this segment, in milliseconds. */
    public final long endTimeMs;

    /** The factor by which to slow down the video. */
    public final int speedDivisor;

    /**
     * Construct a segment.
     *
     * @param startTimeMs The start time of the segment, in milliseconds.
     * @param endTimeMs The end time of the segment, in milliseconds. Must be after
     *     {@code startTimeMs}.
     * @param speedDivisor The factor by which to slow down the video between {@code startTimeMs}
     *     and {@code endTimeMs}.
     */
    public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
      // Rejects zero-length and reversed segments; for example, 100..100 fails and 100..200
      // passes.
      CoreUtils.checkArgument(startTimeMs < endTimeMs);
      this.startTimeMs = startTimeMs;
      this.endTimeMs = endTimeMs;
      this.speedDivisor = speedDivisor;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      Segment other = (Segment) obj;
      return (startTimeMs == other.startTimeMs)
          && (endTimeMs == other.endTimeMs)
          && (speedDivisor == other.speedDivisor);
    }

    /**
     * Hashes the same three fields that equals compares.
     */
    @Override
    public int hashCode() {
      return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
    }

    @Override
    public String toString() {
      int sdkInt = Util.SDK_INT;
      Locale locale = Locale.US;
      return "Segment: startTimeMs=" + startTimeMs + ", endTimeMs=" + endTimeMs + ", speedDivisor=" + speedDivisor;
    }
  }

  /** The sorted list of {@linkplain Segment segments}. */
  public final ArrayList<Segment> segments;

  /**
   * Constructs an instance with a list of {@linkplain Segment segments} sorted by start time.
   *
   * @param segments A sorted list of {@link Segment} in increasing order of start-time. It can have
   *     empty spaces, but segments must not overlap.
   */
  public SlowMotionData(ArrayList<Segment> segments) {
    // The list is kept as passed, so later changes to it are not checked for overlap.
    this.segments = segments;
    boolean shouldMerge = false;
    // Only neighbouring segments are compared, so the list must already be sorted by start time.
    // Touching segments such as 0..100 and 100..200 pass, while 0..100 and 50..200 fail.
    if (!segments.isEmpty()) {
      long lastEndTime = segments.get(0).endTimeMs;
      for (int i = 1; i < segments.size(); i++) {
        if (segments.get(i).startTimeMs < lastEndTime) {
          shouldMerge = true;
          break;
        }
        lastEndTime = segments.get(i).endTimeMs;
      }
    }
    // Throws if any segment starts before the previous one ends; an empty or single-item list
    // always passes.
    CoreUtils.checkArgument(!shouldMerge);
  }

  @Override
  public Format getWrappedMetadataFormat() {
    return null;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return null;
  }

  @Override
  public void populateMediaMetadata(MediaMetadata.Builder builder) {}

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SlowMotionData other = (SlowMotionData) obj;
    // Lists are compared in order, so the same segments in a different order are not equal.
    return segments.equals(other.segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
  }

  @Override
  public String toString() {
    return "SlowMotion: segments=" + segments;
  }

}
