/*
 * Text input in which chosen friends appear as image chips, with an AtEditBox$AtTextWatcher
 * tracking typed search keywords. Each chip is backed by the text @name(uid) and followed by a
 * space. addPeople renders a styled TextView to a bitmap and attaches it as an ImageSpan, plus a
 * ClickableSpan, over that text. deletePeople reverses this, removing both spans, the text and the
 * trailing space. selectedPeople and peopleSpans are parallel lists, added to and removed from at
 * the same index, so a position in one identifies the entry in the other. getAtText turns the
 * selection into text and also hands it to the listener.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

import java.util.ArrayList;

public class AtEditBox extends EditText {

    protected static final int MAX_ITEMS = 10;

    /**
     * Same order and length as peopleSpans; the watcher and deletePeople depend on the indices
     * matching.
     */
    ArrayList<FriendListView$FriendItemData> selectedPeople;

    ArrayList<ImageSpan> peopleSpans;

    private AtEditBox$AtTextWatcher textWatcher;

    private int pendingCount = 0;

    private boolean maxReached = false;

    /**
     * Shared by all instances and loaded once, from the resources of the first box created.
     */
    protected static Drawable itemBackground = null;

    private Context context;

    /**
     * Set through setListener; every call site checks it for null before use.
     */
    AtEditBox$AtEditBoxListener listener;

    /**
     * Lets an offscreen layout measure to its content's natural size when a chip is rendered.
     */
    private static final int UNSPECIFIED_MEASURE_SPEC = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    public AtEditBox(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AtEditBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private static void logMarker() {
    }

    /**
     * do a View to Drawable transform
     */
    private BitmapDrawable viewToDrawable(View view) {
        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(view);
        layout.setDrawingCacheEnabled(true);
        layout.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        layout.measure(UNSPECIFIED_MEASURE_SPEC, UNSPECIFIED_MEASURE_SPEC);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        // The drawing cache can be captured only after the measure and layout calls above have
        // sized the layout to its content.
        Bitmap bitmap = layout.getDrawingCache();

        Resources local = getContext().getResources();
        BitmapDrawable bd = new BitmapDrawable(local, bitmap);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        return bd;
    }

    private void init() {
        selectedPeople = new ArrayList<FriendListView$FriendItemData>();
        peopleSpans = new ArrayList<ImageSpan>();
        textWatcher = new AtEditBox$AtTextWatcher(this);
        setMovementMethod(new AtEditBox$CustomMovementMethod());
        addTextChangedListener(textWatcher);
        // 0xffffff has a zero alpha byte, so the selection highlight is fully transparent.
        setHighlightColor(0xffffff);
        setHint(getContext().getString(ResourcesUtils.getStringId(getContext(), "renren_search_friends_name")));
        setTextSize(14f);
        if (itemBackground == null) {
            Resources local = context.getResources();
            itemBackground = local.getDrawable(ResourcesUtils.getDrawableId(getContext(),
                    "renren_social_plugin_share_list_name_bg"));
        }
    }

    /**
     * @use 加载名字,向编辑框里面添加好友 <span><img/></span>
     *
     */
    public boolean addPeople(final FriendListView$FriendItemData data) {
        String logMessage = "==add p==" + data;
        if (maxReached) {
            Toast.makeText(getContext(), getContext().getString(ResourcesUtils.getStringId(getContext(), "renren_cannot_at_more")), Toast.LENGTH_LONG).show();
            return false;
        }

        // delete any pending
        textWatcher.deleteInput();
        Context context = getContext();
        TextView tv = new TextView(context);
        /** style limits here */
        tv.setText(" " + data.name + " ");// some padding
        tv.setTextSize(14f);
        tv.setTextColor(0xff1969aa);
        float scale = getResources().getDisplayMetrics().density;
        // The cast applies after the multiply. A density of 1.5 gives 9 and a density of
        // 2.0 gives 12.
        int padding = (int) (scale * 6);
        tv.setBackgroundDrawable(itemBackground);
        // With padding 9 this gives 9 left, 4 top, 63 right and 9 bottom pixels.
        tv.setPadding(padding, padding >> 1, padding * 7, padding);

        Context context1 = getContext();
        FrameLayout layout = new FrameLayout(context1);
        layout.addView(tv);
        layout.setDrawingCacheEnabled(true);
        layout.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        layout.measure(UNSPECIFIED_MEASURE_SPEC, UNSPECIFIED_MEASURE_SPEC);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        Bitmap bitmap = layout.getDrawingCache();

        Resources local = getContext().getResources();
        BitmapDrawable bd = new BitmapDrawable(local, bitmap);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        // The image is drawn in place of the whole @name(uid) text, while the characters stay in
        // the editable; for example, name A and uid 42 give @A(42).
        ImageSpan span = new ImageSpan(bd);
        String atName = "@" + data.name + "(" + data.uid + ")";
        SpannableString ss = new SpannableString(atName);
        ss.setSpan(span, 0, atName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the chip removes the friend and notifies the listener, the same outcome as
        // backspacing its separator.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                deletePeople(data);
                if (listener != null) {
                    listener.onDeletePeople(data);
                }
            }
        }, 0, atName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both lists grow together so their indices stay aligned.
        selectedPeople.add(data);
        peopleSpans.add(span);
        append(ss);
        // This trailing space is the separator the watcher checks for when a chip is backspaced,
        // and deletePeople removes it along with the chip.
        append(" ");

        checkCount();

        return true;
    }

    public void updateAtCount(int count) {

    }

    public void checkCount() {

    }

    public void deletePeople(FriendListView$FriendItemData data) {
        String logMessage = "====delete==" + data.name;

        // data must be in the list; indexOf returns -1 otherwise, and ArrayList.remove then
        // throws.
        int index = selectedPeople.indexOf(data);
        selectedPeople.remove(index);
        ImageSpan span = peopleSpans.get(index);
        peopleSpans.remove(index);
        Editable text = getText();
        // The span bounds are read while the span is still attached, because they are needed after
        // the spans are removed.
        int delStart = text.getSpanStart(span);
        int delEnd = text.getSpanEnd(span);
        // Removes the chip's ClickableSpan together with any other clickable span overlapping the
        // same range.
        ClickableSpan[] cs = text.getSpans(delStart, delEnd, ClickableSpan.class);
        if (cs != null) {
            for (ClickableSpan ss : cs) {
                text.removeSpan(ss);
            }
        }
        text.removeSpan(span);
        // also remove the space appended after the name
        if (text.length() > delEnd) {
            char next = text.charAt(delEnd);
            if (next == ' ') {
                delEnd++;
            }
        }

        getText().delete(delStart, delEnd);
        checkCount();
    }

    /**
     * @use 获取@好友的uid + name, 放到一个新的数组中
     */
    public String getAtText() {
        // Produces @name(uid) and a space for each friend in selection order; two friends give
        // @A(1) @B(2) with a trailing space. Each call also passes the selection to
        // onSelectComplete.
        StringBuffer atTextStrBuffer = new StringBuffer();// get selected at
        if (selectedPeople != null) {
            for (FriendListView$FriendItemData p : selectedPeople) {
                atTextStrBuffer.append("@").append(p.name).append("(").append(p.uid).append(") ");
            }
        }

        if (listener != null) {
            FriendListView$FriendItemData[] selected = new FriendListView$FriendItemData[selectedPeople.size()];
            selectedPeople.toArray(selected);
            listener.onSelectComplete(selected);
        }

        return atTextStrBuffer.toString();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Reports every context-menu action as handled without calling the superclass, so cut,
        // copy, paste and select-all have no effect.
        return true;
    }

    public void setListener(AtEditBox$AtEditBoxListener listener) {
        this.listener = listener;
    }

    /**
     * @use 重新初始化
     */
    public void reInit() {
        // 清楚数据
        selectedPeople.clear(); // selectedPeople
        peopleSpans.clear(); // spans
        getEditableText().clear();
    }

}
