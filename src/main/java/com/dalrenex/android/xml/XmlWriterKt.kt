/*
 * Builds an XmlWriter over a file or a stream, and the stream variant encodes in UTF-8.
 */
@file:JvmName("XmlWriterKt")

package com.dalrenex.android.xml

import io.sentry.instrumentation.file.SentryFileWriter
import java.io.File
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlin.text.Charsets

fun File.xmlWriter(): XmlWriter = XmlWriter(SentryFileWriter(this))

fun OutputStream.xmlWriter(): XmlWriter = XmlWriter(OutputStreamWriter(this, Charsets.UTF_8))
