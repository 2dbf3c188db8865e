/*
 * Shows one story as a 300dp header and a rounded card below it; the header holds a thumbnail, a
 * gradient, the section name and an optional badge, and the card holds a WebView that loads the
 * story's mobile link from baseUrl. The card's top padding animates between 270dp and 56dp as
 * storyExpanded changes. The WebView's touch and scroll listeners flip storyExpanded, and they
 * read collapsed, which only the animation's end listener updates. A pull-down at the top of the
 * page while the header shows reloads the page, and isRefreshing tells the app bar a load is
 * running until a second after the page finishes.
 */
package rs.rts.presentation.ui.composables

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.asFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import io.ktor.http.decodeURLPart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rs.rts.R
import rs.rts.presentation.ui.composables.components.appBar.RtsStoryTopAppBar
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.viewModel.StoryViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.api.WebViewJavaScriptInterface
import rs.rts.util.extensions.decodeString
import rs.rts.util.extensions.getActivity

/**
 * Draws the story screen for the story and link the view model emits. A non-empty anchor opens the
 * page at that fragment with the card already raised. baseUrl is put in front of both the
 * thumbnail path and the mobile link.
 */
@Composable
fun StoryScreen2(
    viewModel: StoryViewModel = viewModel(),
    onBackClick: () -> Unit,
    statusBarHeight: Int,
    anchor: String = "",
    baseUrl: String = "https://www.news-portal.example",
    storyId: Long = 0L,
) {
    // Starts as null, so until a story arrives the header shows the section as an empty string and
    // draws no badge.
    val story by viewModel.storyResponseFlow.collectAsState(initial = null)
    // Path of the page relative to baseUrl; while it is null, no WebView is composed at all.
    val viewMobileLink by viewModel.mobileLink.collectAsState(initial = null)
    val density = LocalDensity.current
    // Starts true so the app bar shows loading until the first page finishes.
    var isRefreshing by remember { mutableStateOf(true) }

    // WEB VIEW LOCALS
    var pageCount by remember { mutableStateOf(0) }
    // Read through the state, so the touch listener below sees the current value.
    val uiState by remember { viewModel.uiState().asFlow() }.collectAsState(viewModel.uiState().value)
    var swipeActive by remember { mutableStateOf(false) }
    var letter by remember { mutableStateOf(viewModel.letter) }
    // Read from the view model once per composition lifetime. "Mala" gives a 14sp section label,
    // "Velika" gives 18sp, and any other value gives 16sp.
    var textSize by remember { mutableStateOf(viewModel.textSize) }
    // True when the card is raised to 56dp under the app bar; false when the full header is
    // visible.
    var storyExpanded by remember {
        mutableStateOf(false)
    }
    // Lags storyExpanded: it changes only when the padding animation ends, so gestures made during
    // the 300ms slide still see the previous state.
    var collapsed by remember {
        mutableStateOf(true)
    }
    // Written by the scroll listener; true only while the page's scrollY is 0.
    var webViewTopOfThePage by remember {
        mutableStateOf(true)
    }
    // False from ACTION_DOWN until ACTION_UP. The scroll listener can then tell a drag from a
    // fling that reaches the top after the finger lifts.
    var pointerIsUp by remember {
        mutableStateOf(true)
    }
    var scrollOffset by remember {
        mutableStateOf(0)
    }
    // Armed during ACTION_MOVE and consumed on ACTION_UP, where it triggers reload().
    var reloadEnabled by remember {
        mutableStateOf(false)
    }

    // 300dp minus 30dp lets the card overlap the bottom 30dp of the header image.
    val topHeight = if (storyExpanded) 56.dp else 300.dp - 30.dp

    // When the slide ends, finishedListener sets collapsed to the opposite of storyExpanded,
    // making the two agree again.
    val topPadding: Dp by animateDpAsState (
        targetValue = topHeight,
        animationSpec = tween(
            durationMillis = 300,
        ),
        finishedListener = {
            collapsed = !storyExpanded
        })

    // Used to clear isRefreshing after a delay without blocking the WebView callback.
    val coroutineScope = rememberCoroutineScope()

    var backEnabled by remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    // The client, settings and JavaScript bridge are applied here; the AndroidView factory below
    // then attaches this instance and loads the page.
    val webView = WebView(context).apply {

        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                backEnabled = view?.canGoBack() ?: false
            }

            // The one-second delay keeps the refresh indicator visible briefly after every load,
            // including loads started by reload() in the touch listener.
            override fun onPageFinished(view: WebView?, url: String?) {
                coroutineScope.launch {
                    delay(1000)
                    isRefreshing = false
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                request?.url?.toString()?.let {
                    // A URL with no host counts as a different host, so it is opened externally.
                    val sameHost = request.url.host != null &&
                        request.url.host.equals(Uri.parse(baseUrl).host, ignoreCase = true)
                    if (!it.contains("mobile") || !sameHost) {
                        Intent(Intent.ACTION_VIEW, request.url).apply {
                            // A link that no installed app handles is dropped.
                            try { context.startActivity(this) } catch (_: ActivityNotFoundException) {}
                        }
                        return true
                    } else return false
                }
                return false
            }
        }
        // Scripts and DOM storage are on so the page can run and reach the bridge registered
        // below.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Exposes the bridge to page scripts under the name "android". A failure is only printed,
        // so the page still loads without the bridge.
        try {
            addJavascriptInterface(
                WebViewJavaScriptInterface(context.getActivity()),
                "android"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The header is drawn first and the card box after it, so the card paints over the header
    // where they overlap.
    Box(
        Modifier
            .fillMaxSize()
    ) {
        // Pins fontScale to 1 inside the header, so the system font size setting does not change
        // the label; only textSize does.
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = density.density,
                fontScale = 1f
            )
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
            ) {
                (story?.thumb ?: "").let {

                    // Only a thumb equal to Constants.unknown takes the static placeholder. A
                    // missing thumb becomes an empty string and still goes to AsyncImage, whose
                    // error painter covers a failed load.
                    if (it != Constants.unknown) {
                        // The thumb is URL-decoded before it is added to baseUrl.
                        AsyncImage(
                            model = baseUrl + it.decodeURLPart(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize(),
                            placeholder = painterResource(id = R.drawable.rts_default_placeholder_2),
                            error = painterResource(id = R.drawable.rts_default_placeholder_2),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.rts_default_placeholder_2),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // Fades from transparent to black toward the bottom, so the white section text
                    // stays readable over any image.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        Color.Black
                                    )
                                )
                            )
                    )
                    // Uses the decoded section when decodeString gives a value, otherwise the raw
                    // section, otherwise an empty string.
                    val decodeString = story?.section.decodeString() ?: story?.section ?: ""
                    Text(
                        text = decodeString,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(horizontal = ConstantDimensions.doubleDefaultPadding, vertical = 38.dp),
                        color = Color.White,
                        style = TextStyle(
                            fontSize = when (textSize) {
                                "Mala" -> 14.sp
                                "Velika" -> 18.sp
                                else -> 16.sp
                            },
                            fontWeight = FontWeight.Normal,
                            fontFamily = fonts,
                            baselineShift = BaselineShift.None,
                        )
                    )

                    // Each badge matches its type in either Latin or Cyrillic letters, ignoring
                    // case; any other type draws no badge.
                    story?.type?.let { type ->
                        when {
                            type.equals("eu", ignoreCase = true) || type.equals("еу", ignoreCase = true) -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = ConstantDimensions.doubleDefaultPadding, vertical = 38.dp),
                                    contentAlignment = Alignment.BottomEnd
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ep_story_badge),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(90.dp)
                                            .height(170.dp),
                                        contentScale = ContentScale.Crop,
                                    )
                                }
                            }

                            type.equals("oi", ignoreCase = true) || type.equals("ои", ignoreCase = true) -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = ConstantDimensions.doubleDefaultPadding, vertical = 38.dp),
                                    contentAlignment = Alignment.BottomEnd
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.oi_story_badge),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(90.dp)
                                            .height(170.dp),
                                        contentScale = ContentScale.Crop,
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                }
                // While the card is raised, an 80dp black strip sits behind the app bar. The card
                // starts at 56dp, so it covers the strip's lower 24dp.
                if (storyExpanded) {
                    Box(
                        modifier = Modifier
                            .background(Color.Black)
                            .fillMaxWidth()
                            .height(90.dp - 10.dp)
                    )
                }
                // The logo shows only while the card is raised; isRefreshing drives the app bar's
                // loading state.
                RtsStoryTopAppBar(
                    onBackClicked = onBackClick,
                    statusBarHeight = statusBarHeight,
                    visibleLogo = storyExpanded,
                    isRefreshing = isRefreshing
                )
            }
        }

        // The animated topPadding moves the whole card, WebView included, up and down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding),
        ) {
            Card(shape = MaterialTheme.shapes.large, elevation = ConstantDimensions.defaultElevation) {
                viewMobileLink?.let {
                    // The factory runs once per AndroidView, so the page load and listeners below
                    // are set up once and not on every recomposition.
                    AndroidView(
                        modifier = Modifier
                            .fillMaxSize(),
                        factory = { context ->
                            webView.apply {
                                setScrollBarSize(0)

                                // For example, link "/mobile/1" with anchor "c5" loads baseUrl +
                                // "/mobile/1#c5". The card is raised at once so the anchored part
                                // opens at full height.
                                if (anchor.isNotEmpty()) {
                                    loadUrl(baseUrl + it + "#" + anchor)
                                    storyExpanded = true
                                } else {
                                    loadUrl(baseUrl + it)
                                }

                                // When a scroll, such as a fling, reaches the top after the finger
                                // has lifted and the card is fully raised, the header is shown
                                // again.
                                setOnScrollChangeListener { _, _, scrollY, _, _ ->
                                    webViewTopOfThePage = scrollY == 0
                                    if (webViewTopOfThePage && !collapsed && pointerIsUp) {
                                        storyExpanded = false
                                        println("SWIPE REFRESH")
                                    }
                                }

                                // These are shared across every touch event of this WebView
                                // instance, linking DOWN, MOVE and UP of one gesture.
                                var yDown = 0f
                                var yUp = 0f
                                var dY = 0f

                                setOnTouchListener { view, motionEvent ->
                                    when(motionEvent.action) {
                                        MotionEvent.ACTION_DOWN -> {
                                            yDown = motionEvent.y
                                            pointerIsUp = false
                                        }

                                        MotionEvent.ACTION_MOVE -> {

                                            pointerIsUp = false
                                            // Positive dY means the finger has moved down the
                                            // screen since ACTION_DOWN.
                                            dY = motionEvent.y - yDown

                                            // Pulling down at the top of a collapsed story arms the reload
                                            if (dY > 0) {
                                                // Arms only at the top of the page with the header
                                                // fully shown, and not while uiState is Loading.
                                                if (webViewTopOfThePage && collapsed && uiState != UiState.Loading) {
                                                    reloadEnabled = true
                                                }
                                            } else {
                                                // Any upward movement in the same gesture disarms
                                                // the reload.
                                                reloadEnabled = false
                                            }
                                        }

                                        MotionEvent.ACTION_UP -> {
                                            yUp = motionEvent.y
                                            if (reloadEnabled) {
                                                // Sets the indicator first; onPageFinished clears it
                                                // one second after the reloaded page finishes.
                                                isRefreshing = true
                                                reload()
                                                reloadEnabled = false
                                            }
                                            // Example with yDown 600: releasing at 560 with the
                                            // card raised and the page at its top gives 560 > 550,
                                            // so the header comes back. Releasing at 480 with the
                                            // header shown gives 480 < 500, so the card rises.
                                            // Releases between 500 and 550 in the header-shown
                                            // state change nothing.
                                            if (yUp > yDown - 50 && !collapsed && webViewTopOfThePage) {
                                                storyExpanded = false
                                            } else if (yUp != yDown && yUp < yDown - 100 && collapsed) {
                                                storyExpanded = true
                                            }
                                            pointerIsUp = true
                                            // Reset so the next gesture measures from its own
                                            // ACTION_DOWN.
                                            yDown = 0f

                                            // Keeps click handling and accessibility working
                                            // alongside the custom touch listener.
                                            view.performClick()
                                        }
                                    }
                                    // Returning false passes every event on to the WebView, so it
                                    // still scrolls and follows links.
                                    false
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
