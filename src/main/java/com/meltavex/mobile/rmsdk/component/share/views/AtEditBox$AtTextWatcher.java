/*
 * Watches edits in an AtEditBox to track the keyword the user is typing to search for a friend,
 * and to remove a chosen friend when the space after its chip is backspaced. cursorPos is the
 * index of the keyword's last character, so the keyword runs from cursorPos minus its length plus
 * one up to cursorPos. Each change shifts, extends, shrinks or restarts the keyword and reports it
 * to the box's listener. beforeTextChanged saves the old text for onTextChanged, which only
 * records a pending removal; afterTextChanged carries out that removal once the edit is complete.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

class AtEditBox$AtTextWatcher implements TextWatcher {

    final AtEditBox editBox;

    /**
     * Index into the box's parallel selectedPeople and peopleSpans lists, or -1 when no removal is
     * pending.
     */
    private int pendingDeleteIndex;

    private StringBuffer searchKeyword;

    private int cursorPos;

    /** 判断用户是否放弃了以当前位置为起点的候选项输入 */
    private boolean searchRestarted;

    /** 前一个text */
    private CharSequence previousText;

    AtEditBox$AtTextWatcher(AtEditBox editBox) {
        this.editBox = editBox;
        pendingDeleteIndex = -1;
        searchKeyword = new StringBuffer();
        cursorPos = -1;
        searchRestarted = false;
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (pendingDeleteIndex != -1) {
            FriendListView$FriendItemData data = editBox.selectedPeople.get(pendingDeleteIndex);
            editBox.deletePeople(data);
            if(editBox.listener!=null){
                editBox.listener.onDeletePeople(data);
            }
            pendingDeleteIndex = -1;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // when delete, check if previous is a span
        this.previousText = s.toString();
        pendingDeleteIndex = -1;
    }

    public void deleteInput() {
        if (searchKeyword.length() > 0) {
            // Removes the keyword at its tracked position.
            int index = cursorPos - searchKeyword.length() + 1;
            // With cursorPos 7 and keyword abc, index is 5 and characters 5 to 7 are removed.
            if (index >= 0) {
                editBox.getEditableText().delete(index, index + searchKeyword.length());
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A single deleted space means the separator after a chip was backspaced when the
        // character before it carries exactly one ImageSpan. indexOf gives -1 for an untracked
        // span, which leaves nothing pending.
        if (before == 1 && count == 0 && previousText.charAt(start) == ' ') {
            Editable text = editBox.getEditableText();

            if (start > 1) {
                ImageSpan[] pre = text.getSpans(start - 1, start - 1, ImageSpan.class);
                if (pre != null && pre.length == 1) {
                    pendingDeleteIndex = editBox.peopleSpans.indexOf(pre[0]);
                }
            }

        }
        if (before > 0 && count == 0) {

            int end = start + before;
            // Start of the keyword in the text as it was before this edit.
            int startO = cursorPos - searchKeyword.length() + 1;
            // out of range.
            if (end <= startO) {
                // The deletion lies wholly before the keyword, so the keyword only moves left.
                cursorPos = cursorPos - before;
            } else if (searchKeyword.length() == 0) {
                cursorPos = -1;
                if (editBox.listener != null) {
                    editBox.listener.onSearchPeople(null);
                }
            } else if (end > cursorPos + 1) {
            } else {
                cursorPos = cursorPos - before;
                // Cuts the deleted part out of the keyword. For keyword abc at 5 to 7, deleting
                // index 7 gives end 8 and startO 5, so keyword range 2 to 3 goes, leaving ab with
                // cursorPos 6.
                searchKeyword.delete(Math.max(end - startO - before, 0), end - startO);
                if (editBox.listener != null) {
                    editBox.listener.onSearchPeople(searchKeyword.toString());
                }
            }
        }
        if (before == 0 && count > 0) {
            CharSequence now = s.subSequence(start, start + count);
            // Typing a space or @ leaves the keyword and its position untouched.
            if (now.charAt(0) == ' ' || now.charAt(0) == '@') {
                return;
            }

            if (searchKeyword.length() == 0) {
                // 这种情况下候选列表没有形成。
                cursorPos = start;
            } else if (searchRestarted) {
                cursorPos = start;
                searchRestarted = false;
            } else if (cursorPos == start - 1) {

            } else {
                // 放弃这次搜索
                if (cursorPos > start) {
                    // Typing anywhere other than right after the keyword abandons it. An insertion
                    // before the keyword first shifts its position by the inserted count.
                    cursorPos += count;
                }
                // The old keyword's characters are removed from the box, and the new input becomes
                // the keyword. searchRestarted makes the next insertion reset cursorPos to that
                // insertion's start.
                editBox.getEditableText().delete(cursorPos - searchKeyword.length() + 1, cursorPos + 1);
                searchKeyword.delete(0, searchKeyword.length());
                searchRestarted = true;
                searchKeyword.append(now);
                if (editBox.listener != null) {
                    editBox.listener.onSearchPeople(searchKeyword.toString());
                }
                return;

            }

            searchKeyword.append(now);
            // The keyword now ends at the last inserted character.
            cursorPos = start + count - 1;
            if (editBox.listener != null) {
                editBox.listener.onSearchPeople(searchKeyword.toString());
            }

        }

    }

}
