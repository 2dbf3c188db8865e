/*
 * Loads the top-navigation sections and marks each one as followed or not from a local table of
 * section ids. On construction it writes default letter and text-size preferences when letter is
 * null. getTopNavigationSettings fetches the sections for the current letter and publishes them in
 * a StateFlow. It reports the message or status code through uiState, then keeps collecting the
 * table to refresh each section's following flag. saveItem writes or deletes a table row and at
 * once updates the flag on the cached section; isChecked reads that flag by list position.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import rs.rts.data.db.wantToFollow.WantToFollow
import rs.rts.data.db.wantToFollow.WantToFollowRepository
import rs.rts.data.model.requestsAndResponses.TopNavigationSection
import rs.rts.data.repository.SettingsRepository
import rs.rts.util.Constants
import rs.rts.util.UiState

class SettingsViewModel(application: Application,
                        private val settingsRepository: SettingsRepository,
                        private val dbRepository: WantToFollowRepository) :
        BaseViewModel<UiState>(application) {

    /**
     * Null until the first fetch completes. Flags on the held sections are changed in place, which
     * makes the StateFlow emit nothing, so readers such as isChecked see changes only on their
     * next read.
     */
    private val _topNavigationSettingsFlow = MutableStateFlow<TopNavigationSection?>(null)
    val topNavigationSettingsFlow: StateFlow<TopNavigationSection?> = _topNavigationSettingsFlow.asStateFlow()
    /**
     * Both getters delegate to the repository on every access instead of caching a stream.
     */
    val allItemsLiveData: LiveData<List<WantToFollow>>
        get() = dbRepository.allItemsLiveData
    val allItemsFlow: Flow<List<WantToFollow>>
        get() = dbRepository.allItems

    init {
        // default preferences on first start
        if (letter == null) {
            setPrefs(Constants.SP_LETTER, Constants.CIR_SHORTCUT)
            setPrefs(Constants.SP_TEXT_SIZE, Constants.TEXT_SIZE_LAT_NORMAL)
        }
    }

    fun getTopNavigationSettings() {
        viewModelScope.launch {
            // The fetch runs outside the try block below, and the sections it returns are the same
            // objects later mutated by the collector.
            val settings = settingsRepository.getTopNavigationSettings(letter)
            _topNavigationSettingsFlow.value = settings
            // The message is reported as an Error and then blanked on the held object, so a later
            // read of the flow finds it empty.
            if (!_topNavigationSettingsFlow.value?.message.isNullOrEmpty()) {
                _topNavigationSettingsFlow.value?.message?.let { message ->
                    uiState.value = UiState.Error(message)
                    _topNavigationSettingsFlow.value?.message = ""
                }
            }
            try {
                // e.g. 204 gives Success("DONE"), while 404 gives Error("404").
                if (_topNavigationSettingsFlow.value?.statusCode in 200..209) {
                    uiState.value = UiState.Success("DONE")
                } else uiState.value = UiState.Error(_topNavigationSettingsFlow.value?.statusCode.toString())
                // This collect runs again on every change to the table and never returns. A stored
                // row marks a section as not followed, so sections absent from the table count as
                // followed.
                allItemsFlow.collect { allItems ->
                    for (section in settings.sections) {
                        // Each emission checks every section against all rows; e.g. a stored row
                        // with itemId 7 sets following to false on the section whose id is 7.
                        if (allItems.any { item ->
                                item.itemId == section.id
                            }) {
                            section.following = false
                        } else section.following = true
                    }
                }
            } catch (e: Exception) {
                // Failures inside the try, including those thrown while collecting, are only
                // printed and leave uiState at its last value.
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns false while no settings are loaded or sections is null; position must be a valid
     * index into sections.
     */
    fun isChecked(position: Int): Boolean {
        return _topNavigationSettingsFlow.value?.sections?.get(position)?.following ?: false
    }

    companion object {
        val TAG = SettingsViewModel::class.simpleName
    }

    fun saveItem(item: Long, following: Boolean, position: Int) {
        // Called before every write, whichever branch follows.
        setSomeoneMessedUpWithDb(true)
        // Unfollowing inserts a row and following deletes it, matching the table's meaning. The
        // in-place flag update makes isChecked correct at once, before the table flow emits and
        // the collector sets the same value.
        if (!following) {
            dbRepository.insertItem(WantToFollow(item))
            _topNavigationSettingsFlow.value?.sections?.get(position)?.following = false
        } else {
            dbRepository.deleteItem(WantToFollow(item))
            _topNavigationSettingsFlow.value?.sections?.get(position)?.following = true
        }
    }
}
