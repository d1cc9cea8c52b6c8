/*
 * Builds readable Document objects for airfield data from three sources: inline HTML bytes,
 * procedure content from the resource database, and entries fetched through the download cache.
 * DocumentFactory picks the source, and each document class implements seek, position, read and
 * length over either a byte array or a RandomAccessFile. Byte-backed documents share one cursor
 * implementation in AbstractByteArrayDocument, and subclasses only supply the bytes. Resource and
 * cached documents start loading on the shared executor when they are constructed, and every
 * access blocks on that Future until the load finishes. onClose cancels a pending load and, for
 * cached documents, releases the opened file.
 */
package com.dalrenex.marvin.documents

import com.dalrenex.marvin.app.airfields.AirfieldDocument
import com.dalrenex.marvin.app.resources.ResourceDbManager
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.ersadb.AirfieldFile
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.ersadb.downloadableEntryFromAirfieldFile
import com.dalrenex.marvin.resources.AirfieldResource
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DocumentFactory(
    private val downloadCache: DownloadCache,
    private val resourceDbManager: ResourceDbManager,
    private val executorService: ExecutorService
) {
    private val log: Logger = LoggerFactory.getLogger(DocumentFactory::class.simpleName!!)

    fun getDocument(downloadableEntry: DownloadableEntry): Document {
        return CachedDocument(downloadableEntry)
    }

    fun getDocument(airfieldDocument: AirfieldDocument): Document {
        return when (airfieldDocument) {
            is AirfieldDocument.File -> getDocument(airfieldDocument.file)
            is AirfieldDocument.Resource -> AirfieldResourceDocument(airfieldDocument.resource)
        }
    }

    /**
     * HTML and HTML2 files carry their content inline and are served from memory. If that data is
     * null, the method logs and falls through to the downloadable-entry lookup. If that lookup
     * also gives null, it throws IllegalArgumentException, printing UNKNOWN for a missing apt or
     * type.
     */
    fun getDocument(airfieldFile: AirfieldFile): Document {
        if (airfieldFile.dataType == AirfieldFile.DataType.HTML || airfieldFile.dataType == AirfieldFile.DataType.HTML2) {
            log.debug("Got HTML datatype")
            val data = airfieldFile.data
            if (data != null) {
                return ByteArrayDocument(data)
            } else {
                log.error("AirfieldFile data was null")
            }
        }
        val downloadableEntry = downloadableEntryFromAirfieldFile(airfieldFile)
        return if (downloadableEntry != null) {
            CachedDocument(downloadableEntry)
        } else {
            throw IllegalArgumentException("Could not find document source on AirfieldFile id ${airfieldFile.id} (${airfieldFile.apt ?: "UNKNOWN"} ${airfieldFile.type ?: "UNKNOWN"})")
        }
    }

    abstract inner class AbstractByteArrayDocument : AbstractDocument() {
        /**
         * Cursor into getBytes(). It starts at 0, is set by seek and is advanced by read.
         */
        private var currentPosition = 0

        @Throws(IOException::class)
        override fun seek(offset: Long) {
            // Byte arrays are indexed by Int, so larger offsets cannot be represented as a
            // position.
            if (offset > Int.MAX_VALUE) {
                throw IllegalArgumentException("ByteArrayDocument only supports int positions")
            } else {
                currentPosition = offset.toInt()
            }
        }

        @Throws(IOException::class)
        override fun position(): Long {
            return currentPosition.toLong()
        }

        @Throws(IOException::class)
        override fun read(buffer: ByteArray, offset: Int, len: Int): Int {
            var length = len
            if (offset < 0 || length < 0 || length > buffer.size - offset) {
                throw ArrayIndexOutOfBoundsException("invalid offset or length")
            } else {
                // A position at or past the end of the data means end of stream
                if (currentPosition >= getBytes().size) {
                    return -1
                }
                // Clamps a read that runs past the end. For example, with 10 bytes, position 8 and
                // len 5, it copies 2 bytes, moves the position to 10 and returns 2; the next read
                // returns -1.
                if (currentPosition + length > getBytes().size) {
                    length = getBytes().size - currentPosition
                }
                // getBytes() is called several times per read. For the resource document, each
                // call waits on the same Future, which returns the same array once it is done.
                System.arraycopy(getBytes(), currentPosition, buffer, offset, length)
                currentPosition += length
                return length
            }
        }

        @Throws(IOException::class)
        override fun length(): Long {
            return getBytes().size.toLong()
        }

        @Throws(IOException::class)
        protected abstract fun getBytes(): ByteArray
    }

    inner class AirfieldResourceDocument(
        private val airfieldResource: AirfieldResource
    ) : AbstractByteArrayDocument() {
        // Procedure content is loaded in the background as soon as the document is created
        private val loadProcedureContent: Future<ByteArray> = executorService.submit(Callable {
            // Runs on an executor thread. Exceptions thrown here reach getBytes wrapped in
            // ExecutionException.
            val procedureContent = resourceDbManager.loadProcedureContent(airfieldResource)
            log.debug("Retrieved procedure content for airfield resource={}", airfieldResource.procedure.name)
            procedureContent
        })

        @Throws(IOException::class)
        override fun onClose() {
            // cancel(false) stops a load that has not started yet, but does not interrupt one that
            // is already running.
            loadProcedureContent.cancel(false)
        }

        @Throws(IOException::class)
        override fun getBytes(): ByteArray {
            return try {
                loadProcedureContent.get()
            } catch (e: NullPointerException) {
                // The loader produced no content
                throw IllegalStateException("Failed to load procedure content for airfield resource: " + airfieldResource.procedure.name, e)
            } catch (e: InterruptedException) {
                throw IOException(e)
            } catch (e: ExecutionException) {
                // A loader IOException is rethrown unchanged, and anything else is wrapped, so
                // callers of getBytes only see IOException for load failures.
                when (val cause = e.cause) {
                    is IOException -> throw cause
                    else -> throw IOException(e)
                }
            }
        }

        override fun toString(): String {
            return "AirfieldResourceDocument(${airfieldResource.procedure.name})"
        }
    }

    private inner class ByteArrayDocument(
        private val bytes: ByteArray
    ) : AbstractByteArrayDocument() {
        override fun getBytes(): ByteArray = bytes
    }

    inner class CachedDocument(private val downloadableEntry: DownloadableEntry) : AbstractDocument() {
        /**
         * Opened lazily by file() on first access and guarded by lock. It is a single handle, so
         * all callers share one file pointer.
         */
        private var randomAccessFile: RandomAccessFile? = null
        private val lock: Any = Any()

        // The entry is downloaded in the background as soon as the document is created
        private val downloadedFile: Future<File> = executorService.submit(Callable {
            // Forwards download progress, as bytes read and total bytes, to dispatchProgress while
            // the cache fetches the entry.
            val file = downloadCache.loadEntry(downloadableEntry) { bytesRead, totalBytes ->
                dispatchProgress(bytesRead, totalBytes)
            }
            log.debug("Got downloaded file: file={}", file)
            file
        })
        private val description: String = downloadableEntry.id.toString()

        @Throws(IOException::class)
        override fun seek(offset: Long) {
            file().seek(offset)
        }

        @Throws(IOException::class)
        override fun position(): Long {
            return file().filePointer
        }

        @Throws(IOException::class)
        override fun read(bytes: ByteArray, offset: Int, length: Int): Int {
            return file().read(bytes, offset, length)
        }

        @Throws(IOException::class)
        override fun length(): Long {
            return file().length()
        }

        @Throws(IOException::class)
        override fun onClose() {
            downloadedFile.cancel(false)
            // Detaches the handle under the lock but closes it outside, so the close does not hold
            // the lock. A later file() call would open a fresh handle.
            val openFile = synchronized(lock) {
                val current = randomAccessFile
                randomAccessFile = null
                current
            }
            openFile?.close()
        }

        @Throws(IOException::class)
        private fun file(): RandomAccessFile {
            // Waits for the download before taking the lock, so threads blocked on the Future do
            // not also block each other on the lock.
            val file = downloadedFile()
            return synchronized(lock) {
                if (randomAccessFile == null) {
                    // The file is opened read-only.
                    randomAccessFile = RandomAccessFile(file, "r")
                }
                randomAccessFile!!
            }
        }

        @Throws(IOException::class)
        fun downloadedFile(): File {
            return try {
                downloadedFile.get()
            } catch (e: InterruptedException) {
                throw IOException(e)
            } catch (e: ExecutionException) {
                when (val cause = e.cause) {
                    is IOException -> throw cause
                    else -> throw IOException(e)
                }
            }
        }

        override fun toString(): String {
            return "CachedDocument($description)"
        }
    }
}
