/*
 * Bottom sheet offering a discount on the order. The base class's onCreateDialog inflates the
 * layout and installs the callback that dismisses the sheet once it settles, and the buttons are
 * wired after that. Skip clears the order's discount data and moves to the snack screen; want
 * navigates with this dialog; the arrow just hides the sheet. Each access to orderHolder and
 * orderIntention reads the current host activity, so the host must implement ScreenView while the
 * sheet is attached.
 */
package ru.rambler.buyticket.presentation.screens.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.rambler.buyticket.R
import ru.rambler.buyticket.data.vo.PaymentType
import ru.rambler.buyticket.presentation.navigation.ScreenView
import ru.rambler.buyticket.presentation.navigation.OrderIntention
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainFragment

/**
 * Bottom sheet asking whether the user wants to apply a discount to the order.
 */
class DiscountBottomSheetDialog : BaseBottomSheetDialog(), ScreenAccessor {

    /**
     * BaseBottomSheetDialog.onCreateDialog inflates this layout.
     */
    override fun getLayoutResId() = R.layout.sheet_discount_layout

    /**
     * Wires up the skip, want and close buttons of the sheet
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // super must run first so the inflated buttons exist for findViewById. A missing view
        // simply gets no listener.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The order intention is reset first, and then every supported payment type loses its
            // concessions and max amount, before the sheet hides and navigation moves on.
            findViewById<AppCompatButton>(R.id.discountBtnSkip)?.setOnClickListener{
                orderIntention.reset()
                orderIntention.supportPaymentTypes.forEach { paymentType: PaymentType ->
                    paymentType.concessions.clear()
                    paymentType.clearMaxAmount()
                }

                // Hiding moves the sheet through STATE_SETTLING, where the base callback dismisses
                // the dialog.
                setState(BottomSheetBehavior.STATE_HIDDEN)
                orderHolder.navigateTo(SnackBarMainFragment.newInstance())
            }
            findViewById<AppCompatButton>(R.id.discountBtnWant)?.setOnClickListener{
                orderHolder.navigateTo(this@DiscountBottomSheetDialog)
                setState(BottomSheetBehavior.STATE_HIDDEN)
            }
            findViewById<ImageView>(R.id.discountSheetUp)?.setOnClickListener{
                setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The entry animations and full expansion run only while the discount value card is
            // not visible.
            if (findViewById<CardView>(R.id.discountValue).visibility != View.VISIBLE){
                findViewById<ImageView>(R.id.discountImgSheet)?.apply {
                    animation = AnimationUtils.loadAnimation(this@run.context, R.anim.slide_up_in)
                }
                findViewById<LinearLayout>(R.id.discountBtnContainer)?.apply {
                    animation = AnimationUtils.loadAnimation(this@run.context, R.anim.slide_up_in)
                }
                setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    /**
     * The base viewCache is private, so this class clears its own viewCache2 instead.
     */
    override fun clearViewCache() {
        viewCache2?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    companion object {

        /**
         * TAG is the class's simple name.
         */
        @JvmField
        val TAG: String = DiscountBottomSheetDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(): DiscountBottomSheetDialog {
            return DiscountBottomSheetDialog()
        }
    }
    private var viewCache2: HashMap<Any, Any>? = null
    /**
     * This is valid only while the fragment is attached to an activity that implements
     * ScreenView. Otherwise the cast throws.
     */
    private val orderHolder: ScreenView
        get() = activity as ScreenView

    /**
     * orderIntention is the host's current state, read again on each use.
     */
    private val orderIntention: OrderIntention
        get() = orderHolder.state

    /**
     * The ScreenAccessor methods expose the same host activity and its order intention.
     */
    override fun getRouter(): OrderIntention = orderIntention

    override fun getHostActivity(): ScreenView = orderHolder
}
