/*
 * Metadata entry holding a capture frame rate and an SVC temporal layer count. It wraps no other
 * metadata format, adds nothing to MediaMetadata, and compares by both fields.
 */
package media.metadata;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public final class SmtaMetadata implements Metadata.Entry {

  public final float captureFrameRate;
  public final int svcTemporalLayerCount;

  public SmtaMetadata(int svcTemporalLayerCount, float captureFrameRate) {
    this.captureFrameRate = captureFrameRate;
    this.svcTemporalLayerCount = svcTemporalLayerCount;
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
  public void populateMediaMetadata(MediaMetadata.Builder builder) {
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SmtaMetadata other = (SmtaMetadata) obj;
    return captureFrameRate == other.captureFrameRate
        && svcTemporalLayerCount == other.svcTemporalLayerCount;
  }

  @Override
  public int hashCode() {
    // This equals seeding 17 and folding in each field with multiplier 31, giving 31*(31*17 +
    // hash(rate)) + count, where 527 is 31*17.
    return 31 * (527 + Float.valueOf(captureFrameRate).hashCode()) + svcTemporalLayerCount;
  }

  @Override
  public String toString() {
    return "smta: captureFrameRate="
        + captureFrameRate
        + ", svcTemporalLayerCount="
        + svcTemporalLayerCount;
  }
}
