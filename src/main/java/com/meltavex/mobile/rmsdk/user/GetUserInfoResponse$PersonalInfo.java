/*
 * Holds three free-text profile strings, interest, music and movie, bound from JSON keys of the
 * same names. Getters and setters only read and write them, without checks.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetUserInfoResponse$PersonalInfo {
	
	@JsonProperty("interest")
	private String interest;

	@JsonProperty("music")
	private String music;
	
	@JsonProperty("movie")
	private String movie;
	
	public String getInterest() {
		return interest;
	}

	public String getMovie() {
		return movie;
	}

	public String getMusic() {
		return music;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setMovie(String movie) {
		this.movie = movie;
	}

	public void setMusic(String music) {
		this.music = music;
	}
	

}
