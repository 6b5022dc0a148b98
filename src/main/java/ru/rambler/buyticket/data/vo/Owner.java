/*
 * Pairs a name with a URL. The object is filled through OwnerBuilder, whose setters write into one
 * Owner and whose build returns it.
 */
package ru.rambler.buyticket.data.vo;

public class Owner implements DataItem {
    private static final long serialVersionUID = 1_467_024_137_055L;
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public static class OwnerBuilder {
        private Owner owner;

        public OwnerBuilder() {
            owner = new Owner();
        }

        public OwnerBuilder setName(String name) {
            owner.name = name;
            return this;
        }

        public OwnerBuilder setUrl(String url) {
            owner.url = url;
            return this;
        }

        /**
         * The same object is returned on every build call, so one builder yields one shared Owner.
         */
        public Owner build() {
            return owner;
        }
    }
}
