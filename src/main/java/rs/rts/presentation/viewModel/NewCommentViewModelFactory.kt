/*
 * Builds NewCommentViewModel for ViewModelProvider from the stored application and repository; any
 * class that NewCommentViewModel cannot be assigned to is rejected with IllegalArgumentException.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.NewCommentRepository

class NewCommentViewModelFactory(
    private val application: Application, private val newCommentRepository: NewCommentRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(NewCommentViewModel::class.java)) {
            return NewCommentViewModel(application, newCommentRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
