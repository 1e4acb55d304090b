/*
 * Empty class implementing DialogComponentScope; it adds no members.
 */
package app.bottomsheet

class DefaultSheetContent : DialogComponentScope
