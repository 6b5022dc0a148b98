/*
 * Shows the snack bar step of an order: a toolbar with a basket counter, a loading overlay, a pay
 * button and three horizontal lists (discount banners, categories, and the concessions of the
 * selected category). SnackBarMainPresenter is built from the host's OrderIntention and drives the
 * screen back through the SnackBarMainView callbacks for basket and concession counts, banners,
 * loading, errors and navigation. The adapters are built in onCreate and attached to their
 * RecyclerViews in onViewCreated, which also preselects the first category and shows the current
 * basket count. Tapping a concession opens a color-choice dialog when it has no combo option
 * groups, and otherwise a combo dialog.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack

import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rambler.buyticket.R
import ru.rambler.buyticket.data.vo.Order3
import ru.rambler.buyticket.data.vo.goods.Goods
import ru.rambler.buyticket.data.vo.goods.GoodsLabel
import ru.rambler.buyticket.presentation.navigation.ScreenView
import ru.rambler.buyticket.presentation.navigation.OrderIntention
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog.CollectComboDialog
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboFinalFragment
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.concession.ChooseConcessionDialogFragment
import ru.rambler.buyticket.presentation.screens.main.OrderActivity
import ru.rambler.buyticket.presentation.widget.text.KassaTextView

/**
 * Serves as the Moxy view for SnackBarMainPresenter and as the ScreenAccessor that hands out the
 * router and host activity.
 */
class SnackBarMainFragment : BaseComboFragment(), ScreenAccessor, SnackBarMainView {
    companion object {
        private val TAG = SnackBarMainFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): SnackBarMainFragment = SnackBarMainFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_snack_bar_main


    @InjectPresenter
    lateinit var presenter: SnackBarMainPresenter

    /**
     * Created empty with the fragment and filled later by setDiscountBanners.
     */
    private val discountsAdapter = DiscountBannersAdapter()

    /**
     * Both adapters are assigned in onCreate, so touching them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var snackBarCategoryAdapter: SnackBarCategoryAdapter
    private lateinit var snackBarConcessionsAdapter: ConcessionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Reading orderIntention goes through the host activity, so the fragment must already be
        // attached here; a category click reloads the concession list for that position.
        snackBarCategoryAdapter = SnackBarCategoryAdapter(
            orderIntention.goods,
            object : SnackBarCategoryAdapter.CategoryClickListener {
                override fun onCategoryClick(position: Int) {
                    updateConcessions(position)
                }
            }
        )

        snackBarConcessionsAdapter = ConcessionsAdapter(object : SnackItemListener {
            override fun onItemAdded(item: Goods) {
                presenter.onPlusClick(item)
            }

            override fun onItemRemoved(item: Goods) {
                presenter.onMinusClick(item)
            }

            override fun onItemClicked(item: Goods) {
                // Goods with no combo option groups get the color-choice dialog, filled with the
                // per-color counts from the presenter; any other goods get the combo dialog.
                if (item.comboOptionGroups.isEmpty()) {
                    val numberOfColorsMap = presenter.getNumberOfColors(item)

                    val callback = object : ChooseConcessionDialogFragment.ChooseConcessionListener {
                        override fun onConcessionChosen(concession: Goods, colorNum: Int) {
                            presenter.onConcessionChosen(concession, colorNum)
                        }
                    }

                    val fragment = ChooseConcessionDialogFragment.newInstance(
                        numberOfColorsMap,
                        item,
                        callback,
                        activity!!.supportFragmentManager
                    )
                    fragment.show(activity!!.supportFragmentManager, ChooseConcessionDialogFragment.TAG)
                } else {
                    // If the combo dialog reports isWeb true, ComboFinalFragment opens, otherwise
                    // SnackBarComboFragment; the cast throws ClassCastException if the host is not
                    // an OrderActivity.
                    val callback: (Boolean) -> Unit = { isWeb ->
                        if (isWeb) {
                            (activity as OrderActivity).openFragment(ComboFinalFragment.newInstance(item, isWeb))
                        } else {
                            (activity as OrderActivity).openFragment(SnackBarComboFragment.newInstance(item))
                        }
                    }
                    val fragment = CollectComboDialog.newInstance(callback)
                    fragment.show(activity!!.supportFragmentManager, CollectComboDialog.TAG)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewReady()
        setupRecyclerViews()
        setupToolbar()
        // Category 0 is selected every time the view is created, so a recreated view starts again
        // from the first category.
        updateConcessions(0)
        // The basket count is read once here, and setBasketCount also recomputes the pay button
        // text.
        setBasketCount(presenter.getBasketCount())
    }

    private fun setupRecyclerViews() {
        // discounts
        with(view!!.findViewById<RecyclerView>(R.id.recyclerViewSnackbarDiscounts)) {
            adapter = discountsAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(MarginItemDecoration(resources.getDimension(R.dimen.goods_category_item_margin).toInt()))
            androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(this)
        }

        // sections
        with(view!!.findViewById<RecyclerView>(R.id.recyclerViewSnackbarCategories)) {
            adapter = snackBarCategoryAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(MarginItemDecoration(resources.getDimension(R.dimen.goods_category_item_margin).toInt()))
        }

        // concessions
        with(view!!.findViewById<RecyclerView>(R.id.recyclerViewSnackbarConcessions)) {
            adapter = snackBarConcessionsAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(MarginItemDecoration(resources.getDimension(R.dimen.goods_concessions_item_margin).toInt()))
        }

        // This first text depends only on the welcome-concession flag; setBasketCount, called next
        // from onViewCreated, also takes the basket count into account.
        updatePayButtonText(resources.getBoolean(R.bool.is_welcome_concession_enabled))
        // The intention is read from the host at click time rather than captured when the listener
        // is set.
        view!!.findViewById<Button>(R.id.payButton).setOnClickListener { presenter.onPayClick(orderIntention) }
    }

    override fun navigateToPreviousScreen() {
        activity?.onBackPressed()
    }

    /**
     * Navigation is delegated to the host ScreenView with this fragment as the source; the order
     * argument is not passed on.
     */
    override fun navigateToNextScreen(order: Order3) {
        orderHolder.navigateTo(this)
    }

