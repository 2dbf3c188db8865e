/*
 * Shows a story as a header over a card that loads a web page. StoryScreenForShorties collects the
 * story response and mobile link from the view model and keeps a loader flag and a reload flag. It
 * passes one backdrop state to both the header and the content. StoryContentForShorties wraps
 * LoadWebView and turns its loading callback into the isRefreshing signal that hides the loader.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.data.model.requestsAndResponses.StoryLoadResponse
import rs.rts.presentation.ui.composables.components.StoryHeader
import rs.rts.presentation.viewModel.StoryViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.extensions.decodeString

@Composable
fun StoryScreenForShorties(
    viewModel: StoryViewModel = viewModel(),
    onBackClick: () -> Unit,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    statusBarHeight: Int,
    anchor: String = "",
    baseUrl: String = "https://www.broadcaster.example"
) {
    // Both flows are collected as Compose state, so the screen recomposes on each emission; until
    // a response arrives the value is null and the header falls back to empty strings.
    val storyResponse = viewModel.storyResponseFlow.collectAsState()
    val mobileLink = viewModel.mobileLink.collectAsState()

    // Starts true, so the loader is visible from first composition until the content reports
    // loading done through isRefreshing.
    val showLoader = remember {
        mutableStateOf(true)
    }

    // Passed down as requestedReload; every isRefreshing call resets it to false.
    val reloader: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // One state object is shared by the header and the web content, so both act on the same
    // backdrop.
    val backdropScaffoldState = rememberBackdropScaffoldState(BackdropValue.Concealed)

    // Seeded once from the view model; because of remember, later changes to viewModel.letter are
    // not read again here.
    val currentLetter = remember {
        mutableStateOf(viewModel.letter)
    }

    val currentFontSize = remember { mutableStateOf(viewModel.textSize) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The section uses the decoded value when decodeString returns non-null, otherwise the raw
        // section, or "" when there is no response yet.
        StoryHeader(
            thumb = storyResponse.value?.thumb ?: "",
            section = storyResponse.value?.section.decodeString()
                ?: storyResponse.value?.section.orEmpty(),
            onBackClick = onBackClick,
            letter = currentLetter.value ?: "ci",
            textSize = currentFontSize.value ?: "Srednja",
            statusBarHeight = statusBarHeight,
            backdropScaffoldState = backdropScaffoldState
        )

        // The 56.dp top padding leaves that strip of the header uncovered, and TopEnd aligns the
        // card and loader to the top right.
        Box(
            modifier = Modifier
                .background(color = Color.Transparent)
                .padding(top = 56.dp)
                .fillMaxSize(), contentAlignment = Alignment.TopEnd) {

            // Clickable with an empty handler so taps don't fall through to the header below
            Card(
                modifier = Modifier.clickable(
                    onClick = { }
                ),
                elevation = ConstantDimensions.defaultElevation
            ) {
                // Content is composed only once the mobile link is non-null; a link of "/story/5"
                // becomes baseUrl followed by "/story/5".
                mobileLink.value?.let {
                    StoryContentForShorties(
                        isRefreshing = { isInProgres ->
                            showLoader.value = isInProgres
                            reloader.value = false
                        },
                        requestedReload = reloader.value,
                        link = baseUrl + it,
                        anchor = anchor,
                        backdropScaffoldState = backdropScaffoldState
                    )
                }

            }
            // Visibility follows showLoader, fading in and out as the flag changes.
            AnimatedVisibility(
                visible = showLoader.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {

            }
        }
    }
}

/**
 * Draws LoadWebView on the surface colour and forwards reload, link, anchor and backdrop state
 * unchanged.
 */
@Composable
fun StoryContentForShorties(
    isRefreshing: (Boolean) -> Unit,
    requestedReload: Boolean,
    link: String,
    anchor: String,
    backdropScaffoldState: BackdropScaffoldState
) {
    Box(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface)

    ) {
        LoadWebView(doneLoading = { isInProgress ->
            when (isInProgress) {
                true -> {
                    isRefreshing(false)
                }
                false -> {}
            }
        }, requestedReload = requestedReload, link = link, anchor = anchor, backdropScaffoldState = backdropScaffoldState, scrolled = {})

    }
}
