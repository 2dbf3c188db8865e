/*
 * Creates ProgramSchemeViewModel instances for a ViewModelProvider from the application and
 * ProgramSchemeRepository given at construction; each create call builds a new one.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.ProgramSchemeRepository

class ProgramSchemeViewModelFactory(
    private val application: Application,
    private val programSchemeRepository: ProgramSchemeRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProgramSchemeViewModel::class.java)) {
            return ProgramSchemeViewModel(application, programSchemeRepository) as T
        }
        // Any class that ProgramSchemeViewModel cannot be assigned to ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
