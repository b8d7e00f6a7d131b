/*
 * Wraps the reply to graph.publish, which describes either an uploaded photo or a set status. The
 * JSON constructor chooses between them by photo_id. A nonzero id builds an UploadBinPhotoResponse
 * from the photo fields; otherwise a SetStatusResponse is built from result and pid. Exactly one
 * of the two getters returns non-null.
 */
package com.meltavex.mobile.rmsdk.graph;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.photos.PhotoLbsData;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoResponse;
import com.meltavex.mobile.rmsdk.status.SetStatusResponse;

public class PublishResponse extends ResponseBase {

	private static final long PHOTO_ID_NONE = 0;

	private UploadBinPhotoResponse photosUploadResponse = null;
	private SetStatusResponse statusSetResponse = null;

	@JsonCreator
	public PublishResponse(
			// published photo.
			@JsonProperty("photo_id") long photoId,
			@JsonProperty("album_id") long albumId,
			@JsonProperty("user_id") int userId,
			@JsonProperty("img_tiny") String imgTiny,
			@JsonProperty("img_head") String imgHead,
			@JsonProperty("img_main") String imgMain,
			@JsonProperty("img_large") String imgLarge,
			@JsonProperty("caption") String caption,
			@JsonProperty("lbs_data") PhotoLbsData lbsData,
			// published status.
			@JsonProperty("result") int result,
			@JsonProperty("pid") String pid) {
		// For example, photo_id 42 gives a photo response and ignores result and pid, while
		// photo_id 0 gives a status response and ignores every photo field.
		if (photoId != PHOTO_ID_NONE) {
			photosUploadResponse = new UploadBinPhotoResponse(photoId, albumId, userId, imgTiny, imgHead, imgMain, imgLarge, caption, lbsData);
		} else {
			statusSetResponse = new SetStatusResponse(result, pid);
		}
	}

	public UploadBinPhotoResponse getPhotosUploadResponse() {
		return photosUploadResponse;
	}

	public SetStatusResponse getStatusSetResponse() {
		return statusSetResponse;
	}

}
