/*
 * Builds CommentsViewModel with the application and comments repository that its constructor
 * needs, for use with ViewModelProvider.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.CommentsRepository

class CommentsViewModelFactory(
    private val application: Application,
    private val commentsRepository: CommentsRepository
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts CommentsViewModel or any supertype of it, such as ViewModel; other classes reach
        // the exception.
        return if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            CommentsViewModel(
                application, commentsRepository
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
