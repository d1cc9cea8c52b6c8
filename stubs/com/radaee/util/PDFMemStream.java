/*
 * Stand-in for com.radaee.util.PDFMemStream of the Radaee PDF SDK (not served): a growable
 * in-memory stream that a Document can be read from or created for.
 */
package com.radaee.util;

import androidx.annotation.Nullable;

import com.radaee.pdf.Document;

import java.util.Arrays;

public class PDFMemStream implements Document.PDFStream {

    private byte[] data;
    private int size;
    private int position;

    /** Starts with a copy of the given bytes, or empty when null. */
    public PDFMemStream(@Nullable byte[] initial) {
        data = initial == null ? new byte[4096] : initial.clone();
        size = initial == null ? 0 : initial.length;
    }

    @Override
    public boolean writeable() {
        return true;
    }

    @Override
    public int get_size() {
        return size;
    }

    @Override
    public int read(byte[] buf) {
        int count = Math.max(0, Math.min(buf.length, size - position));
        System.arraycopy(data, position, buf, 0, count);
        position += count;
        return count;
    }

    @Override
    public int write(byte[] buf) {
        int end = position + buf.length;
        if (end > data.length) data = Arrays.copyOf(data, Math.max(end, data.length * 2));
        System.arraycopy(buf, 0, data, position, buf.length);
        position = end;
        size = Math.max(size, end);
        return buf.length;
    }

    @Override
    public void seek(int pos) {
        position = Math.max(0, Math.min(pos, size));
    }

    @Override
    public int tell() {
        return position;
    }
}
