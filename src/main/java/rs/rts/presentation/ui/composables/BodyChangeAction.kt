package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

/**
 * Writes each new value straight into the shared body state, unfiltered.
 */
class BodyChangeAction(body: MutableState<String>): ( String) -> Unit{
    private var body: MutableState<String>

    init{
        this.body = body
    }

    override fun invoke(it: String){
        body.value = it
    }
}
