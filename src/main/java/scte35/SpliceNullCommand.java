package scte35;

/**
 * Represents a SCTE-35 splice null command.
 */
public final class SpliceNullCommand extends SpliceCommand {

  /**
   * Produced for splice_command_type 0 and carries no data beyond its type.
   */
  public SpliceNullCommand() {}

}
