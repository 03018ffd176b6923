package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.af;
import com.jalvolia.zoom.sdk.libs.ar;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A session report for the SDK's server. The first group of fields is what sendReport posts; the
 * second is what the report's generated type adapter reads and writes.
 */
final class Config {
    String name;
    ar payload;
    ArrayList<String> entries;
    String reference;
    String note;
    String category;
    String label;
    String bearerToken;

    ar metadata;
    ArrayList tags;
    String key;
    String id;
    String value;
    String description;

    Config() {
    }

    Config(String name, ar payload, ArrayList<String> entries, String reference, String note, String category, String label, String bearerToken) {
        this.name = name;
        this.payload = payload;
        this.entries = entries;
        this.reference = reference;
        this.note = note;
        this.category = category;
        this.label = label;
        this.bearerToken = bearerToken;
    }

    /** The report as JSON, for the report cache. */
    byte[] serialize() {
        return new af().toJson(this, Config.class).getBytes(StandardCharsets.UTF_8);
    }

    static Config fromBytes(byte[] bytes) {
        return (Config) new af().Ι(new String(bytes, StandardCharsets.UTF_8), Config.class);
    }
}
