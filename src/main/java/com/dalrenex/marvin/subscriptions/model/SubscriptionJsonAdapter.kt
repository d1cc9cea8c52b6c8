/*
 * Converts Subscription to and from a JSON object with product, starts and ends keys, handing each
 * value to an adapter taken from the Moshi instance. Reading records in a bit mask which date keys
 * appeared. When both dates appear, it calls the primary constructor. Otherwise it calls the
 * reflective default-argument constructor, which is looked up once and then cached.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    private val options = JsonReader.Options.of("product",
        "starts",
        "ends")
    private val productAdapter = moshi.adapter<Product>(Product::class.java, emptySet<Annotation>(),
        "product")
    private val nullableLocalDateAdapter = moshi.adapter<LocalDate?>(LocalDate::class.java,
        emptySet<Annotation>(), "starts")
    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Subscription>? = null

    override fun toString() : String {
        return  StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("Subscription").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader) : Subscription?  {
        reader.beginObject()
        var product: Product? = null
        var starts: LocalDate? = null
        var ends: LocalDate? = null
        // Every bit starts set. Bit 1 is cleared when starts is read and bit 2 when ends is read,
        // so a set bit marks a parameter left to its default.
        var mask: Int = -1
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here, while a product key that never appears
                    // fails after the loop.
                    product = (productAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("product", "product", reader))
                }
                1 -> {
                    starts = nullableLocalDateAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    ends = nullableLocalDateAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Both dates present gives -1 with bits 1 and 2 cleared, which is -7. If only starts is
        // present, the mask is -3, so this branch takes the default-argument path and ends gets
        // its default.
        if (mask == -7) {
            if (product == null) {
                throw Util.missingProperty("product", "product", reader)
            }
            return Subscription(product, starts, ends)
        } else {
            val localConstructor =  this.constructorRef ?:
                Subscription::class.java.getDeclaredConstructor(Product::class.java,
                    LocalDate::class.java,
                    LocalDate::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            if (product == null) {
                throw Util.missingProperty("product", "product", reader)
            }
            // The trailing null fills the marker parameter that sets the synthetic constructor
            // apart from the primary one.
            return localConstructor.newInstance(product, starts, ends, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Subscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        this.productAdapter.toJson(writer, value.product)
        writer.name("starts")
        this.nullableLocalDateAdapter.toJson(writer, value.starts)
        writer.name("ends")
        this.nullableLocalDateAdapter.toJson(writer, value.ends)
        writer.endObject()
    }

}
