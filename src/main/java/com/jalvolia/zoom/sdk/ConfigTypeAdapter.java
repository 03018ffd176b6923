/*
 * Converts Config objects to and from a streamed form: ı writes one, Ι reads one. Writing emits
 * eight fields in a fixed order, each introduced by nameWriter with a numeric index. Plain strings
 * go straight to the writer, while metadata and tags are handed to nested converters found through
 * the gson field. Reading builds an empty Config, turns each incoming name into an index with
 * policy, and fills the matching field. A field's write index and read index differ; for example,
 * name is 17 when written and 27 when read.
 */
package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.af;
import com.jalvolia.zoom.sdk.libs.ar;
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
import java.util.ArrayList;

public final class ConfigTypeAdapter extends av implements cn {
   private af gson;
   private ch policy;
   private cp nameWriter;

   /**
    * All three collaborators are kept for the adapter's lifetime: gson serves both directions,
    * policy only reading and nameWriter only writing.
    */
   public ConfigTypeAdapter(af gson, ch policy, cp nameWriter) {
      this.gson = gson;
      this.policy = policy;
      this.nameWriter = nameWriter;
   }

   @Override
   public final void ı(cc jsonWriter, Object obj) throws IOException {
      // A null Config is written with Ӏ() alone, so no field names and neither bracketing call are
      // produced.
      if (obj == null) {
         jsonWriter.Ӏ();
      } else {
         Config value = (Config) obj;
         af gson = this.gson;
         cp nameWriter = this.nameWriter;
         // ɩ() here is paired with ı() after the last field, and every field write must stay
         // between the two.
         jsonWriter.ɩ();
         if ((Object) value != value.name) {
            // Each field is preceded by nameWriter.ɩ with its own index: name 17, metadata 13,
            // tags 23, key 21, id 1, value 14, label 22, description 27.
            nameWriter.ɩ(jsonWriter, 17);
            String name = value.name;
            jsonWriter.ι(name);
         }

         if ((Object) value != value.metadata) {
            nameWriter.ɩ(jsonWriter, 13);
            // metadata is not written inline; co.ι picks a nested converter keyed by the ar class,
            // so its layout is defined outside this adapter.
            Class metadataType = ar.class;
            ar metadata = value.metadata;
            co.ι(gson, metadataType, metadata).ı(jsonWriter, metadata);
         }

         if ((Object) value != value.tags) {
            nameWriter.ɩ(jsonWriter, 23);
            // A fresh StringListTypeToken is built on each write, and co.ɩ uses it to choose the
            // converter for the tags ArrayList.
            StringListTypeToken tagsType = new StringListTypeToken();
            ArrayList tags = value.tags;
            co.ɩ(gson, tagsType, tags).ı(jsonWriter, tags);
         }

         if ((Object) value != value.key) {
            nameWriter.ɩ(jsonWriter, 21);
            String key = value.key;
            jsonWriter.ι(key);
         }

         if ((Object) value != value.id) {
            nameWriter.ɩ(jsonWriter, 1);
            String id = value.id;
            jsonWriter.ι(id);
         }

         if ((Object) value != value.value) {
            nameWriter.ɩ(jsonWriter, 14);
            String valueText = value.value;
            jsonWriter.ι(valueText);
         }

         if ((Object) value != value.label) {
            nameWriter.ɩ(jsonWriter, 22);
            String label = value.label;
            jsonWriter.ι(label);
         }

         if ((Object) value != value.description) {
            nameWriter.ɩ(jsonWriter, 27);
            String description = value.description;
            jsonWriter.ι(description);
         }

         jsonWriter.ı();
      }
   }

