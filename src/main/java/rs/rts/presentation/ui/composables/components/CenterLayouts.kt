/*
 * Two small layout wrappers: one centres content in a Box whose size comes from the caller's
 * modifier, the other fills all available space with a horizontally centred Column.
 */
package rs.rts.presentation.ui.composables.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Centres its content in the space it is given.
 */
@Composable
fun CenterLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // A Box wraps its content unless the modifier sets a size, so the centring only shows when the
    // modifier gives it room.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * A full-size column with its content centred horizontally and arranged vertically as given.
 */
@Composable
fun CenterHorizontallyLayout(
    verticalArrangement: Arrangement.Vertical,
    content: @Composable ColumnScope.() -> Unit
) {
    // fillMaxSize is fixed here, so callers cannot shrink this column, only choose its vertical
    // arrangement.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}
