/*
 * Orders slow-motion segments by start time, breaking ties by end time and then by speed divisor.
 */
package media.metadata;

import androidx.media3.extractor.metadata.mp4.SlowMotionData;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public final class SegmentComparator implements Comparator<SlowMotionData.Segment> {
    @Override
    public int compare(SlowMotionData.Segment a, SlowMotionData.Segment b) {
      return ComparisonChain.start()
          .compare(a.startTimeMs, b.startTimeMs)
          .compare(a.endTimeMs, b.endTimeMs)
          .compare(a.speedDivisor, b.speedDivisor)
          .result();
    }
}
