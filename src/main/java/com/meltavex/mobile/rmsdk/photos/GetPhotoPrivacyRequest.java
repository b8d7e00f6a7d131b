/*
 * Describes a photos.privacy call whose three required values, the id, the owner id and the
 * is_album flag, all come from the constructor.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取照片或相册的权限设置
 */
@RestMethodName("photos.privacy")
public class GetPhotoPrivacyRequest extends RequestBase<GetPhotoPrivacyResponse> {

	@RequiredParam("id")
	private long id;
	@RequiredParam("owner_id")
	private long userId;
	@RequiredParam("is_album")
	private int isAlbum;

	/**
	 * The aid argument is stored in id and uid in userId, which is sent under the key owner_id;
	 * the id setter accepts either a photo or an album id.
	 */
	public GetPhotoPrivacyRequest(long aid, long uid, int isAlbum) {
		this.id = aid;
		this.userId = uid;
		this.isAlbum = isAlbum;
	}

	public long getId() {
		return id;
	}

	public int getIsAlbum() {
		return isAlbum;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * 照片或相册id
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * 是否是相册
	 */
	public void setIsAlbum(int isAlbum) {
		this.isAlbum = isAlbum;
	}

	/**
	 * 拥有者Id
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}
}
