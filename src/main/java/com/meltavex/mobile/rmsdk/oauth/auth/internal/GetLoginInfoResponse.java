/*
 * Holds the account data returned by client.getLoginInfo, read from snake_case JSON keys through
 * the annotated constructor. LoginLogic.verify copies the ticket, uid, user name and head URL into
 * the shared UserInfo. The session key, secret key, server time, login count and fill stage are
 * kept only here. Only the head URL has a setter, so every other field stays fixed once the object
 * is built.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;

public class GetLoginInfoResponse extends ResponseBase {

	private long uid;// 用户id
	private String sessionKey;// 用户的session_key
	private String ticket;// 用户的ticket
	private String secretKey;// 当前使用的application的secret key
	private String userName;// 用户的名字
	private long now;// 服务器当前的时间
	private long loginCount;// 此人一共登录过多少次
	private long fillStage;// 当前填写资料的阶段
	private String headUrl;// 用户头像Url

	/**
	 * Each parameter is tied to its JSON key by its JsonProperty annotation rather than by
	 * position, so keep every annotation with its own parameter when reordering. head_url comes
	 * sixth in the list but is stored last, through setHeadUrl.
	 */
	@JsonConstructor
	public GetLoginInfoResponse(@JsonProperty("uid") long uid, @JsonProperty("session_key") String sessionKey,
			@JsonProperty("ticket") String ticket, @JsonProperty("secret_key") String secretKey,
			@JsonProperty("user_name") String userName, @JsonProperty("head_url") String headUrl,
			@JsonProperty("now") long now, @JsonProperty("login_count") long loginCount,
			@JsonProperty("fill_stage") long fillStage) {
		super();
		this.uid = uid;
		this.sessionKey = sessionKey;
		this.ticket = ticket;
		this.secretKey = secretKey;
		this.userName = userName;
		this.now = now;
		this.loginCount = loginCount;
		this.fillStage = fillStage;
		setHeadUrl(headUrl);
	}

	public long getFillStage() {
		return fillStage;
	}

	/**
	 * 取得头像地址
	 */
	public String getHeadUrl() {
		return headUrl;
	}

	/**
	 * 获取用户登录次数
	 */
	public long getLoginCount() {
		return loginCount;
	}

	/**
	 * 获取服务器当前时间
	 */
	public long getNow() {
		return now;
	}

	/**
	 * 获取secret key
	 */
	public String getSecretKey() {
		return secretKey;
	}

	/**
	 * 获取session key
	 */
	public String getSessionKey() {
		return sessionKey;
	}

	/**
	 * 获取用户ticket
	 */
	public String getTicket() {
		return ticket;
	}

	/**
	 * 获取用户id
	 */
	public long getUid() {
		return uid;
	}

	/**
	 * 获取用户名字
	 */
	public String getUserName() {
		return userName;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	/**
	 * Lists every field except headUrl.
	 */
	@Override
	public String toString() {
		return "GetLoginInfoResponse [uid=" + uid + ", sessionKey=" + sessionKey
				+ ", ticket=" + ticket + ", secretKey=" + secretKey
				+ ", userName=" + userName + ", now=" + now + ", loginCount="
				+ loginCount + ", fillStage=" + fillStage + "]";
	}

}
