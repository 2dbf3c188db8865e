/*
 * Hosts one WebView inside Compose. It loads the given link, optionally with an anchor, and
 * reports each finished page through doneLoading. Navigation stays in the WebView only for pages
 * on the link's own host whose address contains "mobile". Any other link is handed to an outside
 * app as a view intent. Page JavaScript can reach WebViewJavaScriptInterface under the name
 * "android".
 */
package rs.rts.presentation.ui.composables

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import rs.rts.util.api.WebViewJavaScriptInterface

@Composable
fun LoadWebView(
    doneLoading: (Boolean) -> Unit,
    requestedReload: Boolean,
    link: String = "",
    anchor: String = "",
    backdropScaffoldState: BackdropScaffoldState?,
    scrolled: (Boolean) -> Unit,
    collapsed: Boolean = true
) {
    val context = LocalContext.current
    val backEnabled = remember { mutableStateOf(false) }
    // The WebView and its client are built once and kept across recompositions; the factory below
    // shows that same instance.
    val webView = remember { WebView(context).apply{
        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // A null view counts as having no history.
                backEnabled.value = view?.canGoBack() ?: false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // This runs after every page load, including later navigation inside the WebView,
                // not just the first load.
                doneLoading(true)
            }

            // Links outside the mobile site open in an external app
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load the request itself.
                val url = request?.url ?: return false
                // If the link has no host, for example the default empty link, siteHost is null
                // and every navigation goes to an outside app.
                val siteHost = Uri.parse(link).host
                val onMobileSite = siteHost != null &&
                    siteHost.equals(url.host, ignoreCase = true) &&
                    url.toString().contains("mobile")
                return if (!onMobileSite) {
                    val intent = Intent(Intent.ACTION_VIEW, url)
                    // A link that no installed app handles is dropped.
                    try { context.startActivity(intent) } catch (_: ActivityNotFoundException) {}
                    // Returning true stops the WebView from loading the URL.
                    true
                } else {
                    false
                }
            }
        }

        settings.javaScriptEnabled = true
        addJavascriptInterface(WebViewJavaScriptInterface(context), "android")
    } }

    // A reload loads into the shown WebView, which stays in the composition.
    if(requestedReload) {
        // This call is made during each composition in which requestedReload is true. It loads the
        // bare link without the anchor.
        webView.loadUrl(link)
    }
    AndroidView(
        factory = {
            webView.apply {
                // A size of 0 hides the scroll bars.
                this.scrollBarSize = 0
                if(anchor.isNotEmpty()) {
                    // The factory runs when the view first enters the composition. Adding
                    // "#anchor" makes the page jump to that fragment on the first load.
                    webView.loadUrl("$link#$anchor")
                } else {
                    webView.loadUrl(link)
                }
            }
        },
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface)
            .fillMaxSize()
    )
}
