/*
 * Describes a call to the friends.getSharedFriends REST method. The type argument of RequestBase
 * ties it to GetSharedFriendsResponse. Each field is sent under the key on its annotation: userId
 * is marked required and the rest are optional. The caller creates the request with a user id and
 * can then adjust paging and set any of the has* flags through setters.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("friends.getSharedFriends")
public class GetSharedFriendsRequest extends RequestBase<GetSharedFriendsResponse> {
    /**
     * A primitive int, so it always holds a value; only the constructor and setUserId assign it.
     */
    @RequiredParam("userId")
    private int userId;
    /**
     * The optional parameters are boxed Integer, so each can be null. Only page and pageSize get
     * values in the constructor; the others stay null until their setter is called.
     */
    @OptionalParam("page")
    private Integer page;
    /**
     * Sent under the key pageSize, which is spelled differently from the page_size key that
     * SearchRequest uses.
     */
    @OptionalParam("pageSize")
    private Integer pageSize;
    @OptionalParam("hasHeadImg")
    private Integer hasHeadImg;
    @OptionalParam("hasGender")
    private Integer hasGender;
    @OptionalParam("hasIsVip")
    private Integer hasIsVip;
    @OptionalParam("hasOnline")
    private Integer hasOnline;
    @OptionalParam("hasWapOnline")
    private Integer hasWapOnline;
    @OptionalParam("hasIsGuide")
    private Integer hasIsGuide;
    @OptionalParam("hasNetwork")
    private Integer hasNetwork;
    @OptionalParam("hasGroup")
    private Integer hasGroup;
    /**
     * This key is snake case, unlike the flag keys around it, and the field holds a single
     * Integer.
     */
    @OptionalParam("exclude_list")
    private Integer excludeList;
    @OptionalParam("hasFriendsCount")
    private Integer hasFriendsCount;

    /**
     * For example, new GetSharedFriendsRequest(42) gives userId 42, page 1 and pageSize 30. Every
     * other optional field, excludeList and hasFriendsCount included, is left null.
     */
    public GetSharedFriendsRequest(int userId) {
        this.userId = userId;
        page = 1;
        pageSize = 30;
    }

    public Integer getExcludeList() {
        return excludeList;
    }

    public Integer getHasFriendsCount() {
        return hasFriendsCount;
    }

    public Integer getHasGender() {
        return hasGender;
    }

    public Integer getHasGroup() {
        return hasGroup;
    }

    public Integer getHasHeadImg() {
        return hasHeadImg;
    }

    public Integer getHasIsGuide() {
        return hasIsGuide;
    }

    public Integer getHasIsVip() {
        return hasIsVip;
    }

    public Integer getHasNetwork() {
        return hasNetwork;
    }

    public Integer getHasOnline() {
        return hasOnline;
    }

    public Integer getHasWapOnline() {
        return hasWapOnline;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public int getUserId() {
        return userId;
    }

    public void setExcludeList(Integer excludeList) {
        this.excludeList = excludeList;
    }

    public void setHasFriendsCount(Integer hasFriendsCount) {
        this.hasFriendsCount = hasFriendsCount;
    }

    public void setHasGender(Integer hasGender) {
        this.hasGender = hasGender;
    }

    public void setHasGroup(Integer hasGroup) {
        this.hasGroup = hasGroup;
    }

    public void setHasHeadImg(Integer hasHeadImg) {
        this.hasHeadImg = hasHeadImg;
    }

    public void setHasIsGuide(Integer hasIsGuide) {
        this.hasIsGuide = hasIsGuide;
    }

    public void setHasIsVip(Integer hasIsVip) {
        this.hasIsVip = hasIsVip;
    }

    public void setHasNetwork(Integer hasNetwork) {
        this.hasNetwork = hasNetwork;
    }

    public void setHasOnline(Integer hasOnline) {
        this.hasOnline = hasOnline;
    }

    public void setHasWapOnline(Integer hasWapOnline) {
        this.hasWapOnline = hasWapOnline;
    }

    /**
     * Passing null here, or to setPageSize, drops the constructor default, and the boxed type
     * allows it.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
