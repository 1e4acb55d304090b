package scte35;

/**
 * Represents a SCTE-35 private command.
 */
public final class PrivateCommand extends SpliceCommand {

  /**
   * The pts_adjustment of the splice info section.
   */
  public final long ptsAdjustment;
  /**
   * The identifier for the private command.
   */
  public final long identifier;

  /**
   * Holds only the identifier and the section's pts_adjustment. The command's private payload
   * bytes are not stored.
   */
  public PrivateCommand(long identifier, long ptsAdjustment) {
    this.ptsAdjustment = ptsAdjustment;
    this.identifier = identifier;
  }

  @Override
  public final String toString() {
    return "SCTE-35 PrivateCommand { ptsAdjustment=" + ptsAdjustment + ", identifier= " + identifier
        + " }";
  }
}
