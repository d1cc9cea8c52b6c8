/*
 * Concrete RestrictedArea that also carries a Gson TypeAdapter. The adapter maps the ten
 * properties to the keys "id", "type", "hours", "activity", "cdrCode", "lowerLimit", "lowerText",
 * "upperLimit", "upperText" and "simpleStatus". It writes them in that order and reads them in any
 * order. Nested values go through adapters taken from the Gson instance, so the JSON form of
 * RestrictedAreaStatus depends on how that Gson handles the type.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RestrictedArea extends $AutoValue_RestrictedArea {

  AutoValue_RestrictedArea(
      String compoundId,
      String type,
      String hours,
      String activity,
      RestrictedAreaStatus status,
      int lowerLimit,
      String lowerLimitText,
      int upperLimit,
      String upperLimitText,
      String simpleStatus) {
    // Passes everything straight to the parent, which stores the fields and throws
    // NullPointerException for a null compoundId.
    super(compoundId, type, hours, activity, status, lowerLimit, lowerLimitText, upperLimit, upperLimitText, simpleStatus);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RestrictedArea> {

    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<RestrictedAreaStatus> statusAdapter;
    private final TypeAdapter<Integer> intAdapter;

    /**
     * The three delegate adapters are looked up once per adapter instance and reused for every
     * read and write. intAdapter works on boxed Integer, so the int limits are boxed on write and
     * unboxed on read.
     */
    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
      this.statusAdapter = gson.getAdapter(RestrictedAreaStatus.class);
      this.intAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, RestrictedArea object) throws IOException {
      // A null area becomes JSON null, which matches read returning null when it meets a JSON
      // null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      stringAdapter.write(jsonWriter, object.getCompoundId());
      jsonWriter.name("type");
      stringAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("hours");
      stringAdapter.write(jsonWriter, object.getHours());
      jsonWriter.name("activity");
      stringAdapter.write(jsonWriter, object.getActivity());
      jsonWriter.name("cdrCode");
      statusAdapter.write(jsonWriter, object.getStatus());
      jsonWriter.name("lowerLimit");
      // getLowerLimit returns an int that is autoboxed for the adapter, so both limits are always
      // written as numbers, 0 when they were never set.
      intAdapter.write(jsonWriter, object.getLowerLimit());
      jsonWriter.name("lowerText");
      stringAdapter.write(jsonWriter, object.getLowerLimitText());
      jsonWriter.name("upperLimit");
      intAdapter.write(jsonWriter, object.getUpperLimit());
      jsonWriter.name("upperText");
      stringAdapter.write(jsonWriter, object.getUpperLimitText());
      jsonWriter.name("simpleStatus");
      stringAdapter.write(jsonWriter, object.getSimpleStatus());
      jsonWriter.endObject();
    }

    @Override
    public RestrictedArea read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts as null, or 0 for the limits, so any key missing from the object keeps
      // that default.
      String compoundId = null;
      String type = null;
      String hours = null;
      String activity = null;
      RestrictedAreaStatus status = null;
      int lowerLimit = 0;
      String lowerLimitText = null;
      int upperLimit = 0;
      String upperLimitText = null;
      String simpleStatus = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and ignored whatever its key, so an explicit null and a
        // missing key give the same result; for example, "lowerLimit": null leaves lowerLimit at
        // 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            compoundId = stringAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = stringAdapter.read(jsonReader);
            break;
          }
          case "hours": {
            hours = stringAdapter.read(jsonReader);
            break;
          }
          case "activity": {
            activity = stringAdapter.read(jsonReader);
            break;
          }
          case "cdrCode": {
            status = statusAdapter.read(jsonReader);
            break;
          }
          case "lowerLimit": {
            // The Integer from the delegate is unboxed into the int local. A null cannot reach
            // this point because null values were already skipped above.
            lowerLimit = intAdapter.read(jsonReader);
            break;
          }
          case "lowerText": {
            lowerLimitText = stringAdapter.read(jsonReader);
            break;
          }
          case "upperLimit": {
            upperLimit = intAdapter.read(jsonReader);
            break;
          }
          case "upperText": {
            upperLimitText = stringAdapter.read(jsonReader);
            break;
          }
          case "simpleStatus": {
            simpleStatus = stringAdapter.read(jsonReader);
            break;
          }
          // Unrecognised keys have their values skipped, so extra fields in the JSON do not stop
          // the read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If the object had no usable "id", compoundId is still null and the parent constructor
      // throws NullPointerException, so the whole read fails.
      return new AutoValue_RestrictedArea(
          compoundId,
          type,
          hours,
          activity,
          status,
          lowerLimit,
          lowerLimitText,
          upperLimit,
          upperLimitText,
          simpleStatus);
    }
  }

}
