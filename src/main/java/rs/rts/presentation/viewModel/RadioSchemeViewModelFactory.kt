/*
 * Creates RadioSchemeViewModel instances for a ViewModelProvider from the application and
 * RadioSchemeRepository given at construction; each create call builds a new one.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.RadioSchemeRepository

class RadioSchemeViewModelFactory(
    private val application: Application,
    private val radioSchemeRepository: RadioSchemeRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RadioSchemeViewModel::class.java)) {
            return RadioSchemeViewModel(application, radioSchemeRepository) as T
        }
        // Any class that RadioSchemeViewModel cannot be assigned to ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
