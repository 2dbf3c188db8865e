/*
 * Provides the search screen's search and clear icons and its loading view as composable lambdas.
 * All three take their color from the enclosing MaterialTheme's onSurface.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Shared composable lambdas of the search screen: search and clear icons and a loading indicator.
internal object ComposableSingletonsSearchScreen {
    /**
     * Accessibility services read this icon as "search".
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "search",
            tint = MaterialTheme.colors.onSurface
        )
    }

    /**
     * Accessibility services read this icon as "clear".
     */
    val clearIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "clear",
            tint = MaterialTheme.colors.onSurface
        )
    }

    /**
     * The lambda is an extension on AnimatedVisibilityScope so that AnimatedVisibility can take it
     * as content. The body never uses the scope.
     */
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The full-width Box with centered content keeps the spinner in the horizontal middle
            // on any screen width.
            CircularProgressIndicator(
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}
