/*
 * Carries the details of one application as plain state. The annotated constructor receives every
 * value under a snake_case key such as app_id or download_url and copies it into the matching
 * field, and the getters and setters then read or overwrite those fields one at a time. Nothing is
 * checked or derived, so whatever the constructor or a setter is given, null included, is exactly
 * what the getter returns. The alternate URL is held as a nested AlternateResponse and the
 * screenshots as a string array, both kept by reference.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;

public class AppDetailInfo {
	/** // 应用原始生态圈 */
	private String sourceStoreName;
	/** // app id */
	private int appId;
	/** // 应用名称 */
	private String appName;
	/** // 公司 */
	private String company;
	/** // 应用的 详细描述 */
	private String introduction;
	/** // 应用的 短描述 */
	private String shortDesc;
	/** // 关键词 */
	private String keyword;
	/** // 包名 */

	private String packageName;
	/** // 备用url */
	private AlternateResponse alternateUrls;
	/** // 下载url */
	private String downloadUrl;
	/** //价格 */
	private float price;
	/** //发布时间 */
	private long releaseDate;
	/** //大小 */
	private int appSize;
	/** //icon url */
	private String iconUrl;
	/** //小logo */
	private String logoSmall;
	/** //大logo */
	private String logoLarge;
	/** //应用的类型 */
	private String appType;
	/** //截图 */
	String[] wapSnapshots;
	/** //应用的子类型 */
	private String appSubType;

	/** //语言 */
	private String language;
	/** //分辨率 */
	private String resolutions;
	/** //要求操作系统版本 */
	private String osRequire;
	/** //版本 */
	private String version;
	/** //评分 */
	private float appRate;
	/** //评分人数 */
	private int appRateCount;
	/** //操作系统类型 */
	private int os;
	/** //下载量 */
	private int downloadCount;
	/** //弹性字段 */
	private String flexField;

	@JsonCreator
	public AppDetailInfo(@JsonProperty("app_id") int _appId,
			@JsonProperty("source_store_name") String _sourceStoreName,
			@JsonProperty("app_name") String _appName,
			@JsonProperty("company") String _company,
			@JsonProperty("introduction") String _introduction,
			@JsonProperty("short_desc") String _shortDesc,
			@JsonProperty("keyword") String _keyword,
			@JsonProperty("package_name") String _packageName,
			@JsonProperty("alternate_urls") AlternateResponse _alternateUrls,
			@JsonProperty("download_url") String _downloadUrl,
			@JsonProperty("price") float _price,
			@JsonProperty("release_date") long _releaseDate,
			@JsonProperty("app_size") int _appSize,
			@JsonProperty("icon_url") String _iconUrl,
			@JsonProperty("logo_small") String _logoSmall,
			@JsonProperty("logo_large") String _logoLarge,
			@JsonProperty("wap_snapshots") String[] _wapSnapshots,
			@JsonProperty("app_type") String _appType,
			@JsonProperty("app_sub_type") String _appSubType,
			@JsonProperty("language") String _language,
			@JsonProperty("resolutions") String _resolutions,
			@JsonProperty("os_require") String _osRequire,
			@JsonProperty("version") String _version,
			@JsonProperty("app_rate") float _appRate,
			@JsonProperty("app_rate_count") int _appRateCount,
			@JsonProperty("os") int _os,
			@JsonProperty("download_count") int _downloadCount,
			@JsonProperty("flex_field") String _flexField) {
		// Each assignment copies the argument unchanged. The int, float and long fields cannot be
		// null, while every String, the array and the nested object may be.
		appId = _appId;
		sourceStoreName = _sourceStoreName;
		appName = _appName;
		company = _company;
		introduction = _introduction;
		shortDesc = _shortDesc;
		keyword = _keyword;
		packageName = _packageName;
		// Stored by reference, so a later change through the passed AlternateResponse, for example
		// setOrigUrl, also shows up through getAlternateUrls.
		alternateUrls = _alternateUrls;
		downloadUrl = _downloadUrl;
		price = _price;
		// The release date is the only long here; the other numbers are int or float, and no unit
		// or conversion is applied to any of them.
		releaseDate = _releaseDate;
		appSize = _appSize;
		iconUrl = _iconUrl;
		logoSmall = _logoSmall;
		logoLarge = _logoLarge;
		appType = _appType;
		// The array itself is stored, not a copy, so a caller who later writes into it changes
		// what getWapSnapshots returns.
		wapSnapshots = _wapSnapshots;
		appSubType = _appSubType;
		language = _language;
		resolutions = _resolutions;
		osRequire = _osRequire;
		version = _version;
		appRate = _appRate;
		appRateCount = _appRateCount;
		os = _os;
		downloadCount = _downloadCount;
		flexField = _flexField;
	}

	/**
	 * Returns the nested object or null, so callers that go on to read getOrigUrl from it must
	 * check for null first.
	 */
	public AlternateResponse getAlternateUrls() {
		return alternateUrls;
	}

	public int getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	/**
	 * The rating is a float and the count of ratings is a separate int; no average or other
	 * combination is computed, and both are returned as given.
	 */
	public float getAppRate() {
		return appRate;
	}

	public int getAppRateCount() {
		return appRateCount;
	}

	public int getAppSize() {
		return appSize;
	}

	public String getAppSubType() {
		return appSubType;
	}

	public String getAppType() {
		return appType;
	}

	public String getCompany() {
		return company;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getFlexField() {
		return flexField;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLanguage() {
		return language;
	}

	public String getLogoLarge() {
		return logoLarge;
	}

	public String getLogoSmall() {
		return logoSmall;
	}

	public int getOs() {
		return os;
	}

	public String getOsRequire() {
		return osRequire;
	}

	public String getPackageName() {
		return packageName;
	}

	public float getPrice() {
		return price;
	}

	/**
	 * Returns the raw long handed to the constructor or setter, without any interpretation.
	 */
	public long getReleaseDate() {
		return releaseDate;
	}

	public String getResolutions() {
		return resolutions;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public String getSourceStoreName() {
		return sourceStoreName;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Returns the same array instance held in the field, so element writes by the caller alter
	 * this object.
	 */
	public String[] getWapSnapshots() {
		return wapSnapshots;
	}

	/**
	 * Like every setter in this class, this replaces the field with no check.
	 */
	public void setAlternateUrls(AlternateResponse alternateUrls) {
		this.alternateUrls = alternateUrls;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppRate(float appRate) {
		this.appRate = appRate;
	}

	public void setAppRateCount(int appRateCount) {
		this.appRateCount = appRateCount;
	}

	public void setAppSize(int appSize) {
		this.appSize = appSize;
	}

	public void setAppSubType(String appSubType) {
		this.appSubType = appSubType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFlexField(String flexField) {
		this.flexField = flexField;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLogoLarge(String logoLarge) {
		this.logoLarge = logoLarge;
	}

	public void setLogoSmall(String logoSmall) {
		this.logoSmall = logoSmall;
	}

	public void setOs(int os) {
		this.os = os;
	}

	public void setOsRequire(String osRequire) {
		this.osRequire = osRequire;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Price is a float, so a decimal amount such as 0.1 is held only approximately.
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	public void setReleaseDate(long releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setResolutions(String resolutions) {
		this.resolutions = resolutions;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public void setSourceStoreName(String sourceStoreName) {
		this.sourceStoreName = sourceStoreName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Stores the caller's array reference directly, so the caller and this object share the array
	 * afterward.
	 */
	public void setWapSnapshots(String[] wapSnapshots) {
		this.wapSnapshots = wapSnapshots;
	}

}
