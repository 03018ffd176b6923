package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.cd;

import java.util.ArrayList;

/**
 * The type of a list of strings, for the generated type adapters.
 */
final class StringListTypeToken extends cd<ArrayList<String>> {
    StringListTypeToken() {
    }
}
