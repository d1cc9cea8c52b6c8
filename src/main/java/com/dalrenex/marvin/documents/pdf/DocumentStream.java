/*
 * Adapts the app's own Document to Radaee's PDFStream, so the PDF library pulls bytes from one
 * wrapped document through size, position, seek and read calls. Each IOException is logged, then
 * turned into 0 or ignored, so Radaee never receives an exception from these calls.
 */
package com.dalrenex.marvin.documents.pdf;

import com.radaee.pdf.Document;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides Radaee access to a document.
 */
class DocumentStream implements Document.PDFStream {

  private static final Logger log = LoggerFactory.getLogger(DocumentStream.class);

  private final com.dalrenex.marvin.documents.Document mDocument;

  DocumentStream(com.dalrenex.marvin.documents.Document document) {
    mDocument = document;
  }

  @Override
  public int get_size() {
    try {
      // If the int cast of the length comes out negative, the size is reported as 0.
      int size = (int) mDocument.length();
      if (size < 0) {
        return 0;
      } else {
        return size;
      }
    } catch (IOException e) {
      log.error("Error retrieving document length", e);
      return 0;
    }
  }

  @Override
  public boolean writeable() {
    return true;
  }

  @Override
  public int write(byte buf[]) {
    // not implemented
    return 0;
  }

  @Override
  public int read(byte buf[]) {
    try {
      // Reads from the current position, up to buf.length bytes; an end of stream (-1) is reported
      // as 0 bytes read.
      int read = mDocument.read(buf, 0, buf.length);
      if (read < 0) {
        return 0;
      } else {
        return read;
      }
    } catch (IOException e) {
      log.error("Error reading from document", e);
      return 0;
    }
  }

  @Override
  public void seek(int pos) {
    try {
      mDocument.seek(pos);
    } catch (IOException e) {
      log.error("Error seeking document", e);
    }
  }

  @Override
  public int tell() {
    try {
      // A negative position after the int cast is reported as 0, the same as a failed lookup.
      int position = (int) mDocument.position();
      if (position < 0) {
        return 0;
      } else {
        return position;
      }
    } catch (IOException e) {
      log.error("Error getting position", e);
      return 0;
    }
  }
}
