/*
 * Builds SectionViewModel instances from the held Application and SectionRepository so a
 * ViewModelProvider can create a view model that needs constructor arguments.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.SectionRepository

class SectionViewModelFactory(
    private val application: Application,
    private val sectionRepository: SectionRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts SectionViewModel or any supertype of it; the cast to T is unchecked.
        if (modelClass.isAssignableFrom(SectionViewModel::class.java)) {
            return SectionViewModel(application, sectionRepository) as T
        }
        // Any other requested class is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
