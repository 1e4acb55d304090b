/*
 * Mutable holder of the last accepted click time, in milliseconds.
 */
package app.database

class PressTimer {
    var timeMillis = 0L
}
