/*
 * Shows one article. The header is first filled from the intent's title, author name and time,
 * then ArticlePresneter loads the full ArticleInfo by id. articleDesc fills the author, platform
 * and collect views and hands HTML restyled with Jsoup to WebViewHelp. When loading fails,
 * articleError hides the about and bottom panels and, for some error texts, asks VipPresenter for
 * VIP offers, which VipDesc shows in the dialog set up by initDialog. The loaded info is shared by
 * the collect, feedback and report handlers, so they are attached only after it arrives.
 */
package com.quatevex.master.ui.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.glide.ImageLoaderUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.quatevex.master.R;
import com.quatevex.master.common.Goto;
import com.quatevex.master.model.ArticleInfo;
import com.quatevex.master.swipeback.BaseTitleSwipeBackActivity;
import com.quatevex.master.swipeback.SwipeBackLayout;
import com.quatevex.master.ui.home.presenter.ArticlePresneter;
import com.quatevex.master.ui.home.presenter.CollectPresneter;
import com.quatevex.master.ui.mine.model.VipInfo;
import com.quatevex.master.ui.mine.presenter.VipPresenter;
import com.quatevex.master.util.DataUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleActivity extends BaseTitleSwipeBackActivity implements ArticlePresneter.IArticleDescView, VipPresenter.IGetVipDescView, QuickActivity.IVipDialogListener  {

    //会员弹窗图片
    private ImageView imgBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.img_author)
    ImageView imgAuthor;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_author_role)
    TextView tvAuthorRole;
    @BindView(R.id.tv_synopsis)
    TextView tvSynopsis;

    //底部状态栏
    @BindView(R.id.img_platform)
    ImageView imgPlatform;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.layout_coll)
    LinearLayout layoutColl;
    @BindView(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.img_coll)
    ImageView imgColl;
    @BindView(R.id.tv_coll)
    TextView tvColl;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_release)
    TextView tvRelease;

    //视频
    @BindView(R.id.video_view)
    FrameLayout videoView;

    private String id;//文章id
    private String title;//标题
    private String name;//作者
    private String time;//发布时间

    /**
     * Id of the VIP entry chosen in VipDesc, taken from the same list index as the picture.
     */
    private String payId;

    /**
     * Stays null until articleDesc runs; the click handlers read and change it, so they must not
     * be attached before then.
     */
    private ArticleInfo info = null;

    private CollectPresneter collPresneter;
    private ArticlePresneter presneter;
    private VipPresenter vipPresenter;



    // 滑动拉动返回
    private SwipeBackLayout mSwipeBackLayout;

    /**
     * Each extra is null when the caller did not put it; id is the key later passed to getArticle.
     */
    @Override
    protected void getIntentData(Intent intent) {
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        name = intent.getStringExtra("name");
        time = intent.getStringExtra("time");
    }

    @Override
    protected void initViewsAndEvents() {

        //开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // These intent values are placeholders shown while loading; articleDesc overwrites them
        // with the server's values.
        tvTitle.setText(title);
        tvName.setText(name);
        tvTime.setText(DataUtils.timestampToString(time));

        actionBar.setRightMostRes(R.drawable.icon_report);

        collPresneter = new CollectPresneter(mActivity);
        presneter = new ArticlePresneter(mActivity, this);
        vipPresenter = new VipPresenter(mActivity, this);

        // Passing false here and true in onEventMainThread are the only two initDialog calls in
        // this class; the returned view is kept for VipDesc.
        imgBack = initDialog(false, this);

        // The result arrives through articleDesc on success or articleError on failure.
        presneter.getArticle(id);

    }

    @Override
    @Subscribe
    public void onEventMainThread(String event) {

        // Runs for any String event, not just the refresh one: the dialog is set up again and
        // closed before the event name is checked.
        initDialog(true, this);
        vipDialog.dismiss();
        if (event.equals("EB_REFRESH_ARTICLE")){
            presneter.getArticle(id);
        }
    }

    /**
     * Callback for a successful load. Besides filling the views, it finally posts EB_REFRESH_HOME
     * so listeners such as CollectActivity's home screen can reload.
     */
    @Override
    public void articleDesc(ArticleInfo info) {
        this.info = info;

        // Attached here rather than in initViewsAndEvents because the popup's click reads
        // info.title and the classification fields.
        actionBar.getRightResMost().setOnClickListener(view -> getPopReport(view));

        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        //文章详情
        tvTitle.setText(info.title);
        tvName.setText(info.authorName);
        tvTime.setText(DataUtils.timestampToString(info.publishTime));

        //作者介绍
        tvAuthorRole.setText(info.authorLabel);
        tvAuthor.setText(info.authorName);
        tvSynopsis.setText(info.authorIntroduction);
        ImageLoaderUtils.display(mActivity, imgAuthor, info.authorPicUrl);

        //内容
        webView.setBackgroundColor(getResources().getColor(R.color.kprogresshud_default_colors));

        // The restyled HTML, not the raw content, is what the WebViewHelp call below receives
        // together with the video container and the two panels.
        String newData = getNewData(info.articleContent);

        Log.e("------------data", newData);

        //状态栏
        ImageLoaderUtils.display(mActivity, imgPlatform, info.sysCommonConfig.picUrl);
        tvPlatform.setText(info.sysCommonConfig.value);
        // isCollect == 1 means collected; the icon and label follow that value and the click
        // handler below flips both.
        imgColl.setImageResource(info.isCollect == 1 ?
                R.mipmap.icon_nocollection : R.mipmap.icon_no_collection);
        tvColl.setText(info.isCollect == 1 ? "已收藏" : "收藏");

        new WebViewHelp(this, webView, videoView, layoutAbout, layoutBottom, newData);

        // Updates info and the UI before sending the request, so the button changes at once; the
        // request result is not checked here.
        layoutColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.isCollect == 1) {
                    info.isCollect = 0;
                    tvColl.setText("收藏");
                    imgColl.setImageResource(R.mipmap.icon_no_collection);
                    collPresneter.uncollect(info.id);
                } else {
                    info.isCollect = 1;
                    tvColl.setText("已收藏");
                    imgColl.setImageResource(R.mipmap.icon_nocollection);
                    collPresneter.collect(info.id);
                }
            }
        });

        //文章纠错
        layoutFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goto.goReleaseQuiz(mActivity, info.title,
                        info.classificationId, info.classificationName);
            }
        });

        //刷新首页
        EventBus.getDefault().post("EB_REFRESH_HOME");

    }

    private PopupWindow reportPopWind;
    /**
     * A new PopupWindow is built on each tap of the report icon. It drops down under the tapped
     * view, and its only image leads to the report feedback screen.
     */
    private void getPopReport(View view) {
        View popwindowView = getLayoutInflater().inflate(R.layout.popwindow_report, null);
        ImageView reportImage = popwindowView.findViewById(R.id.image);

        reportPopWind = new PopupWindow(popwindowView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        reportPopWind.setFocusable(true);//点击外面的控件也可以使得PopüpWindow dimiss
        reportPopWind.setBackgroundDrawable(new BitmapDrawable());//设置空的背景
        reportPopWind.setOutsideTouchable(true);//点触PopUpWindow 外的区域，PopüpWindow会dimiss
        reportPopWind.setTouchable(true);//PopüpWindow可以响应触屏事件
        //显示popupWindow时，背景变暗
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is open; the dismiss
        // listener sets it back to 1.0.
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);

        reportPopWind.showAsDropDown(view);

        // Closes the popup before navigating, so the dismiss listener restores the window opacity
        // first.
        reportImage.setOnClickListener(v -> {
            reportPopWind.dismiss();
            Goto.goReportFeedback(mActivity, info.title, info.classificationId, info.classificationName);
        });


        reportPopWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reuses the same LayoutParams object captured when the popup opened, so only
                // alpha and the dim flag change.
                lp.alpha = 1.0f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Only an error text containing 过期 or 专家 leads to a VIP request, with false and true
     * respectively. Any other error just leaves the article area without its about and bottom
     * panels.
     */
    @Override
    public void articleError(String errorStr) {
        layoutAbout.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        if (errorStr.contains("过期")) {
            vipPresenter.getVipConfig(false);
        } else if (errorStr.contains("专家")) {
            vipPresenter.getVipConfig(true);
        }
    }

    @Override
    public void VipDesc(List<VipInfo> info, boolean flag) {
        // flag picks the entry: true takes index 1, false index 0. With getVipConfig(true) the
        // list must hold at least two items, or get throws IndexOutOfBoundsException.
        payId = info.get(flag ?
                1 : 0).id;
        ImageLoaderUtils.displays(mActivity, imgBack, info.get(flag ?
                1 : 0).vipPicUrl);

        showDialogVip();
    }

    @Override
    public void openVipClick() {
        Goto.goOpenVip(mActivity);
    }


    //设置富文本格式
    private String getNewData(String data) {
        // Parses the article fragment into a full Jsoup Document, so toString below returns
        // complete html, head and body markup.
        Document document = Jsoup.parse(data);
        // Paragraphs that contain an image are centred; attr replaces any existing style value
        // rather than merging with it.
        Elements elements = document.select("p:has(img)");
        for (Element element : elements) {
            element.attr("style", "text-align:center");
            element.attr("max-width", ScreenUtils.getScreenWidth(this) + "px")
                    .attr("height", "auto").attr("padding", "0px");
        }
        // Every image gets a style capping its width at the WebView width and keeping its aspect
        // ratio; any inline style it had is replaced.
        elements = document.select("img");
        for (Element element : elements) {
            element.attr("max-width", "100%").attr("height", "auto");
            element.attr("style", "max-width:100%;height:auto");
        }

        Log.i("newData:", document.toString());
        elements = document.select("video");
        for (Element element : elements) {
            element.attr("poster", "URL").attr("max-width", "100%")
                    .attr("height", "auto").attr("controls controlsList", "nodownload");
            // Sets a fixed 16:9 box for videos: 95vw wide and 53vw high, about 95 × 9 / 16.
            element.attr("style", "max-width:95vw;height:53vw");
        }

        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts as night, so an
        // undefined night mode gets the light style.
        boolean isNight = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;

        String result;

        // Both branches append the same font rule after the document; night mode also sets heading
        // and paragraph text to #666666 and the body background to #121212.
        if (isNight){
            result = document.toString() + "<style type=\"text/css\">\n" +
                    "  @font-face {\n" +
                    "     font-family: '思源雅黑';\n" +
                    "     format('truetype');\n" +
                    "   }  " +
                    "h1,h2,h3,h4,h5,p{font-family: '思源雅黑'  ;  color :#666666 ; }" +
                    " body{background-color: #121212;}" +
                    "</style>";
        }else {
            result = document.toString() + "<style type=\"text/css\">\n" +
                    "  @font-face {\n" +
                    "     font-family: '思源雅黑';\n" +
                    "    format('truetype');\n" +
                    "   }  " +
                    " h1,h2,h3,h4,h5,p{font-family: '思源雅黑';}" +
                    "</style>";
        }

        return result;
    }

    @Override
    protected String getActionBarTitle() {
        return "详情";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_article;
    }


}
