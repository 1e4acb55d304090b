package app.calendar

import V0.ComposableLambdaImpl

/**
 * name is also the lazy-list content type in ContentLambda.
 */
class NamedContent(@JvmField val name: String, @JvmField val content: ComposableLambdaImpl)
