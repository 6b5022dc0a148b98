package ru.rambler.buyticket.data.vo.concessions;

/**
 * One thumbnail of the tickets and concessions strip: the ticket or a concession, with the count
 * shown on its badge.
 */
public class TicketConcessionItem {

    private final String title;
    private final String imageUrl;
    private final int badgeCount;
    private boolean selected;

    public TicketConcessionItem(String title, String imageUrl, int badgeCount) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.badgeCount = badgeCount;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
