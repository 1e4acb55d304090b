package com.dalriza.sanatan.data

/**
 * Supertype of every page post's extra: the parsed form of a post's `extra` JSON.
 */
open class BaseExtras
