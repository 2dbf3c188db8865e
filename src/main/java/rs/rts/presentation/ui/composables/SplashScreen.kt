/*
 * Shows a splash screen whose logo grows from nothing to full size with an overshoot, pauses, and
 * then calls the caller's callback. SplashScreen runs an Animatable from a LaunchedEffect and
 * reads its value in the logo's scale modifier, so every animation frame redraws the logo at a new
 * size. SplashScreenPreview draws the same gradient column but has no animation, delay or
 * callback.
 */
package rs.rts.presentation.ui.composables

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import rs.rts.R
import rs.rts.presentation.ui.theme.gradientEndColor
import rs.rts.presentation.ui.theme.gradientStartColor
import rs.rts.presentation.ui.theme.white
import rs.rts.util.Constants

@Composable
fun SplashScreen(onSplashDone: () -> Unit) {
    // remember keeps one Animatable across recompositions; without it each recomposition would
    // create a new one at 0 and the logo would never grow.
    val animatedScale = remember { Animatable(0f) }

    // Scale the logo up with an overshoot, hold it, then report completion.
    LaunchedEffect(true) {
        // The effect is keyed on a constant, so it starts once when the screen enters composition
        // and is cancelled if the screen leaves, in which case onSplashDone is not called. An
        // overshoot tension of 4 pushes the scale past 1 before it settles back at 1.
        animatedScale.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = Constants.splashScreenAnimationDuration,
                easing = {
                    OvershootInterpolator(4f).getInterpolation(it)
                }
            )
        )
        // animateTo suspends until the animation ends, so the callback fires after the animation
        // duration plus this delay.
        delay(Constants.splashScreenDuration)
        onSplashDone()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        gradientStartColor, gradientEndColor
                    )
                )
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weighted spacers share the height left after the logo and the text, whose height is a
        // tenth of the column's. For a 1000px screen with a 200px logo and 100px text, the
        // remaining 700px splits into 385px above and 315px below, so the logo sits a little below
        // center.
        Spacer(Modifier.weight(1.1f))
        Icon(
            modifier = Modifier.scale(animatedScale.value),
            painter = painterResource(R.drawable.rts_logo_big),
            contentDescription = "logo", tint = Color.White
        )
        Spacer(Modifier.weight(0.9f))
        Text(
            text = "Powered by RTS",
            modifier = Modifier.fillMaxHeight(0.1f),
            style = TextStyle(color = white, fontSize = 12.sp)
        )
    }
}

@Composable
fun SplashScreenPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        gradientStartColor, gradientEndColor
                    )
                )
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1.1f))
        // Shown at its natural size with no scale.
        Icon(
            painter = painterResource(R.drawable.rts_logo_big),
            contentDescription = "logo", tint = Color.White
        )
        Spacer(Modifier.weight(0.9f))
        Text(
            text = "Powered by RTS",
            modifier = Modifier.fillMaxHeight(0.1f),
            style = TextStyle(color = white, fontSize = 12.sp)
        )
    }
}
