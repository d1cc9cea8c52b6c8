package com.dalrenex.marvin.subscriptions.model

import com.dalrenex.moshi.SkipInvalidValues
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated-style JSON adapter for [Subscriber], which Moshi looks up by name for its
 * `@JsonClass(generateAdapter = true)`. username and subscriptions are required; subscriptions
 * keeps its [SkipInvalidValues] qualifier.
 */
public class SubscriberJsonAdapter(moshi: Moshi) : JsonAdapter<Subscriber>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "hasPassword",
      "storeKey", "handle", "email", "subscriptions", "country", "organisation", "orgSupportMessage",
      "txId", "locked", "customDatabase", "features")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasPassword")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "storeKey")

  @field:SkipInvalidValues
  private val listOfSubscriptionAtSkipInvalidValuesAdapter: JsonAdapter<List<Subscription>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
      Types.getFieldJsonQualifierAnnotations(javaClass,
      "listOfSubscriptionAtSkipInvalidValuesAdapter"), "subscriptions")

  private val nullableDatabaseAdapter: JsonAdapter<Database?> = moshi.adapter(Database::class.java,
      emptySet(), "customDatabase")

  private val nullableListOfFeatureAdapter: JsonAdapter<List<Feature>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Feature::class.java), emptySet(),
      "features")

  @Volatile
  private var constructorRef: Constructor<Subscriber>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Subscriber").append(')') }

  override fun fromJson(reader: JsonReader): Subscriber {
    var id: Long? = 0L
    var username: String? = null
    var hasPassword: Boolean? = false
    var storeKey: String? = null
    var handle: String? = null
    var email: String? = null
    var subscriptions: List<Subscription>? = null
    var country: String? = null
    var organisation: String? = null
    var orgSupportMessage: String? = null
    var txId: String? = null
    var locked: Boolean? = false
    var customDatabase: Database? = null
    var features: List<Feature>? = null
    // Bit n is cleared when the n-th parameter, one with a default, was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> username = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        2 -> {
          hasPassword = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasPassword", "hasPassword", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          storeKey = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          handle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          email = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> subscriptions = this.listOfSubscriptionAtSkipInvalidValuesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
        7 -> {
          country = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          organisation = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          orgSupportMessage = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          txId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          locked = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locked",
              "locked", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          customDatabase = this.nullableDatabaseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          features = this.nullableListOfFeatureAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xffffc042.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Subscriber(
        id = id!!,
        username = username ?: throw Util.missingProperty("username", "username", reader),
        hasPassword = hasPassword!!,
        storeKey = storeKey,
        handle = handle,
        email = email,
        subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions",
            "subscriptions", reader),
        country = country,
        organisation = organisation,
        orgSupportMessage = orgSupportMessage,
        txId = txId,
        locked = locked!!,
        customDatabase = customDatabase,
        features = features
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Subscriber> = this.constructorRef ?:
          Subscriber::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Database::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        id,
        username ?: throw Util.missingProperty("username", "username", reader),
        hasPassword,
        storeKey,
        handle,
        email,
        subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader),
        country,
        organisation,
        orgSupportMessage,
        txId,
        locked,
        customDatabase,
        features,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Subscriber?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("username")
    this.stringAdapter.toJson(writer, value_.username)
    writer.name("hasPassword")
    this.booleanAdapter.toJson(writer, value_.hasPassword)
    writer.name("storeKey")
    this.nullableStringAdapter.toJson(writer, value_.storeKey)
    writer.name("handle")
    this.nullableStringAdapter.toJson(writer, value_.handle)
    writer.name("email")
    this.nullableStringAdapter.toJson(writer, value_.email)
    writer.name("subscriptions")
    this.listOfSubscriptionAtSkipInvalidValuesAdapter.toJson(writer, value_.subscriptions)
    writer.name("country")
    this.nullableStringAdapter.toJson(writer, value_.country)
    writer.name("organisation")
    this.nullableStringAdapter.toJson(writer, value_.organisation)
    writer.name("orgSupportMessage")
    this.nullableStringAdapter.toJson(writer, value_.orgSupportMessage)
    writer.name("txId")
    this.nullableStringAdapter.toJson(writer, value_.txId)
    writer.name("locked")
    this.booleanAdapter.toJson(writer, value_.locked)
    writer.name("customDatabase")
    this.nullableDatabaseAdapter.toJson(writer, value_.customDatabase)
    writer.name("features")
    this.nullableListOfFeatureAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
