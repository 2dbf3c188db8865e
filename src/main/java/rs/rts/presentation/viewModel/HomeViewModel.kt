/*
 * Loads the home screen's top navigation and home page through HomeRepository, publishes them as
 * state flows and reports progress through uiState. loadAll starts both requests at once, puts a
 * locally built home entry at the front of the navigation list, then starts checkIfItemIsInDb,
 * which keeps setting each section's following flag from the WantToFollow rows in dbRepository.
 * reloadHomePage fetches only the home page again. The two helpers build image URLs from a section
 * title or a story thumb path.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import io.ktor.http.decodeURLPart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import rs.rts.data.db.wantToFollow.WantToFollow
import rs.rts.data.db.wantToFollow.WantToFollowRepository
import rs.rts.data.model.requestsAndResponses.HomePageResponse
import rs.rts.data.model.requestsAndResponses.Sections
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.data.repository.HomeRepository
import rs.rts.util.CyrillicLatinConverter
import rs.rts.util.Constants
import rs.rts.util.UiState

class HomeViewModel(
    application: Application,
    private val repository: HomeRepository,
    private val dbRepository: WantToFollowRepository
) : BaseViewModel<UiState>(application) {
    private val _topNavFlow = MutableStateFlow<List<Sections>>(listOf())
    var topNavFlow = _topNavFlow.asStateFlow()
    private val _homePageFlow = MutableStateFlow<HomePageResponse?>(null)
    val homePageFlow = _homePageFlow.asStateFlow()
    /**
     * Holds the collector started by checkIfItemIsInDb so onCleared can cancel it; each call
     * replaces the stored job.
     */
    private var mergeDataWithDbJob: Job? = null

    /**
     * Set true once the home page response arrives, whether it holds a message, a good status or a
     * bad one; stays false if a request throws.
     */
    var doneLoadingForSplash: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True only while the last load came from reloadHomePage; loadAll resets it, so the UI can
     * tell the two paths apart.
     */
    var reloadingHomePage: MutableState<Boolean> = mutableStateOf(false)

    private fun getAllNotFollowingItems(): Flow<List<WantToFollow>> {
        return dbRepository.allItems
    }

    fun loadAll() {
        reloadingHomePage.value = false
        uiState.value = UiState.Loading
        // In a supervisor scope a failed request reaches the catch through await alone, without
        // also failing the launched coroutine.
        viewModelScope.launch { supervisorScope {
            try {
                val letter = this@HomeViewModel.letter
                // Both requests start before either await, so they run at the same time.
                val topNavDeferred = async { repository.getTopNavigation(letter) }

                val homePageDeferred = async { repository.getHomePage(letter) }

                val topNavResponse = topNavDeferred.await()
                // Home entry with id 0. Its title is converted to Latin script when letter is "sr"
                // and left in Cyrillic otherwise.
                val homeSection = Sections(
                    0L,
                    if (letter == "sr") {
                        CyrillicLatinConverter.cyrilicToLatin("Насловна")
                    } else {
                        "Насловна"
                    },
                    "",
                    emptyList(),
                    true,
                    true,
                    "",
                    "",
                    "https://www.rts.rs"
                )
                // Inserting at index 0 makes the home entry the first tab. This changes the list
                // inside the response, and that same list goes into the Success payload.
                topNavResponse.sections.add(0, homeSection)
                _topNavFlow.value = topNavResponse.sections
                // This must follow the assignment above because the collector reads
                // _topNavFlow.value. It changes following on the existing items and emits no new
                // list.
                checkIfItemIsInDb()        // merge with the db to mark which items are followed

                _homePageFlow.value = homePageDeferred.await()
                // A non-empty message wins over the status code: sections are emptied and the
                // message becomes the error.
                if (!_homePageFlow.value?.message.isNullOrEmpty()) {
                    doneLoadingForSplash.value = true
                    _homePageFlow.value?.message?.let {
                        _homePageFlow.value?.sections = ArrayList()
                        uiState.value = UiState.Error(it)
                    }
                    return@supervisorScope
                }

                doneLoadingForSplash.value = true
                // Only codes 200 to 209 count as success. For example, 204 gives Success, 404
                // gives Error("404"), and a null code gives Error("null").
                if ((200..209).contains(_homePageFlow.value?.statusCode)) {
                    uiState.value = UiState.Success(
                        HomeResponseObjects(
                            sections = topNavResponse.sections,
                            homePage = _homePageFlow.value
                        )
                    )
                } else {
                    uiState.value = UiState.Error(_homePageFlow.value?.statusCode.toString())
                }

            } catch (_: Exception) {
                // Any exception from either await or from the steps after it ends up here with the
                // default message.
                uiState.value = UiState.Error(Constants.DEFAULT_ERROR_MESSAGE)
            }
        } }
    }

    fun reloadHomePage() {
        reloadingHomePage.value = true
        uiState.value = UiState.Loading
        viewModelScope.launch { supervisorScope {
            try {
                val homePageDeferred = async { repository.getHomePage(letter) }

                _homePageFlow.value = homePageDeferred.await()
                if (!_homePageFlow.value?.message.isNullOrEmpty()) {
                    _homePageFlow.value?.message?.let {
                        _homePageFlow.value?.sections = ArrayList()
                        uiState.value = UiState.Error(it)
                    }
                    return@supervisorScope
                }

                // Unlike loadAll, the status code is not checked here. sections keeps its default
                // empty list.
                uiState.value = UiState.Success(
                    HomeResponseObjects(
                        homePage = _homePageFlow.value
                    )
                )

            } catch (_: Exception) {
                uiState.value = UiState.Error(Constants.DEFAULT_ERROR_MESSAGE)
            }
        } }
    }

    /**
     * Example: title "Vesti Sveta" becomes "vesti_sveta.png". "RTS" becomes "rts_logo.png". "RTS
     * 1" has a space, so it becomes "rts_1.png" with no _logo suffix.
     */
    fun getSectionImage(item: Sections): String {
        var fixedName = CyrillicLatinConverter.cyrilicToLatin(item.title.lowercase())
        fixedName = if (fixedName.contains(" ")) {
            fixedName.replace(" ", "_")
        } else if (fixedName.contains("rts")) {
            "${fixedName}_logo"
        } else {
            fixedName
        }

        fixedName = "$fixedName.png"
        return "https://www.rts.rs/upload/app_nav_icons/$fixedName"
    }

    fun getStoryImageLink(story: Story): String {
        // Decodes percent escapes in the thumb path and adds it after the site host.
        return "https://www.rts.rs${story.thumb?.decodeURLPart()}"
    }

    fun checkIfItemIsInDb() {
        viewModelScope.launch(Dispatchers.IO) {
            mergeDataWithDbJob = launch {
                getAllNotFollowingItems().collect {
                    // Re-runs on every database emission. A section is marked not following if any
                    // stored itemId equals its id, and following otherwise, including when the
                    // table is empty.
                    for (item in _topNavFlow.value) {
                        if (it.isNotEmpty()) {
                            for (wantToFollow in it) {
                                if (wantToFollow.itemId == item.id) {
                                    item.following = false
                                    break
                                } else {
                                    item.following = true
                                }
                            }
                        } else {
                            item.following = true
                        }
                    }
                }
            }
            // Keeps the IO coroutine alive until the collector ends, which happens only when it is
            // cancelled or the flow completes.
            mergeDataWithDbJob?.join()
        }
    }

    override fun onCleared() {
        super.onCleared()
        mergeDataWithDbJob?.cancel()
    }

    /**
     * The Success payload; reloadHomePage fills only homePage.
     */
    data class HomeResponseObjects(
        val sections: List<Sections>? = listOf(),
        val homePage: HomePageResponse? = null
    )

}
