/*
 * Shows the final summary of a combo snack, where the user picks a count and adds it to the
 * basket. onCreate reads the goods and an autoCombo flag from the arguments. onViewCreated hands
 * them to the presenter, which calls back through the ComboFinalView methods to fill the title,
 * image, option list, price and count. Clicks on the count buttons and the confirm button go
 * straight to the presenter. Navigation depends on autoCombo: it decides how many back stack
 * entries a cancel removes and where the toolbar's right button leads.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rambler.buyticket.R
import ru.rambler.buyticket.data.vo.goods.Goods
import ru.rambler.buyticket.data.vo.goods.GoodsItem2
import ru.rambler.buyticket.di.AppComponent
import ru.rambler.buyticket.presentation.navigation.ScreenView
import ru.rambler.buyticket.presentation.navigation.OrderIntention
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.BaseComboFragment
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarComboFragment
import ru.rambler.buyticket.presentation.screens.main.OrderActivity
import ru.rambler.buyticket.presentation.utils.ClickDebounce
import ru.rambler.buyticket.presentation.widget.ToolbarTwoIconView
import ru.rambler.buyticket.presentation.widget.text.KassaTextView
import ru.rambler.buyticket.utils.PicassoHelper
import ru.rambler.buyticket.utils.ViewCacheHolder
import ru.rambler.kassa.format.PriceFormatter

class ComboFinalFragment : BaseComboFragment(), ScreenAccessor,
    ComboFinalView, ViewCacheHolder {

    companion object Factory {

        private val TAG = ComboFinalFragment::class.java.simpleName

        /**
         * The two argument keys must match the ones read back in onCreate. autoCombo defaults to
         * false.
         */
        fun newInstance(goods: Goods, autoCombo: Boolean = false): ComboFinalFragment {
            val fragment = ComboFinalFragment()
            val args = Bundle()
            args.putParcelable("CURRENT_GOODS", goods)
            args.putBoolean("IS_AUTO_COMBO", autoCombo)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    internal lateinit var imageLoader: PicassoHelper

    @InjectPresenter
    internal lateinit var presenter: ComboFinalPresenter

    private lateinit var comboItemsAdapter: ComboSummaryAdapter

    private lateinit var goods: Goods

    private var autoCombo: Boolean = false

    /**
     * Injecting in init fills imageLoader at construction, before any lifecycle callback,
     * including when the system recreates the fragment.
     */
    init {
        AppComponent.instance().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_combo_final

    @ProvidePresenter
    fun providePresenter(): ComboFinalPresenter = ComboFinalPresenter(orderIntention)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, goods stays uninitialized and the later read in onViewCreated
        // throws, while autoCombo stays false.
        arguments?.let {
            goods = it.getParcelable("CURRENT_GOODS")
            autoCombo = it.getBoolean("IS_AUTO_COMBO")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComboRecycler()
        // The recycler is set up first, so comboItemsAdapter already exists if the presenter calls
        // showComboOptions from here; otherwise the lateinit read would throw.
        presenter.showGoods(goods, autoCombo)
        view.findViewById<Button>(R.id.btnAddToBasket).setOnClickListener {
            presenter.confirm()
        }
        setupToolbar()
        setupCountButtons()
    }

    private fun setupCountButtons() {
        // Each click stream passes through ClickDebounce before it reaches the presenter, and its
        // subscription is kept in the base class's subscriptions collection.
        subscriptions.add(
            RxView.clicks(view!!.findViewById<ImageButton>(R.id.countImgDec))
                .compose(ClickDebounce()).subscribe { presenter.decreaseCount() }
        )
        subscriptions.add(
            RxView.clicks(view!!.findViewById<ImageButton>(R.id.countImgInc))
                .compose(ClickDebounce()).subscribe { presenter.increaseCount() }
        )
    }

    private fun setupComboRecycler() {
        comboItemsAdapter = ComboSummaryAdapter()

        with (view!!.findViewById<RecyclerView>(R.id.comboItemsRecycler)) {
            layoutManager = LinearLayoutManager(this@ComboFinalFragment.context)
            // With nested scrolling off, the list does not take part in nested scroll handling
            // itself.
            isNestedScrollingEnabled = false
            adapter = comboItemsAdapter
            addItemDecoration(DividerItemDecoration(this@ComboFinalFragment.context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun showComboOptions(goodsOptions: List<GoodsItem2>) {
        comboItemsAdapter.setItems(goodsOptions)
    }

    fun setupToolbar() {
        with(view!!.findViewById<ToolbarTwoIconView>(R.id.toolbar)) {
            setOnRightClickListener { proceed() }
            setOnLeftClickListener { onBackPressed() }
        }
    }

    /**
     * Always reports the back press as handled. The screen only closes if the user confirms in the
     * dialog.
     */
    fun onBackPressed(): Boolean {
        showCancelDialog()
        return true
    }

    private fun showCancelDialog() {
        // With no context, no dialog is shown, yet onBackPressed still returns true.
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.cancel_add_to_basket)
                .setNegativeButton(R.string.title_no, null)
                .setPositiveButton(R.string.title_ok) { dialog, _ ->
                    openMainSnackBarFragment()
                    dialog.dismiss()
                }
                .create().show()
        }
    }

    /**
     * With autoCombo one entry is popped; otherwise two are, so this screen and the entry beneath
     * it both leave the back stack.
     */
    override fun openMainSnackBarFragment() {
        if (autoCombo) {
            fragmentManager?.popBackStack()
        } else {
            fragmentManager?.popBackStack()
            fragmentManager?.popBackStack()
        }
    }

    /**
     * The right toolbar button either moves forward to SnackBarComboFragment for the same goods
     * with autoCombo false, or pops only this screen.
     */
    private fun proceed() {
        if (autoCombo) {
            (activity as OrderActivity).openFragment(SnackBarComboFragment.newInstance(goods, false))
        } else {
            fragmentManager?.popBackStack()
        }
    }

    override fun showGoodsGroupData(url: String, name: String, description: String) {
        view!!.findViewById<ToolbarTwoIconView>(R.id.toolbar).setTitle(name)
        // The placeholder drawable shows until the image at url loads or if it fails.
        imageLoader.loadImage(url, view!!.findViewById(R.id.comboMainImage),
            R.drawable.category_placeholder)
        view!!.findViewById<TextView>(R.id.comboMainTitle).text = name
    }

    override fun showTotalPrice(mainPrice: Double) {
        // PriceFormatter formats the number first, then the result is placed into the
        // price_with_ruble_sign template.
        view!!.findViewById<TextView>(R.id.comboMainPrice).text =
            String.format(getString(R.string.price_with_ruble_sign), PriceFormatter.format(mainPrice))
    }

    override fun showCount(count: Int) {
        view!!.findViewById<KassaTextView>(R.id.tvComboCount).text = count.toString()
    }


    /**
     * orderIntention is read fresh from the activity's state on each access and is never cached.
     */
    val orderIntention: OrderIntention
        get() = orderHolder.state

    /**
     * This throws if the fragment is detached or the activity is not a ScreenView.
     */
    val orderHolder: ScreenView
        get() = activity as ScreenView

    override fun getRouter(): OrderIntention = orderIntention

    override fun getHostActivity(): ScreenView = orderHolder
}
