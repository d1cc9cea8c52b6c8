/*
 * Holds one restricted area read from JSON by Gson, and answers time-based questions about it:
 * whether it is active, its status, its vertical limits and its active interval at a given
 * instant. The hours string picks the mode: any value other than "notam" (any case) means always
 * active, while "notam" means the area is active only inside one of its periods. Every time-based
 * query in that mode goes through findPeriodContaining, which returns the first period in list
 * order that contains the instant. Nested types model the limits and periods, IdentTypeAdapter
 * trims the id during parsing, and TypeAdapterFactory reads a whole nested JSON collection into a
 * flat set of these objects.
 */
package com.dalrenex.marvin.naips;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalrenex.marvin.kotlin.GuavaShimKt;
import com.dalrenex.time.InstantKt;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.time.Instant;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.threeten.extra.Interval;

public final class RestrictedAreaDetails
{
	/**
	 * An arbitrarily large {@link Interval} to denote continuous hours.
	 */
	public static final Interval CONTINUOUS = Interval.of(InstantKt.getFAR_PAST(), InstantKt.getFAR_FUTURE());


	/**
	 * Parsed through IdentTypeAdapter, so only the part of the raw "id" value that the adapter
	 * keeps is stored.
	 */
	@SerializedName("id")
	@JsonAdapter(IdentTypeAdapter.class)
	@Expose
	private String mId;


	@SerializedName("type")
	@Expose
	private String mType;


	/**
	 * Compared case-insensitively with "notam" by isContinuousHours: "NOTAM" and "Notam" select
	 * period-based activity, and anything else counts as continuous.
	 */
	@SerializedName("hours")
	@Expose
	private String mHours;


	@SerializedName("limits")
	@Expose
	private VerticalLimits mVerticalLimits;


	/**
	 * May be null as well as empty, and the two differ: getActive and getStatus(dtg) return null
	 * for a null list but false or null-by-no-match for an empty one.
	 */
	@SerializedName("period")
	@Expose
	private List<Period> mPeriods;


	@SerializedName("activity")
	@Expose
	private String mActivity;


	@SerializedName("authority")
	@Expose
	private String mAuthority;


	/**
	 * Read from the JSON key "cdrCode"; getStatus(dtg) returns it only while the area is active.
	 */
	@SerializedName("cdrCode")
	@Expose
	private RestrictedAreaStatus mStatus;


	RestrictedAreaDetails() { }


	public String getId()
	{
		return mId;
	}


	public String getType()
	{
		return mType;
	}


	public String getHours()
	{
		return mHours;
	}


	public VerticalLimits getVerticalLimits()
	{
		return mVerticalLimits;
	}


	public String getActivity()
	{
		return mActivity;
	}


	public String getAuthority()
	{
		return mAuthority;
	}


	public RestrictedAreaStatus getStatus()
	{
		return mStatus;
	}


	private boolean isContinuousHours()
	{
		// True for every hours value except "notam" in any letter case.
		return !getHours().equalsIgnoreCase("notam");
	}


	/**
	 * Returns a three-way answer: true for continuous hours, null when no period list was parsed
	 * (activity unknown), otherwise whether some period contains dtg. An empty list therefore
	 * gives false.
	 */
	public @Nullable Boolean getActive(final @NonNull Instant dtg)
	{
		if (isContinuousHours()) {
			return true;
		} else {
			@Nullable final List<Period> periods = mPeriods;

			if (periods == null) {
				return null;
			} else {
				return findPeriodContaining(dtg) != null;
			}
		}
	}


	/**
	 * Mirrors getActive: the area-level status is returned only when the area is active at dtg,
	 * and null means either inactive or no period list.
	 */
	public @Nullable RestrictedAreaStatus getStatus(final @NonNull Instant dtg)
	{
		if (isContinuousHours()) {
			return getStatus();
		} else {
			@Nullable final List<Period> periods = mPeriods;

			if (periods == null) {
				return null;
			} else {
				return findPeriodContaining(dtg) == null ? null : getStatus();
			}
		}
	}


	/**
	 * Falls back to the area-level limits when no period contains dtg, including when the period
	 * list is null. A matching period's limits are returned as they are, even if null.
	 */
	public VerticalLimits getVerticalLimits(final @NonNull Instant dtg)
	{
		if (isContinuousHours()) {
			return this.getVerticalLimits();
		} else {
			final Period period = findPeriodContaining(dtg);

			return period == null ? this.getVerticalLimits() : period.getVerticalLimits();
		}
	}


