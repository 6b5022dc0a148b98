/*
 * Supplies the cart's two pages: page 0 lists goods, or shows an empty-state layout with a back
 * button when there are none, and page 1 lists tickets. Each page is inflated in
 * `instantiateItem`, and pages whose root is a RecyclerView get an adapter and layout in
 * `setupRecycler`. The goods list adapter is kept so that `refreshPage` and `updateGoods` can
 * change rows later. Until page 0 is built with goods, those two calls do nothing.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import ru.rambler.buyticket.R
import ru.rambler.buyticket.data.vo.Ticket2
import ru.rambler.buyticket.data.vo.goods.GoodsProduct
import ru.rambler.buyticket.presentation.widget.text.KassaButton

class ShoppingCartPagerAdapter(private val shoppingListActionListener: ShoppingCartActions, private val selectedGoods: List<GoodsProduct>, private val orderTickets: List<Ticket2>) : PagerAdapter() {

    /**
     * Stays null while `selectedGoods` is empty, because the empty-state page has no list.
     */
    private var goodsAdapter: GoodsListAdapter? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's key is its own view, as returned by `instantiateItem`.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (position) {
            0 -> {
                if (selectedGoods.isEmpty()) {
                    LayoutInflater.from(container.context).inflate(R.layout.layout_no_concessions, container, false)
                } else {
                    LayoutInflater.from(container.context).inflate(R.layout.view_shopping_snacks, container, false)
                }
            }
            1 -> {
                LayoutInflater.from(container.context).inflate(R.layout.view_shopping_snacks, container, false)
            }
            else -> {
                LayoutInflater.from(container.context).inflate(R.layout.view_shopping_snacks, container, false)
            }
        }
        // If the root is not a RecyclerView, the back button is wired if present; the safe call
        // skips layouts without it.
        if (view is RecyclerView) {
            setupRecycler(view, position)
        } else {
            view.findViewById<KassaButton>(R.id.btnBackToShopping)?.setOnClickListener { shoppingListActionListener.onBackClicked() }
        }
        container.addView(view)
        return view
    }

    private fun setupRecycler(view: RecyclerView, position: Int) {
        // Positions other than 0 and 1 yield Unit, and the `as?` cast turns that into null, so
        // such a page gets no adapter.
        view.adapter = when (position) {
            // `selectedGoods` must be an ArrayList at runtime, or this cast throws.
            0 -> GoodsListAdapter(shoppingListActionListener, selectedGoods as ArrayList<GoodsProduct>).apply { goodsAdapter = this }
            1 -> TicketAdapter(orderTickets)
            else -> {
            }
        } as? RecyclerView.Adapter<*>
        view.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        view.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
    }

    fun refreshPage(position: Int) {
        goodsAdapter?.removeItem(position)
    }

    fun updateGoods(selectedGoods: GoodsProduct, position: Int){
        goodsAdapter?.replaceItem(selectedGoods, position)
    }

    override fun getCount(): Int {
        // Always two pages, matching positions 0 and 1 above.
        return 2
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The view is removed only while the container is still attached to a parent.
        if (container.parent != null) {
            container.removeView(`object` as View)
        }
    }

    override fun saveState(): Parcelable? {
        // No pager state is saved, so pages are rebuilt from the constructor lists.
        return null
    }

  companion object
}
