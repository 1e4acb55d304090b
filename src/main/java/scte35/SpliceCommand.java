package scte35;

import W2.q_2;
import W2.y_2;
import W2.z_2;

/**
 * Represents a SCTE-35 splice command.
 */
public abstract class SpliceCommand implements z_2.a_2 {

  // Splice commands add nothing to the media metadata.
  @Override
  public final void a(y_2.a_2 builder) {
  }

  /**
   * Both b() and c() return null, so callers must handle null for every splice command.
   */
  @Override
  public final q_2 b() {
    return null;
  }

  @Override
  public final byte[] c() {
    return null;
  }

  @Override
  public String toString() {
    return "SCTE-35 splice command: type=" + getClass().getSimpleName();
  }
}
