/*
 * Android screen where a logged-in user posts either a photo (mode 0) or a web link (mode 1) with
 * a comment of up to 240 characters. Callers start it through one of the two static share methods,
 * which pack the content into intent extras and return early while isActive is set. onCreate finds
 * the views, reads the extras and wires the buttons, then either fills the user data or first runs
 * a login whose listener does so. The numbered helper classes work directly on the package-private
 * fields here. A send hands the content to a ShareProcess, which reports back through the listener
 * methods at the end; those post to handler.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.component.share.ShareProcess.ShareProgressListener;
import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView$FriendItemData;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ShareProgressListener so the share process created on send can report start,
 * completion and errors back to this screen.
 */
public class ShareActivity extends Activity implements ShareProgressListener {
    /**
     * 关闭对话框标题
     */
    static String closeDialogTitle;
    /**
     * 关闭对话框确认按钮文字
     */
    static String closeDialogYes;
    /**
     * 关闭对话框取消按钮文字
     */
    static String closeDialogNo;

    /**
     * 好友列表 缓存key
     */
    public static final String FRIEND_LIST_KEY = "friendList";
    /**
     * 最近@人列表缓存key
     */
    public static final String RECENT_AT_KEY = "recentAt";
    /**
     * 上次更新时间缓存key
     */
    public static final String LAST_UPDATE_KEY = "lastUpdate";

    /**
     * 网络错误提示文字
     */
    public static String networkErrorText;

    /**
     * 没有好友提示文字
     */
    public static String noFriendsText;

    /** 分享类型 */
    private static final String SHARE_TYPE_KEY = "share_type";
    /** 分享照片 */
    private static final String UPLOAD_IMAGE_KEY = "upload_image";
    /** 照片说明 */
    private static final String CAPTION_KEY = "caption";
    /** 分享网页链接url */
    private static final String SHARE_URL_KEY = "share_url";
    /** 分享网页链接title */
    private static final String SHARE_TITLE_KEY = "share_title";
    /** 分享网页链接thumb_url */
    private static final String SHARE_THUMB_URL_KEY = "share_thumb_url";
    /** 分享网页链接desc */
    private static final String SHARE_DESC_KEY = "share_desc";
    /** 分享网页链接comment */
    private static final String SHARE_COMMENT_KEY = "share_comment";

    /** 好友选择请求码 */
    private static final int FRIEND_PICK_REQUEST = 10;

    /**
     * 分享即将输入的内容
     */
    private String comment;

    /** 最大长度 */
    private final int maxLength = 240;

    /** 分享模式 */
    int shareMode;

    /** 上传照片文件 */
    File imageFile;
    /** 分享网页连接 */
    String linkUrl;
    /**
     * Title, thumbnail URL and description of the shared link. readIntent fills them only in mode
     * 1, and they feed both the preview and ShareLinkProcess.
     */
    String linkTitle;
    String thumbUrl;
    String linkDesc;

    /** 发送按钮 */
    private Button doneButton;
    /** 添加@按钮 */
    private ImageButton atButton;
    /** 取消按钮 */
    private Button cancelButton;
    /** 切换用户按钮 */
    private Button switchButton;
    /** 切换人名称显示 */
    private TextView switchTip;
    /** 分享评论输入框 */
    EditText commentInput;
    /** 用户昵称显示 */
    TextView usernameView;
    /** 文字计数 */
    TextView countView;

    /** 分享网页链接，title在预览中显示 */
    private TextView previewTitle;
    /** 分享内容，或者网页分享的预览文字，以及上传照片，上传照片的提示 */
    private TextView previewContent;
    /** 预览容器 */
    private LinearLayout previewLayout;
    /** 显示图片的预览 */
    private ImageView previewImage;

    /** Connect 工具类 */
    RMConnectCenter connectCenter;
    /** 缓存服务类 */
    CacheManager cacheManager;
    /** 好友列表 */
    FriendListView$FriendItemData[] friends;
    /** 界面消息 */
    Handler handler;
    /** 界面提示 */
    ProgressDialog progressDialog;
    /** 提示控件 */
    Toast toast;
    /** 是否激活中 */
    private static boolean isActive = false;

