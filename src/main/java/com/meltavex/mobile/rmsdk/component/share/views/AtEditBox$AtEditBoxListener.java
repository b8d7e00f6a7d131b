package com.meltavex.mobile.rmsdk.component.share.views;

/**
 * Events from the edit box to the friend list: a chip removed, the selection finished, a search
 * keyword typed (null when the search is dropped).
 */
public interface AtEditBox$AtEditBoxListener {

    void onDeletePeople(FriendListView$FriendItemData data);

    void onSelectComplete(FriendListView$FriendItemData[] data);

    void onSearchPeople(String chars);
}