   @Override
   public final Object Ι(cf jsonReader) throws IOException {
      // A null token at the top level is handled with ӏ(), and the method returns null instead of
      // a Config.
      if (jsonReader.і() == cg.NULL) {
         jsonReader.ӏ();
         return null;
      } else {
         Config config = new Config();
         af gson = this.gson;
         ch policy = this.policy;
         // ı() before the loop pairs with ι() after it, and the loop continues while ɩ() reports
         // another field.
         jsonReader.ı();

         while (jsonReader.ɩ()) {
            // policy maps names to these indices: 0 description, 7 tags, 9 metadata, 11 label, 18
            // id, 26 value, 27 name, 28 key. Any other index falls out of the switch to ӏ(), while
            // matched cases continue and skip that call.
            int fieldIndex = policy.ǃ(jsonReader);
            // notNull is checked before any case reads the value, so each case can choose between
            // decoding the value and storing null.
            boolean notNull = jsonReader.і() != cg.NULL;
            switch(fieldIndex) {
            case 0:
               if (notNull) {
                  String text;
                  // A boolean token is kept as text, so true becomes the string "true"; every
                  // other non-null token is read with Ӏ().
                  if (jsonReader.і() == cg.BOOLEAN) {
                     text = Boolean.toString(jsonReader.ɹ());
                  } else {
                     text = jsonReader.Ӏ();
                  }

                  config.description = text;
               } else {
                  // An explicit null clears the field, and because every case assigns, a repeated
                  // key leaves the last value read.
                  config.description = null;
                  jsonReader.І();
               }
               continue;
            case 7:
               if (notNull) {
                  StringListTypeToken tagsType = new StringListTypeToken();
                  // Decoding uses the same StringListTypeToken kind as writing, passed to gson.ɩ
                  // to get the converter for the ArrayList.
                  ArrayList tags = (ArrayList)gson.ɩ(tagsType).Ι(jsonReader);
                  config.tags = tags;
               } else {
                  config.tags = null;
                  jsonReader.І();
               }
               continue;
            case 9:
               if (notNull) {
                  Config target = config;
                  // metadata is decoded by the converter gson.ɩ returns for ar, which mirrors the
                  // co.ι lookup used when writing.
                  ar metadata = (ar)gson.ɩ(cd.ı(ar.class)).Ι(jsonReader);
                  target.metadata = metadata;
               } else {
                  config.metadata = null;
                  jsonReader.І();
               }
               continue;
            case 11:
               if (notNull) {
                  String text;
                  if (jsonReader.і() == cg.BOOLEAN) {
                     text = Boolean.toString(jsonReader.ɹ());
                  } else {
                     text = jsonReader.Ӏ();
                  }

                  config.label = text;
               } else {
                  config.label = null;
                  jsonReader.І();
               }
               continue;
            case 18:
               if (notNull) {
                  String text;
                  if (jsonReader.і() == cg.BOOLEAN) {
                     text = Boolean.toString(jsonReader.ɹ());
                  } else {
                     text = jsonReader.Ӏ();
                  }

                  config.id = text;
               } else {
                  config.id = null;
                  jsonReader.І();
               }
               continue;
            case 26:
               if (notNull) {
                  String text;
                  if (jsonReader.і() == cg.BOOLEAN) {
                     text = Boolean.toString(jsonReader.ɹ());
                  } else {
                     text = jsonReader.Ӏ();
                  }

                  config.value = text;
               } else {
                  config.value = null;
                  jsonReader.І();
               }
               continue;
            case 27:
               if (notNull) {
                  String text;
                  if (jsonReader.і() == cg.BOOLEAN) {
                     text = Boolean.toString(jsonReader.ɹ());
                  } else {
                     text = jsonReader.Ӏ();
                  }

                  config.name = text;
               } else {
                  config.name = null;
                  jsonReader.І();
               }
               continue;
            case 28:
               if (notNull) {
                  String text;
                  if (jsonReader.і() == cg.BOOLEAN) {
                     text = Boolean.toString(jsonReader.ɹ());
                  } else {
                     text = jsonReader.Ӏ();
                  }

                  config.key = text;
               } else {
                  config.key = null;
                  jsonReader.І();
               }
               continue;
            }

            // unknown field
            jsonReader.ӏ();
         }

         // ι() closes the pairing opened before the loop; any field the input never named keeps
         // whatever new Config() gave it.
         jsonReader.ι();
         return config;
      }
   }
}
