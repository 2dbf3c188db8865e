/*
 * Shows a SeparateInnerFragment full screen. It reads the section id, type, title and base URL
 * from the intent extras and passes them on under the same keys. Missing values fall back to 0,
 * empty strings and the site root URL.
 */
package rs.rts.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.R
import rs.rts.databinding.ActivitySeparateInnerBinding
import rs.rts.presentation.ui.fragments.SeparateInnerFragment

@AndroidEntryPoint(FullscreenAppCompatActivity::class)
class SeparateInnerActivity : Hilt_SeparateInnerActivity() {

    private lateinit var binding: ActivitySeparateInnerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySeparateInnerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // let runs even if extras is null, and each read then falls back through its elvis to the
        // same value as the getter default.
        intent.extras.let {

            val sectionId = it?.getLong("sectionId", 0L) ?: 0L
            val type = it?.getString("type", "") ?: ""
            val title = it?.getString("title", "") ?: ""
            // The getter default covers a missing key and the elvis covers missing extras. Either
            // way the fragment receives the site root rather than an empty URL.
            val baseUrl = it?.getString("baseUrl", "https://www.rts.rs") ?: "https://www.rts.rs"

            // The argument keys match the extra keys, so the values reach the fragment unchanged.
            val fragment = SeparateInnerFragment().apply {
                arguments = bundleOf(
                    "sectionId" to sectionId,
                    "type" to type,
                    "title" to title,
                    "baseUrl" to baseUrl
                )
            }

            // A recreated activity gets its fragment back from the fragment manager.
            if (savedInstanceState == null) supportFragmentManager.commit {
                add(R.id.fragment_container_view, fragment)
            }

        }
    }

}
