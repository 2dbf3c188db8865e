/*
 * Builds the SearchViewModel for a ViewModelProvider and hands it the Application and
 * SearchRepository that the factory was created with. A request for any other class ends in
 * IllegalArgumentException.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.repository.SearchRepository

class SearchViewModelFactory(
    private val application: Application,
    private val searchRepository: SearchRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts SearchViewModel or any supertype of it. The unchecked cast to T
        // depends on this check passing first.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            return SearchViewModel(application, searchRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
