package com.obmemex.nowtv.home

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.blankj.utilcode.util.ViewUtils
import com.obmemex.common.CommonActivity
import com.obmemex.common.extension.getContentViewGroup
import com.obmemex.common.extension.hideBlurBkg
import com.obmemex.common.extension.showBlurBkg
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.nowtv.feature.disney.DisneyProgramDetailFragment
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment
import com.obmemex.nowtv.feature.utils.AdditionalViewUtils

open class AdditionalViewActivity : CommonActivity() {
    var fragmentContainerView: FragmentContainerView? = null

    var contentGroup: ViewGroup? = null

    /**
     * Looked up once and kept across later starts, so every blur call below acts on the same
     * content view.
     */
    override fun onStart() {
        super.onStart()
        if (contentGroup == null) {
            contentGroup = getContentViewGroup()
        }
    }

    fun isFragmentContainerViewVisible(): Boolean {
        return fragmentContainerView != null && fragmentContainerView!!.visibility == View.VISIBLE
    }

    /**
     * Returns the fragment only when the container holds a visible instance of fragmentClass.
     * Otherwise it returns (false, null), including when no container is set.
     */
    fun <T : Fragment> checkFragmentStatus(fragmentClass: Class<T>): FragmentStatus<T> {
        val fragmentContainerView = fragmentContainerView
        var res: T? = null
        if (fragmentContainerView != null) {
            val containerId = fragmentContainerView.id
            val said = supportFragmentManager.findFragmentById(containerId)
            if (said != null) {
                val fragment = if (fragmentClass.isInstance(said) && said.isVisible) said else null
                if (fragment != null) {
                    res = fragmentClass.cast(fragment)
                }
            }
        }
        val isDisplay = res != null
        return FragmentStatus(isDisplay, res)
    }

    // open to allow sub to override
    open fun onDisneyDetailFragmentRemoved() {}

    /**
     * A DisneyProgramDetailFragment that is showing its own blur is left in place, and the blur
     * and container stay as they are. A null fragment still clears the blur and hides the
     * container.
     */
    fun removeDisneyProgramDetailFragment(fragment: Fragment?) {
        if (fragment != null) {
            (fragment as? DisneyProgramDetailFragment)?.let { f ->
                if (f.isBlurBackgroundShowing()) {
                    return
                }
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment).commitAllowingStateLoss()
        }
        contentGroup?.let { cg ->
            cg.hideBlurBkg(150L)
        }
        fragmentContainerView?.let { fcv ->
            fcv.visibility = View.GONE
        }
    }

    fun showDisneyProgramDetailFragment(item: MovieList.Item?) {
        item?.let { pi ->
            AdditionalViewUtils.prepareDisneyProgramDetail(pi, screenId) { screen ->
                fragmentContainerView?.let { fcv ->
                    contentGroup?.showBlurBkg(fcv.id)
                    fcv.visibility = View.VISIBLE
                    // The listener is tied to this activity's lifecycle, and a later call replaces
                    // the listener for the same key. Removal runs 500 ms after the result and
                    // removes whatever fragment the container holds at that moment.
                    supportFragmentManager.setFragmentResultListener("key_remove_fragment_request", this) { _, _ ->
                        ViewUtils.runOnUiThreadDelayed({
                            removeDisneyProgramDetailFragment(fcv.getFragment<Fragment>())
                            onDisneyDetailFragmentRemoved()
                        }, 500)
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    // commitNow puts the fragment in place before returning. replace drops
                    // whatever the container held, such as a linear program.
                    transaction.replace(fcv.id, DisneyProgramDetailFragment::class.java, screen)
                        .commitNowAllowingStateLoss()
                }
            }
        }
    }

    fun showEpgLinearProgram(item: MovieList.Item) {
        AdditionalViewUtils.prepareLinearProgramDetail(
            item,
            screenId
        ) { screen ->
            fragmentContainerView?.let { fcv ->
                contentGroup?.showBlurBkg(fcv.id)
                fcv.visibility = View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(fcv.id, LinearProgramFragment::class.java, screen)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Unlike the Disney removal, there is no blur check and no result listener, so callers must
     * invoke this themselves.
     */
    fun removeEpgLinearProgram(fragment: Fragment?) {
        fragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        contentGroup?.let { cg ->
            cg.hideBlurBkg(150L)
        }
        fragmentContainerView?.let { fcv ->
            fcv.visibility = View.GONE
        }
    }
}
