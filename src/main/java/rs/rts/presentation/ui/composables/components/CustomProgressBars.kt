/*
 * Two loading indicators that fade in and out as a boolean flag changes. One shows a spinner at
 * the top of a white, padded column sized by the caller's modifier. The other shows a fixed
 * drawable strip. Neither keeps state, so the caller controls visibility by recomposing with a new
 * flag.
 */
package rs.rts.presentation.ui.composables.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import rs.rts.R
import rs.rts.presentation.ui.theme.gradientStartColor
import rs.rts.presentation.ui.theme.white
import rs.rts.util.ConstantDimensions

@Composable
fun StoryProgressBar(isRefreshing: Boolean = false, modifier: Modifier) {
    // When the flag turns false, the content fades out before it leaves composition.
    AnimatedVisibility(
        visible = isRefreshing,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = modifier
                .background(white)
                .padding(top = ConstantDimensions.doubleDefaultPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = gradientStartColor
            )
        }
    }

}

@Composable
fun DefaultProgressBar(isLoading: Boolean = false) {
    AnimatedVisibility(
        visible = isLoading,
        enter = fadeIn(),
        exit = fadeOut()
    ){
        Image(
            painter = painterResource(id = R.drawable.ic_date_loader),
            contentDescription = "progress",
            modifier = Modifier
                .background(Color.White)
                .height(5.dp)
        )
    }

}
