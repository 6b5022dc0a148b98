/*
 * Checks how OrderIntention finds and applies ticket type discounts. The seat plan gives each
 * sector its ticket types, the order gives the tickets, and refreshDiscounts joins the two. A
 * ticket's type is then switched by the ticket's title, its sector name and the wanted type's
 * name.
 */
package ru.rambler.buyticket.presentation.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.TicketType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderIntentionTest {

    @Test
    public void ticketOfASectorWithChildTicketsMayBeSwitchedToOne() {
        TicketType adult = new TicketType.TicketTypeBuilder().setName("Взрослый").setCode("a").setPrice(500).build();
        // The child type costs 300 against the adult 500, with a discount of 200. 200 out of 500
        // is the 40 percent asserted at the end.
        TicketType child = new TicketType.TicketTypeBuilder().setName("Детский").setCode("c").setPrice(300).setDiscount(200).build();
        PlaceType sector = new PlaceType.PlaceTypeBuilder().setName("parter").setTicketTypes(Arrays.asList(adult, child)).build();
        SeatPlan plan = new SeatPlan.SeatPlanBuilder().setSectors(Collections.singletonList(sector)).setSeats(new ArrayList<>()).build();
        // The description repeats the sector name, and updateTicketType later matches the ticket
        // by that sector name.
        Ticket2 ticket = Ticket2.builder().setId(1).setTitle("Ряд 1, место 7").setDescription("parter").build();
        ticket.setType(adult);
        PaymentType card = new PaymentType.PaymentTypeBuilder().setCode("card").setTickets(Collections.singletonList(ticket)).build();

        OrderIntention intention = new OrderIntention(42);
        intention.setSeatPlan(plan);
        // With only a seat plan and no order there are no tickets yet, so no discounts.
        assertFalse(intention.hasDiscounts());
        intention.setOrder(new Order3.Order3Builder().setId("o1").setPaymentTypes(Collections.singletonList(card)).build());
        // Discounts are worked out again only here, after the order is set. Without this call
        // hasDiscounts would still be false.
        intention.refreshDiscounts();

        assertTrue(intention.hasDiscounts());
        // The map is keyed by the ticket object and lists both of its sector's types.
        assertEquals(2, intention.getTicketTypes().get(ticket).size());
        intention.updateTicketType("Ряд 1, место 7", "parter", "Детский");
        // The switch changes the type on the same ticket object held in the order, not on a copy.
        assertEquals("c", ticket.getType().getCode());
        assertEquals("-40%", ticket.getType().getDiscountPercentage());
    }
}
