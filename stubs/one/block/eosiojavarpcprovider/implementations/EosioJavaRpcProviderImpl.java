/*
 * Stand-in for the eosio-java chain RPC provider (the maker's, not served): POSTs each call as JSON to
 * <baseUrl>v1/chain/<call> with OkHttp and returns the answer's body. A failed call throws.
 */
package one.block.eosiojavarpcprovider.implementations;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import one.block.eosiojava.interfaces.IRPCProvider;

public class EosioJavaRpcProviderImpl implements IRPCProvider {
    private final HttpUrl baseUrl;
    private final OkHttpClient client;

    public EosioJavaRpcProviderImpl(String baseUrl, boolean enableDebug) {
        this.baseUrl = HttpUrl.get(baseUrl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (enableDebug) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        this.client = builder.build();
    }

    @Override
    public String getInfo() {
        return call("get_info", RequestBody.create("{}", MediaType.get("application/json; charset=utf-8")));
    }

    @Override
    public String getBlock(RequestBody requestBody) {
        return call("get_block", requestBody);
    }

    @Override
    public String getRawAbi(RequestBody requestBody) {
        return call("get_raw_abi", requestBody);
    }

    @Override
    public String getRequiredKeys(RequestBody requestBody) {
        return call("get_required_keys", requestBody);
    }

    @Override
    public String getAccount(RequestBody requestBody) {
        return call("get_account", requestBody);
    }

    private String call(String name, RequestBody requestBody) {
        Request request = new Request.Builder().url(baseUrl.resolve("v1/chain/" + name)).post(requestBody).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IllegalStateException("Chain call " + name + " failed (" + response.code() + "): " + body);
            }
            return body;
        } catch (IOException e) {
            throw new UncheckedIOException("Chain call " + name + " failed", e);
        }
    }
}
