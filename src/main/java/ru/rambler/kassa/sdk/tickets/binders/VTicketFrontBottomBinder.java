/*
 * Extends the bottom ticket-front binder with an info icon and an additional-goods line, and
 * recolours the whole block for each swipe state. bind stores the ticket and setSwipeState reads
 * it, so bind must run before any swipe state is set. Where the ticket reports swipe as available
 * for that state, the texts turn white with a white info icon; otherwise the texts are black with
 * the brand-tinted icon.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.domain.vo.Goods2;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class VTicketFrontBottomBinder extends TicketFrontBottomBinder {
    @BindView(R.id.ticket_info_button)
    ImageView ivInfo;
    @BindView(R.id.ticket_glasses)
    TextView tvAdditionalGoods;

    final int textColorLight = Color.WHITE;
    final int textColorDark = Color.BLACK;

    /**
     * Both icons are resolved once in the constructor, so each swipe change only swaps drawables.
     */
    private final Drawable darkInfoIcon;
    private final Drawable lightInfoIcon;

    private Ticket ticket;

    public VTicketFrontBottomBinder(View view) {
        super(view);

        Context ctx = view.getContext();
        darkInfoIcon = UiUtils.BrandTint.getBrandDrawable(R.drawable.icon_about_dark, ctx);
        lightInfoIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_info_white);
    }

    @Override
    public void bind(Ticket ticket) {
        super.bind(ticket);
        this.ticket = ticket;
    }

    @Override
    public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        super.setSwipeState(state);

        boolean light = ticket.isSwipeAvailable(state);
        tvPlaceTitle.setTextColor(light ? textColorLight : textColorDark);
        tvPlaceAddress.setTextColor(light ? textColorLight : textColorDark);
        tvSeats.setTextColor(light ? textColorLight : textColorDark);
        tvAdditionalGoods.setTextColor(light ? textColorLight : textColorDark);

        Drawable infoIcon = light ? lightInfoIcon : darkInfoIcon;
        ivInfo.setImageDrawable(infoIcon);

        // The goods line is rebuilt on every swipe state change, not in bind.
        addAdditionalGoods(ticket);
    }

    /**
     * Builds "+ " followed by one formatted name-and-quantity entry per goods item, joined by ",
     * ", so items A and B give "+ " then entry A, ", " and entry B, with no trailing comma. With
     * no goods, the view's text and visibility are left unchanged.
     */
    private void addAdditionalGoods(Ticket ticket) {
        int count;

        StringBuilder sbGoods = new StringBuilder();
        sbGoods.append("+ ");

        final Context context = tvAdditionalGoods.getContext();
        count = ticket.getGoods().size();
        if (count > 0) {
            Goods2 goods;

            for (int i = 0; i < count; i++) {
                goods = ticket.getGoods().get(i);

                sbGoods.append(context.getString(R.string.ticket_front_goods, goods.getName(), goods.getQuantity()));

                if (count > 1) {
                    if (i < count - 1) {
                        sbGoods.append(", ");
                    }
                }
            }

            tvAdditionalGoods.setText(sbGoods.toString());
            tvAdditionalGoods.setVisibility(View.VISIBLE);
        }
    }

}
