package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * Each snake_case JSON key is tied to a camelCase field through the annotated constructor.
 */
public class GetGossipListResponse extends ResponseBase {

    /**
     * count and pageSize are kept exactly as received and are never checked against the size of
     * gossipList.
     */
    private int count;
    private int pageSize;
    /**
     * This is an int flag, not a boolean, copied from "has_more" without conversion, so callers
     * compare its value themselves.
     */
    private int hasMore;
    /**
     * The list is stored by reference, so the constructor, setter and getter all share one
     * instance.
     */
    private List<GossipItem> gossipList;

    @JsonCreator
    public GetGossipListResponse(@JsonProperty("count") int count, @JsonProperty("page_size") int pageSize,
            @JsonProperty("has_more") int hasMore, @JsonProperty("gossip_list") List<GossipItem> gossipList) {
        this.count = count;
        this.pageSize = pageSize;
        this.hasMore = hasMore;
        this.gossipList = gossipList;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @return the gossipList
     */
    public List<GossipItem> getGossipList() {
        return gossipList;
    }

    /**
     * @return the hasMore
     */
    public int getHasMore() {
        return hasMore;
    }

    /**
     * @return the pageSize
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @param count
     *            the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @param gossipList
     *            the gossipList to set
     */
    public void setGossipList(List<GossipItem> gossipList) {
        this.gossipList = gossipList;
    }

    /**
     * @param hasMore
     *            the hasMore to set
     */
    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * @param pageSize
     *            the pageSize to set
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
