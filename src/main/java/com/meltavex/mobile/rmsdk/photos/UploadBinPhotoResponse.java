/*
 * Holds the photo described by an upload reply, built by the JSON reader through the annotated
 * constructor, which copies each reply key into a field once. Only the photo id, album id and
 * caption have getters. The user id, image addresses and place data show up only in toString.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Reply of photos.uploadbin (and the photo half of graph.publish): the stored photo.
 */
public class UploadBinPhotoResponse extends ResponseBase {

    private long photoId;
    private long albumId;
    private int userId;
    private String imgTiny;
    private String imgHead;
    private String imgMain;
    private String imgLarge;
    private String caption;
    private PhotoLbsData lbsData;

    /**
     * Each parameter reads the reply key named in its annotation, so renaming a Java parameter
     * leaves the key it reads unchanged.
     */
    @JsonCreator
    public UploadBinPhotoResponse(@JsonProperty("photo_id") long photoId,
            @JsonProperty("album_id") long albumId,
            @JsonProperty("user_id") int userId,
            @JsonProperty("img_tiny") String imgTiny,
            @JsonProperty("img_head") String imgHead,
            @JsonProperty("img_main") String imgMain,
            @JsonProperty("img_large") String imgLarge,
            @JsonProperty("caption") String caption,
            @JsonProperty("lbs_data") PhotoLbsData lbsData) {
        this.photoId = photoId;
        this.albumId = albumId;
        this.userId = userId;
        this.imgTiny = imgTiny;
        this.imgHead = imgHead;
        this.imgMain = imgMain;
        this.imgLarge = imgLarge;
        this.caption = caption;
        this.lbsData = lbsData;
    }

    public long getPhotoId() {
        return photoId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public String toString() {
        // Labels values with the reply's key names rather than the field names. A null image
        // address, caption or place data prints as the text null.
        return "UploadBinPhotoResponse [photo_id=" + photoId + ", album_id=" + albumId + ", user_id=" + userId
                + ", img_tiny=" + imgTiny + ", img_head=" + imgHead + ", img_main=" + imgMain + ", img_large="
                + imgLarge + ", caption=" + caption + ", lbs_data=" + lbsData + "]";
    }
}
