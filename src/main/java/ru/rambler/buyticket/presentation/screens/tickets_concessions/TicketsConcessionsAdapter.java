/*
 * Shows ticket and concession items as round thumbnails, each with a title and an optional number
 * badge, and tracks which item is selected. Every row uses one holder type. Each bind loads the
 * thumbnail, sets the title, badge and border, and reattaches the click handler. Selection is held
 * in two places: each item's selected flag, which drives the border, and selectedPosition. A click
 * moves the flag from the old position to the new one, redraws both rows and then tells the
 * listener.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.concessions.TicketConcessionItem;
import ru.rambler.buyticket.utils.FontManager;
import ru.rambler.buyticket.utils.ImageLoaderHelper;

public class TicketsConcessionsAdapter extends RecyclerView.Adapter {
    private List<TicketConcessionItem> items;
    private OnItemSelectedListener listener;
    /**
     * As an int field this starts at 0, so the first click clears the selected flag of item 0
     * before setting the new one.
     */
    private int selectedPosition;
    private int titleColor;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConcessionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConcessionHolder((TicketConcessionViewHolder) holder, position);
    }

    public TicketConcessionViewHolder createConcessionHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ticket_concession, parent, false);

        return new TicketConcessionViewHolder(view);
    }

    public void bindConcessionHolder(TicketConcessionViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound until items exist.
        return items == null ? 0 : items.size();
    }

    protected class TicketConcessionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.badge_image_view)
        ImageView badgeImageView;

        @BindView(R.id.thumbnail_circle_image_view)
        CircleImageView thumbnailCircleImageView;

        @BindView(R.id.title_text_view)
        TextView titleTextView;

        public TicketConcessionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Runs once per holder, after the views are bound, rather than on every bind.
            applyTypeface();
        }

        public void bind(TicketConcessionItem item, int position) {
            loadThumbnail(item, position);
            bindTitle(item);
            bindBadge(item);
            updateBorder(item);
            setClickListener();
        }

        private void loadThumbnail(TicketConcessionItem item, int position) {
            String url = item.getImageUrl();
            String tag = getThumbnailTag();
            // The first item always shows the ticket thumbnail; the tag skips reloading an unchanged image
            String newTag = isFirstItem(position) ? "TAG_THUMBNAIL" : url;

            // The tag on the image view records what was last loaded. For example, a recycled row
            // at position 4 whose tag already equals its URL skips the reload. Position 0 keeps
            // its first image even if its URL later changes, because its tag is always
            // TAG_THUMBNAIL.
            if (tagsEqual(tag, newTag)) {
                return;
            }

            // Position 0 uses the ticket placeholder and all other positions use the concession
            // placeholder. The placeholder is loaded alone when the URL is null or empty, and is
            // otherwise passed along with the URL.
            if (isFirstItem(position)) {
                if (TextUtils.isEmpty(url)) {
                    ImageLoaderHelper.loadPicassoResource(titleTextView.getContext(), R.drawable.ic_ticket_placeholder_story, thumbnailCircleImageView);
                } else {
                    ImageLoaderHelper.loadPicasso(titleTextView.getContext(), url, thumbnailCircleImageView, R.drawable.ic_ticket_placeholder_story);
                }
            } else {
                if (TextUtils.isEmpty(item.getImageUrl())) {
                    ImageLoaderHelper.loadPicassoResource(titleTextView.getContext(), R.drawable.ic_concession_placeholder_story, thumbnailCircleImageView);
                } else {
                    ImageLoaderHelper.loadPicasso(titleTextView.getContext(), item.getImageUrl(), thumbnailCircleImageView, R.drawable.ic_concession_placeholder_story);
                }
            }

            // The tag is written only after the load is requested. A null URL therefore stores a
            // null tag, which reads back as TAG_NONE and triggers a load again on the next bind.
            thumbnailCircleImageView.setTag(newTag);
        }

        private boolean tagsEqual(String first, String second) {
            return TextUtils.equals(first, second);
        }

        private String getThumbnailTag() {
            String tag = (String) thumbnailCircleImageView.getTag();

            // An untagged view reads as TAG_NONE, so a fresh view does not match TAG_THUMBNAIL or
            // an ordinary URL and loads on its first bind.
            return tag == null ? "TAG_NONE" : tag;
        }

        private void bindTitle(TicketConcessionItem item) {
            titleTextView.setTextColor(titleColor);
            titleTextView.setText(item.getTitle());
        }

        private void bindBadge(TicketConcessionItem item) {
            int count = item.getBadgeCount();

            // A count of 0 hides the badge. Any other value, including a negative one, shows the
            // badge with that number.
            badgeImageView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);

            if (count != 0) {
                setBadgeCount(count);
            }
        }

        private void setBadgeCount(int count) {
            badgeImageView.setImageDrawable(createBadgeDrawable(count));
        }

        private cn.nekocode.badge.BadgeDrawable createBadgeDrawable(int count) {
            cn.nekocode.badge.BadgeDrawable.Builder builder;

            builder = new cn.nekocode.badge.BadgeDrawable.Builder()
                    .type(1)
                    .badgeColor(titleTextView.getContext().getResources().getColor(R.color.concessions_badge_background_color))
                    .textColor(titleTextView.getContext().getResources().getColor(R.color.concessions_badge_text_color))
                    .number(count);

            return builder.build();
        }

        private void updateBorder(TicketConcessionItem item) {
            if (item.isSelected()) {
                showBorder();
            } else {
                hideBorder();
            }
        }

        private void showBorder() {
            thumbnailCircleImageView.setBorderWidth(8);
        }

        private void hideBorder() {
            thumbnailCircleImageView.setBorderWidth(0);
        }

        private void setClickListener() {
            thumbnailCircleImageView.setOnClickListener(this::onThumbnailClick);
        }

        /**
         * While the row is being removed or its position is pending, getAdapterPosition returns
         * NO_POSITION, so such taps are ignored.
         */
        private void onThumbnailClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: with item 0 selected, a tap on row 3 clears item 0 and redraws it, then
            // sets item 3, redraws it, and passes 3 to the listener.
            setItemSelected(false, selectedPosition);
            selectedPosition = getAdapterPosition();
            setItemSelected(true, selectedPosition);

            listener.onItemSelected(selectedPosition);
        }

        /**
         * Mutates the item itself and then asks RecyclerView to rebind that row, which reapplies
         * the border through updateBorder.
         */
        private void setItemSelected(boolean isSelected, int position) {
            items.get(position).setSelected(isSelected);
            notifyItemChanged(position);
        }

        private void applyTypeface() {
            titleTextView.setTypeface(FontManager.getTypeface(FontManager.FontType.MEDIUM));
        }

        private boolean isFirstItem(int position) {
            return position == 0;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

}
