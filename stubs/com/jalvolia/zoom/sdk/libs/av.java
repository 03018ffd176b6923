// Stand-in for the SDK's bundled, renamed copy of Gson's TypeAdapter (av): write is ı, read is Ι.
package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;

public abstract class av {
    public abstract void ı(cc writer, Object value) throws IOException;

    public abstract Object Ι(cf reader) throws IOException;
}
