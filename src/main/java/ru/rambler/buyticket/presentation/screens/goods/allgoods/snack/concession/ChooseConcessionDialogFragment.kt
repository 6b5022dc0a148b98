/*
 * Shows a bottom sheet where the user picks how many units of one goods item to take, then passes
 * that choice back. newInstance reuses a sheet already found under TAG or creates one, gives it
 * the listener and puts the goods and starting count into its arguments. onCreateDialog reads
 * those arguments, fills in the image, name, description and price, and wires the clicks. Minus
 * and plus change a shared counter kept between 0 and goods.count. The choose button hands goods
 * and counter to the listener and dismisses the sheet, and onStart opens it fully expanded.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.concession

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding.view.RxView

import javax.inject.Inject

import ru.rambler.buyticket.R
import ru.rambler.buyticket.di.AppComponent
import ru.rambler.buyticket.data.vo.goods.Goods
import ru.rambler.buyticket.presentation.screens.base.BaseBottomSheetDialog
import ru.rambler.buyticket.presentation.utils.ClickDebounce
import ru.rambler.buyticket.presentation.widget.text.ExpandableTextView
import ru.rambler.buyticket.presentation.widget.text.KassaTextView
import ru.rambler.buyticket.utils.PicassoHelper
import ru.rambler.kassa.format.PriceFormatter

class ChooseConcessionDialogFragment : BaseBottomSheetDialog() {

    /**
     * Called once, when the choose button is pressed; counter may be 0.
     */
    interface ChooseConcessionListener {
        fun onConcessionChosen(goods: Goods, counter: Int)
    }

    companion object {
        private const val ARG_SELECT_GOODS = "ARG_SELECT_GOODS"
        private const val ARG_INITIAL_COUNT = "ARG_INITIAL_COUNT"

        @JvmField
        val TAG: String = ChooseConcessionDialogFragment::class.java.simpleName

        fun newInstance(initialCount: Int, goods: Goods,
                        chooseConcessionListener: ChooseConcessionListener,
                        supportFragmentManager: FragmentManager): ChooseConcessionDialogFragment {
            // Reusing the instance found under TAG gives that same sheet the new listener and
            // arguments instead of creating a second sheet with the same tag.
            val f = (supportFragmentManager.findFragmentByTag(TAG) as? ChooseConcessionDialogFragment)
                    ?: ChooseConcessionDialogFragment()
            f.chooseConcessionListener = chooseConcessionListener
            val args = Bundle()
            args.putParcelable(ARG_SELECT_GOODS, goods)
            args.putInt(ARG_INITIAL_COUNT, initialCount)
            f.arguments = args
            return f
        }
    }

    /**
     * Set only through newInstance, so a sheet that the system recreated has none.
     */
    private var chooseConcessionListener: ChooseConcessionListener? = null

    /**
     * Units chosen so far: it starts at the initial count and only the minus and plus handlers
     * change it.
     */
    private var counter = 0

    init {
        // Injection runs in the constructor, so imageLoader is set before onCreateDialog uses it.
        AppComponent.get().inject(this)
    }

    @Inject
    lateinit var imageLoader: PicassoHelper

    override fun getLayoutResId(): Int = R.layout.sheet_choose_concession_layout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // With no arguments, nothing is bound or wired, and the sheet shows its layout unfilled.
        arguments?.run {
            val goods: Goods = getParcelable(ARG_SELECT_GOODS)
            // Inside run the receiver is already these arguments; a missing key gives 0.
            val initialCount = arguments?.getInt(ARG_INITIAL_COUNT, 0) ?: 0

            val backgroundUrl = goods.imageUrl
            imageLoader.loadImage(backgroundUrl,
                    dialog.findViewById(R.id.concessionImg),
                    R.drawable.category_placeholder)

            dialog.findViewById<AppCompatTextView>(R.id.concessionHeader).text = goods.name
            dialog.findViewById<ExpandableTextView>(R.id.concessionSubDiscount).text = goods.description
            // The price goes through PriceFormatter and is placed into the ruble-sign string
            // resource.
            dialog.findViewById<TextView>(R.id.concessionPriceValue).text = dialog.context
                    .getString(R.string.price_with_ruble_sign, PriceFormatter.format(goods.price)).format()

            bindConcession(dialog, goods)

            // Example: with initial count 2 and goods.count 3, plus reaches 3 and further taps are
            // ignored; minus goes down to 0 and stops. If the initial count is above goods.count,
            // plus does nothing until minus brings the counter below it.
            counter = initialCount
            dialog.findViewById<KassaTextView>(R.id.concessionTvCounter).text = counter.toString()



            // Clicks pass through ClickDebounce, and each subscription is kept in the base class's
            // subscriptions.
            subscriptions.add(RxView.clicks(dialog.findViewById<ImageButton>(R.id.concessionImgDec))
                    .compose(ClickDebounce())
                    .subscribe {
                        if (counter > 0) {
                            counter--
                            dialog.findViewById<KassaTextView>(R.id.concessionTvCounter).text = counter.toString()
                        }
                    })

            subscriptions.add(RxView.clicks(dialog.findViewById<ImageButton>(R.id.concessionImgInc))
                    .compose(ClickDebounce())
                    .subscribe {
                        if (counter < goods.count) {
                            counter++
                            dialog.findViewById<KassaTextView>(R.id.concessionTvCounter).text = counter.toString()
                        }

                    })

            subscriptions.add(RxView.clicks(dialog.findViewById<AppCompatButton>(R.id.concessionBtnContainerChoose))
                    .compose(ClickDebounce())
                    .subscribe {
                        // The listener is null after the system recreates the sheet, so the choice
                        // is not delivered, but the sheet still dismisses.
                        chooseConcessionListener?.onConcessionChosen(goods, counter)

                        dialog.dismiss()
                    })
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Forces the expanded state on every start, so the sheet does not stay at a partial
        // height.
        setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Switches the description between trimmed and full text; the arrow points down while trimmed
     * and up while expanded.
     */
    private fun onDescriptionClick() {
        val dialog = requireDialog()
        dialog.findViewById<ExpandableTextView>(R.id.concessionSubDiscount).toggleTrim()
        if (dialog.findViewById<ExpandableTextView>(R.id.concessionSubDiscount).trim) {
            dialog.findViewById<ImageView>(R.id.concessionBtnExpandText)
                    .setImageResource(R.drawable.ic_arrow_drop_down)
        } else {
            dialog.findViewById<ImageView>(R.id.concessionBtnExpandText)
                    .setImageResource(R.drawable.ic_arrow_drop_up)
            // Scroll down so the expanded description becomes visible
            dialog.findViewById<NestedScrollView>(R.id.concessionScroll).post {
                // post defers the scroll until after layout, so the expanded text is measured;
                // scrolling by one view height moves toward the bottom.
                dialog.findViewById<NestedScrollView>(R.id.concessionScroll).scrollBy(
                        0, dialog.findViewById<NestedScrollView>(R.id.concessionScroll).height)
            }
        }
    }

    private fun bindConcession(dialog: Dialog, goods: Goods) {
        // A description no longer than trimLength has nothing to expand, so the arrow is hidden.
        if (goods.description.length <= dialog.findViewById<ExpandableTextView>(R.id.concessionSubDiscount).trimLength) {
            dialog.findViewById<ImageView>(R.id.concessionBtnExpandText).visibility = android.view.View.GONE
        }
        // A null or empty description hides the whole description block.
        if (goods.description.isNullOrEmpty()) {
            dialog.findViewById<LinearLayout>(R.id.concessionDescriptionContainer).visibility = android.view.View.GONE
        } else {
            dialog.findViewById<LinearLayout>(R.id.concessionDescriptionContainer).visibility = android.view.View.VISIBLE
            // The whole container toggles the description on tap, not just the arrow.
            dialog.findViewById<LinearLayout>(R.id.concessionDescriptionContainer).setOnClickListener {
                onDescriptionClick()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
