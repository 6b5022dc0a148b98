package ru.rambler.id.client.model.external;

/**
 * A session of the ID service; its rsid identifies the signed-in user in later calls.
 */
public class Session {

    private final String rsid;

    public Session(String rsid) {
        this.rsid = rsid;
    }

    public String getRsid() {
        return rsid;
    }
}
