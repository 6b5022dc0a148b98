/*
 * Hosts the featured list screen. After injection in onCreate, it builds the adapter, whose
 * listener opens an event card or starts payment for a session. onViewCreated attaches that
 * adapter, sets up the toolbar and registers with the injected component. The presenter pushes
 * data through showItems, showError and applyCompletableSchedulers; the last binds a banner whose
 * show and hide callbacks animate the app bar between its default color and the banner color. A
 * debug menu, present only in debug config, opens a debug screen, and a successful return replaces
 * this fragment with a fresh instance.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_current_featured_experimental.*
import ru.rambler.buyticket.presentation.navigation.OrderIntention
import ru.rambler.kassa.debug.BuyTicketDebugActivity
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig
import ru.rambler.kassa.ui.base.BasePresenter
import ru.rambler.kassa.ui.base.StateViewFragment
import ru.rambler.popcorn.sdk.AppComponent
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.data.model.banner.Banner
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors
import ru.rambler.popcorn.sdk.data.model.event.Event2
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem
import ru.rambler.popcorn.sdk.data.model.featured.Session
import ru.rambler.popcorn.sdk.di.SdkComponentHolder
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.events.FeaturedEvents
import ru.rambler.popcorn.sdk.presentation.screens.main.ToolbarHost
import ru.rambler.popcorn.sdk.presentation.widgets.BannerView
import ru.rambler.popcorn.sdk.support.AppLabels
import ru.rambler.popcorn.sdk.support.BannerController

class FeaturedCurrentFragment : StateViewFragment<CurrentFeaturedPresenter>(),
        CurrentFeaturedView, AppComponent.CardScheduleListener {
    private lateinit var adapter: CurrentFeaturedAdapter
    @Inject lateinit var paymentHelper: TicketOrderCoordinator
    @Inject lateinit var kassaSDK: SdkConfig
    @Inject lateinit var bannerInflater: BannerController
    @Inject lateinit var colorConfigManager: AppComponent

    private var bannerView: BannerView? = null
    /**
     * Default app bar color, read in onCreateView; it has to be set before onViewCreated and the
     * banner callbacks use it, otherwise they would start from 0, a fully transparent color.
     */
    private var barColor = 0

    override fun createPresenter(): CurrentFeaturedPresenter
        = providePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields; this must come before anything that reads paymentHelper,
        // kassaSDK or the other injected fields.
        SdkComponentHolder.getComponent().injectFeaturedCurrentFragment(this)
        setHasOptionsMenu(true)

        val activity = this.activity!!

        adapter = CurrentFeaturedAdapter(activity, object : FeaturedEvents.FeaturedEventListener {
            override fun onEventClicked(event: Event2) {
                // findPosition returns a pair; only when its first value is true is the second
                // value reported to analytics, together with the current item count.
                val result = adapter.findPosition(event)
                if (result.first) {
                    AppLabels.trackFeaturedCardExperiment(true, result.second, adapter.itemCount)
                }

                CardActivity.start(this@FeaturedCurrentFragment.activity!!, event)
            }

            override fun onSessionClicked(session: Session) {
                // Payment starts only for sessions that are still available and while the fragment is
                // attached.
                if (session.isAvailable && this@FeaturedCurrentFragment.activity != null) {
                    paymentHelper.startPayment(OrderIntention(session.id), this@FeaturedCurrentFragment.activity)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        barColor = ContextCompat.getColor(context!!, R.color.featured_bar_background)
        return inflater.inflate(R.layout.fragment_current_featured_experimental, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerFeaturedExperimental.layoutManager = LinearLayoutManager(context)
        recyclerFeaturedExperimental.adapter = adapter

        activity!!.title = ""

        (activity as ToolbarHost).setupToolbar(appbar)
        // Start and end colors are the same, so this only paints appbar and toolbar with barColor
        // through the animator.
        animateColor(barColor, barColor)
        // Registers this fragment as a CardScheduleListener with the injected component each time
        // the view is created.
        colorConfigManager.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner holds a web view that is released along with the fragment's view; the
        // reference is then dropped, so the banner callbacks see null.
        bannerView?.destroyWebView()
        bannerView = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (kassaSDK.isDebug) {
            inflater.inflate(R.menu.menu_debug, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_debug) {
            startActivityForResult(Intent(context, BuyTicketDebugActivity::class.java), REQUEST_CODE_DEBUG)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun applyCompletableSchedulers(banner: Banner) {
        // Binds the banner into the root view and keeps the returned BannerView so that its color
        // can drive the app bar and its web view can be destroyed later.
        bannerView = bannerInflater.bindBanner(featuredRootView, banner)
        bannerView?.addVisibilityListener(BannerAnimationListener())
    }

    override fun showItems(featured: List<FeaturedItem>) {
        adapter.setItems(featured)
        if (activity != null) {
            // Starts any enter transition postponed by the host activity now that rows exist; this
            // is skipped when the fragment is detached.
            androidx.core.app.ActivityCompat.startPostponedEnterTransition(activity!!)
        }
    }

    private fun animateColor(from: Int, to: Int) {
        val colorFrom = from
        val colorTo = to

        val animator = ValueAnimator.ofInt(colorFrom, colorTo)
        animator.setEvaluator(ArgbEvaluator())
        animator.duration = 600
        animator.addUpdateListener { animation ->
            appbar?.setBackgroundColor(animation.animatedValue as Int)
            toolbar?.setBackgroundColor(animation.animatedValue as Int)
        }
        animator.start()
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)
        adapter.setItems(null)
        // The transition is released on error as well, so the screen still enters when loading
        // fails.
        androidx.core.app.ActivityCompat.startPostponedEnterTransition(activity!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the debug screen swaps in a new instance, which reloads
        // the screen from scratch.
        if (requestCode == REQUEST_CODE_DEBUG && resultCode == Activity.RESULT_OK) {
            activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.container, newInstance())
                    .commit()
        }
    }

    override fun applyTheme(kassaConfig: ThemeColors, ticketsSdkConfig: ColorSchemeExtra) {
        toolbar?.setTitleTextColor(kassaConfig.titleColor)
    }

    private inner class BannerAnimationListener : BannerView.BannerVisibilityListener {
        override fun onBannerShown() {
            // Each callback animates only when the banner reports a color: shown goes from
            // barColor to the banner color, and hidden goes back.
            if (bannerView?.bannerColor != null) {
                animateColor(barColor, bannerView!!.bannerColor!!)
            }
        }

        override fun onBannerHidden() {
            if (bannerView?.bannerColor != null) {
                animateColor(bannerView!!.bannerColor!!, barColor)
            }
        }
    }

    fun providePresenter(): CurrentFeaturedPresenter {
        return SdkComponentHolder.getComponent().currentFeaturedPresenter
    }

    companion object {
        /**
         * Identifies the debug screen's result in onActivityResult.
         */
        private const val REQUEST_CODE_DEBUG = 523

        @JvmStatic
        fun newInstance(): FeaturedCurrentFragment {
            return FeaturedCurrentFragment()
        }
    }
}
