/*
 * Trailing clear icon that empties the shared name state when tapped. It appears only while that
 * state holds text, so it hides itself once the field is cleared.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class NameClearButton(private val name: MutableState<String>): @Composable () -> Unit{

    @Composable
    override fun invoke(){
        // An empty value emits nothing, so the slot stays blank instead of showing a disabled
        // button.
        if(name.value.isNotEmpty()){
             // Setting "" makes the check above fail on the next recomposition, which removes the
             // button.
             IconButton(onClick = {
                        name.value = ""
                    }) {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = "Clear Icon",
                            tint = MaterialTheme.colors.primary
                        )
                    }
                }
    }
}
