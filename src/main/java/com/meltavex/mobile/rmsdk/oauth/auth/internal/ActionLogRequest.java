/*
 * Holds the four string parameters that the phoneclient.actionLog call requires, each under the
 * key named in its RequiredParam annotation. The type argument of RequestBase ties the reply to
 * ActionLogResponse. Every field can be reassigned through its setter after construction.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.annotations.ModelTypeMarker;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("phoneclient.actionLog")
@ModelTypeMarker
public class ActionLogRequest extends RequestBase<ActionLogResponse> {

	@RequiredParam("data")
	private String data;
	
	@RequiredParam("fromId")
	private String fromId;
	
	@RequiredParam("terminal")
	private String terminal;
	
	@RequiredParam("version")
	private String version;
	
	/**
	 * Stores the arguments as given and does not check them for null or empty values.
	 */
	public ActionLogRequest(String data, String fromId, String terminal, String version) {
		super();
		this.data = data;
		this.fromId = fromId;
		this.terminal = terminal;
		this.version = version;
	}

	public String getData() {
		return data;
	}

	public String getFromId() {
		return fromId;
	}

	public String getTerminal() {
		return terminal;
	}

	public String getVersion() {
		return version;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
