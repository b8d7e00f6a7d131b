/*
 * Describes a photos.uploadbin upload of one image file, plus optional album, caption, source,
 * place and batch-position values. getRequestEntity builds a multipart entity once: it writes
 * method, version, format and a time-based call_id into a Bundle, then adds upload_type and each
 * non-null optional value, and finally attaches the file as the data part. The result is cached in
 * requestEntity, so setters called after the first build do not reach the entity that is returned.
 */
package com.meltavex.mobile.rmsdk.photos;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.io.File;

@RestMethodName("photos.uploadbin")
public class UploadBinPhotoRequest extends RequestBase<UploadBinPhotoResponse>{
	
	@RequiredParam("data")
	private File data;
	@OptionalParam("aid")
	private Long aid;
	@OptionalParam("caption")
	private String caption;
	@OptionalParam("from")
	private Integer from;
	@OptionalParam("place_data")
	private String placeData;
	@OptionalParam("upload_type")
	private int uploadType = 0;
	@OptionalParam("photo_index")
	private Integer photoIndex;
	@OptionalParam("photo_total")
	private Integer photoTotal;
	/**
	 * This field is not tagged as a parameter; it holds the built entity between calls and stays
	 * null until getRequestEntity succeeds.
	 */
	private RequestEntity requestEntity;
	
	public UploadBinPhotoRequest(File data){
		this.data = data;
	}
	
	public Long getAid() {
		return aid;
	}
	
	public String getCaption() {
		return caption;
	}
	
	public File getData() {
		return data;
	}
	
	public Integer getFrom() {
		return from;
	}
	
	public Integer getPhotoIndex() {
		return photoIndex;
	}
	
	public Integer getPhotoTotal() {
		return photoTotal;
	}
	
	public String getPlaceData() {
		return placeData;
	}
	
	public int getUploadType() {
		return uploadType;
	}
	
	/**
	 * 相册id
	 */
	public void setAid(Long aid) {
		this.aid = aid;
	}
	
	/**
	 * 图说
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	/**
	 * 来自哪里
	 */
	public void setFrom(Integer from) {
		this.from = from;
	}
	
	/**
	 * 照片在相册中属于第几张
	 */
	public void setPhotoIndex(Integer photoIndex) {
		this.photoIndex = photoIndex;
	}
	
	/**
	 * 此次上传总共有多少张照片
	 */
	public void setPhotoTotal(Integer photoTotal) {
		this.photoTotal = photoTotal;
	}
	
	/**
	 * 地址
	 */
	public void setPlaceData(String placeData) {
		this.placeData = placeData;
	}
	
	/**
	 * 上传类型，默认为0
	 */
	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}
	
	@Override
	public RequestEntity getRequestEntity() throws RRException {
		// A cached entity is returned unchanged, including the call_id taken from the clock at its
		// first build, so repeated calls yield identical parameters.
		if(requestEntity != null){
			return requestEntity;
		}
		requestEntity = new RequestEntity();
    	Bundle basicParams = new Bundle();
    	basicParams.putString("method", "photos.uploadbin");
    	basicParams.putString("v", "1.0");
    	basicParams.putString("format", "json");
    	basicParams.putString("call_id", String.valueOf(System.currentTimeMillis()));	
        // aid, caption, from, place_data, photo_index and photo_total are left out when null.
        if(aid != null)
        {
        	basicParams.putString("aid", String.valueOf(aid));
        }
        if(caption != null)
        {
        	basicParams.putString("caption", caption);
        }
        if(from != null)
        {
        	basicParams.putString("from", String.valueOf(from));
        }
        if(placeData != null)
        {
        	basicParams.putString("place_data", placeData);
        }
        // upload_type is always sent, because the primitive field cannot be null and defaults to
        // 0.
        basicParams.putString("upload_type", String.valueOf(uploadType));	
        if(photoIndex != null)
        {
        	basicParams.putString("photo_index", String.valueOf(photoIndex));
        }
        if(photoTotal != null)
        {
        	basicParams.putString("photo_total", String.valueOf(photoTotal));
        }
        // Resetting requestEntity before the throw keeps a half-built entity from being cached and
        // returned on the next call.
        if(data != null)
        {
        	requestEntity.setBasicParams(basicParams);
        	// The part is named data, uses the file's absolute path as its file name and is
        	// labelled image/jpg for any file passed in.
        	requestEntity.addFileItem(new RequestEntity.MultipartFileItem("data", data.getAbsolutePath(), data, null,"image/jpg"));
        }
        else
        {
        	requestEntity = null;
        	throw new RRException("Data can not be null");
        }
        
        // The content type is set only on the path where the file part was added, just before the
        // entity is returned.
        requestEntity.setContentType("multipart/form-data");
		return requestEntity;
	}
	
}
