/*
 * Connects TicketPreviewViewHolder's view fields to the views of its item layout and releases them
 * again. The constructor, reached through ButterKnife.bind in the holder's constructor, looks up
 * each id in source and stores the cast view on the holder. unbind drops every one of those
 * references and can run only once. The holder's listener and subscriptions are left untouched.
 */
package ru.rambler.buyticket.presentation.screens.tickets.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import ru.rambler.buyticket.R;

public class TicketPreviewViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to mark that the bindings were
   * already cleared.
   */
  private TicketPreviewViewHolder target;

  public TicketPreviewViewHolder_ViewBinding(TicketPreviewViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // The quoted field name appears in the exception raised when the view is absent or has another
    // type. A layout without any one of these ids therefore fails here rather than later in bind.
    target.transparentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notif_transparent_view, "field 'transparentView'", FrameLayout.class);
    target.easyFlipView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.easy_flip_view, "field 'easyFlipView'", EasyFlipView.class);
    target.movieTitleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.movie_title_text_view, "field 'movieTitleTextView'", TextView.class);
    target.startTimeTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.start_time_text_view, "field 'startTimeTextView'", TextView.class);
    target.liveTicketIconImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_ticket_icon_image_view, "field 'liveTicketIconImageView'", ImageView.class);
    target.ticketOpenMenuImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_open_menu_image_view, "field 'ticketOpenMenuImageView'", ImageView.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.posterImageRoundedImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.poster_image_rounded_image_view, "field 'posterImageRoundedImageView'", RoundedImageView.class);
    target.ticketMenuCardView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_menu_card_view, "field 'ticketMenuCardView'", CardView.class);
    target.ticketMenuRefreshImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_menu_refresh_image_view, "field 'ticketMenuRefreshImageView'", ImageView.class);
    target.ticketMenuRefreshTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_menu_refresh_text_view, "field 'ticketMenuRefreshTextView'", TextView.class);
    target.ticketMenuAddToCalendarImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_menu_add_to_calendar_image_view, "field 'ticketMenuAddToCalendarImageView'", ImageView.class);
    target.ticketMenuAddToCalendarTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_menu_add_to_calendar_text_view, "field 'ticketMenuAddToCalendarTextView'", TextView.class);
    target.ticketMenuRemoveImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_menu_remove_image_view, "field 'ticketMenuRemoveImageView'", ImageView.class);
    target.ticketMenuRemoveTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_menu_remove_text_view, "field 'ticketMenuRemoveTextView'", TextView.class);
    target.ticketCloseMenuTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_close_menu_text_view, "field 'ticketCloseMenuTextView'", TextView.class);
    target.liveTicketDescriptionCardView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_ticket_description_card_view, "field 'liveTicketDescriptionCardView'", CardView.class);
    target.convertLiveTicketTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.convert_live_ticket_text_view, "field 'convertLiveTicketTextView'", TextView.class);
    target.closeLiveTicketDescriptionTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_live_ticket_description_text_view, "field 'closeLiveTicketDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy, so the field can be cleared before the holder's fields are.
    TicketPreviewViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the binding no longer refers to the holder.
    this.target = null;

    // Each of the holder's view fields is set to null, so the holder must not be bound again after
    // unbind.
    target.transparentView = null;
    target.easyFlipView = null;
    target.movieTitleTextView = null;
    target.startTimeTextView = null;
    target.liveTicketIconImageView = null;
    target.ticketOpenMenuImageView = null;
    target.progressBar = null;
    target.posterImageRoundedImageView = null;
    target.ticketMenuCardView = null;
    target.ticketMenuRefreshImageView = null;
    target.ticketMenuRefreshTextView = null;
    target.ticketMenuAddToCalendarImageView = null;
    target.ticketMenuAddToCalendarTextView = null;
    target.ticketMenuRemoveImageView = null;
    target.ticketMenuRemoveTextView = null;
    target.ticketCloseMenuTextView = null;
    target.liveTicketDescriptionCardView = null;
    target.convertLiveTicketTextView = null;
    target.closeLiveTicketDescriptionTextView = null;
  }
}
