/*
 * Shows a combo goods item as a horizontal strip of option groups above a swipeable pager of each
 * group's options, and passes the user's choices to a Moxy presenter. onCreate reads the Goods
 * from the arguments and gives it to the presenter before any view exists. onViewCreated then
 * builds the toolbar, the group strip, the pager and the confirm button from that same item. The
 * strip and the pager keep each other in step: tapping a group turns the pager, and swiping the
 * pager reselects the group. The presenter answers through the view interface to toggle confirm,
 * update the price and mark groups complete.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding.view.RxView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rambler.buyticket.R
import ru.rambler.buyticket.data.vo.goods.Goods
import ru.rambler.buyticket.data.vo.goods.GoodsComboOption
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup
import ru.rambler.buyticket.presentation.navigation.ScreenView
import ru.rambler.buyticket.presentation.navigation.OrderIntention
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog.CollectComboHelpDialog
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboFinalFragment
import ru.rambler.buyticket.presentation.screens.main.OrderActivity
import ru.rambler.buyticket.presentation.utils.ClickDebounce
import ru.rambler.buyticket.presentation.widget.ToolbarTwoIconView
import ru.rambler.buyticket.presentation.widget.text.KassaTextView
import ru.rambler.buyticket.utils.PageChangeListener
import ru.rambler.kassa.format.PriceFormatter

class SnackBarComboFragment : BaseComboFragment(), ScreenAccessor, SnackBarComboView {

    companion object {

        private val TAG = SnackBarComboFragment::class.java.simpleName

    /**
     * Puts the goods, the starting option index and a dialog flag into the arguments. The flag is
     * stored under need_clear_key, and onCreate passes it to loadGoods. currentOption picks both
     * the highlighted group and the first pager page, so the default 0 opens the first group.
     */
    fun newInstance(
            item: Goods,
            needOpenComboDialog: Boolean = true,
            currentOption: Int = 0): SnackBarComboFragment {
        val f = SnackBarComboFragment()

            val bundle = Bundle()
            bundle.putParcelable("goods_key", item.copy())
            bundle.putInt("current_position", currentOption)
            bundle.putBoolean("need_clear_key", needOpenComboDialog)

            f.arguments = bundle

            return f
        }
    }

    @InjectPresenter
    lateinit var presenter: SnackBarComboPresenter

    @ProvidePresenter
    fun providePresenter() = SnackBarComboPresenter()

    private lateinit var tabComboOptionsAdapter: ComboGroupPagerAdapter
    private lateinit var snackBarComboOptionsGroupAdapter: ComboOptionsGroupAdapter

    private lateinit var item: Goods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        (arguments?.getParcelable<Parcelable>("goods_key") as? Goods)?.let {
            item = it
            // If the flag is missing it reads as false, whereas newInstance defaults it to true.
            presenter.loadGoods(item, arguments?.getBoolean("need_clear_key") ?: false)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_snack_bar_combo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onViewCreated()

        setupToolbar()
        // setupOptionsGroups must run before setupOptionsPager, because the pager's page listener
        // uses the group adapter created here.
        setupOptionsGroups(item, arguments?.getInt("current_position") ?: 0)
        setupOptionsPager(item)
        setupButtons(view)
    }

    private fun setupButtons(view: View) {
        // Confirm clicks go through ClickDebounce before they reach the presenter, and the
        // subscription is kept in the shared subscriptions container.
        subscriptions.add(
                RxView
                        .clicks(requireView().findViewById(R.id.snackBarComboButtonConfirm))
                        .compose(ClickDebounce())
                        .subscribe { presenter.confirmCombo(item) })

        with(requireView().findViewById<KassaTextView>(R.id.snackBarComboTvPrice)) {
            background = ContextCompat.getDrawable(view.context, R.drawable.price_combo_background)
        }

        // The starting enabled state and price are read from the presenter once here; after that,
        // changes arrive through notifyCompletedStateChanged and setComboPrice.
        notifyCompletedStateChanged(presenter.isConfirmEnabled(item))
        setComboPrice(presenter.getTotalPrice(item))
    }

    override fun notifyCompletedStateChanged(enabled: Boolean) {
        with(requireView().findViewById<LinearLayout>(R.id.snackBarComboButtonConfirm)) {
            // A disabled button stays visible at 30% opacity and is marked not clickable; enabled
            // restores full opacity.
            alpha = if (enabled) 1f else 0.3f
            isClickable = enabled
        }
    }

    override fun setComboPrice(price: Double) {
        with(requireView().findViewById<KassaTextView>(R.id.snackBarComboTvPrice)) {
            // The number is formatted by PriceFormatter and placed into the ruble-sign resource
            // string.
            text = String.format(context.getString(R.string.price_with_ruble_sign, PriceFormatter.format(price)))
        }
    }

    override fun getRouter(): OrderIntention =
            orderHolder.state

    /**
     * Casts the host activity on every access, so a host that is not a ScreenView throws
     * ClassCastException.
     */
    val orderHolder: ScreenView
        get() = activity as ScreenView

    override fun getHostActivity(): ScreenView = orderHolder

    override fun firstStepTutorial() {
        // Shows the help dialog with this fragment as its view, then reports step 0 to the
        // presenter.
        CollectComboHelpDialog.setSnackBarComboView(this).show(activity!!.supportFragmentManager,
                CollectComboHelpDialog.TAG)
        presenter.onComboDialogShown(0)
    }

    override fun notifyComboGroupCompletionStateChanged(groupId: String) {
        // Groups are picked out by id here, while the pager callbacks use positions.
        snackBarComboOptionsGroupAdapter.selectGroup(groupId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupToolbar() {
        // The activity's shared toolbar is hidden, and the layout's own toolbar takes its place.
        orderHolder.hideToolbar()
        with(requireView().findViewById<ToolbarTwoIconView>(R.id.snackBarComboToolbar)) {
            setTitle(item.name)
            setOnRightClickListener {
                val snackbarFragment = SnackBarFragment.newInstance(item)
                // add keeps this fragment under the new SnackBarFragment, and addToBackStack lets
                // back return here.
                activity!!.supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, snackbarFragment, SnackBarFragment.TAG)
                    .addToBackStack(null)
                    .commit()
            }
        }

        // The left icon asks the presenter instead of popping directly; navigateToPreviousScreen
        // does the actual pop.
        requireView().findViewById<ToolbarTwoIconView>(R.id.snackBarComboToolbar).setOnLeftClickListener {
            presenter.onBackPressed()
        }
    }

    override fun navigateToPreviousScreen() {
        // Pops the top back stack entry, and does nothing if the fragment is detached.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun openFinalComboFragment(item: Goods) {
        (activity as OrderActivity).openFragment(ComboFinalFragment.newInstance(item))
    }

    private fun setupOptionsGroups(item: Goods, currentOption: Int) {

        val groups = item.comboOptions

        snackBarComboOptionsGroupAdapter =
                ComboOptionsGroupAdapter(groups, object : ComboOptionsGroupAdapter.GroupSelectListener {
                    // Turns the pager to the tapped group, which then fires onPageSelected below.
                    override fun onGroupSelected(position: Int) {
                        requireView().findViewById<ViewPager>(R.id.viewPagerComboOptions).currentItem = position
                    }
                })

        with(requireView().findViewById<RecyclerView>(R.id.recyclerViewSnackbarComboOptionsGroup)) {
            layoutManager = LinearLayoutManager(activity as Context?, RecyclerView.HORIZONTAL, false)
            addItemDecoration(BaseComboFragment.SpacingItemDecoration(
                    this@SnackBarComboFragment.resources.getDimension(R.dimen.goods_category_item_margin).toInt()))
            adapter = snackBarComboOptionsGroupAdapter
        }

        // Sets the first highlight, for example 2 highlights the third group, matching pager page
        // 2 set in setupOptionsPager.
        snackBarComboOptionsGroupAdapter.setSelectedPosition(currentOption)
    }

    private fun setupOptionsPager(item: Goods) {

        val groups = item.comboOptions

        tabComboOptionsAdapter =
                ComboGroupPagerAdapter(groups, object : ComboOptionListener {
                    override fun onComboOptionsCountChange(group: GoodsComboOptionGroup, option: GoodsComboOption) {
                        // Every count change reports the whole item and its group to the
                        // presenter; the changed option itself is not passed on.
                        presenter.onOptionSelected(item, group)
                    }
                })

        with(requireView().findViewById<ViewPager>(R.id.viewPagerComboOptions)) {
            adapter = tabComboOptionsAdapter
            // Uses the same index as the group strip, so both start on the same group.
            currentItem = this@SnackBarComboFragment.arguments?.getInt("current_position") ?: 0
        }
        requireView().findViewById<ViewPager>(R.id.viewPagerComboOptions)
                .setPageTransformer(true, PageChangeListener())
        // This listener is added after currentItem is set, so the first page does not notify it;
        // that is why setupOptionsGroups selects the first group explicitly.
        requireView().findViewById<ViewPager>(R.id.viewPagerComboOptions).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                snackBarComboOptionsGroupAdapter.setSelectedPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }
}