	/**
	 * Returns the period interval that covers dtg, CONTINUOUS for continuous hours, or null when
	 * no period matches.
	 */
	public @Nullable Interval getInterval(final @NonNull Instant dtg)
	{
		if (isContinuousHours()) {
			return CONTINUOUS;
		} else {
			@Nullable final Period period = findPeriodContaining(dtg);

			return period == null ? null : period.getInterval();
		}
	}


	/**
	 * Scans in list order and stops at the first hit, so when periods overlap the earlier one
	 * wins. Interval.contains treats the start as inclusive and the end as exclusive, so an
	 * instant exactly at a period's end does not match it.
	 */
	@Nullable
	private Period findPeriodContaining(final @NonNull Instant dtg)
	{
		@Nullable final List<Period> periods = mPeriods;

		if (periods != null) {
			for (final Period p: periods) {
				if (p.contains(dtg)) {
					return p;
				}
			}
		}

		return null;
	}


	@Override
	public boolean equals(final Object o)
	{
		if (o == this) {
			return true;
		}
		if (!(o instanceof RestrictedAreaDetails)) {
			return false;
		}
		final RestrictedAreaDetails other = (RestrictedAreaDetails) o;
		// The period list has no getter, so it is compared through the field directly; hashCode
		// uses the same eight values, keeping the two methods consistent.
		return Objects.equals(getId(), other.getId())
				&& Objects.equals(getType(), other.getType())
				&& Objects.equals(getHours(), other.getHours())
				&& Objects.equals(getVerticalLimits(), other.getVerticalLimits())
				&& Objects.equals(mPeriods, other.mPeriods)
				&& Objects.equals(getActivity(), other.getActivity())
				&& Objects.equals(getAuthority(), other.getAuthority())
				&& Objects.equals(getStatus(), other.getStatus());
	}


	@Override
	public int hashCode()
	{
		int result = 1;
		// Each null value adds the constant 43 in place of a hash, and the running value is
		// multiplied by 59 before each term.
		result = result * 59 + (getId() == null ? 43 : getId().hashCode());
		result = result * 59 + (getType() == null ? 43 : getType().hashCode());
		result = result * 59 + (getHours() == null ? 43 : getHours().hashCode());
		result = result * 59 + (getVerticalLimits() == null ? 43 : getVerticalLimits().hashCode());
		result = result * 59 + (mPeriods == null ? 43 : mPeriods.hashCode());
		result = result * 59 + (getActivity() == null ? 43 : getActivity().hashCode());
		result = result * 59 + (getAuthority() == null ? 43 : getAuthority().hashCode());
		result = result * 59 + (getStatus() == null ? 43 : getStatus().hashCode());
		return result;
	}


	public static final class VerticalLimits
	{
		@SerializedName("upper")
		@Expose
		private Limit mUpper;


		@SerializedName("lower")
		@Expose
		private Limit mLower;


		VerticalLimits() { }


		public Limit getUpper()
		{
			return mUpper;
		}


		public Limit getLower()
		{
			return mLower;
		}


		@Override
		public boolean equals(final Object o)
		{
			if (o == this) {
				return true;
			}
			if (!(o instanceof VerticalLimits)) {
				return false;
			}
			final VerticalLimits other = (VerticalLimits) o;
			return Objects.equals(getUpper(), other.getUpper())
					&& Objects.equals(getLower(), other.getLower());
		}


		@Override
		public int hashCode()
		{
			int result = 1;
			result = result * 59 + (getUpper() == null ? 43 : getUpper().hashCode());
			result = result * 59 + (getLower() == null ? 43 : getLower().hashCode());
			return result;
		}
	}


	public static final class Limit
	{
		@JsonAdapter(Type.TypeAdapter.class)
		public enum Type
		{
			SFC("SFC"),
			AMSL("AMSL");

			private final String mCode;

			Type(final String code)
			{
				mCode = code;
			}


			/**
			 * Keys are the lower-cased codes, so lookups through fromCode ignore case. Locale.US
			 * keeps lower-casing independent of the device locale.
			 */
			private static final Map<String, Type> TYPES =
					GuavaShimKt.enumMapKt(Type.class, c -> c.mCode.toLowerCase(Locale.US));


			/**
			 * Returns null for a null code and for any code not in the map. For example, "amsl"
			 * and "AMSL" both give AMSL.
			 */
			static @Nullable Type fromCode(final @Nullable String code)
			{
				if (code == null) {
					return null;
				} else {
					return TYPES.get(code.toLowerCase(Locale.US));
				}
			}


