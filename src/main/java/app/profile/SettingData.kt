/*
 * Data holder for a title plus optional drawable id, data text, toggle, flags and click action.
 */
package app.profile

data class SettingData(
    val title: String,
    val drawable: Int? = null,
    val data: String? = null,
    val forwardArrow: Boolean = false,
    val disabled: Boolean = false,
    val toggle: Boolean? = null,
    val onClick: (() -> Unit)? = null
)
