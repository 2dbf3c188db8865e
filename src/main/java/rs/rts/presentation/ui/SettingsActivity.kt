/*
 * Shows a SettingsFragment full screen with an empty arguments bundle. Nothing is taken from the
 * intent.
 */
package rs.rts.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.R
import rs.rts.databinding.ActivitySettingsBinding
import rs.rts.presentation.ui.fragments.SettingsFragment

@Suppress("DEPRECATION")
@AndroidEntryPoint(FullscreenAppCompatActivity::class)
class SettingsActivity: Hilt_SettingsActivity() {
        /**
         * Holds the inflated layout whose root becomes the content view.
         */
        private lateinit var binding: ActivitySettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The extras are never read here. The let block only wraps fragment creation, so it runs
        // whether or not extras are null.
        intent.extras.let {
            // The bundle is empty but non-null, so the fragment sees no argument keys.
            val fragment = SettingsFragment().apply {
                arguments = bundleOf()
            }

            // A recreated activity gets its fragment back from the fragment manager.
            if (savedInstanceState == null) supportFragmentManager.commit {
                add(R.id.fragment_container_view, fragment)
            }
        }
    }

}
