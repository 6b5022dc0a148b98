package ru.rambler.id.client.network;

/**
 * The setting that says where the ID service and its sign-in pages are: the JSON-RPC endpoint is
 * getUrl() + "jsonrpc", the pages lie under getUrl(). Runs and tests point it at the stand-in server.
 */
public final class IdHost {

    private static volatile String url = "https://id.example/";

    private IdHost() {
    }

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        IdHost.url = url;
    }
}
