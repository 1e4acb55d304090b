/*
 * Base for transient-marked file records whose descriptor and remember key are recomputed from
 * their fields.
 */
package com.dalriza.sanatan.data

abstract class Dfile(
	@Transient open val _id: String, @Transient open val content_type: String,
	@Transient open val data: String, @Transient open var downloadState: Int
) {
	val dfile: SimpleDfile?
		get() = SimpleDfile.fromString(data)
	
	val rememberId: String
		get() = _id + downloadState
	abstract fun markStable()
}
