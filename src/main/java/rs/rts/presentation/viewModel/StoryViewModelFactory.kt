/*
 * Builds StoryViewModel for a ViewModelProvider from the application and repository given to the
 * factory, and rejects any other requested class with IllegalArgumentException.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.StoryRepository

class StoryViewModelFactory (
    private val application: Application,
    private val storyRepository: StoryRepository
    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true when modelClass is StoryViewModel itself or a supertype such as ViewModel,
        // so the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(StoryViewModel::class.java)) {
            @Suppress ("UNCHECKED_CAST")
            return StoryViewModel (application, storyRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
