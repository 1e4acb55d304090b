/*
 * Implements an interface whose b callback tells the target tracker it has loaded; a ignores its
 * arguments.
 */
package screen.status

import app.ui.screens.LoadingTracker
import d4.f0_2
import d4.g0_2
import d4.i_2
import d4.w0_2

class CompositionDisposer(
	private val target: LoadingTracker
) : w0_2.c_2
{
	override fun a(composition: i_2?, first: g0_2?, second: f0_2?) {
	}

	override fun b(composition: i_2, first: g0_2?) {
		target.onLoaded()
	}
}
