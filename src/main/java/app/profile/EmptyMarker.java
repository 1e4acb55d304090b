/*
 * Declares a final class with no members, state or behaviour.
 */
package app.profile;

public final class EmptyMarker {
}
