/*
 * Builds SubsectionViewModel for a ViewModelProvider from the application and repository the
 * factory holds. Any other requested class is refused with IllegalArgumentException.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.SubsectionRepository

class SubsectionViewModelFactory(
    private val application: Application,
    private val subsectionRepository: SubsectionRepository
    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This matches SubsectionViewModel or any supertype of it, such as ViewModel, which keeps
        // the unchecked cast to T valid.
        if (modelClass.isAssignableFrom(SubsectionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SubsectionViewModel(application, subsectionRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
