/*
 * Fills one ticket card from a Performance and forwards its clicks to a TicketActionListener. The
 * card is an EasyFlipView: its front shows the poster, title, start time and live icon, and its
 * back shows either the menu card or the live ticket description card. bind sets every view and
 * rebinds the click handlers each time the holder is reused. setLiveTicketMode decides whether the
 * open-menu and live icon clicks flip the card, and resetFlip returns it to the front. The poster
 * is loaded through Picasso into an inner Target that toggles the progress bar.
 */
package ru.rambler.buyticket.presentation.screens.tickets.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import org.joda.time.DateTime;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.features.LiveTicketUtils;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.presentation.utils.ClickDebounce;
import ru.rambler.buyticket.utils.DateFormatter;
import ru.rambler.buyticket.utils.RoundCornersTransform;

public class TicketPreviewViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.notif_transparent_view) FrameLayout transparentView;
  @BindView(R.id.easy_flip_view) EasyFlipView easyFlipView;
  @BindView(R.id.movie_title_text_view) TextView movieTitleTextView;
  @BindView(R.id.start_time_text_view) TextView startTimeTextView;
  @BindView(R.id.live_ticket_icon_image_view) ImageView liveTicketIconImageView;
  @BindView(R.id.ticket_open_menu_image_view) ImageView ticketOpenMenuImageView;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.poster_image_rounded_image_view) RoundedImageView posterImageRoundedImageView;

  @BindView(R.id.ticket_menu_card_view) CardView ticketMenuCardView;
  @BindView(R.id.ticket_menu_refresh_image_view) ImageView ticketMenuRefreshImageView;
  @BindView(R.id.ticket_menu_refresh_text_view) TextView ticketMenuRefreshTextView;

  @BindView(R.id.ticket_menu_add_to_calendar_image_view) ImageView ticketMenuAddToCalendarImageView;
  @BindView(R.id.ticket_menu_add_to_calendar_text_view) TextView ticketMenuAddToCalendarTextView;

  @BindView(R.id.ticket_menu_remove_image_view) ImageView ticketMenuRemoveImageView;
  @BindView(R.id.ticket_menu_remove_text_view) TextView ticketMenuRemoveTextView;

  @BindView(R.id.ticket_close_menu_text_view) TextView ticketCloseMenuTextView;

  @BindView(R.id.live_ticket_description_card_view) CardView liveTicketDescriptionCardView;
  @BindView(R.id.convert_live_ticket_text_view) TextView convertLiveTicketTextView;
  @BindView(R.id.close_live_ticket_description_text_view) TextView closeLiveTicketDescriptionTextView;


  /**
   * Holds only the poster click subscription of the current bind.
   */
  private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
  /**
   * The adapter gives every holder this same listener; every card action ends up here.
   */
  private TicketActionListener listener;

  public TicketPreviewViewHolder(final View view, TicketActionListener listener) {
    super(view);
    // Fills the @BindView fields from the item view; every other method reads those fields, so
    // this must happen before any bind.
    ButterKnife.bind(this, view);
    this.listener = listener;
  }

  /**
   * subscriptions.clear() runs before the poster click is subscribed again, so it only sees
   * subscriptions from earlier binds.
   */
  public void bind(final Performance item) {
    // CompositeSubscription.clear unsubscribes and drops the previous poster subscription but
    // keeps the composite usable for the add in bindPosterClick. Without it, a recycled holder
    // would also report clicks for an item it no longer shows.
    subscriptions.clear();

    loadPosterImage(item);
    setMovieTitle(item);
    setStartTime(item);
    updateStartTimeStyle(item);
    updateLiveIcon(item);

    // Click handlers are set again on each bind so that the lambdas capture the item now shown
    // rather than an earlier one.
    bindPosterClick(item);
    bindMenuClicks(item);
    bindLiveTicketButton(item);

    // The result of isNotState(0) enables or disables all card controls and toggles the overlay.
    setControlsEnabled(item.isNotState(0));
  }

  private void loadPosterImage(final Performance item) {
    // The image address comes from getDisplayTitle, that is, from the genre or trailer URL field
    // of the Performance.
    final String imageUrl = getDisplayTitle(item);
    final int imageWidth = getViewResources().getDimensionPixelSize(R.dimen.ticket_item_width);
    final int imageHeight = getViewResources().getDimensionPixelSize(R.dimen.ticket_item_height);
    // The card's width and height dimens are used both in the resize URL and for Picasso's resize
    // below.
    RequestCreator creator = createRequest(imageUrl, imageWidth, imageHeight);

    int roundRadius = getViewResources().getDimensionPixelSize(R.dimen.ticket_item_round);
    final PosterLoadCallback loadCallback = new PosterLoadCallback();

    // RoundCornersTransform rounds the corners, the bitmap is scaled and center-cropped to the
    // card size, and ticket_background fills in both while loading and on error. The result goes
    // to loadCallback instead of straight into the ImageView so that the progress bar can follow
    // the load.
    creator.transform(new RoundCornersTransform(roundRadius))
           .resize(imageWidth, imageHeight)
           .centerCrop()
           .tag((Object) loadCallback)
           .error(R.drawable.ticket_background)
           .placeholder(R.drawable.ticket_background)
           .into(loadCallback);
  }

  private String getDisplayTitle(Performance performance) {
    // A rating of "movie", in any letter case, prefers the genre and falls back to the trailer
    // URL. Any other rating prefers the trailer URL and falls back to the genre. If both are empty
    // the result is empty, and createRequest loads the resource instead.
    if ("movie".equalsIgnoreCase(performance.getRating())) {
      return (!TextUtils.isEmpty(performance.getGenre())) ? performance.getGenre() : performance.getTrailerUrl();
    } else {
      return (!TextUtils.isEmpty(performance.getTrailerUrl())) ? performance.getTrailerUrl() : performance.getGenre();
    }
  }

  /**
   * An empty or null URL loads ticket_background from resources instead of requesting a remote
   * image. Every call shares the app's Picasso.
   */
  private RequestCreator createRequest(String imageUrl, int imageWidth, int imageHeight) {
    final RequestCreator creator;
    final Picasso picasso = Picasso.with(getViewContext());
    if (!TextUtils.isEmpty(imageUrl))
      creator = picasso.load(resizedUrl(imageUrl, imageWidth, imageHeight));
    else
      creator = picasso.load(R.drawable.ticket_background);
    return creator;
  }

  private String resizedUrl(String imageUrl, int imageWidth, int imageHeight) {
    if (!TextUtils.isEmpty(imageUrl)) {
      imageUrl = imageUrl.replace("://", "/");
      return "http://images.example/resize/"
              .concat("c" + imageWidth + "x" + imageHeight + "/")
              .concat(imageUrl);
    }
    return imageUrl;
  }

  private void setControlsEnabled(boolean enabled) {
    // When the controls are disabled, the transparent overlay is shown over the card.
    transparentView.setVisibility(enabled ? View.GONE : View.VISIBLE);
    // Disabled views ignore touch clicks, so none of these twelve controls, the poster included,
    // reaches the listener while the ticket is disabled.
    setViewsEnabled(enabled,
            ticketMenuRefreshTextView,
            ticketMenuRefreshImageView,
            ticketMenuAddToCalendarTextView,
            ticketMenuAddToCalendarImageView,
            ticketMenuRemoveTextView,
            ticketMenuRemoveImageView,
            ticketCloseMenuTextView,
            convertLiveTicketTextView,
            closeLiveTicketDescriptionTextView,
            ticketOpenMenuImageView,
            liveTicketIconImageView,
            posterImageRoundedImageView);
  }

  private void setViewsEnabled(boolean enabled, View... views) {
    for (View v : views)
      v.setEnabled(enabled);
  }

  private void setMovieTitle(Performance item) {
    movieTitleTextView.setText(item.getName());
  }

  private void setStartTime(Performance item) {
    // The text comes from DateFormatter.formatRelativeDate, given the item's getDuration and
    // getAgeLimit values.
    String displayDate = DateFormatter.formatRelativeDate(getViewContext(), item.getDuration(), item.getAgeLimit());
    startTimeTextView.setText(displayDate);
  }

  private void updateStartTimeStyle(Performance performance) {
    org.joda.time.DateTime displayDate = DateFormatter.fromMillis(performance.getDuration(), performance.getAgeLimit());

    // A start time equal to or after now gets light text on the rounded background, and a past one
    // gets grey text on a transparent background. The style only changes when the card is rebound.
    if (!displayDate.isBefore(DateTime.now())) {
      startTimeTextView.setTextColor(ContextCompat.getColor(getViewContext(), R.color.tickets_text_light));
      ViewCompat.setBackground(startTimeTextView, ContextCompat.getDrawable(getViewContext(), R.drawable.movie_time_rounded_background));
    } else {
      startTimeTextView.setTextColor(ContextCompat.getColor(getViewContext(), R.color.tickets_grey));
      ViewCompat.setBackground(startTimeTextView, ContextCompat.getDrawable(getViewContext(), android.R.color.transparent));
    }
  }

  private void updateLiveIcon(Performance performance) {
    // The live icon is shown only for items where isPublished() returns true.
    liveTicketIconImageView.setVisibility(performance.isPublished() ? View.VISIBLE : View.GONE);
  }

  private void bindPosterClick(Performance item) {
    // Poster clicks pass through ClickDebounce(500L) before reaching the listener. The
    // subscription is added to subscriptions so that the next bind can drop it.
    subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(posterImageRoundedImageView)
                   .compose(new ClickDebounce(500L))
                   .subscribe(v -> onPosterClicked(item, v)));
  }

  private void onPosterClicked(Performance item, Void v) {
    listener.onPosterClicked(item);
  }

  private void bindMenuClicks(Performance performance) {
    // The icon and the text of each menu row call the same action, so either one can be tapped.
    ticketMenuRefreshTextView.setOnClickListener(v -> onRefreshTextClicked(performance, v));
    ticketMenuRefreshImageView.setOnClickListener(v -> onRefreshImageClicked(performance, v));

    ticketMenuAddToCalendarTextView.setOnClickListener(v -> onAddToCalendarTextClicked(performance, v));
    ticketMenuAddToCalendarImageView.setOnClickListener(v -> onAddToCalendarImageClicked(performance, v));

    ticketMenuRemoveTextView.setOnClickListener(v -> onRemoveTextClicked(performance, v));
    ticketMenuRemoveImageView.setOnClickListener(v -> onRemoveImageClicked(performance, v));

    // Closing the menu only flips the card back; the listener is not called.
    ticketCloseMenuTextView.setOnClickListener(this::onCloseMenuClicked);
  }

  private void onRefreshTextClicked(Performance performance, View v) {
    refreshTicket(performance);
  }

  private void onRefreshImageClicked(Performance performance, View v) {
    refreshTicket(performance);
  }

  private void onAddToCalendarTextClicked(Performance performance, View v) {
    addToCalendar(performance);
  }

  private void onAddToCalendarImageClicked(Performance performance, View v) {
    addToCalendar(performance);
  }

  private void onRemoveTextClicked(Performance performance, View v) {
    removeTicket(performance);
  }

  private void onRemoveImageClicked(Performance performance, View v) {
    removeTicket(performance);
  }

  private void onCloseMenuClicked(View v) {
    easyFlipView.flipTheView();
  }

  private void bindLiveTicketButton(Performance performance) {
    // LiveTicketUtils.isEnabled decides whether the convert button is shown at all. When it is
    // shown, tapping it reports the current item through onConvertLiveTicket.
    if (LiveTicketUtils.isEnabled(convertLiveTicketTextView.getContext())) {
      convertLiveTicketTextView.setVisibility(View.VISIBLE);
      convertLiveTicketTextView.setOnClickListener(v -> onConvertClicked(performance, v));
    } else {
      convertLiveTicketTextView.setVisibility(View.GONE);
    }

    // Closing the description only flips the card back, the same as closing the menu.
    closeLiveTicketDescriptionTextView.setOnClickListener(this::onCloseDescriptionClicked);
  }

  private void onConvertClicked(Performance performance, View view) {
    listener.onConvertLiveTicket(performance);
  }

  private void onCloseDescriptionClicked(View view) {
    easyFlipView.flipTheView();
  }

  /**
   * easyFlipView.flipTheView() runs before the listener is told. Add-to-calendar and remove leave the view
   * as it is.
   */
  private void refreshTicket(Performance performance) {
    easyFlipView.flipTheView();
    listener.onRefreshTicket(performance);
  }

  private void addToCalendar(Performance performance) {
    listener.onAddToCalendar(performance);
  }

  private void removeTicket(Performance performance) {
    listener.onRemoveTicket(performance);
  }

  private Context getViewContext() {
    // Context and resources come from easyFlipView, a child of the item view, and are used for
    // colors, drawables, dimens and Picasso.
    return easyFlipView.getContext();
  }

  private Resources getViewResources() {
    return easyFlipView.getResources();
  }

  /**
   * Calls flipTheView() only when isBackSide() is true; otherwise nothing changes.
   */
  public void resetFlip() {
    if (easyFlipView.isBackSide()) {
      easyFlipView.flipTheView();
    }
  }

  public void setLiveTicketMode(boolean liveTicket) {
    // In live mode the open-menu button flips the card to the menu and the live icon flips it to
    // the description. Otherwise both get empty handlers that replace any earlier ones, so a
    // reused holder stops flipping.
    if (liveTicket) {
      ticketOpenMenuImageView.setOnClickListener(this::showMenu);
      liveTicketIconImageView.setOnClickListener(this::showDescription);
    } else {
      ticketOpenMenuImageView.setOnClickListener(TicketPreviewViewHolder::ignoreOpenMenuClick);
      liveTicketIconImageView.setOnClickListener(TicketPreviewViewHolder::ignoreLiveIconClick);
    }
  }

  /**
   * The menu card and the live ticket description card are shown one at a time. The other card is
   * hidden before flipTheView() is called.
   */
  private void showMenu(View v) {
    liveTicketDescriptionCardView.setVisibility(View.GONE);
    ticketMenuCardView.setVisibility(View.VISIBLE);
    easyFlipView.flipTheView();
  }

  private void showDescription(View v) {
    ticketMenuCardView.setVisibility(View.GONE);
    liveTicketDescriptionCardView.setVisibility(View.VISIBLE);
    easyFlipView.flipTheView();
  }

  /**
   * The empty bodies swallow the click and do nothing.
   */
  private static void ignoreOpenMenuClick(View v) {
  }

  private static void ignoreLiveIconClick(View v) {
  }

  /**
   * Picasso target for the poster. onPrepareLoad shows the placeholder and the progress bar; both
   * the success and failure paths set the final drawable and hide the progress bar.
   */
  private class PosterLoadCallback implements Target {
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      // Wrapping the bitmap with the view's Resources gives the drawable the screen density.
      Drawable loadedDrawable = new BitmapDrawable(getViewResources(), bitmap);
      posterImageRoundedImageView.setImageDrawable(loadedDrawable);
      progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
      posterImageRoundedImageView.setImageDrawable(errorDrawable);
      progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
      posterImageRoundedImageView.setImageDrawable(placeHolderDrawable);
      progressBar.setVisibility(View.VISIBLE);
    }
  }

}
