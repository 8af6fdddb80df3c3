/*
 * Shows one author's books in a grid, fetched page by page from the listAuthorInfo endpoint using
 * the id passed in the launching intent. initView wires the adapter, click, refresh, load-more and
 * retry handlers, then shows any cached response before requesting page 1. initData fetches, saves
 * the raw JSON under a name built from the id, and hands it to parseJiaoCaiListActivityJson, which
 * appends to datas and switches the loading layout. The adapter, the click handler and the parser
 * all share datas, so every reset clears it before fetching; page drives both paging and the
 * empty-state decision.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatisticsUtils;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MingJiaListActivity extends BaseActivity {

    @BindView(R.id.fg_library_refreshLayout)
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)
    LoadingLayout fgLibraryLoadinglayout;
    private TextView titleTv;
    private GridView bookGrid;

    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;

    /**
     * Author column id from the intent extra "id". It is both the query parameter and the suffix
     * of the cache file name, so each author has its own cached response.
     */
    String btnId = "";
    String title = "";
    private LinearLayout backIv;
    /**
     * Page index for load-more, starting at 1. parseJiaoCaiListActivityJson reads it to decide
     * whether an empty result means an empty list or just the end of the pages.
     */
    private int page = 1;

    /**
     * Formats prices to two decimals, so zero written in any form, such as "0" or "0.000",
     * compares equal to "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom);
        ButterKnife.bind(this);
        btnId = getIntent().getStringExtra("id");
        Log.e("名家馆id", "===========" + btnId);
        title = getIntent().getStringExtra("authorName");
        initView();
    }

    private void initView() {
        bookGrid = findViewById(R.id.librarycustom_gridview);
        titleTv = findViewById(R.id.title_context);
        backIv = findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(title);

        datas = new ArrayList<>();

        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.jiaocai_list_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position) {

                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name = (TextView) vHolder.getView(R.id.fg_class_out_item_tv_name);
                ImageView vipLogoIv = vHolder.getView(R.id.fg_class_out_item_viplogo);

                try {
                    // A price that formats to "0.00" hides the VIP badge; any other price shows
                    // it. A null or non-numeric price makes BigDecimal throw, and the catch below
                    // hides the badge.
                    if (df.format(new BigDecimal(data.getJavabean9())).equals("0.00")) {
                        vipLogoIv.setVisibility(View.GONE);
                    } else {
                        int[] screenWidthAndHeight = DensityUtil.getScreenWidthAndHeight(MingJiaListActivity.this);
                        int screenWidth = screenWidthAndHeight[0];
                        // The badge is a third of a grid cell wide, and a cell is a third of the
                        // screen width less 40dp. For example, on a 1080px screen where 40dp is
                        // 120px, (960/3)=320, then 320/3 gives a badge 106px wide and
                        // (int)(106*0.4)=42px high.
                        int logoWidth = (int) ((float) (screenWidth - DensityUtil.dip2px(MingJiaListActivity.this, 40f)) / 3f) / 3;
                        int logoHeight = (int) (logoWidth * 0.4);
                        ViewGroup.LayoutParams layoutParams = vipLogoIv.getLayoutParams();
                        layoutParams.height = logoHeight;
                        layoutParams.width = logoWidth;
                        vipLogoIv.setLayoutParams(layoutParams);
                        vipLogoIv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    vipLogoIv.setVisibility(View.GONE);
                }

                tv_name.setText(data.getJavabean2());
                GlidLoad.loadPortraitBookCover(context, "http://cdn.example/" + data.getJavabean3(), imageView, 3f, 40);
            }
        };
        bookGrid.setAdapter(adapter);

        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Records a browse with type "2" before opening the details. bookId is the nested
                // bookInfo id and feedId is the outer entry id, both set by the parser.
                StatisticsUtils.addBrowseNumber(MingJiaListActivity.this, datas.get(i).getJavabean1(), "2");
                Intent intent = new Intent(MingJiaListActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(i).getJavabean1());
                Log.e("intent传出的bookId", "===========" + datas.get(i).getJavabean1());
                intent.putExtra("feedId", datas.get(i).getJavabean14());
                Log.e("intent传出的feedid", "===========" + datas.get(i).getJavabean14());
                intent.putExtra("whereComeFrom", "MINGJIALIBRARY");
                startActivity(intent);
            }
        });

        // When a cached response for this author exists, it is parsed first so the grid has
        // content at once. The list is cleared when the network result for page 1 arrives, so it
        // replaces the cached items instead of being appended after them.
        if (JsonSaveUtils.fileIsExists(this, "MingJiaListActivity" + btnId)) {
            String fileJson = JsonSaveUtils.readTextFile(this, "MingJiaListActivity" + btnId);
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseJiaoCaiListActivityJson(fileJson);
            initData(btnId, page);
        } else {
            initData(btnId, page);
        }

        //下拉刷新
        fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Clearing the list and resetting page before fetching keeps the refreshed first
                // page from being appended to older items.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(btnId, page);
                // Ends the refresh animation after a fixed 2000 ms, whether or not the request has
                // completed.
                refreshlayout.finishRefresh(2000);
            }
        });

        //上拉加载
        fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances page before the request; the parser appends the new items to datas.
                page++;
                initData(btnId, page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears the list, shows the loading state and requests the first page.
                fgLibraryLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(btnId, page);
            }
        });
    }

    private void initData(final String btnId, final int page) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // Pages hold 12 items each; a failed first page shows the error view when nothing is shown,
        // and a failed later page is requested again on the next load-more.
        okHttpUtil.get("http://api.example/app/consulateInfo/listAuthorInfo?AuthorColumnInfo.id=" + btnId + "&pageIndex=" + page + "&pageSize=12", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // The first page is saved under the per-author name, which initView's cache check
                // reads the next time.
                if (page == 1) {
                    JsonSaveUtils.saveToSDCard(MingJiaListActivity.this, "MingJiaListActivity" + btnId, data);
                    datas.clear();
                }
                parseJiaoCaiListActivityJson(data);
            }

            @Override
            public void onError(String msg) {
                if (page > 1) {
                    MingJiaListActivity.this.page = page - 1;
                } else if (datas.isEmpty()) {
                    fgLibraryLoadinglayout.showError();
                }
            }
        });
    }

    private void parseJiaoCaiListActivityJson(String data) {
        // Starts as an empty array, so if the JSON fails to parse or has no "result", the length
        // check below still runs and treats the response as empty.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(data);
            jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                JavaBean javaBean = new JavaBean();
                // A field missing from an entry throws JSONException and stops the loop; items
                // added before it stay in datas.
                javaBean.setJavabean14(json_array.getString("id"));
                JSONObject json_book = json_array.getJSONObject("bookInfo");
                javaBean.setJavabean1(json_book.getString("id"));
                javaBean.setJavabean2(json_book.getString("name"));
                javaBean.setJavabean3(json_book.getString("photo"));
                javaBean.setJavabean9(json_book.getString("price"));

                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty result on page 1 shows the empty view. On later pages it only means there is no
        // more data, and the current content stays. Any non-empty result switches to the content
        // view.
        if (jsonArray.length() == 0) {
            Log.e("page", "===========" + page);
            if (page == 1) {
                fgLibraryLoadinglayout.showEmpty();
            }
        } else {
            fgLibraryLoadinglayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }


}
