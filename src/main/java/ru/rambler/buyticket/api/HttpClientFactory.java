/*
 * Builds the OkHttpClient used for API calls. Every request passes through an interceptor,
 * addRequestHeaders, which sets client, identity and auth headers. TLS setup depends on the stage:
 * debug stages get a permissive trust manager and hostname verifier, and other stages trust only a
 * certificate bundled as a raw resource. Connect, read and write timeouts are all 70 seconds.
 * getAppVersion and stripRcSuffix supply the version part of the User-Agent.
 */
package ru.rambler.buyticket.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.kassa.accounts.DeviceIdentity;

public class HttpClientFactory {
    public static OkHttpClient createHttpClient(
            Context context,
            StagePreferences stagePrefs,
            AuthSession authSession,
            DeviceIdentity userIdentity,
            String rsidHeaderName
    ) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Seconds, applied to connect, read and write timeouts alike.
        long httpTimeout = 70L;

        // The interceptor runs on every request, so identity values, rsid and token are read fresh
        // each call, not frozen when the client is built.
        httpClient.addInterceptor((Interceptor.Chain chain) -> addRequestHeaders(userIdentity, stagePrefs, context, authSession, rsidHeaderName, chain));
        if (stagePrefs.getStage().isApiDebug()) {
            // debug stages accept any host and certificate
            httpClient.hostnameVerifier((String hostname, SSLSession session) -> acceptAnyHostname(hostname, session));
            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] xc, String string) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] xc, String string) throws CertificateException {

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            TrustManager[] tms = new TrustManager[]{trustManager};
            try {
                // If this setup throws, the stack trace is printed and the client keeps OkHttp's
                // default socket factory, while the hostname verifier set above stays in place.
                SSLContext trustContext = SSLContext.getInstance("SSL");
                trustContext.init(null, tms, new SecureRandom());
                httpClient.sslSocketFactory(trustContext.getSocketFactory(), trustManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-debug stages go through the bundled certificate; if loading it fails, OkHttp's
            // defaults remain.
            applyPinnedCertificate(context, httpClient);
        }

        return httpClient.connectTimeout(httpTimeout, TimeUnit.SECONDS)
                .readTimeout(httpTimeout, TimeUnit.SECONDS)
                .writeTimeout(httpTimeout, TimeUnit.SECONDS)
                .build();
    }

    private static Response addRequestHeaders(
            DeviceIdentity deviceIdentity,
            StagePreferences stagePrefs,
            Context context,
            AuthSession authSession,
            String rsidHeaderName,
            Interceptor.Chain chain
    ) throws IOException {
        Request request = chain.request();
        String deviceId = deviceIdentity.getDeviceId();
        String tokenTimestamp = deviceIdentity.getTokenExpiry();
        String instanceId = deviceIdentity.getInstanceId();

        // Format is the getFallbackUrl value, "/", the version without its rc suffix, the Android
        // release and the screen density, e.g. "<value>/2.3 (Android 9; Scale/2.0)".
        String userAgent = stagePrefs.getFallbackUrl() +
                '/' +
                getAppVersion(context, false) +
                " (Android " +
                Build.VERSION.RELEASE +
                "; Scale/" +
                context.getResources().getDisplayMetrics().density +
                ")";
        Request.Builder requestBuilder = request.newBuilder();
        // header() replaces any same-named header already on the request. The method and body are
        // copied from the original request unchanged.
        requestBuilder.header("User-Agent", userAgent)
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .header("X-Application-Key", stagePrefs.getUrl())
                .header("X-Auth-Key", deviceId)
                .header("X-Current-Auth-Key", deviceId)
                .header("X-Auth-Timestamp", tokenTimestamp)
                .header("X-InstanceID", instanceId)
                .method(request.method(), request.body());
        // The rsid header is added only when the session has a non-empty rsid. Its name is
        // rsidHeaderName, or "X-Rsid" when that is empty; rsidHeaderName must not be null.
        String rsid = authSession.getAuthBundleRsid();
        if (!TextUtils.isEmpty(rsid)) {
            if (!rsidHeaderName.isEmpty()) {
                requestBuilder.header(rsidHeaderName, rsid);
            } else {
                requestBuilder.header("X-Rsid", rsid);
            }
        }
        // The token is derived from the same timestamp sent as X-Auth-Timestamp, and it is left
        // out when empty.
        String token = deviceIdentity.saltedHash(tokenTimestamp);
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.header("X-Auth-Token", token);
        }
        return chain.proceed(requestBuilder.build());

    }

    /**
     * Reads one X.509 certificate from the raw resource and stores it under alias "ca" in an empty
     * in-memory key store. It then builds the platform-default trust manager from that store and
     * installs a TLS socket factory. Any failure is swallowed, leaving OkHttp's defaults in place.
     */
    private static void applyPinnedCertificate(Context context, OkHttpClient.Builder httpClient) {
        InputStream caInputStream = null;
        try {
            Resources resources = context.getResources();
            caInputStream = resources.openRawResource(R.raw.mapi_kassa_rambler_ru);

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(caInputStream);

            String keyStoreType = KeyStore.getDefaultType();
            KeyStore ks = KeyStore.getInstance(keyStoreType);
            // Loading with nulls initializes an empty key store, which must happen before an entry
            // can be set.
            ks.load(null, null);
            ks.setCertificateEntry("ca", ca);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(ks);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

            // OkHttp needs the X509TrustManager matching the socket factory, so the first manager
            // is cast and passed along.
            if (tmf.getTrustManagers() != null && tmf.getTrustManagers().length > 0) {
                httpClient.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]);
            }
        } catch (Exception ex) {
            // nop
        } finally {
            // The stream is closed whether parsing succeeded or threw.
            if (caInputStream != null) {
                try {
                    caInputStream.close();
                } catch (IOException ex) {
                    // nop
                }
            }
        }
    }

    /**
     * Reads versionName from the package manager. With fullTag false, the rc part is stripped. If
     * the package is not found, "1.0" is returned.
     */
    private static String getAppVersion(Context context, boolean fullTag) {
        try {
            String tag = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (fullTag) {
                return tag;
            }

            return stripRcSuffix(tag);
        } catch (PackageManager.NameNotFoundException exception) {
            // nop
        }

        return "1.0";
    }

    /**
     * Cuts at the first "rc" and also drops the character before it: "2.3-rc1" has "rc" at index 4
     * and becomes "2.3". "rc5" has index 0 and is returned unchanged.
     */
    private static String stripRcSuffix(String tag) {
        String SUFFIX = "rc";
        if (!tag.contains(SUFFIX)) {
            return tag;
        }

        int indexSuffix = tag.indexOf(SUFFIX);
        if (indexSuffix == 0) {
            return tag;
        }

        // drops the separator before the suffix as well
        return tag.substring(0, indexSuffix - 1);
    }

    private static boolean acceptAnyHostname(String hostname, SSLSession sslSession) {
        return true;
    }
}
