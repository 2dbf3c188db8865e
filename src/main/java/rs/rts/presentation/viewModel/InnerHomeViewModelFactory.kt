/*
 * Builds InnerHomeViewModel for ViewModelProvider from the application and repository given to the
 * factory; a request for any class that InnerHomeViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.InnerHomeRepository

class InnerHomeViewModelFactory(
    private val application: Application, private val homeRepository: InnerHomeRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InnerHomeViewModel::class.java)) {
            return InnerHomeViewModel(
                application = application,
                repository = homeRepository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
