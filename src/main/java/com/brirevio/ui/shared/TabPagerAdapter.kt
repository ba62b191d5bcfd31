/*
 * Serves one page for each entry of pageTypes, choosing the fragment by the entry's value. It
 * keeps weak references, keyed by position, to the fragments actually placed in the pager, so
 * callers can reach live pages without keeping them alive.
 */
package com.brirevio.ui.shared

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.brirevio.homepage2.HomePageFragment
import com.brirevio.podcast.details.GeneralListFragment
import com.brirevio.podcast.category.DiscoverFragment
import com.brirevio.util.AppConstants.NumericConstants.VALUES_REF
import java.lang.ref.WeakReference

class TabPagerAdapter(private val pageTypes: List<Int>, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    var fragmentRefs = HashMap<Int, WeakReference<Fragment>>()
        private set

    override fun getCount(): Int {
        return pageTypes.size
    }

    /**
     * super can return an already restored fragment without calling getItem, so references are
     * recorded here rather than in getItem.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        val type = pageTypes[position]
        // Any type other than the two matched values yields the home page.
        return when (type) {
            VALUES_REF.twoValue -> DiscoverFragment.newInstance()
            VALUES_REF.threeValue -> GeneralListFragment.create()
            else -> HomePageFragment.newInstance()
        }
    }
}
