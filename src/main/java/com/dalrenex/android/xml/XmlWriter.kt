/*
 * Writes XML through an Android XmlSerializer that init binds to the given writer. Calls must
 * follow document order: startDocument, nested tags or addValue, endDocument, then close.
 */
package com.dalrenex.android.xml

import android.util.Xml
import java.io.OutputStreamWriter

class XmlWriter(private val writer: OutputStreamWriter) {

    private val serializer = Xml.newSerializer()

    init {
        serializer.setOutput(writer)
    }

    fun startDocument() {
        serializer.startDocument("UTF-8", true)
    }

    fun startTag(namespace: String? = "", name: String, vararg attributes: Pair<String, String>) {
        serializer.startTag(namespace, name)
        // Each attribute uses the tag's namespace.
        attributes.forEach { (k, v) -> serializer.attribute(namespace, k, v) }
    }

    fun addValue(namespace: String? = "", name: String, value: String, vararg attributes: Pair<String, String>) {
        startTag(namespace, name, *attributes)
        serializer.text(value)
        endTag(namespace, name)
    }

    fun endTag(namespace: String? = "", name: String) {
        serializer.endTag(namespace, name)
    }

    fun endDocument() {
        serializer.endDocument()
    }

    /**
     * This only closes the writer, so endDocument should run first to close open tags and flush
     * output.
     */
    fun close() {
        writer.close()
    }

}
