/*
 * Copies a SessionInfo's values into a buyticket Seat through its builder, one getter per setter,
 * and startOrder uses the result as the order part of an OrderIntention.
 */
package ru.rambler.kassa.sdk.order.mapper;

import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.kassa.sdk.domain.vo.SessionInfo;

public class OrderInfoConverter {
    public Seat convert(SessionInfo info){
        return new Seat.SeatBuilder()
                .setName(info.getTitle())
                .setPrice(info.getStartTime())
                .setCount(info.getSeatCount())
                .setId(info.getSessionId())
                .setTitle(info.getSubtitle())
                .setReserved(info.isAvailable())
                .setAvailable(info.isVip())
                .build();
    }
}
