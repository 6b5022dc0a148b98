package ru.rambler.buyticket.presentation.screens.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import rx.subscriptions.CompositeSubscription
import ru.rambler.buyticket.R

/**
 * A modal window that slides up in order to present information
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Cleared whenever the dialog is dismissed.
     */
    protected val subscriptions = CompositeSubscription()

    private var viewCache: HashMap<Any, Any>? = null

    /**
     * Assigned in onCreateDialog, so setState must not be called before the dialog exists.
     */
    protected lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Layout resource inflated as the content of the sheet
     */
    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog with it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Inflates the layout into the sheet and attaches the state callback to its behavior.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            val contentView = View.inflate(this@BaseBottomSheetDialog.context, getLayoutResId(), null)
            setContentView(contentView)
            // The parent only exists after setContentView. It is the sheet container that carries
            // the behavior.
            this@BaseBottomSheetDialog.behavior = BottomSheetBehavior.from(contentView.parent as View)
            this@BaseBottomSheetDialog.behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                        /**
                         * Sliding a bottomSheet has no impact on the behavior.
                         */
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                        /**
                         * Once the sheet starts settling it is hidden and the dialog is dismissed.
                         */
                        override fun onStateChanged(bottomSheet: View, newState: Int) = with(newState) {
                            // Any release that leads to settling closes the sheet, so a partly
                            // dragged sheet never stays half open.
                            if (this == BottomSheetBehavior.STATE_SETTLING) {
                            this@BaseBottomSheetDialog.setState(BottomSheetBehavior.STATE_HIDDEN)
                            this@BaseBottomSheetDialog.dismiss()}
                        }
                    })
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Subscriptions are dropped on dismiss, not on destroy, so that no work outlives the
        // visible sheet.
        clearSubscriptions()
    }

    /**
     * Clears subscriptions
     */
    protected fun clearSubscriptions() = subscriptions.clear()

    /**
     * Updates the state of the sheet behavior
     */
    protected fun setState(state: Int) = kotlin.with(behavior) { this@with.setState(state) }

    /**
     * Subclasses override this to clear their own caches. onDestroyView calls it.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
