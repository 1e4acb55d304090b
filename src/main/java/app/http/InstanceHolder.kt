/*
 * Empty singleton object with no members or state.
 */
package app.http

object InstanceHolder
