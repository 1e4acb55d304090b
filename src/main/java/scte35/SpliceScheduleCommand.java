package scte35;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a SCTE-35 splice schedule command.
 */
public final class SpliceScheduleCommand extends SpliceCommand {

  /**
   * A list of {@link ScheduledEvent}s in the schedule.
   */
  public final List<ScheduledEvent> scheduledEvents;

  /**
   * @param scheduledEvents A list of {@link ScheduledEvent}s in the schedule.
   */
  public SpliceScheduleCommand(ArrayList<ScheduledEvent> scheduledEvents) {
    // The list is wrapped as an unmodifiable view, not copied, so later changes to the argument
    // still show through.
    this.scheduledEvents = Collections.unmodifiableList(scheduledEvents);
  }

  /**
   * Represents a scheduled event.
   */
  public static final class ScheduledEvent {

    /**
     * The components in the scheduled event.
     */
    public final List<ScheduledEventComponent> components;

    /**
     * The list is empty for cancelled events and for program-wide events, which have no
     * components.
     */
    public ScheduledEvent(ArrayList<ScheduledEventComponent> components) {
      this.components = Collections.unmodifiableList(components);
    }

  }

  /**
   * Represents a component of a scheduled event.
   */
  public static final class ScheduledEventComponent {}

}