    override fun showLoading(isLoading: Boolean) {
        val frameLayout = view!!.findViewById<FrameLayout>(R.id.loadingFrameLayout)
        if (isLoading){
            frameLayout.visibility = View.VISIBLE
        } else {
            frameLayout.visibility = View.GONE
        }
    }

    override fun showErrorMessage(description: String) {
        Toast.makeText(activity, description, Toast.LENGTH_LONG).show()
    }

    /**
     * Not cached: each read goes through the host activity's current state.
     */
    val orderIntention: OrderIntention
        get() = orderHolder.state
    /**
     * The host activity must implement ScreenView. Otherwise every access throws, including the
     * one in createPresenter.
     */
    val orderHolder: ScreenView
        get() = activity as ScreenView

    override fun getRouter(): OrderIntention = orderIntention

    override fun getHostActivity(): ScreenView = orderHolder

    /**
     * Replaces the concession list with the items of the given category, highlights that category,
     * then scrolls back to the first concession.
     */
    private fun updateConcessions(selectedItemPosition: Int) {
        snackBarConcessionsAdapter.setItems(presenter.getConcessions(selectedItemPosition))
        snackBarCategoryAdapter.selectCategory(selectedItemPosition)
        // The scroll is posted so it runs after the list has taken the new items; inside, view is
        // read with ?. because the view may be gone by then.
        view!!.findViewById<RecyclerView>(R.id.recyclerViewSnackbarConcessions).post {
            view?.findViewById<RecyclerView>(R.id.recyclerViewSnackbarConcessions)?.smoothScrollToPosition(0)
        }
    }

    fun setupToolbar() {
        // The host's own toolbar is hidden because this layout carries its own toolbar.
        orderHolder.hideToolbar()
        view!!.findViewById<Toolbar>(R.id.snackBarToolbar).setTitle(R.string.snack_bar_title)
        // Tints the back icon black with SRC_ATOP; the ?. skips the tint when no navigation icon
        // is set.
        view!!.findViewById<Toolbar>(R.id.snackBarToolbar).navigationIcon?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.black),
            PorterDuff.Mode.SRC_ATOP
        )

        view!!.findViewById<Toolbar>(R.id.snackBarToolbar).setNavigationOnClickListener {
            presenter.onBackClick()
        }

        view!!.findViewById<FrameLayout>(R.id.snackBarToolbarBasketContainer).setOnClickListener {
            orderHolder.openShoppingCart()
        }
    }

    override fun setBasketCount(count: Int) {
        view!!.findViewById<KassaTextView>(R.id.snackBarToolbarBasketTextView).text = count.toString()
        // The continue text shows when the welcome flag is on or the basket has at least one item.
        // For example, with the flag off, a count of 0 gives pay_skip and a count of 2 gives
        // pay_continue_button.
        updatePayButtonText(resources.getBoolean(R.bool.is_welcome_concession_enabled) || count > 0)
    }

    override fun setConcessionCount(position: Int, colors: Int) {
        // The position and color count go unchanged to the concessions adapter's updateRange.
        snackBarConcessionsAdapter.updateRange(position, colors)
    }

    override fun showShoppingCart() {
        orderHolder.openShoppingCart()
    }

    /**
     * Puts the same margin on the left and right of every item, with top and bottom left at 0. Two
     * neighbours are therefore 2 × margin apart: a margin of 8 px leaves a 16 px gap.
     */
    private inner class MarginItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = margin
            outRect.right = margin
        }
    }

    override fun setDiscountsBlockVisible(show: Boolean) {
        // The discounts label and its list are always shown or hidden together.
        view!!.findViewById<KassaTextView>(R.id.snackbarCategoryDiscounts).visibility = if (show) View.VISIBLE else View.GONE
        view!!.findViewById<RecyclerView>(R.id.recyclerViewSnackbarDiscounts).visibility =
            if (!show) View.GONE else View.VISIBLE
    }

    override fun setDiscountBanners(discountBanners: List<GoodsLabel>) {
        discountsAdapter.setItems(discountBanners)
    }

    private fun updatePayButtonText(canPay: Boolean) {
        view!!.findViewById<Button>(R.id.payButton).setText(if (canPay) {
            R.string.pay_continue_button
        } else {
            R.string.pay_skip
        })
    }

    @ProvidePresenter
    fun createPresenter(): SnackBarMainPresenter = SnackBarMainPresenter(orderIntention)
}
