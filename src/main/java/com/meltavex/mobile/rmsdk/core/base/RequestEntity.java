package com.meltavex.mobile.rmsdk.core.base;

import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What a request sends: its parameters, its content type ("text/plain" for a form, "multipart/form-data" with
 * files) and its file parts.
 */
public class RequestEntity {

    /**
     * One file part of a multipart request: the bytes of {@code file}, or {@code content} when there is no file.
     */
    public static class MultipartFileItem {
        private String paramName;
        private String fileName;
        private File file;
        private byte[] content;
        private String contentType;

        public MultipartFileItem(String paramName, String fileName, File file, byte[] content, String contentType) {
            this.paramName = paramName;
            this.fileName = fileName;
            this.file = file;
            this.content = content;
            this.contentType = contentType;
        }

        public String getParamName() {
            return paramName;
        }

        public String getFileName() {
            return fileName;
        }

        public File getFile() {
            return file;
        }

        public byte[] getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }
    }

    private Bundle basicParams;
    private String contentType;
    private List<MultipartFileItem> fileItems = new ArrayList<MultipartFileItem>();

    public RequestEntity() {
    }

    public Bundle getBasicParams() {
        return basicParams;
    }

    public void setBasicParams(Bundle basicParams) {
        this.basicParams = basicParams;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void addFileItem(MultipartFileItem item) {
        fileItems.add(item);
    }

    public List<MultipartFileItem> getFileItems() {
        return fileItems;
    }
}
