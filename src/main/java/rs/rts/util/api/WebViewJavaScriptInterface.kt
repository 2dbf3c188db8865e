/*
 * Exposes three methods to page JavaScript in a WebView, each acting through the held context.
 * Sharing opens a plain-text chooser with the given URL. Comment and link clicks act only when the
 * context is a StoryActivity.
 */
package rs.rts.util.api

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import rs.rts.presentation.ui.StoryActivity

class WebViewJavaScriptInterface(
    private var context: Context?
) {

    @JavascriptInterface
    fun webShareClick(shareUrl: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        context?.startActivity(Intent.createChooser(intent, null))
    }

    @JavascriptInterface
    fun webCommentClick() {
        if (context is StoryActivity) {
            (context as StoryActivity).showComments()
        }
    }

    @JavascriptInterface
    fun webLinkClick(id: String?) {
        if (context is StoryActivity) {
            try {
                val parentActivity: StoryActivity = context as StoryActivity
                // A null id becomes 0, while a non-numeric id throws NumberFormatException, which
                // is caught below, so no fragment opens.
                val safeId = id?.toLong() ?: 0L
                parentActivity.createFragmentInstance(safeId, "", "https://www.newsportal.example")
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

}
