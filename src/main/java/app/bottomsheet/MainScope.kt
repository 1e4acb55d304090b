package app.bottomsheet

/**
 * Receiver of a screen's main content (the lambdas its SheetSlots show).
 */
class MainScope
