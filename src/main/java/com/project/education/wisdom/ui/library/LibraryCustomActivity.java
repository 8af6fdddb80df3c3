/*
 * Shows the books of one library column in a grid, keyed by the column id and title passed in the
 * starting Intent. initView sets up the grid adapter, item clicks, pull-to-refresh, load-more and
 * retry. It then fills the list from a per-column cached JSON file if one exists, and always
 * requests page 1 from the network. Every response, cached or fresh, goes through
 * parseLibraryCustomActivityJson. That method appends to the shared datas list, switches the
 * LoadingLayout between empty and content, and notifies the adapter. The page field is shared by
 * the refresh and load-more listeners and the empty-state check.
 */
package com.project.education.wisdom.ui.library;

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

/**
 * title:点击某个单独的分栏出现的分栏列表界面
 */
public class LibraryCustomActivity extends BaseActivity {

    private LinearLayout backIv;
    private TextView titleTv;
    private GridView bookGrid;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * Column id from the "id" extra. It forms both the request parameter and the cache file name,
     * so each column has its own cache file; a missing extra becomes the text "null" in both.
     */
    String btnId = "";
    String title = "";
    @BindView(R.id.fg_library_refreshLayout)
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)
    LoadingLayout fgLibraryLoadinglayout;
    /**
     * One-based index of the last page asked for by refresh or load-more;
     * parseLibraryCustomActivityJson reads this field, not initData's parameter, to decide the
     * empty state.
     */
    private int page = 1;

    /**
     * Formats a price with exactly two decimals so that comparing with "0.00" detects a zero
     * price, e.g. "0" becomes "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom);
        // Must run before initView, which registers listeners on the two @BindView fields; until
        // binding they are null.
        ButterKnife.bind(this);

        btnId = getIntent().getStringExtra("id");
        Log.e("dev收到的栏目id", "==========="+btnId);

        title = getIntent().getStringExtra("title");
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
        // The adapter renders the same datas list, so every change to datas needs a
        // notifyDataSetChanged afterwards to reach the grid.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                ImageView vipLogoIv = (ImageView) vHolder.getView(R.id.fg_class_out_item_viplogo);

                try {
                    // Example: "12.5" formats to "12.50" and shows the logo, while "0" and "0.004"
                    // both format to "0.00" and hide it. A non-numeric price throws in BigDecimal
                    // and lands in the catch, which leaves the logo's visibility as the reused row
                    // had it.
                    if (df.format(new BigDecimal(data.getJavabean9())).equals("0.00")) {
                        vipLogoIv.setVisibility(View.GONE);
                    } else {
                        int WidthAndHeight[] = DensityUtil.getScreenWidthAndHeight(LibraryCustomActivity.this);
                        int screenWidth = WidthAndHeight[0];
                        // Logo size comes from the screen: item width is screen width minus 40dp,
                        // divided by 3; the logo is a third of that wide and 0.4 of its width
                        // tall. With a 1080px screen and 40dp = 120px, the item is 320, so the
                        // logo is 106 by 42.
                        int screenItemWidth = (int) ((screenWidth - DensityUtil.dip2px(LibraryCustomActivity.this, 40f)) / 3f);
                        int vipWidth = screenItemWidth / 3;
                        int vipHeight = (int) (vipWidth * 0.4);
                        ViewGroup.LayoutParams params = vipLogoIv.getLayoutParams();
                        params.height = vipHeight;
                        params.width = vipWidth;
                        vipLogoIv.setLayoutParams(params);
                        vipLogoIv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e("BigDecimal转换出现异常", "===========BigDecimal转换出现异常");

                    e.printStackTrace();
                }

                TextView tv_name = (TextView) vHolder.getView(R.id.fg_class_out_item_tv_name);
                tv_name.setText(data.getJavabean2());
                GlidLoad.loadPortraitBookCover(context, "http://media.example/" + data.getJavabean3(), imageView, 3, 40);

            }
        };
        bookGrid.setAdapter(adapter);

        //点击列表跳转
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //添加推荐或分栏内容查看量
                intaddBrowseNumber(datas.get(position).getJavabean1(), "3");

                // bookId is the nested bookInfo id and feedId is the id of the column entry that
                // wraps it.
                Intent intent = new Intent(LibraryCustomActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(position).getJavabean1());
                Log.e("intent传出的bookId", "==========="+datas.get(position).getJavabean1());

                intent.putExtra("feedId", datas.get(position).getJavabean14());
                Log.e("intent传出的feedid", "==========="+datas.get(position).getJavabean14());

                intent.putExtra("whereComeFrom", "LIBRARY");

                startActivity(intent);

            }
        });

        //先判断是否存在本地缓存json文件
        if (JsonSaveUtils.fileIsExists(this, "LibraryCustomActivity" + btnId)) {
            // Cached entries are parsed and shown at once; the page-1 network response clears
            // datas before parsing, so it replaces them instead of being appended after them.
            String fileJson = JsonSaveUtils.readTextFile(this, "LibraryCustomActivity" + btnId);
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseLibraryCustomActivityJson(fileJson);
            initData(btnId, page);
        } else {
            initData(btnId, page);
        }

        fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 with an empty list. finishRefresh(2000) closes the
                // header after two seconds whatever the request does, since it is not tied to the
                // callback.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(btnId, page);
                refreshlayout.finishRefresh(2000);
            }
        });
        //上拉加载
        fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and the response is appended to
                // datas; an empty later page leaves the shown list as it is.
                page = page + 1;
                initData(btnId, page);
                refreshlayout.finishLoadMore(2000);

            }
        });

        //重试监听
        fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and requests page 1 directly; the page field is
                // reset to 1.
                fgLibraryLoadinglayout.showLoading();//显示正在加载
                datas.clear();
                page = 1;
                initData(btnId, page);

            }
        });
    }

    private void initData(String btnId, int page) {
        new OkHttpUtil(this).get("http://api.example/app/libraryInfo/listLibraryInfo?libraryColumnInfo.id=" + btnId + "&pageIndex=" + page + "&pageSize=12", new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Only the first page is saved to this column's cache file, so the cache always
                // holds page 1.
                if (page == 1) {
                    JsonSaveUtils.saveToSDCard(LibraryCustomActivity.this, "LibraryCustomActivity" + btnId, data);
                    datas.clear();
                }
                parseLibraryCustomActivityJson(data);

            }

            @Override
            public void onError(String msg) {
                // Any failure, a load-more included, switches the whole layout to the error state;
                // a failed load-more page is requested again next time.
                if (page > 1) {
                    LibraryCustomActivity.this.page = page - 1;
                }
                fgLibraryLoadinglayout.showError();
            }
        });
    }

    private void parseLibraryCustomActivityJson(String data) {
        // Starts empty so that, when the response is not an object with a "result" array, the
        // length check below sees 0 instead of failing.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONObject(data).getJSONArray("result");
            // Each element maps its own id to javabean14 and the nested bookInfo's id, name, photo
            // and price to javabean1, 2, 3 and 9. A missing key throws and ends the loop, keeping
            // the items already added.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean14(json_array.getString("id"));

                JSONObject json_book = json_array.getJSONObject("bookInfo");
                javaBean.setJavabean1(json_book.getString("id")); //图书id
                javaBean.setJavabean2(json_book.getString("name")); //图书名
                javaBean.setJavabean3(json_book.getString("photo"));//图书封面
                javaBean.setJavabean9(json_book.getString("price"));//图书价格
                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty result shows the empty state only on page 1. On a later page it marks the end
        // of the list, and the existing content stays: with page 3 and an empty "result", only the
        // adapter is notified.
        if (jsonArray.length()==0){
            Log.e("page", "==========="+page);
            if (page==1){
                fgLibraryLoadinglayout.showEmpty();
            }
        }else
            {
            fgLibraryLoadinglayout.showContent();
        }



        adapter.notifyDataSetChanged();
    }

    /**
     * Adds one to a view count for id, passing type as browseType; the response is only logged and
     * errors are ignored.
     */
    private void intaddBrowseNumber(String id, String type) {
        //添加推荐或分栏内容查看量
        new OkHttpUtil(this).get("http://api.example/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量", "============"+data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
