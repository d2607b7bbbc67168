/*
 * Reads the fields of one JSON object into an ItemData, matching the keys nm, mm and hd by their
 * index in FIELD_NAMES.
 */
package com.calsavik.calendartime;

import java.io.IOException;

public class ItemJsonParser {
   public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "mm", "hd");

   public static ItemData parse(JsonReader reader) throws IOException {

      String str = null;
      ItemData.ItemDataBuilder builder = null;
       boolean hidden = false;

      // The reader must already be inside the object, because this loop neither begins nor ends
      // it. Unknown keys are skipped together with their values. Missing keys leave str and
      // builder null and hidden false, and a repeated key overwrites the earlier value.
      while(reader.hasNext()) {
         switch(reader.selectName(FIELD_NAMES)) {
            case 0:
                str = reader.nextString();
               break;
            case 1:
                // mm is read as an int id and turned into a builder through fromId.
                builder = ItemData.ItemDataBuilder.fromId(reader.nextInt());
               break;
            case 2:
               hidden = reader.nextBoolean();
               break;
            default:
               reader.skipName();
               reader.skipValue();
         }
      }

      return new ItemData(str, builder, hidden);
   }
}
