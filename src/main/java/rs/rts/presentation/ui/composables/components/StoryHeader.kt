/*
 * Draws a fixed-height black header for a story. It layers, in order, a cropped remote image (or a
 * white-tinted placeholder icon), a transparent-to-black gradient, the section label at the
 * bottom-left, and the top app bar. The backdrop scaffold state is read on each recomposition to
 * set a visible flag. That flag is passed to the app bar as visibleLogo. The label's size is
 * picked from the textSize string and is kept from following the system font scale.
 */
package rs.rts.presentation.ui.composables.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.presentation.ui.composables.components.appBar.RtsStoryTopAppBar
import rs.rts.presentation.ui.theme.fonts
import rs.rts.util.ConstantDimensions
import rs.rts.util.Constants

@ExperimentalMaterialApi
@Composable
fun StoryHeader(
    modifier: Modifier = Modifier,
    thumb : String = "",
    section : String = "",
    onBackClick: () -> Unit,
    statusBarHeight : Int = 0,
    backdropScaffoldState: BackdropScaffoldState = rememberBackdropScaffoldState(
        BackdropValue.Revealed
    ),
    letter: String = "ci",
    textSize: String = "Srednja",
    baseUrl: String = "https://www.news-portal.example"
){
    // Holds whether the backdrop is concealed, but it is reassigned from
    // backdropScaffoldState.isConcealed on every recomposition, so it never keeps a value of its
    // own between compositions.
    var visible = remember {
        mutableStateOf(false)
    }
    // runCatching turns any exception from requireOffset into 0f, so reading offset.value during
    // composition cannot throw.
    val offset = derivedStateOf { runCatching { backdropScaffoldState.requireOffset() }.getOrDefault(0f) }
    val screenHeightPx = LocalConfiguration.current.screenHeightDp /2
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val density = LocalDensity.current
    val screenHeightFloat = with(density) { screenHeightPx.dp.toPx() }
    val screenHeightFloatNew = with(density) { screenHeight.dp.toPx() }

    val blurVal = ((screenHeightFloat - offset.value) / screenHeightFloat).coerceIn(0f, 1f)
    val alphaValue = (offset.value/screenHeightFloat).coerceIn(0f, 1f)

    visible.value = backdropScaffoldState.isConcealed


    // Children of this Box are drawn in declaration order, so each later child paints over the
    // earlier ones within the fixed storyHeaderHeight.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ConstantDimensions.storyHeaderHeight)
            .background(Color.Black),
    ) {

        // Only a thumb equal to Constants.unknown falls back to the placeholder icon. Any other
        // value is percent-decoded (for example "a%20b" becomes "a b") and appended to baseUrl
        // with no separator added. The same drawable also serves as the image's loading
        // placeholder and error image.
        if(thumb != Constants.unknown)
            AsyncImage(
                modifier = Modifier
                    .fillMaxSize(),
                model = baseUrl + thumb.decodeURLPart(),
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.rts_default_placeholder_2),
                error = painterResource(id = R.drawable.rts_default_placeholder_2),
                contentScale = ContentScale.Crop
            )
        else
            Icon(
                painter = painterResource(id = R.drawable.rts_default_placeholder_2),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(50.dp),
                tint = Color.White
            )

        // Full-size overlay that fades from transparent at the top to black at the bottom, giving
        // the white section label a dark backdrop.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black)
                    )
                )
        )

        // Font scale fixed at 1 so the section label ignores the system font size setting
        CompositionLocalProvider(LocalDensity provides Density(density.density,1f)) {
            // The label is aligned to the bottom-left corner of the outer Box. Its size is 14sp
            // for "Mala", 18sp for "Velika" and 16sp for any other value, including the default.
            // Because fontScale is 1 here, these sizes are not changed by the system setting.
            Text(
                text = section,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = ConstantDimensions.doubleDefaultPadding, vertical = ConstantDimensions.halfDefaultPadding),
                color = Color.White,
                style = TextStyle(
                    fontSize = (when(textSize){
                        "Mala" -> {
                            14f
                        }
                        "Velika" -> {
                            18f
                        }
                        else -> {
                            16f
                        }
                    }).sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts,
                    baselineShift = BaselineShift.None
                )
            )
        }

        AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn(
                animationSpec = tween(Constants.storyHeaderAnimationDuration),
                initialAlpha = 0.5f
            ),
            exit = fadeOut(animationSpec = tween(Constants.storyHeaderAnimationDuration))
        ) {



        }
        RtsStoryTopAppBar(
            onBackClicked = onBackClick,
            statusBarHeight = statusBarHeight,
            visibleLogo = visible.value
        )
    }

}

@ExperimentalMaterialApi
@Preview
@Composable
fun StoryHeaderPreview(){
    // Starts the backdrop Revealed, so isConcealed is false and the app bar is previewed with its
    // logo hidden. All other arguments keep their defaults.
    StoryHeader(
        onBackClick = {},
        backdropScaffoldState = rememberBackdropScaffoldState(BackdropValue.Revealed),
    )
}