			static final class TypeAdapter extends com.google.gson.TypeAdapter<Type>
			{
				@Override
				public void write(final JsonWriter out, final Type value) throws IOException {
					out.value(value.mCode);
				}


				@Override
				public Type read(final JsonReader in) throws IOException {
					// Reads the value as a JSON string; an unknown code yields a null Type rather
					// than an error.
					return Type.fromCode(in.nextString());
				}
			}
		}


		@SerializedName("type")
		@Expose
		private Type mType;


		@SerializedName("value")
		@Expose
		private int mValue;


		Limit() { }


		public Type getType()
		{
			return mType;
		}


		public int getValue()
		{
			return mValue;
		}


		@Override
		public boolean equals(final Object o)
		{
			if (o == this) {
				return true;
			}
			if (!(o instanceof Limit)) {
				return false;
			}
			final Limit other = (Limit) o;
			return Objects.equals(getType(), other.getType())
					&& getValue() == other.getValue();
		}


		@Override
		public int hashCode()
		{
			int result = 1;
			result = result * 59 + (getType() == null ? 43 : getType().hashCode());
			// The int value is added directly rather than hashed, matching equals, which compares
			// it with ==.
			result = result * 59 + getValue();
			return result;
		}
	}


	/**
	 * Takes the part of the ident before the first '-'.
	 */
	private static final class IdentTypeAdapter
		implements JsonDeserializer<String>
	{
		@Override
		public String deserialize(final JsonElement json, final java.lang.reflect.Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
			// Throws JsonParseException, quoting the raw text, when the split yields no first
			// element.
			final String raw = json.getAsString();
			final String ident = GuavaShimKt.firstOrNullKt(GuavaShimKt.splitKt(raw, '-'));
			if (ident == null) {
				throw new JsonParseException("Failed to parse ident from \"" + raw + "\"");
			}
			return ident;
		}
	}


	static final class TypeAdapterFactory
		implements com.google.gson.TypeAdapterFactory
	{
		@Override
		@SuppressWarnings("unchecked")
		public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
			final java.lang.reflect.Type type2 = type.getType();

			if ((type.getRawType() != Set.class) ||
					!(type2 instanceof ParameterizedType) ||
					(((ParameterizedType) type2).getActualTypeArguments()[0] != RestrictedAreaDetails.class))
			{
				return null;
			} else {
				// getDelegateAdapter skips this factory when looking up the adapter for the nested
				// set-of-maps-of-lists shape that the JSON actually has.
				final TypeAdapter<Set<Map<Object, List<RestrictedAreaDetails>>>> adapter =
						gson.getDelegateAdapter(this, new TypeToken<Set<Map<Object, List<RestrictedAreaDetails>>>>() { });

				return (TypeAdapter<T>) new TypeAdapter<Set<RestrictedAreaDetails>>() {
					@Override
					public void write(final JsonWriter out, final Set<RestrictedAreaDetails> value) throws IOException {
						// Read-only: writing such a set is not supported.
						throw new UnsupportedOperationException();
					}


					@Override
					public Set<RestrictedAreaDetails> read(final JsonReader in) throws IOException {
						// Reads the nested structure with the delegate and returns the lists
						// merged into one set.
						return RestrictedAreaDetailsKt.readAndFlatten(adapter, in);
					}
				};
			}
		}
	}


	/**
	 * One time window in which a NOTAM-hours area is active, with its own optional vertical
	 * limits.
	 */
	static final class Period
	{
		@SerializedName("period")
		@Expose
		private Interval mInterval;


		@SerializedName("limits")
		@Expose
		private VerticalLimits mVerticalLimits;


		public Interval getInterval()
		{
			return mInterval;
		}


		public VerticalLimits getVerticalLimits()
		{
			return mVerticalLimits;
		}


		private boolean contains(final @NonNull Instant dtg)
		{
			return getInterval().contains(dtg);
		}


		@Override
		public boolean equals(final Object o)
		{
			if (o == this) {
				return true;
			}
			if (!(o instanceof Period)) {
				return false;
			}
			final Period other = (Period) o;
			return Objects.equals(getInterval(), other.getInterval())
					&& Objects.equals(getVerticalLimits(), other.getVerticalLimits());
		}


		@Override
		public int hashCode()
		{
			int result = 1;
			result = result * 59 + (getInterval() == null ? 43 : getInterval().hashCode());
			result = result * 59 + (getVerticalLimits() == null ? 43 : getVerticalLimits().hashCode());
			return result;
		}
	}
}
