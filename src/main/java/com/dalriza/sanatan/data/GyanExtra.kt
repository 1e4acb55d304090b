/*
 * Carries one nullable container id, so readers must handle null; extends BaseExtras.
 */
package com.dalriza.sanatan.data

data class GyanExtra(val container_id: String?) : BaseExtras()
