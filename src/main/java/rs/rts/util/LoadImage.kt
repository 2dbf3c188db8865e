/*
 * Exposes a Compose State holding a bitmap. Two Glide requests, started in a DisposableEffect
 * keyed on the url, write to it: one for the drawable resource and one for the url. Both requests
 * are cleared when the url changes or the composable leaves composition.
 */
package rs.rts.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Holds the placeholder bitmap first, then the image downloaded from [url] once Glide has it.
 */
@Composable
fun loadImage(url: String, @DrawableRes defaultImage: Int): State<Bitmap?> {
    val context = LocalContext.current
    // Keyed on url, so a new url starts again from null. Readers see null until one of the loads
    // finishes.
    val bitmapState = remember(url) { mutableStateOf<Bitmap?>(null) }
    DisposableEffect(url) {
        // A local function, so each call makes a new target. Glide's into() clears any earlier
        // request on the same target, so the two requests need separate targets.
        fun target() = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmapState.value = resource
            }

            // Nothing is released here; the bitmap is only held in the state.
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        // The two requests run independently, and each writes the state when ready, so whichever
        // finishes last decides the bitmap shown.
        val placeholder = Glide.with(context).asBitmap().load(defaultImage).into(target())
        val image = Glide.with(context).asBitmap().load(url).into(target())
        // Clearing both requests on dispose stops a late result from writing into a state that is
        // no longer read.
        onDispose {
            Glide.with(context).clear(placeholder)
            Glide.with(context).clear(image)
        }
    }
    return bitmapState
}
