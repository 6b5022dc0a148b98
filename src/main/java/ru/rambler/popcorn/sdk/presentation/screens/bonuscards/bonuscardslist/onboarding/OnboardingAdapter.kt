/*
 * Shows bonus card onboarding pages in a RecyclerView. The adapter holds a list of BonusCardData
 * that setItems replaces as a whole, and each ViewHolder fills a title, a description and an image
 * from one item. When an item's description is empty, the description view is hidden and the title
 * gets horizontal and bottom margins from dimension resources; otherwise those margins are zero.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.rambler.buyticket.presentation.widget.text.KassaTextView
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.data.model.bonus.BonusCardData

class OnboardingAdapter : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    private var items: List<BonusCardData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_bonus_cards_onboarding, parent, false)
        return OnboardingViewHolder(view)
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Replaces the list reference and redraws every row, with no diffing, so any change rebinds
     * all visible holders.
     */
    fun setItems(value: List<BonusCardData>) {
        items = value
        notifyDataSetChanged()
    }

    class OnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(onboardingItem: BonusCardData) {
            bindTitle(onboardingItem)

            // An empty description sets the view to GONE so it takes no space, and the title
            // margins fill the gap instead; VISIBLE has to be set again because holders are
            // reused.
            if (onboardingItem.description.isEmpty()) {
                itemView.findViewById<KassaTextView>(R.id.descriptionTextView)?.visibility = View.GONE
            } else {
                itemView.findViewById<KassaTextView>(R.id.descriptionTextView)?.visibility = View.VISIBLE
                itemView.findViewById<KassaTextView>(R.id.descriptionTextView)?.text = onboardingItem.description
            }

            itemView.findViewById<ImageView>(R.id.imageView)?.setImageResource(onboardingItem.imageResId)
        }

        private fun bindTitle(item: BonusCardData) {
            itemView.findViewById<KassaTextView>(R.id.titleTextView)?.text = item.title

            val isEmptyDescription = item.description.isEmpty()

            // The zero in the else branch is needed: a reused holder could still carry the margins
            // set for an earlier item without a description.
            val marginHorizontal = if (isEmptyDescription) {
                itemView.resources.getDimensionPixelOffset(
                        R.dimen.bonus_cards_onboarding_title_margin_horizontal)
            } else {
                0
            }

            val marginBottom = if (isEmptyDescription) {
                itemView.resources.getDimensionPixelOffset(
                        R.dimen.bonus_cards_onboarding_title_margin_bottom)
            } else {
                0
            }

            applyTitleMargins(marginHorizontal, marginBottom)
        }

        private fun applyTitleMargins(marginHorizontal: Int, marginBottom: Int) {
            val layoutParams = itemView.findViewById<KassaTextView>(R.id.titleTextView)
                    ?.layoutParams as ConstraintLayout.LayoutParams
            // Keeps the existing top margin and uses the same value for left and right; assigning
            // the params back to the view makes it request a new layout.
            layoutParams.setMargins(marginHorizontal, layoutParams.topMargin, marginHorizontal, marginBottom)
            itemView.findViewById<KassaTextView>(R.id.titleTextView)?.layoutParams = layoutParams
        }
    }
}
