/*
 * Shows one chapter of a book as a web page in a WebView, starting from the section_id passed in
 * the launching Intent. The reader can step to the previous or next chapter, or pick a chapter
 * from a slide-out catalog on the left. All three paths end the same way: they set section_id and
 * reload the same findBookCatalogInfo page with it, so section_id is the shared current position.
 * Previous/next first ask the server for the neighbouring chapter id through http_last, and
 * initSection refills the catalog each time the catalog button is tapped. A loading dialog covers
 * chapter loads and is dismissed on failure, on a "-1" reply, or when the page finishes.
 */
package com.project.education.wisdom.ui.classout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.XCSlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadWordActivity extends BaseActivity {

    @BindView(R.id.read_word_webview)
    WebView readWordWebview;
    @BindView(R.id.study_fl_pre)
    FrameLayout studyFlPre;
    @BindView(R.id.study_fl_next)
    FrameLayout studyFlNext;
    @BindView(R.id.study_tv_catalog)
    TextView studyTvCatalog;

    private TextView tv_title;
    /**
     * section_id is the chapter currently displayed; catalog taps and previous/next replies
     * overwrite it, and every chapter URL is built from it. bookinfoId identifies the book whose
     * catalog initSection requests.
     */
    private String bookinfoId = "", section_id = "";
    private String bookInfoName = "";
    /**
     * Created in initView but first shown only by the previous/next buttons; both http_last
     * callbacks and onPageFinished dismiss it.
     */
    private Dialog dialog = null;

    //侧滑菜单
    private int mScreenWidth = 0;
    /**
     * Backs the catalog adapter: javabean1 holds the chapter id, javabean2 its sortName, javabean3
     * its name.
     */
    private List<JavaBean> datas;
    private ListView listView;
    private Context mContext;
    private XCSlideView mSlideViewLeft;
    private AbsAdapter<JavaBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_word);
        // Binding must happen before initView, which reads readWordWebview and the other bound
        // views.
        ButterKnife.bind(this);

        initView();
        initSlideLeft();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        tv_title = findViewById(R.id.title_context);
        section_id = getIntent().getStringExtra("section_id");
        bookinfoId = getIntent().getStringExtra("bookInfoId");
        bookInfoName = getIntent().getStringExtra("bookInfoName");
        tv_title.setText(bookInfoName);
        // Not shown here, yet the first page load's onPageFinished still calls dismiss on it.
        dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");

        readWordWebview.getSettings().setUseWideViewPort(true);
        readWordWebview.getSettings().setLoadWithOverviewMode(true);
        readWordWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page scripts can reach this activity through the object name Android registered on the
        // next line.
        readWordWebview.getSettings().setJavaScriptEnabled(true);//要求加载的网页都支持js
        readWordWebview.addJavascriptInterface(this, "Android");
        readWordWebview.setWebViewClient(new WebViewClient());
        readWordWebview.loadUrl("http://app-server.example/app/readClass/findBookCatalogInfo?id=" + section_id);
        Log.e("课外阅读H5", "===========" + "http://app-server.example/app/readClass/findBookCatalogInfo?id=" + section_id);
        // This client replaces the plain one set above; the load started above reports its
        // callbacks after this method returns, so they reach this client.
        readWordWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, including catalog picks, which never show the
                // dialog.
                dialog.dismiss();
            }
        });
    }

    private void initSlideLeft() {
        mContext = ReadWordActivity.this;
        mScreenWidth = DensityUtil.getScreenWidthAndHeight(mContext)[0];
        View menuViewLeft = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_slideview, null);
        mSlideViewLeft = XCSlideView.create(ReadWordActivity.this,
                XCSlideView.Positon.LEFT);
        mSlideViewLeft.setMenuView(ReadWordActivity.this, menuViewLeft);
        // Integer arithmetic: a 1080 px wide screen gives 1080 * 7 / 9 = 840 px.
        mSlideViewLeft.setMenuWidth(mScreenWidth * 7 / 9);
        listView = (ListView) menuViewLeft
                .findViewById(R.id.slideview_listview);
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(mContext, datas,
                R.layout.item_read_details) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView textView = vHolder.getView(R.id.item_read_details_tv);
                // Each row reads as "sortName： name", joined with a full-width colon.
                textView.setText(data.getJavabean2() + "： "+data.getJavabean3());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mSlideViewLeft.isShow()) {
                    mSlideViewLeft.dismiss();
                }
                // position indexes datas directly because the adapter renders that same list.
                section_id = datas.get(position).getJavabean1();
                readWordWebview.loadUrl("http://app-server.example/app/readClass/findBookCatalogInfo?id=" + section_id);
            }
        });
    }

    /**
     * GETs the neighbour-chapter URL. A "-1" reply only closes the dialog and keeps the current
     * chapter. Any other reply's result.id becomes section_id and the page reloads with it.
     */
    private void http_last(String url) {
        new OkHttpUtil(this).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("上下一章", "=============" + data);
                if ("-1".equals(data)) {
                    dialog.dismiss();
                } else {
                    JSONObject json_result = new JSONObject(data).getJSONObject("result");
                    dialog.dismiss();
                    section_id = json_result.getString("id");
                    Log.e("section_id", "============" + section_id);
                    readWordWebview.loadUrl("http://app-server.example/app/readClass/findBookCatalogInfo?id=" + section_id);
                }
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.study_fl_pre, R.id.study_fl_next, R.id.study_tv_catalog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_fl_pre:
                dialog.show();
                // "Last" and "Next" endpoints are both keyed by the chapter currently shown.
                http_last("http://app-server.example/app/readClass/findBookCatalogInfoLast?id=" + section_id);
                break;
            case R.id.study_fl_next:
                dialog.show();
                http_last("http://app-server.example/app/readClass/findBookCatalogInfoNext?id=" + section_id);
                break;
            case R.id.study_tv_catalog:
                // The menu opens at once with whatever entries it already holds, and the fresh
                // list replaces them when the response arrives.
                if (!mSlideViewLeft.isShow()) {
                    mSlideViewLeft.show();
                }
                initSection();
                break;
            default:
                break;
        }
    }

    private void initSection() {
        Map<String, Object> map = new HashMap<>();
        map.put("bookInfo.id", bookinfoId);
        // Page 1 with size 999 fetches the whole catalog in one request, up to 999 chapters.
        map.put("pageIndex", 1);
        map.put("pageSize", 999);
        new OkHttpUtil(this).post("http://app-server.example/app/readClass/listBookCatalogInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("所有章节返回", "========" + data);
                JSONObject json_object = new JSONObject(data);
                JSONArray jsonArray = json_object.getJSONArray("result");
                // Cleared before refilling, so repeated catalog taps do not duplicate entries.
                datas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(json_array.getString("sortName"));
                    javaBean.setJavabean3(json_array.getString("name"));
                    datas.add(javaBean);
                }
                adapter.notifyDataSetChanged();

            }

            // On failure the list keeps its previous contents.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open catalog; a second one leaves the activity.
        if (mSlideViewLeft.isShow()) {
            mSlideViewLeft.dismiss();
            return;
        }
        super.onBackPressed();
    }
}
