// Stand-in for the kotlinx.android.synthetic view properties of layout fragment_shopping_cart, which the
// Kotlin Android Extensions plugin would make (see kotlinx.android.synthetic.ViewLookup).
package kotlinx.android.synthetic.main.fragment_shopping_cart

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.ViewLookup
import ru.rambler.buyticket.R

/**
 * Each read looks the view up again through getView(), whereas the plugin's properties cache found
 * views per fragment and clear that cache when the fragment's view is destroyed.
 */
val Fragment.btnContinueProcess get() = ViewLookup.find<Button>(this, R.id.btnContinueProcess)
val Fragment.countGoodsTitleContainer get() = ViewLookup.find<View>(this, R.id.countGoodsTitleContainer)
val Fragment.tvCountGoodsTitle get() = ViewLookup.find<TextView>(this, R.id.tvCountGoodsTitle)
val Fragment.tvCountGoods get() = ViewLookup.find<TextView>(this, R.id.tvCountGoods)
val Fragment.tvCountTickets get() = ViewLookup.find<TextView>(this, R.id.tvCountTickets)
val Fragment.totalPriceTextView get() = ViewLookup.find<TextView>(this, R.id.totalPriceTextView)
val Fragment.toolbar get() = ViewLookup.find<Toolbar>(this, R.id.toolbar)
val Fragment.viewPagerShopping get() = ViewLookup.find<ViewPager>(this, R.id.viewPagerShopping)
val Fragment.tabLayoutGoods get() = ViewLookup.find<TabLayout>(this, R.id.tabLayoutGoods)
val Fragment.loadingFrameLayout get() = ViewLookup.find<FrameLayout>(this, R.id.loadingFrameLayout)
