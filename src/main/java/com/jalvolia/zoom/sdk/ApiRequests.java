/*
 * Builds authenticated HTTP requests for the SDK's API calls. post turns a body object into JSON
 * with Gson. It encodes that JSON in the charset of the class-wide mediaType and attaches the
 * bytes to a builder from buildRequest. createRequest returns that same builder without a body.
 * buildRequest checks and parses the URL, then adds client identity values, an optional token kept
 * in SharedPreferences and, for full access, a hash of the session token. Every constant string
 * comes from decode, so the static initializer must run initDecoder before anything else.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvolia.zoom.sdk.libs.HttpUrl;
import com.jalvolia.zoom.sdk.libs.MediaType;
import com.jalvolia.zoom.sdk.libs.RequestBody;
import com.jalvolia.zoom.sdk.libs.Request;
import com.jalvolia.zoom.sdk.libs.Util;

import java.nio.charset.Charset;

final class ApiRequests implements ZoomEncryptStrings {
    /**
     * Checked failure for requests that can't be authorized: there is no session token, or its
     * hash can't be computed.
     */
    static final class RequestException extends Exception {
        RequestException(String string) {
            super(string);
        }
    }

    
	static Request post(Context context, String urlEndpoint, Object bodyObject) throws RequestException {
		com.jalvolia.zoom.sdk.libs.Gson gson = new com.jalvolia.zoom.sdk.libs.GsonBuilder().Ι().create();
		String bodyString;

		// A null bodyObject is written as JSON null, so the body becomes the text "null" rather
		// than being left empty.
		if (bodyObject != null) {
			bodyString = gson.toJson(bodyObject, bodyObject.getClass());
		} else {
			bodyString = gson.toJson(com.jalvolia.zoom.sdk.libs.JsonNull.INSTANCE);
		}

		MediaType mediaType = ApiRequests.mediaType;
		Charset charset = Util.UTF_8;
		// If the media type names no charset, the bytes are encoded as UTF-8 and "; charset=utf-8"
		// is appended, so the declared type matches the encoding actually used.
		if (mediaType != null) {
			callCounter = (branchCounter + 27) % 128;
			charset = mediaType.charset(null);
			if (charset == null) {
				charset = Util.UTF_8;
				mediaType = MediaType.parse(""+mediaType + "; charset=utf-8");
			}
		}
		byte[] bodyBytes = bodyString.getBytes(charset);
		RequestBody body = RequestBody.create(mediaType, bodyBytes);
		
		// buildRequest is always called with isFullAccessToken true here, so post throws
		// RequestException whenever no session token is set.
		Request request = buildRequest(context, urlEndpoint, true).ı(body).build();
		branchCounter = (callCounter + 81) % 128;
		return request;
	}
	
    /**
     * Gives callers the same authenticated builder that post uses, but with no body attached.
     */
    static Request.Builder createRequest(Context context, String urlEndpoint) throws RequestException {
        callCounter = (branchCounter + 45) % 128;
        Request.Builder builder = buildRequest(context, urlEndpoint, true);
        callCounter = (branchCounter + 69) % 128;
        return builder;
    }
    
    /**
     * isFullAccessToken is a boxed Boolean, so passing null makes the unboxing in the later if
     * throw NullPointerException.
     */
    static Request.Builder buildRequest(Context context, String urlEndpoint, Boolean isFullAccessToken) throws RequestException {
        Request.Builder builder = new Request.Builder();
        if (urlEndpoint == null) throw new NullPointerException("url == null");

                // Replace a matching scheme prefix with http: or https:.
        if (urlEndpoint.regionMatches(true, 0, "", 0, 3)) {
            urlEndpoint = ""+"http:" + urlEndpoint.substring(3);
            branchCounter = (callCounter + 49) % 128;
        } else if (urlEndpoint.regionMatches(true, 0, "", 0, 4)) {
            urlEndpoint = ""+"https:" + urlEndpoint.substring(4);
        }

        HttpUrl parsed = HttpUrl.parse(urlEndpoint);
        // A URL that HttpUrl can't parse becomes an IllegalArgumentException that names the URL.
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + urlEndpoint);

        // The first value is ClientIdentity.identifier itself and the second is derived from it by
        // SessionTokens. The decoded constant at offset 36 is reused below as the prefix of the
        // hashed token.
        builder.url(parsed)
                .ɩ(decode('\ub578', 0, 11).intern(), ClientIdentity.identifier)
                .ɩ(decode('\u5d52', 11, 10).intern(), SessionTokens.deriveHeaderValue(ClientIdentity.identifier))
                .ɩ(decode('\0', 21, 15).intern(), decode('\0', 36, 32).intern());

        SharedPreferences sharedPref = context.getSharedPreferences(
                decode('\u801f', 68, 17).intern(), Context.MODE_PRIVATE);
        // A missing key yields the default "", so a stored token is attached only when it is
        // non-empty.
        String customTokenString = sharedPref.getString(decode('\ueba3', 85, 30).intern(), "");
        if (customTokenString.equals("")) {
            // no need to add a customTokenString
        } else {
            branchCounter = (callCounter + 87) % 128;
            builder.ɩ(decode('\ufda4', 115, 12).intern(), customTokenString);
        }

        if (isFullAccessToken) {
            int step = callCounter + 43;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                // Called on a null reference, so this always throws a NullPointerException.
                ((ApiRequests) null).super$hashCode();
            }
            if (SessionTokens.sessionToken == null) {
                throw new RequestException(decode('\0', 127, 22).intern());
            } else {
                try {
                    // The hash input is that same constant followed by the session token. It is
                    // lowercased so that the case of HashUtil's hex output doesn't matter.
                    String lowercaseHexReadOnlyTokenHash = HashUtil.hashHex(decode('\0', 36, 32).intern() + SessionTokens.sessionToken).toLowerCase();
                    builder.ɩ(decode('\0', 149, 13).intern(), lowercaseHexReadOnlyTokenHash);
                } catch (Exception e) {
                    // Any failure while hashing or attaching becomes a RequestException, and the
                    // original exception is not kept.
                    throw new RequestException(decode('\u7c69', 162, 26).intern());
                }
            }
        }

        return builder;
    }
    private static final MediaType mediaType;
    private static int callCounter = 1;
    private static int branchCounter = 0;
    /**
     * xorKey and encodedChars stay zero and null until initDecoder sets them.
     */
    private static long xorKey = 0;
    private static char[] encodedChars = null;

    static void initDecoder() {
        xorKey = -7119052031585902965L;
        encodedChars = "".toCharArray();
    }

    /**
     * Reads j chars starting at offset i of encodedChars and XORs each char k with k*xorKey and
     * with c, keeping the low 16 bits. For example, decode(c, 11, 10) uses encodedChars[11]
     * through [20].
     */
    private static String decode(char c, int i, int j) {
        int step = branchCounter + 17;
        callCounter = step % 128;
        char[] result;
        int k;
        if (step % 2 != 0) {
            result = new char[j];
            k = 0;
        } else {
            result = new char[j];
            k = 1;
        }
        while ((k < j) ? true : false) {
            branchCounter = (callCounter + 37) % 128;
            result[k] = (char) (int) (encodedChars[i + k] ^ k * xorKey ^ c);
            k++;
        }
        return new String(result);
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    static
    {
        // Must run before the mediaType parse, which itself calls decode.
        ApiRequests.initDecoder();
        mediaType = MediaType.parse(decode('\0', 188, 31).intern());
        branchCounter = (callCounter + 111) % 128;
    }
}
