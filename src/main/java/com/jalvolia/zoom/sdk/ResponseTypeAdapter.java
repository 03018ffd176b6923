/*
 * Converts ConfigResponse values with two fields, status and settings, each handed to a nested
 * converter instead of being written inline. Writing brackets both fields with ɩ() and ı() and
 * names them through nameWriter. Reading creates an empty ConfigResponse, maps names to indices
 * with policy, and decodes the matching field with the converter gson.ɩ returns for its class.
 * Unmatched indices go to ӏ(), so extra input fields are never stored.
 */
package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.af;
import com.jalvolia.zoom.sdk.libs.av;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.cd;
import com.jalvolia.zoom.sdk.libs.cf;
import com.jalvolia.zoom.sdk.libs.cg;
import com.jalvolia.zoom.sdk.libs.ch;
import com.jalvolia.zoom.sdk.libs.cn;
import com.jalvolia.zoom.sdk.libs.co;
import com.jalvolia.zoom.sdk.libs.cp;

import java.io.IOException;

public final class ResponseTypeAdapter extends av implements cn {
   private af gson;
   private ch policy;
   private cp nameWriter;

   /**
    * gson serves both directions, while policy is used only by reading and nameWriter only by
    * writing.
    */
   public ResponseTypeAdapter(af gson, ch policy, cp nameWriter) {
      this.gson = gson;
      this.policy = policy;
      this.nameWriter = nameWriter;
   }

   @Override
   public final void ı(cc jsonWriter, Object obj) throws IOException {
      // A null response is written with Ӏ() alone, with no bracketing or field names.
      if (obj == null) {
         jsonWriter.Ӏ();
      } else {
         com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse response = (com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse)obj;
         af gson = this.gson;
         cp nameWriter = this.nameWriter;
         jsonWriter.ɩ();
         Class type;
         com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse.ResponseStatus status;
         if ((Object) response != response.status) {
            // status is named with index 5, and its value is written by the converter co.ι finds
            // for the ResponseStatus class.
            nameWriter.ɩ(jsonWriter, 5);
            type = com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse.ResponseStatus.class;
            status = response.status;
            co.ι(gson, type, status).ı(jsonWriter, status);
         }

         com.jalvolia.zoom.sdk.ConfigLoader.AppConfig2 settings;
         if ((Object) response != response.settings) {
            // settings is named with index 25 and written by the converter for AppConfig2.
            nameWriter.ɩ(jsonWriter, 25);
            type = com.jalvolia.zoom.sdk.ConfigLoader.AppConfig2.class;
            settings = response.settings;
            co.ι(gson, type, settings).ı(jsonWriter, settings);
         }

         jsonWriter.ı();
      }
   }

   @Override
   public final Object Ι(cf jsonReader) throws IOException {
      // A top-level null token is handled with ӏ() and yields null instead of an empty response.
      if (jsonReader.і() == cg.NULL) {
         jsonReader.ӏ();
         return null;
      } else {
         com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse response = new com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse();
         af gson = this.gson;
         ch policy = this.policy;
         // ı() before the loop pairs with ι() after it, and the loop reads fields while ɩ()
         // reports more.
         jsonReader.ı();

         while (jsonReader.ɩ()) {
            // Read indices differ from write indices: 2 is status and 15 is settings, though they
            // are written under 5 and 25. Any other index reaches ӏ().
            int fieldIndex = policy.ǃ(jsonReader);
            boolean notNull = jsonReader.і() != cg.NULL;
            switch(fieldIndex) {
            case 2:
               if (notNull) {
                  com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse target = response;
                  // Decoding mirrors the co.ι write above, since both look up their converter by
                  // the ResponseStatus class.
                  com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse.ResponseStatus status = (com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse.ResponseStatus)gson.ɩ(cd.ı(com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse.ResponseStatus.class)).Ι(jsonReader);
                  target.status = status;
               } else {
                  // An explicit null clears the field, and when a key repeats, the last value read
                  // wins.
                  response.status = null;
                  jsonReader.І();
               }
               continue;
            case 15:
               if (notNull) {
                  com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse target = response;
                  com.jalvolia.zoom.sdk.ConfigLoader.AppConfig2 settings = (com.jalvolia.zoom.sdk.ConfigLoader.AppConfig2)gson.ɩ(cd.ı(com.jalvolia.zoom.sdk.ConfigLoader.AppConfig2.class)).Ι(jsonReader);
                  target.settings = settings;
               } else {
                  response.settings = null;
                  jsonReader.І();
               }
               continue;
            }

            // unknown field
            jsonReader.ӏ();
         }

         // A field the input never named keeps the value it had in new ConfigResponse().
         jsonReader.ι();
         return response;
      }
   }
}
