/*
 * Fills one reusable list row from either a Showtime or an Order. The bind methods pull an Event2,
 * the first seat and a Venue and pass them to fillView. fillView inflates the row layout only when
 * needed and caches its subviews in an EventItemHolder stored as the view tag. It then shows a
 * two-sided layout or a single layout, depending on whether the event has both a schedule and an
 * organizer.
 */
package ru.rambler.buyticket.utils.event;

import ru.rambler.buyticket.R;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.rambler.buyticket.data.vo.DataItem;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order;
import ru.rambler.buyticket.data.vo.Owner;
import ru.rambler.buyticket.data.vo.Person;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.Showtime;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.utils.ImageLoaderHelper;
import ru.rambler.buyticket.utils.TicketUtils;

public class EventItemViews {

    /**
     * A Showtime goes to the grouped binder; every other item is cast to Order, so any other
     * DataItem subtype throws ClassCastException.
     */
    public static View bind(View convertView, DataItem data, int position, LayoutInflater inflater) {
        if (data instanceof Showtime) return bindGroupedEvent(convertView, (Showtime) data, position, inflater);

        return bindEvent(convertView, (Order) data, position, inflater);
    }

    /**
     * A null order returns convertView unchanged. Only the first seat is used, so the seat list
     * must have at least one entry.
     */
    public static View bindEvent(View convertView, Order event, int position, LayoutInflater inflater) {
        if (event == null) return convertView;

        Venue venue;
        venue = event.getVenue();

        return fillView(position, convertView, event.getSession(), (Seat) event.getSeats().get(0), venue, inflater);
    }

    public static View bindGroupedEvent(View convertView, Showtime event, int position, LayoutInflater inflater) {
        if (event == null) return convertView;

        Venue venue;
        venue = event.getVenue();

        return fillView(position, convertView, event.getEvent(), (Seat) event.getSeats().get(0), venue, inflater);
    }

    /**
     * The venue argument must be non-null because its address is always read, while
     * event.getVenue() may be null.
     */
    private static View fillView(int position, View convertView, Event2 event, Seat ticketCategory, Venue venue, LayoutInflater inflater) {
        // The two-sided layout needs both schedule and organizer, since both are dereferenced
        // later; if either is missing, the single layout is used.
        ItemKind type = ItemKind.COMMAND;

        if (event.getSchedule() == null || event.getOrganizer() == null) {
            type = ItemKind.SINGLE;
        }

        // A recycled view is reused only when its id is the row root id; any other view is
        // replaced by a fresh inflation.
        if (convertView == null || convertView.getId() != R.id.vRootOfEventItem) {
            convertView = inflater.inflate(R.layout.item_sport_event, null);
        }

        // The holder is built once per inflated view and kept as its tag, so the findViewById
        // lookups run only on the first bind.
        EventItemHolder holder = (EventItemHolder) convertView.getTag();

        if (holder == null) {
            holder = createHolder(convertView);
        }

        // The first row has no divider above it; every later row shows one.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The text is the price formatted by TicketUtils.formatTimestamp, then a space, then the
        // seat's name.
        holder.eventDate.setText(TicketUtils.formatTimestamp(ticketCategory.getPrice()) + " " + ticketCategory.getName());
        holder.age.setText(event.getSubtitle());
        holder.cost.setText(ticketCategory.getTitle());

        String address = null;

        if (event.getVenue() != null) {
            address = event.getVenue().getName();
        }

        // For example, "Arena" and "Main st 1" give "Arena\nMain st 1"; a null or empty name
        // leaves only the address.
        address = TextUtils.isEmpty(address) ? venue.getAddress() : address + "\n" + venue.getAddress();

        holder.description.setText(address);

        // The logos are cleared first so a recycled row does not keep showing the previous event's
        // images while new ones load.
        holder.teamLeftLogo.setImageBitmap(null);
        holder.teamRightLogo.setImageBitmap(null);
        holder.singleLogo.setImageBitmap(null);

        if (type == ItemKind.COMMAND) {
            Owner schedule = event.getSchedule();
            Person organizer = event.getOrganizer();

            holder.singleLayout.setVisibility(View.GONE);
            holder.commandLayout.setVisibility(View.VISIBLE);

            holder.teamLeftName.setText(schedule.getName());
            holder.teamRightName.setText(organizer.getFirstName());

            ImageLoaderHelper.loadFullWidthImage(schedule.getUrl(), holder.teamLeftLogo, true);
            ImageLoaderHelper.loadFullWidthImage(organizer.getLastName(), holder.teamRightLogo, true);
        } else {
            holder.commandLayout.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.VISIBLE);

            holder.singleTitle.setText(event.getTitle());
            ImageLoaderHelper.loadFullWidthImage(event.getCity(), holder.singleLogo, true);
        }

        return convertView;
    }

    /**
     * The holder is set as convertView's tag, which is how fillView finds it again on later binds.
     */
    private static EventItemHolder createHolder(View convertView) {
        EventItemHolder holder = new EventItemHolder();
        holder.divider = convertView.findViewById(R.id.divider);
        holder.eventDate = (TextView) convertView.findViewById(R.id.tvEventDate);
        holder.teamLeftCity = (TextView) convertView.findViewById(R.id.tvTeamLeftCity);
        holder.teamLeftName = (TextView) convertView.findViewById(R.id.tvTeamLeftName);
        holder.singleTitle = (TextView) convertView.findViewById(R.id.tvSingleTitle);

        holder.teamRightCity = (TextView) convertView.findViewById(R.id.tvTeamRightCity);
        holder.teamRightName = (TextView) convertView.findViewById(R.id.tvTeamRightName);

        holder.teamLeftLogo = (ImageView) convertView.findViewById(R.id.ivTeamLeft);
        holder.teamRightLogo = (ImageView) convertView.findViewById(R.id.ivTeamRight);
        holder.singleLogo = (ImageView) convertView.findViewById(R.id.ivSingleLogo);

        holder.age = (TextView) convertView.findViewById(R.id.tvAge);
        holder.description = (TextView) convertView.findViewById(R.id.tvSpDescription);
        holder.cost = (TextView) convertView.findViewById(R.id.tvCoast);

        holder.commandLayout = convertView.findViewById(R.id.lnCommand);
        holder.singleLayout = convertView.findViewById(R.id.lnSingle);

        convertView.setTag(holder);

        return holder;
    }

    /**
     * Types of event items
     */
    private enum ItemKind {

        /**
         * Event between two teams
         */
        COMMAND,

        /**
         * Event with a single participant
         */
        SINGLE
    }
}
