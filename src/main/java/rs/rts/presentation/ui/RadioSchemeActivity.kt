/*
 * Shows a RadioSchemeFragment full screen with an empty arguments bundle. No intent extras are
 * read.
 */
package rs.rts.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.R
import rs.rts.databinding.ActivityRadioSchemeBinding
import rs.rts.presentation.ui.fragments.RadioSchemeFragment

@AndroidEntryPoint(FullscreenAppCompatActivity::class)
class RadioSchemeActivity : Hilt_RadioSchemeActivity() {

    private lateinit var binding: ActivityRadioSchemeBinding
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // setContentView must run before the commit so that fragment_container_view exists in the
        // activity's view hierarchy.
        binding = ActivityRadioSchemeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // This instance is created on every onCreate. It is added only when there is no saved
        // state, so a recreated activity keeps its restored fragment.
        val fragment = RadioSchemeFragment().apply {
            arguments = bundleOf()
        }

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.fragment_container_view, fragment)
        }
    }

}
