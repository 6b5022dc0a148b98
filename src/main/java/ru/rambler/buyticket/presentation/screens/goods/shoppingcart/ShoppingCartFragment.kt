/*
 * Shows the shopping cart screen: a toolbar, a two-page pager with goods on page 0 and tickets on
 * page 1, totals, and a continue button. User actions go to ShoppingCartPresenter, and the
 * presenter calls back into the ShoppingCartView methods here. `setupGoodsAndTicketsViewPager`
 * must run before `updateItemCount` or `deleteItemInPosition`, because those use the lateinit
 * adapter it creates. A tab listener and a page listener keep the tab strip and the pager on the
 * same index.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.fragment_shopping_cart.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rambler.buyticket.R
import ru.rambler.buyticket.data.vo.Ticket2
import ru.rambler.buyticket.data.vo.goods.GoodsProduct
import ru.rambler.buyticket.presentation.navigation.OrderIntention
import ru.rambler.buyticket.presentation.navigation.ScreenView
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.BaseComboFragment
import ru.rambler.buyticket.utils.PageChangeListener
import ru.rambler.kassa.format.PriceFormatter

class ShoppingCartFragment : BaseComboFragment(), ScreenAccessor, ShoppingCartView {

  /**
   * Filled by the presenters binder through `providePresenter`.
   */
  @InjectPresenter
  lateinit var presenter: ShoppingCartPresenter

  private lateinit var tabShoppingCartAdapter: ShoppingCartPagerAdapter

  @ProvidePresenter
  fun providePresenter(): ShoppingCartPresenter {
    // `router` reads the host activity's state, so the fragment must already be attached to a
    // ScreenView activity.
    return ShoppingCartPresenter(router)
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_shopping_cart
  }

  override fun getRouter(): OrderIntention {
    return hostActivity.state
  }

  override fun getHostActivity(): ScreenView {
    // Throws if the fragment is detached or its activity does not implement ScreenView.
    return activity as ScreenView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    //Setup toolbar
    setupToolbar()
    //Setup Tabs
    setupTabs()
    // The router is read again on each click, not captured once.
    btnContinueProcess.setOnClickListener { presenter.placeOrder(router) }
  }

  override fun navigateToPreviousScreen() {
    activity?.onBackPressed()
  }

  override fun showTotalPriceAndCounts(totalPrice: Double, ticketCount: Int, goodsCount: Int?) {
    // A null or zero goods count hides both goods views and leaves `tvCountGoods` text as it was.
    if (goodsCount == 0 || goodsCount == null) {
      countGoodsTitleContainer.visibility = View.GONE
      tvCountGoodsTitle.visibility = View.GONE
    } else {
      countGoodsTitleContainer.visibility = View.VISIBLE
      tvCountGoodsTitle.visibility = View.VISIBLE
      tvCountGoods.text = goodsCount.toString()
    }
    tvCountTickets.text = ticketCount.toString()
    // The formatted price is put into the price_with_ruble_sign string resource.
    totalPriceTextView.text = getString(R.string.price_with_ruble_sign).format(PriceFormatter.format(totalPrice))
  }

  fun setupToolbar() {
    toolbar.setTitle(R.string.shopping_cart)
    // Tints the navigation icon white; if the toolbar has no icon, the safe call skips this.
    toolbar.navigationIcon?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_ATOP)
    toolbar.setNavigationOnClickListener { presenter.navigateBack() }
  }

  override fun setupGoodsAndTicketsViewPager(selectedGoods: List<GoodsProduct>, orderTickets: List<Ticket2>) {
    // Each call builds a new adapter over the given lists and replaces the previous one. Row
    // callbacks forward the product and its list position to the presenter.
    tabShoppingCartAdapter = ShoppingCartPagerAdapter(object : ShoppingCartActions {
      override fun onBackClicked() {
        navigateToPreviousScreen()
      }

      override fun onIncreaseClicked(selectedGoods: GoodsProduct, position: Int) {
        presenter.increaseItemCount(selectedGoods, position)
      }

      override fun onDecreaseClicked(selectedGoods: GoodsProduct, position: Int) {
        presenter.decreaseItemCount(selectedGoods, position)
      }
    }, selectedGoods, orderTickets)
    viewPagerShopping.adapter = tabShoppingCartAdapter
    viewPagerShopping.setPageTransformer(true, PageChangeListener())
    viewPagerShopping.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      // Selecting page 1 selects tab 1, so the tab strip follows swipes.
      override fun onPageSelected(position: Int) {
        tabLayoutGoods.getTabAt(position)?.select()
      }
    })
  }

  /**
   * Throws UninitializedPropertyAccessException if the pager has not been set up yet.
   */
  override fun updateItemCount(selectedGoods: GoodsProduct, position: Int) {
    tabShoppingCartAdapter.updateGoods(selectedGoods, position)
  }

  /**
   * Removes the goods row at `position`; the ticket page is not touched.
   */
  override fun deleteItemInPosition(position: Int) {
    tabShoppingCartAdapter.refreshPage(position)
  }

  override fun onDestroyView() {
      super.onDestroyView()
  }

  override fun navigateToNextScreen() {
    // Passes this fragment to the host, which decides the next screen.
    hostActivity.navigateTo(this)
  }

  override fun showLoading(shouldShow: Boolean) {
    loadingFrameLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
  }

  override fun showErrorMessage(errorDescription: String) {
    Toast.makeText(activity, errorDescription, Toast.LENGTH_LONG).show()
  }

  override fun showDeleteGoodDialog(selectedGoods: GoodsProduct, position: Int) {
    // With no context attached, no dialog is shown and nothing is removed.
    context?.also {
      // "No" only closes the dialog. "OK" asks the presenter to remove the item at the same
      // position the user tapped.
      AlertDialog.Builder(it, R.style.BrendDialogTheme)
        .setMessage(R.string.shopping_delete_good)
        .setNegativeButton(R.string.title_no, null)
        .setPositiveButton(R.string.title_ok) { dialog, _ ->
          presenter.removeItem(selectedGoods, position)
          dialog.dismiss()
        }.create().show()
    }
  }

  /**
   * Необходим для изменения выбранной страницы в viewPagerShopping при клике на tabLayoutGoods
   */
  private fun setupTabs() {
    tabLayoutGoods.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab) {

      }

      override fun onTabUnselected(tab: TabLayout.Tab) {

      }

      override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab index equals page index, so tab 0 opens goods and tab 1 opens tickets.
        viewPagerShopping.currentItem = tab.position
      }

    })
  }

  companion object factory {
    /**
     * Returns a new fragment with no arguments on each call.
     */
    fun getInstance(): ShoppingCartFragment = ShoppingCartFragment()
  }
}
