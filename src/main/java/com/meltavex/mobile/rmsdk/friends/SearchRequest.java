/*
 * Describes a call to the friends.search REST method, and its reply is decoded as SearchResponse.
 * name is the required parameter. The other fields are optional paging values and has* flags, each
 * sent under the key on its annotation.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("friends.search")
public class SearchRequest extends RequestBase<SearchResponse> {

    @RequiredParam("name")
    private String name;
    @OptionalParam("page")
    private Integer page;
    /**
     * The key here is page_size, while GetSharedFriendsRequest sends pageSize.
     */
    @OptionalParam("page_size")
    private Integer pageSize;
    @OptionalParam("hasSharedFriendsCount")
    private Integer hasSharedFriendsCount;
    @OptionalParam("hasIsFriend")
    private Integer hasIsFriend;
    @OptionalParam("hasNetwork")
    private Integer hasNetwork;
    @OptionalParam("hasGender")
    private Integer hasGender;

    /**
     * Unlike GetSharedFriendsRequest, this constructor gives every optional field a value. new
     * SearchRequest("x") yields page 1, pageSize 10 and all four has* flags 0, so none is null
     * unless a setter passes null.
     */
    public SearchRequest(String name) {
        this.name = name;
        page = 1;
        pageSize = 10;
        hasSharedFriendsCount = 0;
        hasIsFriend = 0;
        hasNetwork = 0;
        hasGender = 0;
    }

    public Integer getHasGender() {
        return hasGender;
    }

    public Integer getHasIsFriend() {
        return hasIsFriend;
    }

    public Integer getHasNetwork() {
        return hasNetwork;
    }

    public Integer getHasSharedFriendsCount() {
        return hasSharedFriendsCount;
    }

    public String getName() {
        return name;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setHasGender(Integer hasGender) {
        this.hasGender = hasGender;
    }

    public void setHasIsFriend(Integer hasIsFriend) {
        this.hasIsFriend = hasIsFriend;
    }

    public void setHasNetwork(Integer hasNetwork) {
        this.hasNetwork = hasNetwork;
    }

    public void setHasSharedFriendsCount(Integer hasSharedFriendsCount) {
        this.hasSharedFriendsCount = hasSharedFriendsCount;
    }

    /**
     * name is not checked here or in the constructor, so null or empty values go out unchanged as
     * the required parameter.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }


}