    /**
     * Views and strings are found by resource name through ResourcesUtils. connectCenter must be
     * set before this runs, because the last line registers the token-expiry listener on it.
     */
    private void initViews() {
        LogUtils.log("初始化分享界面", "Init share interface");
        doneButton = (Button) findViewById(ResourcesUtils.getIdId(this, "renren_share_btndone"));
        atButton = (ImageButton) findViewById(ResourcesUtils.getIdId(this, "renren_share_atbutton"));
        cancelButton = (Button) findViewById(ResourcesUtils.getIdId(this, "renren_share_btncancel"));
        switchButton = (Button) findViewById(ResourcesUtils.getIdId(this, "renren_share_btnswitch"));
        switchTip = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_switchtip"));
        commentInput = (EditText) findViewById(ResourcesUtils.getIdId(this, "renren_share_comment"));
        usernameView = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_username"));
        countView = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_countview"));
        previewTitle = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_preview_title"));
        previewContent = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_previewcontent"));
        previewLayout = (LinearLayout) findViewById(ResourcesUtils.getIdId(this, "renren_share_previewcontent_layout"));

        previewImage = (ImageView) findViewById(ResourcesUtils.getIdId(this, "renren_share_previewimage"));

        // These texts go into static fields, so the listener classes read them through the class,
        // as ShareActivity$6 does for the close dialog.
        closeDialogTitle = getResources().getString(
                ResourcesUtils.getStringId(this, "renren_text_close_dialog_title"));
        closeDialogYes = getResources().getString(ResourcesUtils.getStringId(this, "renren_text_close_dialog_yes"));
        closeDialogNo = getResources().getString(ResourcesUtils.getStringId(this, "renren_text_close_dialog_no"));
        networkErrorText = getResources()
                .getString(ResourcesUtils.getStringId(this, "renren_text_network_error"));
        noFriendsText = getResources().getString(ResourcesUtils.getStringId(this, "renren_text_no_friends"));

        // The Handler binds to the looper of the thread running onCreate, the UI thread, which is
        // where ShareActivity$3$1, $13 and $14 later run.
        handler = new Handler();
        progressDialog = new ProgressDialog(this);
        cacheManager = CacheManager.getInstance(this);

        commentInput.addTextChangedListener(new ShareActivity$2(this));
        connectCenter.setOnAccessTokenExpiredListener(new ShareActivity$3(this));
    }

