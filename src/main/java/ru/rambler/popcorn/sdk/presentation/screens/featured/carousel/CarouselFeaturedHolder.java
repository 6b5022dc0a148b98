/*
 * Shows one featured row as a horizontal poster carousel, with title, place and sessions below it.
 * The holder gets its presenter and order coordinator by injection, attaches itself to the
 * presenter, and receives carousel items through showItems, which feeds the inner adapter. As the
 * carousel scrolls, the layout manager reports the foreground child and its offset. The holder
 * then updates the current item, refreshes title, place and sessions, and slides and fades the
 * current and next titles. Clicks on posters, the bottom layout or the more button open the movie
 * screen for non-stub items, and choosing an available session starts payment.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.kassa.sdk.MovieActivity;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.base.FeaturedHolder;

public class CarouselFeaturedHolder extends FeaturedHolder implements CarouselFeaturedView {

    private final CarouselLayoutManager layoutManager;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.text_event_title)
    TextView textEventTitle;

    @BindView(R.id.text_event_title_next)
    TextView textEventTitleNext;

    @BindView(R.id.text_place)
    TextView textPlace;

    @BindView(R.id.view_sessions)
    SessionsView viewSessions;

    @Inject
    CarouselFeaturedPresenter presenter;

    @Inject
    TicketOrderCoordinator orderNavigator;

    private CarouselFeaturedAdapter adapter = new CarouselFeaturedAdapter();

    /**
     * Item whose details are shown below the carousel. It is set only in onItemChanged, so it
     * stays null until the first scroll callback, and the click handlers read it.
     */
    private FeaturedItem currentItem;

    /**
     * Title background for event items; itemColor is used for stub items. Both are read once in
     * loadColors.
     */
    private int backgroundColor;
    private int itemColor;

    /**
     * Order matters. Views are bound first so the listeners below have targets. Injection follows
     * so the presenter is non-null before attachView and onCreate2. Colours are loaded before the
     * layout manager exists, so they are ready for any setTitleBackground call from a scroll
     * callback.
     */
    public CarouselFeaturedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SdkComponentHolder.getComponent().injectCarouselHolder(this);
        loadColors(itemView.getContext());
        presenter.attachView(this);
        presenter.onCreate2();

        layoutManager = new CarouselLayoutManager();

        recycler.setLayoutManager(layoutManager);
        adapter.setOnFeaturedItemClickListener(this::openMovie);
        recycler.setAdapter(adapter);
        recycler.setNestedScrollingEnabled(false);
        layoutManager.setItemForegroundListener(CarouselFeaturedHolder.this::onCarouselScrolled);
        viewSessions.setOnSelectListener(this::openBuyTicket);

        new CarouselScrollSnapper().attachToRecyclerView(recycler);
    }

    /**
     * Called by the layout manager with the foreground child index, its fractional offset and the
     * pixel offset. That child and the one after it become the current and next items before the
     * titles are moved.
     */
    private void onCarouselScrolled(int child, float offset, int offsetPx) {
        onItemChanged(adapter.getItem(child), adapter.getItem(child + 1));
        updateTitleOffsets(offset, offsetPx);
    }

    @SuppressWarnings("unused")
    @OnClick
    void onBottomLayoutClick() {
        openMovie(currentItem);
    }

    @SuppressWarnings("unused")
    @OnClick
    void onMoreButtonClick() {
        openMovie(currentItem);
    }

    @Override
    public String getString(int id) {
        return itemView.getContext().getString(id);
    }

    /**
     * Stub items have no movie to open. The view's context must be an Activity because it is cast
     * for the start call, and the event travels under the extra key data.
     */
    private void openMovie(FeaturedItem item) {
        if (item.isStub()) {
            return;
        }
        Intent intent = new Intent(itemView.getContext(), MovieActivity.class);
        intent.putExtra("data", item.getEvent());
        CommonUtils.startActivityWithExtras((Activity) itemView.getContext(), intent);
    }



    /**
     * Example: with offset -0.25 and a title 400 px wide, the current title shifts -100 px at
     * alpha 0.75, while the next title sits at offsetPx with alpha 0.25. Offset 0 shows only the
     * current title at full alpha.
     */
    private void updateTitleOffsets(float offset, int offsetPx) {
        // Apply translations depending on current scroll offset
        textEventTitle.setTranslationX(textEventTitle.getMeasuredWidth() * offset);
        textEventTitle.setAlpha(1f + offset);
        textEventTitleNext.setTranslationX(offsetPx);
        textEventTitleNext.setAlpha(-offset);
    }

    /**
     * Unavailable sessions are ignored; others start payment by session id, again casting the
     * context to Activity.
     */
    private void openBuyTicket(Session session) {
        if (session.isUnavailable()) {
            return;
        }
        orderNavigator.startPayment(new OrderIntention(session.getId()), (Activity) itemView.getContext());
    }

    @SuppressWarnings("unused")
    @OnClick
    void onBackClick() {
        // The back button scrolls the carousel to its first item.
        recycler.smoothScrollToPosition(0);
    }

    /**
     * Skips the refresh when both the new and the current item are non-stub and share an event id,
     * so scrolling within one event does not reset the text and sessions. Otherwise the new item
     * becomes current, even when it is a stub.
     */
    private void onItemChanged(FeaturedItem item, FeaturedItem nextItem) {
        boolean currentIsSession = currentItem != null && !currentItem.isStub();
        boolean itemIsSession = item != null && !item.isStub();
        // The same event is already shown
        if (itemIsSession && currentIsSession && item.getEvent().getId() == currentItem.getEvent().getId()) {
            return;
        }
        currentItem = item;
        showItem(item, nextItem);
    }

    /**
     * Stub items show only their sessions, on the item colour; other items show event details on
     * the background colour. The item must be non-null here.
     */
    private void showItem(FeaturedItem item, FeaturedItem nextItem) {
        if (!item.isStub()) {
            showEvent(item, nextItem);
        } else {
            showSessions(item);
        }
    }

    private void showSessions(FeaturedItem item) {
        setTitleBackground(true);
        viewSessions.setSessions(item.getSessions());
    }

    private void showEvent(FeaturedItem item, FeaturedItem nextItem) {
        setTitleBackground(false);

        textEventTitle.setText(item.getEvent().getName());
        textPlace.setText(item.getPlace().getName());

        viewSessions.setSessions(item.getSessions());

        // Without a following non-stub item the next title is cleared, so text from an earlier
        // item does not linger during a scroll.
        if (nextItem != null && !nextItem.isStub()) {
            textEventTitleNext.setText(nextItem.getEvent().getName());
        } else {
            textEventTitleNext.setText("");
        }
    }

    /**
     * Only showSessions passes true, for stub items, which selects itemColor; showEvent passes
     * false for backgroundColor.
     */
    private void setTitleBackground(boolean isSession) {
        int color = isSession ? itemColor : backgroundColor;

        textEventTitle.setBackgroundColor(color);
        textEventTitleNext.setBackgroundColor(color);
        textPlace.setBackgroundColor(color);
    }

    private void loadColors(Context context) {
        backgroundColor = ContextCompat.getColor(context, R.color.featured_background);
        itemColor = ContextCompat.getColor(context, R.color.featured_item_bt);
    }

    /**
     * The row's own item is ignored. This only calls the presenter's onStart2, and carousel
     * content reaches the holder through showItems.
     */
    @Override
    public void bind(Object item) {
        presenter.onStart2();
    }

    /**
     * Synchronized on the holder, so concurrent calls replace the inner adapter's items one at a
     * time.
     */
    @Override
    public synchronized void showItems(List<FeaturedItem> items) {
        adapter.setItems(items);
    }
}
