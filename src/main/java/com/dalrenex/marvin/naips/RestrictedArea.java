package com.dalrenex.marvin.naips;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalrenex.marvin.kotlin.GuavaShimKt;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * A subset of the information available about a Restricted Area.
 */
public abstract class RestrictedArea {

  /**
   * Id as it appears in the JSON body. This is separate from getId(), which holds the key the area
   * was listed under.
   */
  @SerializedName("id")
  public abstract String getCompoundId();

  /** The restricted area type. */
  @SerializedName("type")
  public abstract String getType();

  /** The activity being carried out in the area. */
  @SerializedName("activity")
  public abstract String getActivity();

  /** The status code of the area. */
  @SerializedName("cdrCode")
  public abstract RestrictedAreaStatus getStatus();

  /** The active hours of the area, if available. */
  @SerializedName("hours")
  public abstract String getHours();

  /**
   * Short status letter. Only "S" and "A" are treated specially below.
   */
  @SerializedName("simpleStatus")
  public abstract String getSimpleStatus();

  /**
   * True only when the simple status is exactly "S" or "A". Null, lowercase or any other value
   * gives false.
   */
  public boolean isSoonOrActive() {
    return "S".equals(getSimpleStatus()) || "A".equals(getSimpleStatus());
  }

  /** The upper limit of the area. */
  @SerializedName("upperLimit")
  public abstract int getUpperLimit();

  /** The upper limit of the area as text. */
  @SerializedName("upperText")
  public abstract String getUpperLimitText();

  /** The lower limit of the area. */
  @SerializedName("lowerLimit")
  public abstract int getLowerLimit();

  /** The lower limit of the area as text. */
  @SerializedName("lowerText")
  public abstract String getLowerLimitText();

  /**
   * Set from the map key by ApiResponseSetTypeAdapterFactory when a keyed set is read. Until then
   * it is null.
   */
  private String id;

  public String getId() {
    return id;
  }

  /** Reads a JSON object keyed by id as a set of areas, setting each area's id from its key. */
  static final class ApiResponseSetTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
      Type type = token.getType();
      // Returning null tells Gson this factory does not handle the type, so other factories are
      // tried. A raw Set with no type argument also falls through.
      if (token.getRawType() != Set.class || !(type instanceof ParameterizedType)) {
        // not a set, ignore
        return null;
      }
      Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
      // The match is on the exact class, so sets of subclasses or wildcard types do not take this
      // path.
      if (elementType != RestrictedArea.class) {
        // sets of anything other than RestrictedArea, ignore
        return null;
      }
      // getDelegateAdapter skips this factory, so the map is read by the next adapter in line and
      // the lookup cannot recurse back here.
      final TypeAdapter<Map<String, RestrictedArea>> restrictedAreaMapAdapter =
          (TypeAdapter<Map<String, RestrictedArea>>) gson.getDelegateAdapter(
              this, new TypeToken<Map<String, RestrictedArea>>() {});

      return (TypeAdapter<T>) new TypeAdapter<Set<RestrictedArea>>() {
        @Override public void write(JsonWriter out, Set<RestrictedArea> value) throws IOException {
          // Only reading is supported. Serializing a Set<RestrictedArea> through this Gson throws.
          throw new UnsupportedOperationException();
        }

        @Override public Set<RestrictedArea> read(JsonReader in) throws IOException {
          Map<String, RestrictedArea> value = restrictedAreaMapAdapter.read(in);
          // Copy each map key into its area's id before collecting the values.
          for (Map.Entry<String, RestrictedArea> entry : value.entrySet()) {
            // Changes the areas in place. For example, {"R1": {...}} yields one area whose getId()
            // is "R1".
            entry.getValue().id = entry.getKey();
          }
          // After this step the keys survive only as ids. Areas that compare equal collapse into
          // one element of the set.
          return GuavaShimKt.toImmutableSetKt(value.values());
        }
      };
    }
  }
}
