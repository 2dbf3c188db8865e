/*
 * Supplies the AndroidView factory for the sheet. It builds a WebView and starts loading one fixed
 * page right away.
 */
package rs.rts.presentation.ui.composables

import android.content.Context
import android.webkit.WebView

internal class SettingsRtsWebView(
    private val context: Context
) : (Context) -> WebView {

    override fun invoke(it: Context): WebView =
        createWebView(it)

    fun createWebView(it: Context): WebView {
        return WebView(context).apply {
            loadUrl("https://www.news-portal.example/privatnost/viewMobile.html")
        }
    }
}
