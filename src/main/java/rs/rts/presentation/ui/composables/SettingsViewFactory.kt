/*
 * Supplies a factory that builds a WebView on the context given to the constructor and points it
 * at a fixed mobile page.
 */
package rs.rts.presentation.ui.composables

import android.content.Context
import android.webkit.WebView

internal class SettingsViewFactory(
	private val context: Context
) : (Context) -> WebView {
	override fun invoke(it: Context): WebView {
		// Builds a new WebView on each call and starts loading its fixed page at once.
		return WebView(context).apply {
			loadUrl("https://www.broadcaster.example/privatnost/viewMobile.html")
		}
	}
}
