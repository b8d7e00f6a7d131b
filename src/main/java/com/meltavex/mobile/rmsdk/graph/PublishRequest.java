/*
 * Builds the graph.publish call by hand. getRequestEntity overrides the base version and puts the
 * method and system parameters into a Bundle. It attaches data as a multipart image file when data
 * is set, and adds each optional field only when it has a value. The entity is built once and
 * cached, so setters called after the first getRequestEntity call do not change what it sends.
 */
package com.meltavex.mobile.rmsdk.graph;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;

import java.io.File;

/**
 * 统一发布接口
 */
@RestMethodName("graph.publish")
public class PublishRequest extends RequestBase<PublishResponse> {
	
	/**
	 * Created lazily by getRequestEntity and returned unchanged on every later call.
	 */
	private RequestEntity requestEntity;
	
	@OptionalParam("aid")
	private Long aid;
	
	@OptionalParam("caption")
	private String caption;
	
	@OptionalParam("data")
	private File data;
	
	@OptionalParam("from")
	private Integer from;
	
	@OptionalParam("place_data")
	private String placeData;
	
	@OptionalParam("photo_index")
	private Integer photoIndex;
	
	@OptionalParam("photo_total")
	private Integer photoTotal;
	
	@OptionalParam("upload_type")
	private Integer uploadType;

	@Override
	public RequestEntity getRequestEntity() {
		if (this.requestEntity != null) return this.requestEntity;
		this.requestEntity = new RequestEntity();

		// 填充method参数及其他系统参数
		Bundle params = new Bundle();
		params.putString("method", "graph.publish");
		params.putString("v", "1.0");
		params.putString("format", "json");
		// call_id is the current time in milliseconds, so two entities built in the same
		// millisecond get the same call_id.
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));

		// 填充数据参数
		

		//文件可选，看data是否为空
		if (data!=null) {
			// The file goes in part "data" with its absolute path and a fixed image/jpg type,
			// whatever the file actually holds.
			requestEntity.addFileItem(new RequestEntity.MultipartFileItem("data", data
					.getAbsolutePath(), data, null, "image/jpg"));
			this.requestEntity.setContentType("multipart/form-data");
		} else {
			// data参数为空时，表示发送文字消息，不需要上传文件，将content
			// type设置为text。
			this.requestEntity.setContentType("text/plain");
		}
		
		//aid
		if (aid != null && aid != 0) {
			params.putString("aid", String.valueOf(aid));
		}
		
		if (caption != null) {
			params.putString("caption", caption);
		}

		
		if (from != null && from != 0) {
			params.putString("from", String.valueOf(from));
		}
		
		if (placeData != null) {
			params.putString("place_data", placeData);
		}
		
		if (uploadType != null && uploadType != 0) {
			params.putString("upload_type", String.valueOf(uploadType));
		}
		
		if (photoIndex != null && photoIndex != 0) {
			params.putString("photo_index", String.valueOf(photoIndex));
		}
		
		if (photoTotal != null && photoTotal != 0) {
			params.putString("photo_total", String.valueOf(photoTotal));
		}

		// 设置请求体
		this.requestEntity.setBasicParams(params);

		return this.requestEntity;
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

	public Integer getUploadType() {
		return uploadType;
	}

	public void setAid(Long aid) {
		this.aid = aid;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setData(File data) {
		this.data = data;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public void setPhotoIndex(Integer photoIndex) {
		this.photoIndex = photoIndex;
	}

	public void setPhotoTotal(Integer photoTotal) {
		this.photoTotal = photoTotal;
	}

	public void setPlaceData(String placeData) {
		this.placeData = placeData;
	}

	public void setUploadType(Integer uploadType) {
		this.uploadType = uploadType;
	}
	

}
