/*
 * Chooses a title provider from the order's event type: sport events get ArenaTitle, performances
 * get PerformanceTitle, and movies and every other type get MovieTitle. A new provider is created
 * on each call.
 */
package ru.rambler.buyticket.presentation.utils.title;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;

public class TitleFactory {

    public static TitleProvider create(OrderIntention intention) {
        TitleProvider provider;
        switch (intention.getEvent().getType()) {
            case MOVIE:
                provider = new MovieTitle();
                break;
            case PERFORMANCE:
                provider = new PerformanceTitle();
                break;
            case SPORT_EVENT:
                provider = new ArenaTitle();
                break;
            default:
                provider = new MovieTitle();
                break;
        }
        return provider;
    }
}
