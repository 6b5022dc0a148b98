// Stand-in for Yandex AppMetrica (com.yandex.metrica), an analytics service not served by any
// registry: the settings of a reporter for one API key.
package com.yandex.metrica;

public class ReporterConfig {
    public final String apiKey;

    private ReporterConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ReporterConfig build() {
            return new ReporterConfig(apiKey);
        }
    }
}
