package scte35;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

/**
 * Represents a SCTE-35 splice command.
 */
public abstract class SpliceCommand implements Metadata.Entry {

  // Splice commands add nothing to the media metadata.
  @Override
  public final void populateMediaMetadata(MediaMetadata.Builder builder) {
  }

  /**
   * Both getWrappedMetadataFormat() and getWrappedMetadataBytes() return null, so callers must handle null for every splice command.
   */
  @Override
  public final Format getWrappedMetadataFormat() {
    return null;
  }

  @Override
  public final byte[] getWrappedMetadataBytes() {
    return null;
  }

  @Override
  public String toString() {
    return "SCTE-35 splice command: type=" + getClass().getSimpleName();
  }
}
