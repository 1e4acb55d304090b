package media.metadata;

import collect.ComparisonChain;

import java.util.Comparator;

/**
 * Orders by start time, then by end time, then by speed divisor; each tie falls through to the
 * next field.
 */
public final class SegmentComparator implements Comparator<SlowMotionData.Segment> {
    @Override
    public int compare(SlowMotionData.Segment a, SlowMotionData.Segment b) {
      return ComparisonChain.ACTIVE
          .compare(a.startTimeMs, b.startTimeMs)
          .compare(a.endTimeMs, b.endTimeMs)
          .compare(a.speedDivisor, b.speedDivisor)
          .result();
    }
}
