/*
 * Supplies a ViewModelProvider with SettingsViewModel instances built from the held Application,
 * SettingsRepository and WantToFollowRepository, so the view model can receive its repositories
 * through the constructor.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rs.rts.data.db.wantToFollow.WantToFollowRepository
import rs.rts.data.repository.SettingsRepository

class SettingsViewModelFactory(
    private val application: Application,
    private val settingsRepository: SettingsRepository,
    private val dbRepository: WantToFollowRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts SettingsViewModel or any supertype of it; the cast to T is unchecked.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            return SettingsViewModel(application, settingsRepository, dbRepository) as T
        }
        // Any other requested class is rejected with an IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
