/*
 * Writes a RequestEntity as a multipart/form-data body: each Bundle parameter as a UTF-8 text
 * part, then each file item with its filename and type, then the closing delimiter. The boundary
 * is fixed when the object is built, so the Content-Type header and the body always agree. writeTo
 * regenerates everything from the entity on each call.
 */
package com.meltavex.mobile.rmsdk.oauth.beanrequest;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.base.RequestEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * A multipart/form-data body: each basic parameter as a text part, then each file part.
 */
public class MultipartHttpEntity extends AbstractHttpEntity {

    private static final String CRLF = "\r\n";

    private final RequestEntity entity;
    private final String boundary;

    public MultipartHttpEntity(RequestEntity entity) {
        this.entity = entity;
        // The boundary is drawn once per instance from the nano clock, in hex, and reused for
        // every part and for the closing delimiter.
        this.boundary = "----RMSDK" + Long.toHexString(System.nanoTime());
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public boolean isRepeatable() {
        // The entity is repeatable because writeTo reads the parameters and files afresh each
        // time.
        return true;
    }

    public long getContentLength() {
        // -1 marks the length as unknown, since file sizes aren't added up in advance.
        return -1;
    }

    public boolean isStreaming() {
        return false;
    }

    /**
     * getContent builds the whole body, files included, in memory before returning it.
     */
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    public void writeTo(OutputStream out) throws IOException {
        Bundle params = entity.getBasicParams();
        for (String key : params.keySet()) {
            writeHead(out, "name=\"" + key + "\"", "text/plain; charset=UTF-8");
            out.write(params.getString(key).getBytes("UTF-8"));
            out.write(CRLF.getBytes("UTF-8"));
        }
        for (RequestEntity.MultipartFileItem item : entity.getFileItems()) {
            writeHead(out, "name=\"" + item.getParamName() + "\"; filename=\"" + item.getFileName() + "\"",
                    item.getContentType());
            // When a file item has both a file and a byte array, the file's bytes are sent and the
            // array is ignored.
            if (item.getFile() != null) {
                InputStream in = new FileInputStream(item.getFile());
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            } else {
                out.write(item.getContent());
            }
            // This CRLF ends the part's data, so the next "--boundary" starts on its own line.
            out.write(CRLF.getBytes("UTF-8"));
        }
        // The trailing "--" after the boundary marks the end of the body.
        out.write(("--" + boundary + "--" + CRLF).getBytes("UTF-8"));
        out.flush();
    }

    private void writeHead(OutputStream out, String disposition, String contentType) throws IOException {
        // Each part head is the boundary line, the disposition, the content type, then a blank
        // line before the data.
        out.write(("--" + boundary + CRLF + "Content-Disposition: form-data; " + disposition + CRLF
                + "Content-Type: " + contentType + CRLF + CRLF).getBytes("UTF-8"));
    }
}
