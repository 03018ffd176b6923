package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.af;
import com.jalvolia.zoom.sdk.libs.av;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.cf;
import com.jalvolia.zoom.sdk.libs.cg;
import com.jalvolia.zoom.sdk.libs.ch;
import com.jalvolia.zoom.sdk.libs.cn;
import com.jalvolia.zoom.sdk.libs.cp;

import java.io.IOException;

public final class ItemTypeAdapter extends av implements cn {
    private af contextFactory;
    private ch readerFactory;
    private cp writerFactory;

    public ItemTypeAdapter(af contextFactory, ch readerFactory, cp writerFactory) {
        this.contextFactory = contextFactory;
        this.readerFactory = readerFactory;
        this.writerFactory = writerFactory;
    }

    @Override
    public final void ı(cc writer, Object obj) throws IOException {
        if (obj == null) {
            writer.Ӏ();
            return;
        }
        ((ConfigLoader.AppConfig2) obj).writeTo(this.contextFactory, writer, this.writerFactory);
    }

    @Override
    public final Object Ι(cf reader) throws IOException {
        if (reader.і() == cg.NULL) {
            reader.ӏ();
            return null;
        }
        ConfigLoader.AppConfig2 config = new ConfigLoader.AppConfig2();
        config.readFrom(this.contextFactory, reader, this.readerFactory);
        return config;
    }
}
