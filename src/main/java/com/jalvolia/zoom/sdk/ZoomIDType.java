package com.jalvolia.zoom.sdk;

/**
 * The kind of document an ID scan captures.
 */
enum ZoomIDType {
    ID_CARD,
    PASSPORT
}
