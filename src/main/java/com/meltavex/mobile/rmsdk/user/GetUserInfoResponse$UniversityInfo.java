/*
 * Holds one entry of the university list in a user-info reply, bound field by field from JSON keys
 * through annotations and exposed by getters and setters. The numeric ids are ints except userId,
 * a long, which matches the long uid used for users elsewhere in these responses.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 大学信息
 *
 */
public class GetUserInfoResponse$UniversityInfo {
	
	/**
	 * The entry's own id, separate from universityId, which is bound from "university_id".
	 */
	@JsonProperty("id")
	private int id;
	
	@JsonProperty("enroll_year")
	private int enrollYear;
	
	
	@JsonProperty("university_id")
	private int universityId;
	
	@JsonProperty("university_name")
	private String universityName;
	
	@JsonProperty("department")
	private String department;
	
	/**
	 * Kept as a String from "type_of_course", not as a numeric code.
	 */
	@JsonProperty("type_of_course")
	private String typeOfCourse;
	
	@JsonProperty("dorm")
	private String dorm;

	@JsonProperty("user_id")
	private long userId;
	
	public String getDepartment() {
		return department;
	}

	public String getDorm() {
		return dorm;
	}

	public int getEnrollYear() {
		return enrollYear;
	}

	public int getId() {
		return id;
	}

	public String getTypeOfCourse() {
		return typeOfCourse;
	}
	public int getUniversityId() {
		return universityId;
	}

	public String getUniversityName() {
		return universityName;
	}
	

	public long getUserId() {
		return userId;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setDorm(String dorm) {
		this.dorm = dorm;
	}

	public void setEnrollYear(int enrollYear) {
		this.enrollYear = enrollYear;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setTypeOfCourse(String typeOfCourse) {
		this.typeOfCourse = typeOfCourse;
	}

	public void setUniversityId(int universityId) {
		this.universityId = universityId;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
