/*
 * Compares the adapter's item count across scroll events to decide when to ask for another page.
 * After a request, loading stays set until the count grows. A drop in the count restarts page
 * numbering. The subclass does the fetching in onLoadMore, and only has to add the items to the
 * list.
 */
package rs.rts.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onLoadMore] with the next page once the list is scrolled to within [visibleThreshold]
 * items of its end.
 */
abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int
) : RecyclerView.OnScrollListener() {

    /**
     * Number of the last page requested; the first request passes 1.
     */
    private var currentPage = 0
    private var previousTotalItemCount = 0
    /**
     * Starts true, so the first onScrolled that sees items only records the count and does not
     * request a page.
     */
    private var loading = true

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // A smaller count means the list was replaced, as on a refresh, so numbering restarts. If
        // the new list is empty, loading is set so that the next filled list is recorded before
        // any request.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }
        // A count that grows while loading means the requested page has arrived, so requests may
        // start again.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // Example with threshold 5 and 14 items: last visible position 10 gives 15 > 14 and
        // requests page 1. Position 8 gives 13 and requests nothing.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)
}
