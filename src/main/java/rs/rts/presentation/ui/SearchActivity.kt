/*
 * Shows a SearchFragment full screen. It reads no intent extras and passes the fragment an empty
 * arguments bundle.
 */
package rs.rts.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.R
import rs.rts.databinding.ActivitySearchBinding
import rs.rts.presentation.ui.fragments.SearchFragment

@AndroidEntryPoint(FullscreenAppCompatActivity::class)
class SearchActivity : Hilt_SearchActivity() {

    private lateinit var binding: ActivitySearchBinding
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The inflated binding supplies fragment_container_view, which the fragment is added into
        // below.
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // An empty bundle is set so that arguments is non-null, although no keys are put into it.
        val fragment = SearchFragment().apply {
            arguments = bundleOf()
        }

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.fragment_container_view, fragment)
        }
    }

}
