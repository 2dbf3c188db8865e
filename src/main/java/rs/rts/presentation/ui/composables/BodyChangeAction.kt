/*
 * Callback object that writes each received string into the shared body state.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

class BodyChangeAction(private val body: MutableState<String>): (String) -> Unit {

    override fun invoke(it: String){
        body.value = it
    }
}
