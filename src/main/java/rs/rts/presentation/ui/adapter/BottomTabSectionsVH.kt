/*
 * Binds one bottom tab: an uppercased title, selection colors, an icon loaded with Glide and a
 * click that goes to the listener. setupItem is the only entry point, and the adapter calls it on
 * every bind. It sets the title, text color, background, icon tint, icon and click listener on
 * each call, so a recycled holder keeps nothing from its previous item. Position 0 is handled as
 * the home tab: it gets a fixed bundled image, and with letter "sr" a fixed title.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Sections
import rs.rts.databinding.RowBottomTabSectionsBinding
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.util.CyrillicLatinConverter

class BottomTabSectionsVH(private val viewBinding: RowBottomTabSectionsBinding,
                          private val callback: OnItemClickListener?,
                          private val viewModel: HomeViewModel,
                          private val context: Context,
                          private val letter: String = "ci",
                          private val textSize: String = "Srednja"): RecyclerView.ViewHolder(viewBinding.root) {

    private val icon = viewBinding.imageView2
    private val sectionTitle = viewBinding.sectionTitle
    private val background = viewBinding.bottomTabSectionBackground
    private val container = viewBinding.bottomTabSectionContainer

    /**
     * Resolved once when the holder is built and reused on every bind.
     */
    val typefaceBold: Typeface? = ResourcesCompat.getFont(context, R.font.inter_bold)

    fun setupItem(item: Sections, position: Int) {
        var sectionTitleUpperCase: String
        // Position 0 is the first followed section, whatever it is. With letter "sr" it shows the
        // fixed title; with any other letter it keeps its own title.
        if (position == 0) {
            sectionTitleUpperCase = if (letter == "sr") {
                // The fixed Cyrillic title goes through CyrillicLatinConverter before uppercasing.
                CyrillicLatinConverter.cyrilicToLatin("Насловна").uppercase()
            } else {
                item.title.uppercase()
            }
        } else {
            sectionTitleUpperCase = item.title.uppercase()
        }

        sectionTitle.text = sectionTitleUpperCase

        // The size is a fixed dip value, so it ignores the system font scale and the textSize
        // setting.
        sectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        sectionTitle.setTypeface(typefaceBold)

        // Compared with true, so a null selected flag counts as not selected.
        if (item.selected == true) {
            background.setBackgroundResource(R.drawable.circle_selected)
            sectionTitle.setTextColor(ContextCompat.getColor(context, R.color.red_selection))
            // "eu" and "oi" types, in Latin or Cyrillic and in any case, get the transparent color
            // as their filter instead of the red tint.
            item.type?.let { type ->
                if (type.equals("eu", true) ||
                    type.equals("еу", true) ||
                    type.equals("oi", true) ||
                    type.equals("ои", true)) {
                    icon.setColorFilter(ContextCompat.getColor(context, R.color.transparent))
                } else {
                    icon.setColorFilter(ContextCompat.getColor(context, R.color.red_selection))
                }
            } ?: run {
                icon.setColorFilter(ContextCompat.getColor(context, R.color.red_selection))
            }
        } else {
            background.setBackgroundResource(R.drawable.circle_filled)
            sectionTitle.setTextColor(ContextCompat.getColor(context, R.color.on_surface))
            // Same type rule for unselected tabs, with black as the tint.
            item.type?.let { type ->
                if (type.equals("eu", true) ||
                    type.equals("еу", true) ||
                    type.equals("oi", true) ||
                    type.equals("ои", true)) {
                    icon.setColorFilter(ContextCompat.getColor(context, R.color.transparent))
                } else {
                    icon.setColorFilter(ContextCompat.getColor(context, R.color.black))
                }
            } ?: run {
                icon.setColorFilter(ContextCompat.getColor(context, R.color.black))
            }
        }

        // The bundled image is decoded to a Bitmap and set on the icon when ready. onLoadCleared
        // does nothing, so the last bitmap stays on the view.
        if (position == 0) {
            Glide.with(context).asBitmap()
                .load(R.drawable.naslovna)
                .into(object: CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        icon.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            // Typed Any? so Glide can get either a URL string or a drawable resource id. A null or
            // empty path falls back to the placeholder drawable.
            var iconPath: Any? = item.iconPath
            if (item.iconPath.isNullOrEmpty()) {
                iconPath = R.drawable.rts_default_placeholder_navigation
            }
            Glide.with(context).load(iconPath).into(icon)
        }

        // Rebound on each bind, so it captures this item and position. With a null callback,
        // clicks do nothing.
        container.setOnClickListener { callback?.onBottomTabClick(item, position) }
    }

    /**
     * The position passed here is the index among followed sections, not in the full list.
     */
    interface OnItemClickListener {
        fun onBottomTabClick(section: Sections, position: Int)
    }
}
