/*
 * Shows an icon button that clears the shared body text when tapped.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ClearBodyButton(body: MutableState<String>){
    // Shown only while there is text to clear
    if (body.value.isNotEmpty())
        // remember keyed on body reuses one lambda across recompositions and rebuilds it only when
        // a different state object is passed in.
        IconButton(onClick = remember(body) { clearBodyAction(body) }) {
            Icon(imageVector = Icons.Default.Clear, contentDescription = "clear")
        }
}
