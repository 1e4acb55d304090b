/*
 * Contract for turning an id, a file and a Context into a ProcessResult.
 */
package app.dfile.viewer

import android.content.Context

import processing.ProcessResult

import java.io.File

abstract class MediaHandler {
    abstract fun buildMeta(id: String, file: File, context: Context): ProcessResult
}