    /**
     * 填充图片预览，并显示文字分享内容和图片描述
     * 
     * @param bitmap
     *            图片为null则不显示图片
     * @param titleText
     *            标题为null则不显示标题
     * @param contentText
     *            分享内容和图片描述为null则不显示，否则显示
     */
    final void fillPreview(Bitmap bitmap, String titleText, String contentText) {
        // This method only hides views and never sets one back to VISIBLE. In mode 0 setListeners
        // passes a null title and text, so only the photo shows. A link without a thumbnail hides
        // the image and shows only the title and description.
        if (titleText == null) {
            previewTitle.setVisibility(View.GONE);
        } else {
            previewTitle.setText(titleText);
        }

        previewLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (contentText == null) {
            previewContent.setVisibility(View.GONE);
        } else {
            previewContent.setText(contentText);
            // CENTER scaling, which does not resize the bitmap, is set only when an image sits
            // beside text; a lone image keeps the scale type it already had.
            if (bitmap != null) {
                previewImage.setScaleType(ScaleType.CENTER);
            }
        }

        if (bitmap == null) {
            previewImage.setVisibility(View.GONE);
        } else {
            previewImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Only replaces the preview image with the loading drawable; false does nothing.
     */
    final void showLoading(boolean makeTextShow) {
        if (makeTextShow) {
            previewImage.setImageResource(ResourcesUtils.getDrawableId(this, "renren_social_plugin_share_loading"));
        }
    }

    /**
     * Runs once a login is known, from onCreate or a login listener. The friend task starts only
     * while friends is null; ShareActivity$12 sets friends when the task reports back.
     */
    final void fillData() {
        LogUtils.log("为界面填充数据", "Fill data");
        // 显示用户名
        usernameView.setText(connectCenter.getUsername());

        if (friends == null) {
            new GetFriendListTask(this, new ShareActivity$12(this)).execute();
        }
    }

    /**
     * 获取意图中的分享内容，并刷新界面
     */
    private void readIntent() {
        // Must run after initViews because it sets the send button's label. A missing share_type
        // gives -1, which matches no case, so the content fields stay null and the label is
        // unchanged.
        LogUtils.log("获取分享内容", "Fetch share content");
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        shareMode = intent.getIntExtra(SHARE_TYPE_KEY, -1);
        switch (shareMode) {
        case 0:

            imageFile = (File) intent.getSerializableExtra(UPLOAD_IMAGE_KEY);
            comment = intent.getStringExtra(CAPTION_KEY);

            doneButton.setText(ResourcesUtils.getStringId(this, "renren_share_upload"));
            break;

        case 1:

            linkUrl = intent.getStringExtra(SHARE_URL_KEY);
            linkTitle = intent.getStringExtra(SHARE_TITLE_KEY);
            thumbUrl = intent.getStringExtra(SHARE_THUMB_URL_KEY);
            linkDesc = intent.getStringExtra(SHARE_DESC_KEY);
            comment = intent.getStringExtra(SHARE_COMMENT_KEY);

            doneButton.setText(ResourcesUtils.getStringId(this, "renren_share_share"));
            break;
        }
    }

    /**
     * 初始化控件，加载后台加载线程
     */
    final void setListeners() {
        // Runs after readIntent, since it uses shareMode, comment and imageFile. It runs again
        // after each successful login, which resets the comment text and replaces every click
        // listener.
        LogUtils.log("为控件设置监听", "Set listener for widget");
        commentInput.setText(comment);
        // The cursor moves to the end so typing continues after the preset comment; with a null
        // comment the box is empty and len is 0.
        int len = commentInput.getText().length();
        commentInput.setSelection(len);

        atButton.setOnClickListener(new ShareActivity$4(this));
        doneButton.setOnClickListener(new ShareActivity$5(this));
        cancelButton.setOnClickListener(new ShareActivity$6(this));
        switchButton.setOnClickListener(new ShareActivity$7(this));
        switchTip.setOnClickListener(new ShareActivity$8(this));

        switch (shareMode) {
        case 0:

            // Two-pass decode: the first pass, with inJustDecodeBounds, reads only the image size,
            // so a large photo is not loaded in full just to be measured.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            // inSampleSize doubles until the longer image side divided by it fits the longer
            // screen side. For example, a 4000x3000 photo on a 1080x1920 screen gives maxSide
            // 1920. Both 4000/1 and 4000/2 exceed it, but 4000/4 = 1000 does not, so the photo
            // decodes at 1000x750.
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            fillPreview(bitmap, null, null);
            break;
        case 1:

            String url = thumbUrl;
            String debug = "========share url===" + thumbUrl;
            if (TextUtils.isEmpty(url)) {
                fillPreview(null, linkTitle, linkDesc);
            } else {
                // The 10x10 bitmap only keeps the image view visible in fillPreview. showLoading
                // then puts the loading drawable there, and BitmapLoadTask is started with the
                // thumbnail URL.
                bitmap = Bitmap.createBitmap(10, 10, Config.ARGB_8888);
                fillPreview(bitmap, linkTitle, linkDesc);
                showLoading(true);
                new BitmapLoadTask(this).execute(url);
            }
            break;
        }
    }

    /**
     * 注销当前用户，清除好友缓存并重新登录
     */
    private void logoutAndLogin() {
        // Runs the same steps as the switch-user handlers and ShareActivity$3$1: log out, remove
        // the cached friend and recent-mention lists, clear the name, then log in again with
        // ShareActivity$9 as the listener.
        connectCenter.logout();
        cacheManager.removeCache(FRIEND_LIST_KEY);
        cacheManager.removeCache(RECENT_AT_KEY);

        usernameView.setText("");

        connectCenter.setLoginListener(new ShareActivity$9(this));
        connectCenter.login(ShareActivity.this, true);
    }

    /**
     * 刷新链接分享的预览
     */
    private void refreshPreview() {

        // Builds the mode 1 preview the same way setListeners does. Without a thumbnail URL it
        // shows text only; otherwise it shows a placeholder, the loading drawable and starts a
        // BitmapLoadTask for the URL.
        String url = thumbUrl;
        String debug = "========share url===" + thumbUrl;
        if (TextUtils.isEmpty(url)) {
            fillPreview(null, linkTitle, linkDesc);
        } else {
            Bitmap bitmap = Bitmap.createBitmap(10, 10, Config.ARGB_8888);
            fillPreview(bitmap, linkTitle, linkDesc);
            showLoading(true);
            new BitmapLoadTask(this).execute(url);
        }
    }

    /**
     * Leaving with typed text asks first: yes finishes, no only dismisses. An empty box closes at
     * once.
     */
    private void confirmClose() {
        if (!TextUtils.isEmpty(commentInput.getText())) {
            new AlertDialog.Builder(this).setTitle(closeDialogTitle)
                    .setPositiveButton(closeDialogYes, new ShareActivity$11(this))
                    .setNegativeButton(closeDialogNo, new ShareActivity$10(this))
                    .create().show();
        } else {
            finish();
        }
    }

    /** 启动好友选择Activity */
    private void openFriendPicker() {
        // onActivityResult checks request code 10 to append the returned mention text.
        Intent intent = new Intent(this, ChooseFriendActivity.class);
        startActivityForResult(intent, FRIEND_PICK_REQUEST);
    }

    /** 统计输入框中@好友的数量 */
    private int countAtMentions() {
        // Counts non-overlapping matches in the comment, where each mention must end in digits
        // inside parentheses. For example, @Tom(123) hi @Ann(45) counts 2, while @Tom without the
        // digits counts 0.
        int count = 0;
        Pattern atMentionPattern = Pattern.compile("@([^((?!\\().)*$]|[.])+\\([0-9]+\\)");
        Matcher matcher = atMentionPattern.matcher(commentInput.getText());
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Uses the same guard as fillData: the task starts only while friends is still null.
     */
    private void loadFriends() {
        if (friends == null) {
            new GetFriendListTask(this, new ShareActivity$12(this)).execute();
        }
    }

    /**
     * 启动分享，检测分享配置
     */
    private void startShare() {
        // Runs the same mode dispatch as ShareActivity$5 but without its length check or error
        // toast, so an IllegalArgumentException from a process reaches the caller.
        String debug = "=======start share====" + shareMode;
        ShareProcess shareProcess = null;
        switch (shareMode) {
        case 0:

            shareProcess = new SharePhotoProcess(getApplicationContext());
            shareProcess.setShareProgressListener(this);
            shareProcess.share(imageFile, commentInput.getText().toString());
            break;
        case 1:

            shareProcess = new ShareLinkProcess(getApplicationContext());
            shareProcess.setShareProgressListener(this);
            shareProcess.share(linkUrl, linkTitle, thumbUrl, linkDesc, commentInput.getText().toString());
            break;
        }
    }

    /**
     * The cache stores the time as UTF-8 decimal milliseconds. A missing entry or a stored 0 falls
     * back to the current time. The result uses a two-digit year in the default time zone.
     */
    private String getLastUpdateTime() {
        long lastUpdateTime = 0;
        byte[] b = cacheManager.getCache(LAST_UPDATE_KEY);
        if (b != null) {
            try {
                String astr = new String(b, "UTF-8");
                lastUpdateTime = Long.parseLong(astr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (lastUpdateTime == 0) {
            lastUpdateTime = System.currentTimeMillis();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
        return dateFormat.format(new Date(lastUpdateTime));
    }

    /*************************************************************************
     * 外部调用方法
     *************************************************************************/

    /**
     * 在当前Context中执行分享逻辑，启动分享对话框，传入必须参数
     * 
     * @param activity
     *            必须，不可为空
     * @param shareRequest
     *            必须，不可为空
     */
    public static synchronized void share(Activity activity, PublishLinkShareRequest shareRequest) {
        // Static entry point for sharing a link; null arguments are logged and ignored. isActive
        // is set here and in onResume, and cleared in onPause and onDestroy; while it is set, a
        // call returns without launching. synchronized stops two concurrent calls from both
        // passing that check. The screen starts for result with request code 1. It returns
        // RESULT_OK after a completed share and RESULT_CANCELED on every other exit.
        LogUtils.log("启动分享链接界面", "Launch the interface of share link");
        if (activity == null || shareRequest == null) {
            LogUtils.logError("调用share(Activity, PublishLinkShareRequest)时'activity' 和 'shareRequest'不能为空",
                    "When invoking share(Activiyt, PublishLinkShareRequest), 'activity and 'shareRequest' can not be null");
            return;
        }
        if (isActive) {
            return;
        }
        isActive = true;
        Intent intent = new Intent(activity, ShareActivity.class);
        // Only the request's fields are copied into extras; readIntent reads them back under the
        // same keys in mode 1.
        intent.putExtra(SHARE_TYPE_KEY, 1);
        intent.putExtra(SHARE_URL_KEY, shareRequest.getUrl());
        intent.putExtra(SHARE_TITLE_KEY, shareRequest.getTitle());
        intent.putExtra(SHARE_THUMB_URL_KEY, shareRequest.getThumbUrl());
        intent.putExtra(SHARE_DESC_KEY, shareRequest.getDesc());
        intent.putExtra(SHARE_COMMENT_KEY, shareRequest.getComment());
        activity.startActivityForResult(intent, 1);
        LogUtils.setProjectID(activity);
        LogUtils.actionLog("18001", activity);
    }

    /**
     * 在当前Context中执行分享逻辑，启动分享对话框，传入必须参数
     * 
     * @param activity
     *            必须，不可为空
     * @param uploadImage
     *            必须，不可为空
     * @param caption
     *            可选
     */
    public static synchronized void share(Activity activity, File uploadImage, String caption) {
        // Photo version of the link entry point, with the same null check, isActive guard and
        // request code 1. A null caption just leaves the comment box empty.
        LogUtils.log("启动上传照片界面", "Launch the interface of photo upload");
        if (activity == null || uploadImage == null) {
            LogUtils.logError("调用share(Activity, File, String)时'activity' 和 'uploadImage'不能为空",
                    "When invoking share(Activiyt, File, String), 'activity and 'uploadImage' can not be null");
            return;
        }
        if (isActive) {
            return;
        }
        isActive = true;
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(SHARE_TYPE_KEY, 0);
        intent.putExtra(UPLOAD_IMAGE_KEY, uploadImage);
        intent.putExtra(CAPTION_KEY, caption);
        activity.startActivityForResult(intent, 1);
        LogUtils.setProjectID(activity);
        LogUtils.actionLog("18002", activity);
    }

    /**
     * A friend pick that is cancelled or returns no data matches neither branch and is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The friend picker's "atString" is appended at the end of the text, not at the cursor.
        // Any other result is the login's, which the connect center reports to the login listener.
        if (resultCode == RESULT_OK && requestCode == FRIEND_PICK_REQUEST && data != null) {
            String at = data.getStringExtra("atString");
            if (!TextUtils.isEmpty(at)) {
                commentInput.append(at);
            }
        } else if (requestCode != FRIEND_PICK_REQUEST) {
            connectCenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The order matters. connectCenter is needed inside initViews, the content view must exist
     * before initViews looks up views, and readIntent must set shareMode and comment before
     * setListeners uses them. setResult(0) makes RESULT_CANCELED the result until ShareActivity$13
     * sets RESULT_OK.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectCenter = RMConnectCenter.getInstance(this);
        setContentView(getResources().getIdentifier("renren_share", "layout", getPackageName()));

        initViews();
        readIntent();
        // 按钮状态
        setListeners();
        setResult(0);
        // If the token proves expired later, the listener set in initViews starts the relogin
        // then.
        if (connectCenter.hasLogin()) {
            // 此时不验证access token是否过期
            fillData();
        } else {
            connectCenter.setLoginListener(new ShareActivity$1(this));
            LogUtils.log("开始登录", "Start login");
            connectCenter.login(this, true);
        }

    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // The expiry listener is removed so connectCenter, obtained through getInstance, stops
        // reaching this activity once it is destroyed. The progress dialog is dismissed before
        // teardown.
        connectCenter.setOnAccessTokenExpiredListener(null);
        isActive = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * isActive tracks foreground state: it is false while this screen is paused and true again on
     * resume.
     */
    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isActive = true;
        super.onResume();
    }

    /**
     * Shows the dialog directly, so the share process must call this on the UI thread, unlike the
     * two callbacks below, which post through handler.
     */
    @Override
    public void onShareBegin() {
        progressDialog.setMessage(getResources().getString(
                ResourcesUtils.getStringId(getApplicationContext(), "renren_share_sending")));
        progressDialog.show();
    }

    /**
     * Posting to handler runs the dialog dismissal, setResult and finish on the UI thread,
     * whatever thread the process reports from.
     */
    @Override
    public void onShareComplete() {
        handler.post(new ShareActivity$13(this));
    }

    /**
     * ShareActivity$14 closes the dialog and shows the error text while the screen stays open for
     * another try.
     */
    @Override
    public void onShareError(final String text) {
        handler.post(new ShareActivity$14(this, text));
    }
}
