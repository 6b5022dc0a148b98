/*
 * Shows a scrolling list of per-seat personalization forms for one session and passes every edit
 * to a presenter. newInstance stores the session id in the fragment arguments. When the view is
 * created, the fragment asks the presenter to load that session's settings. It also wires an
 * adapter whose field callbacks forward each change, with its place id and cursor position, to the
 * presenter together with the host's current OrderIntention. The presenter answers through the
 * CovidView methods: it fills the adapter, scrolls to an invalid row, toggles the progress bar and
 * switches how the next button looks and behaves.
 */
package ru.rambler.buyticket.presentation.screens.covid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_personalization.*
import ru.rambler.buyticket.ArgumentDelegate
import ru.rambler.buyticket.R
import ru.rambler.buyticket.di.BuyTicketsInjector
import ru.rambler.buyticket.presentation.navigation.ScreenView as OrderHolder
import ru.rambler.buyticket.presentation.navigation.OrderIntention
import ru.rambler.buyticket.presentation.screens.main.OrderActivity
import ru.rambler.kassa.ui.base.MvpFragment

class PersonalizationFragment : MvpFragment<PersonalizationPresenter>(), CovidView {
        
    companion object {
                
        @JvmStatic
        fun newInstance(sessionId: Long) = PersonalizationFragment().also { 
            it.sessionId = sessionId
        }
            
    }
        
    /**
     * Kept in the fragment arguments through ArgumentDelegate, so it is set before the fragment is
     * attached and read in onViewCreated.
     */
    private var sessionId: Long by ArgumentDelegate()
        
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned only in onViewCreated, so showCovidItems and setupRecyclerView need that method to
     * have run first.
     */
    private lateinit var adapterRv: PersonalizationSettingsAdapter
        
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = 
        inflater.inflate(R.layout.fragment_personalization, container, false)
        
    /**
     * The presenter is attached to the host's order state, so the fragment must already be
     * attached to its activity when this runs.
     */
    override fun createPresenter() = BuyTicketsInjector.getComponent().personalizationPresenter().apply {
        attach(orderIntention, requireContext())
    }
        
    val orderIntention: OrderIntention get() = orderHolder.state
            
    /**
     * The cast means the host activity must implement ScreenView, otherwise it throws
     * ClassCastException.
     */
    val orderHolder: OrderHolder get() = activity as OrderHolder

    override fun getRouter(): OrderIntention = orderIntention

    override fun getHostActivity(): OrderHolder = orderHolder
            
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderHolder.hideToolbar()
        // Loading starts before the adapter is built, so any items arrive through showCovidItems
        // once adapterRv is set.
        presenter.loadPersonalizationSettings(sessionId)
        btnCancel.setOnClickListener {
            activity?.onBackPressed()
        }
        (activity as OrderActivity).setTitle(requireContext().getString(R.string.personalization))

        recyclerView = view.findViewById(R.id.recyclerView)
        adapterRv = PersonalizationSettingsAdapter(
                firstNameChangeTextListener = { placeId, firstName, cursor -> presenter.setFirstName(orderIntention, placeId, firstName, cursor) },
                lastNameChangeTextListener = { placeId, lastName, cursor -> presenter.setLastName(orderIntention, placeId, lastName, cursor) },
                patronymicNameChangeTextListener = { placeId, patronymicName, cursor -> presenter.setPatronymicName(orderIntention, placeId, patronymicName, cursor) },
                birthdayChangeTextListener = { placeId, birthday, cursor -> presenter.setBirthday(orderIntention, placeId, birthday, cursor) },
                agreementStateChangeListener = { agreement -> presenter.updateAgreement(agreement) },
        )
        setupRecyclerView()
    }

    /**
     * Centers the row at errorPosition with an animated scroll, and does nothing when recyclerView
     * is null.
     */
    override fun showError(errorPosition: Int) {
        recyclerView?.let {
            val context: Context = it.context
            val smoothScroller = CenterSmoothScroller(context)
            smoothScroller.setTargetPosition(errorPosition)
            it.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showMessage(msg: String) {
        view?.let {
            Snackbar.make(it, msg, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun showCovidItems(data: List<TicketItemBase>) {
        adapterRv.setItems(data)
    }

    override fun showContent() {
        // In this state the button is dimmed to 40 percent opacity and tapping it does nothing.
        btnNext.alpha = 0.4F
        btnNext?.setOnClickListener(null)
    }

    override fun hideContent() {
        // Restores full opacity and makes a tap call presenter.refresh().
        btnNext.alpha = 1F
        btnNext.setOnClickListener {
            presenter.refresh()
        }
    }

    private fun setupRecyclerView() {
        // Fails if called before recyclerView is looked up in onViewCreated.
        val list = recyclerView!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapterRv
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
