/*
 * Shows a ProgramSchemeFragment full screen. It reads nothing from the intent and gives the
 * fragment an empty arguments bundle.
 */
package rs.rts.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.R
import rs.rts.databinding.ActivityProgramSchemeBinding
import rs.rts.presentation.ui.fragments.ProgramSchemeFragment

@AndroidEntryPoint(FullscreenAppCompatActivity::class)
class ProgramSchemeActivity : Hilt_ProgramSchemeActivity() {
    private lateinit var binding: ActivityProgramSchemeBinding
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The inflated binding provides the layout that holds fragment_container_view, which the
        // add below targets.
        binding = ActivityProgramSchemeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The fragment gets an empty bundle rather than null arguments. It is built on every
        // onCreate but added only on first creation.
        val fragment = ProgramSchemeFragment().apply {
            arguments = bundleOf()
        }

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.fragment_container_view, fragment)
        }
    }

}
