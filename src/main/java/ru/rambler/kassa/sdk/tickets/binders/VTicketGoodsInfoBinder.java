/*
 * Rebuilds a vertical list of price rows for a ticket on each bind: first a total row for each
 * entry in the ticket's price-count map, then a row for each goods item, then a separator if any
 * row was added. Every row shows a count-times-unit-price line, a title and a currency-formatted
 * cost, where the cost is count times price. The container is emptied first, so repeated binds
 * replace rows instead of appending.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Map;

import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.domain.vo.Goods2;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class VTicketGoodsInfoBinder implements TicketBinder {

    @BindView(R.id.containerGoodsInfo)
    LinearLayout container;

    public VTicketGoodsInfoBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Ticket ticket) {
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        //Add totals
        addTotals(ticket, inflater);
        //Add goods
        addGoods(ticket, inflater);
        //Add separator
        addSeparator(inflater);
    }

    @Override
    public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        // N/A
    }

    private void addGoods(Ticket ticket, LayoutInflater inflater) {
        int count;
        double price;
        String goodsName;

        for (Goods2 goods : ticket.getGoods()) {
            count = goods.getQuantity();
            price = goods.getPrice();
            goodsName = goods.getName();

            // An int count times a double price gives a double cost; for example, quantity 2 at
            // 150.0 gives 300.0.
            addGoodsRow(inflater, goodsName, count, price, count * price);
        }
    }

    private void addTotals(Ticket ticket, LayoutInflater inflater) {
        int count;

        if (ticket.getPriceDetails() != null) {
            double price;
            // Each entry's key is the unit price and its value the count, so 500.0 -> 3 adds a
            // total row with cost 1500.0. Rows are added only when getPriceDetails() is non-null,
            // even though the loop reads getPriceCounts().
            for (Map.Entry<Double, Integer> entry : ticket.getPriceCounts().entrySet()) {
                price = entry.getKey();
                count = entry.getValue();
                addGoodsRow(inflater, container.getContext().getString(R.string.ticket_total_title),
                        count, price, count * price);
            }
        }
    }

    private void addSeparator(LayoutInflater inflater) {
        // Checked after the totals and goods were added, so a ticket with neither gets no
        // separator.
        if (container.getChildCount() > 0) {
            inflater.inflate(R.layout.item_ticket_separator, container, true);
        }
    }

    private void addGoodsRow(LayoutInflater inflater, String goodsName, int count, double price, double cost) {

        // Inflated without a parent and then added to the container, so the container supplies its
        // default layout params.
        View goodsView = inflater.inflate(R.layout.item_goods_info, null);

        Context context = goodsView.getContext();
        String totalPriceFormat = context.getString(R.string.ticket_total_price);

        TextView tvCount = (TextView) goodsView.findViewById(R.id.count);
        tvCount.setText(String.format(totalPriceFormat, count, PriceFormatter.format(price)));

        TextView title = (TextView) goodsView.findViewById(R.id.title);
        title.setText(goodsName);

        TextView costView = (TextView) goodsView.findViewById(R.id.cost);
        String formatted = context.getString(R.string.format_currency_price, PriceFormatter.format(cost));
        costView.setText(formatted);

        container.addView(goodsView);
    }

}
