/*
 * Stands in for PdfDocument's native methods: create hands out a handle that keys a static map of
 * page bitmaps, each page start adds a white bitmap and returns a native canvas over it, and
 * writeTo turns all of a handle's bitmaps into PDF bytes through PdfWriter. Finishing a page does
 * nothing, since drawing has already reached the bitmap. The calls have to go create, pages,
 * write, close on one handle, because close removes that handle's pages from the map.
 */
package com.zentanix.resume.master;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for android.graphics.pdf.PdfDocument: Robolectric's native graphics have no PDF
 * engine, so its native side is done here (registered in robolectric.properties; needs
 * GraphicsMode NATIVE). Each page is a raster canvas of the page's size; writeTo writes a PDF 1.4
 * file with every page as one JPEG image filling the page.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Handles count up from 1 and are never given out twice, and the map is shared by every open
     * document.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, List<Bitmap>> DOCUMENTS = new ConcurrentHashMap<>();

    @Implementation
    protected long nativeCreateDocument() {
        long handle = NEXT.getAndIncrement();
        DOCUMENTS.put(handle, new ArrayList<>());
        return handle;
    }

    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        // The content rectangle arguments are not used; the bitmap always covers the whole page.
        Bitmap page = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        DOCUMENTS.get(document).add(page);
        try {
            // A native canvas with no Java owner: the document's PdfCanvas takes it and releases it.
            Method initRaster = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
            initRaster.setAccessible(true);
            return (long) initRaster.invoke(null, page.getNativeInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<Bitmap> pages = DOCUMENTS.get(document);
        PdfWriter pdf = new PdfWriter();
        // Object numbers: the catalog is 1, the page tree is 2, and page i takes three in a row:
        // its dictionary at 3+3i, its content at 4+3i and its image at 5+3i. With two pages, kids
        // is "3 0 R 6 0 R", and the second page's image is object 8. The writes below must follow
        // this order, because PdfWriter numbers objects by call order.
        int first = 3;
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(first + 3 * i).append(" 0 R ");
        }
        pdf.object("<< /Type /Catalog /Pages 2 0 R >>");
        pdf.object("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            int w = page.getWidth();
            int h = page.getHeight();
            pdf.object("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (first + 3 * i + 2) + " 0 R >> >> /Contents " + (first + 3 * i + 1) + " 0 R >>");
            // The cm operator scales the image's unit square to w by h at the origin, so the image
            // fills the MediaBox.
            pdf.stream("", ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII));
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // DCTDecode marks the stream as the raw JPEG bytes, so a reader decodes them as JPEG.
            pdf.stream("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode ", jpeg.toByteArray());
        }
        out.write(pdf.finish());
    }

    @Implementation
    protected void nativeClose(long document) {
        DOCUMENTS.remove(document);
    }

    /** Numbered objects, then the cross-reference table and the trailer. */
    private static final class PdfWriter {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        /**
         * Holds the byte offset where each object starts; the object number is the list index plus
         * one.
         */
        private final List<Integer> offsets = new ArrayList<>();

        PdfWriter() {
            write("%PDF-1.4\n");
        }

        void object(String body) {
            begin();
            write(body + "\nendobj\n");
        }

        void stream(String dictionary, byte[] data) {
            begin();
            write("<< " + dictionary + "/Length " + data.length + " >>\nstream\n");
            bytes.write(data, 0, data.length);
            write("\nendstream\nendobj\n");
        }

        byte[] finish() {
            int xref = bytes.size();
            // The table starts with free entry 0 and then has one line per object with a ten-digit
            // offset; the count includes the free entry, so three objects give "0 4".
            write("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                write(String.format("%010d 00000 n \n", offset));
            }
            write("trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
            return bytes.toByteArray();
        }

        private void begin() {
            // The offset is taken before the "N 0 obj" header is written, and N is the list size
            // after adding, so the first object is 1.
            offsets.add(bytes.size());
            write(offsets.size() + " 0 obj\n");
        }

        private void write(String text) {
            byte[] data = text.getBytes(StandardCharsets.US_ASCII);
            bytes.write(data, 0, data.length);
        }
    }
}
