package media.metadata;

import com.google.common.primitives.Longs;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

/**
 * Motion photo metadata indicating the position and length of the embedded photo and video data
 * within the container file.
 */
public final class MotionPhotoMetadata implements Metadata.Entry {

  /** The position of the photo data in the source container file. */
  public final long photoStartPosition;

  /** The size of the photo data in the source container file. */
  public final long photoSize;

  /** The presentation timestamp of the photo in the video data, in microseconds. */
  public final long photoPresentationTimestampUs;

  /** The position of the video data in the source container file. */
  public final long videoStartPosition;

  /** The size of the video data in the source container file. */
  public final long videoSize;

  /**
   * Values are stored as given, with no range or ordering checks, so negative or overlapping
   * positions are accepted.
   */
  public MotionPhotoMetadata(
      long photoStartPosition,
      long photoSize,
      long photoPresentationTimestampUs,
      long videoStartPosition,
      long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
  }

  // Metadata.Entry implementation

  @Override
  public Format getWrappedMetadataFormat() {
    // This entry does not wrap another metadata format, so there is no format and there are no
    // bytes to return.
    return null;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return null;
  }

  /**
   * Adds nothing to the media metadata; the entry only carries the positions and sizes.
   */
  @Override
  public void populateMediaMetadata(MediaMetadata.Builder builder) {
  }

  // Object overrides.

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
    // Two instances are equal only when both positions, both sizes and the timestamp all match
    // exactly.
    return photoStartPosition == other.photoStartPosition
        && photoSize == other.photoSize
        && photoPresentationTimestampUs == other.photoPresentationTimestampUs
        && videoStartPosition == other.videoStartPosition
        && videoSize == other.videoSize;
  }

  /**
   * Combines all five fields that equals compares, so equal instances always hash equally.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Longs.hashCode(photoStartPosition);
    result = 31 * result + Longs.hashCode(photoSize);
    result = 31 * result + Longs.hashCode(photoPresentationTimestampUs);
    result = 31 * result + Longs.hashCode(videoStartPosition);
    result = 31 * result + Longs.hashCode(videoSize);
    return result;
  }

  @Override
  public String toString() {
    return "Motion photo metadata: photoStartPosition="
        + photoStartPosition
        + ", photoSize="
        + photoSize
        + ", photoPresentationTimestampUs="
        + photoPresentationTimestampUs
        + ", videoStartPosition="
        + videoStartPosition
        + ", videoSize="
        + videoSize;
  }
}
