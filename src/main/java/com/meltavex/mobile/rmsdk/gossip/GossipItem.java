package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * One entry of a gossip list, built through the annotated constructor.
 */
public class GossipItem {

    private long id;
    private long userId;
    private String userName;
    private String headUrl;
    private String content;
    /**
     * A raw long taken from "time"; no unit conversion happens here.
     */
    private long time;
    /**
     * whisper and source stay plain ints. Nothing in this class maps them to named values.
     */
    private int whisper;
    private int source;
    private String largeUrl;

    /**
     * Each argument is tied to its JSON key by its JsonProperty name, for example head_url to
     * headUrl and large_url to largeUrl.
     */
    @JsonCreator
    public GossipItem(@JsonProperty("id") long id, @JsonProperty("user_id") long userId,
            @JsonProperty("user_name") String userName, @JsonProperty("head_url") String headUrl,
            @JsonProperty("content") String content, @JsonProperty("time") long time,
            @JsonProperty("whisper") int whisper, @JsonProperty("source") int source,
            @JsonProperty("large_url") String largeUrl) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.headUrl = headUrl;
        this.content = content;
        this.time = time;
        this.whisper = whisper;
        this.source = source;
        this.largeUrl = largeUrl;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the headURL
     */
    public String getHeadURL() {
        // The accessors spell URL in capitals, while the field uses Url. A rename must keep
        // getHeadURL/setHeadURL and getLargeURL/setLargeURL in step with their callers.
        return headUrl;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the largeURL
     */
    public String getLargeURL() {
        return largeUrl;
    }

    /**
     * @return the source
     */
    public int getSource() {
        return source;
    }

    /**
     * @return the time
     */
    public long getTime() {
        return time;
    }

    /**
     * @return the userId
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @return the whisper
     */
    public int getWhisper() {
        return whisper;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param headUrl
     *            the headURL to set
     */
    public void setHeadURL(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param largeUrl
     *            the largeURL to set
     */
    public void setLargeURL(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    /**
     * @param source
     *            the source to set
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * @param time
     *            the time to set
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @param whisper
     *            the whisper to set
     */
    public void setWhisper(int whisper) {
        this.whisper = whisper;
    }

    @Override
    public String toString() {
        // The labels headURL and largeURL follow the accessor names, not the field names. The
        // output includes the full content text.
        return "GossipItem [id=" + id + ", userId=" + userId + ", userName=" + userName + ", headURL=" + headUrl
                + ", content=" + content + ", time=" + time + ", whisper=" + whisper + ", source=" + source
                + ", largeURL=" + largeUrl + "]";
    }

}
