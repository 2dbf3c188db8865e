/*
 * Shows one story: a header on the back layer of a backdrop and the story's web page on the front
 * layer, with a progress spinner over the page. StoryScreen collects the story and its mobile link
 * from StoryViewModel, then passes the full page address, the anchor and the shared backdrop state
 * down to StoryContent. StoryContent wraps LoadWebView in a vertical scroll. When LoadWebView
 * reports that loading is done, a callback passed up through StoryContent clears isRefreshing, and
 * the spinner fades out.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.presentation.ui.composables.components.StoryHeader
import rs.rts.presentation.ui.theme.white
import rs.rts.presentation.viewModel.StoryViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.extensions.decodeString

/**
 * Composes the backdrop screen for the story currently held in viewModel; baseUrl is the prefix
 * joined to the view model's mobile link to form the page address.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoryScreen(
    viewModel: StoryViewModel = viewModel(),
    onBackClick: () -> Unit,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    statusBarHeight: Int,
    anchor: String = "",
    baseUrl: String = "https://www.newsportal.example"
) {
    val story by viewModel.storyResponseFlow.collectAsState()
    val viewMobileLink by viewModel.mobileLink.collectAsState()
    // Starts true so the spinner is visible from the first frame until the web view reports it is
    // done.
    var isRefreshing by remember { mutableStateOf(true) }
    // Passed down to the web view and reset to false each time the refreshing callback runs.
    var requestedReload by remember { mutableStateOf(false) }
    // Starts revealed, and the same state object is shared with the header and the web view so
    // both act on one backdrop.
    val backdropScaffoldState = rememberBackdropScaffoldState(BackdropValue.Revealed)
    // remember has no keys, so these keep the view model's values from the first composition and
    // do not follow later changes to them.
    var letter by remember { mutableStateOf(viewModel.letter) }
    var textSize by remember { mutableStateOf(viewModel.textSize) }

    val topBarColor = Brush.verticalGradient(colorStops = arrayOf(
        0f to Color.Black,
        1f to Color.White),
        startY = 0.0f,
        endY = 1500.0f)

    val lightBarColors = Brush.verticalGradient(colorStops = arrayOf(
        0f to Color.Black,
        0.2f to Color.Black,
        0.3f to Color.White,
        1f to Color.White))

    val darkBarColors = Brush.verticalGradient(listOf(Color.Black, Color.Black))

    val modifier = Modifier.background(Color.Black)
    // The front layer is transparent with no scrim, so only the white Box below paints the page
    // area.
    BackdropScaffold(
        modifier = modifier,
        scaffoldState = backdropScaffoldState,
        gesturesEnabled = true,
        peekHeight = 56.dp,
        frontLayerElevation = ConstantDimensions.defaultElevation,
        frontLayerBackgroundColor = Color.Transparent,
        frontLayerScrimColor = Color.Unspecified,
        appBar = {},
        backLayerContent = {
            StoryHeader(
                thumb = story?.thumb ?: "",
                section = story?.section.decodeString() ?: story?.section ?: "",
                onBackClick = onBackClick,
                statusBarHeight = statusBarHeight,
                backdropScaffoldState = backdropScaffoldState,
                letter = letter ?: "ci",
                textSize = textSize ?: "Srednja",
                baseUrl = baseUrl
            )
        },
        frontLayerContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(white),
                contentAlignment = Alignment.TopEnd
            ) {
                Card(
                    modifier = Modifier
                        .clickable {},
                    elevation = ConstantDimensions.defaultElevation) {
                    // Nothing is composed here until the mobile link is non-null, so before that
                    // only the spinner shows.
                    viewMobileLink?.let { link ->
                        val refreshingState = { refreshing: Boolean ->
                            isRefreshing = refreshing
                            requestedReload = false
                        }
                        // The address is plain concatenation with no separator added, so the link
                        // must carry its own leading separator.
                        StoryContent(refreshingState, requestedReload, baseUrl + link, anchor,
                            backdropScaffoldState)
                    }
                }
                // Fades the spinner in and out as isRefreshing changes; with TopEnd alignment it
                // sits in the top-right corner over the card.
                AnimatedVisibility(
                    visible = isRefreshing,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    CircularProgressIndicator()
                }
            }
        },
    )
}

/**
 * Hosts the web view in a vertical scroll and turns its done-loading signal into a call to
 * isRefreshing(false).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoryContent(
    isRefreshing: (Boolean) -> Unit,
    requestedReload: Boolean,
    link: String,
    anchor: String,
    backdropScaffoldState: BackdropScaffoldState?
) {
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier.verticalScroll(scrollState),
        contentAlignment = Alignment.TopStart
    ) {
        // Rebuilt only when the isRefreshing callback instance changes. Only a true signal is
        // forwarded; a false one is ignored, so the spinner is never turned back on from here.
        val onSizeChanged = remember(isRefreshing) {
            { shouldBeDisplayed: Boolean ->
                if (shouldBeDisplayed) {
                    isRefreshing(false)
                }
            }
        }
        // The web view's scrolled callback does nothing.
        val onRefresh: (Boolean) -> Unit = {}
        LoadWebView(doneLoading = onSizeChanged,
            requestedReload = requestedReload,
            link = link, anchor = anchor, backdropScaffoldState = backdropScaffoldState,
            scrolled = onRefresh)
    }
}
