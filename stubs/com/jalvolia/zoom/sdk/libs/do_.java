// Stand-in for the SDK's bundled, renamed copy of OkHttp's OkHttpClient (do_, with its Builder B):
// a thin adapter that hands on to the real okhttp3.OkHttpClient. Its calls report through cz.
package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class do_ {
    final OkHttpClient client;

    do_(OkHttpClient client) {
        this.client = client;
    }

    /** dispatcher(). */
    public Dispatcher ɾ() {
        return new Dispatcher(client.dispatcher());
    }

    /** newCall(Request). */
    public Call Ι(dr request) {
        return new Call(client.newCall(request.request));
    }

    public static final class B {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** sslSocketFactory(SSLSocketFactory, X509TrustManager). */
        public B ı(SSLSocketFactory factory, X509TrustManager trustManager) {
            builder.sslSocketFactory(factory, trustManager);
            return this;
        }

        /** build(). */
        public do_ ɩ() {
            return new do_(builder.build());
        }
    }

    public static final class Dispatcher {
        private final okhttp3.Dispatcher dispatcher;

        Dispatcher(okhttp3.Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        /** cancelAll(). */
        public void ı() {
            dispatcher.cancelAll();
        }
    }

    public static final class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        /** enqueue(Callback): a failure calls ɩ(), a response ɩ(dt), and the response is closed after. */
        public void ı(final cz callback) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.ɩ();
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    try (Response closing = response) {
                        callback.ɩ(new dt(closing));
                    }
                }
            });
        }
    }
}
