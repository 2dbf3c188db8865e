/*
 * Supplies HomeViewModel with the application, the home repository and the want-to-follow database
 * repository through ViewModelProvider.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.db.wantToFollow.WantToFollowRepository
import rs.rts.data.repository.HomeRepository

class HomeViewModelFactory(
    private val application: Application,
    private val homeRepository: HomeRepository,
    private val dbRepository: WantToFollowRepository
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast relies on this check; each create call builds a new instance.
        return if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            HomeViewModel(
                application, homeRepository, dbRepository
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
