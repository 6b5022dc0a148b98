/*
 * Holds the next and previous page references as plain strings for Page, set only through the
 * Builder, which returns the same instance it filled.
 */
package ru.rambler.kassa.sdk.domain.vo;

import ru.rambler.kassa.sdk.domain.DomainObject;

public class PageLinks implements DomainObject {

    private static final long serialVersionUID = 6254356L;

    /**
     * Both stay null unless the Builder sets them; nothing here checks their format.
     */
    private String next;
    private String previous;

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public static class Builder {
        private PageLinks pageLinks = new PageLinks();

        public Builder() {
        }

        public Builder withNext(final String next) {
            pageLinks.next = next;
            return this;
        }

        public Builder withPrevious(final String previous) {
            pageLinks.previous = previous;
            return this;
        }

        public PageLinks build() {
            return pageLinks;
        }
    }
}
