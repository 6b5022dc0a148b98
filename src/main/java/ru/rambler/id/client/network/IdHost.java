package ru.rambler.id.client.network;

/**
 * The setting that says where the ID service and its sign-in pages are: the JSON-RPC endpoint is
 * getUrl() + "jsonrpc", the pages lie under getUrl(). It points at the stand-in server on this
 * machine unless set otherwise.
 */
public final class IdHost {

    private static volatile String url = "http://127.0.0.1:8080/id/";

    private IdHost() {
    }

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        IdHost.url = url;
    }
}
