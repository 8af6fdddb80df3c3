/*
 * Shows a grid of one education column's entries, books or photo albums, loaded 15 per page from a
 * paged POST endpoint keyed by the column id in the intent. initView wires up the grid, the
 * adapter and the listeners, and then requests page 1. initData saves every successful response
 * under one fixed file name and hands it to parseCardBookListActivityJson, which appends rows to
 * the shared datas list that the adapter renders. A successful response never clears the list, so
 * refresh and retry clear it themselves before fetching page 1, while load-more appends the next
 * page; a tap records a browse hit and then opens the album viewer or the book details.
 */
package com.project.education.wisdom.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  专栏列表样式二
 */
public class CardBookListActivity2 extends AppCompatActivity {
    private RelativeLayout backIv;
    private GridView mCardBookListGridView;
    private SmartRefreshLayout refreshLayout;
    private TextView mTitleTv;
    /**
     * The adapter holds this same list, so parsing appends to it and refresh or retry clear it in
     * place, and notifyDataSetChanged is enough to redraw the grid.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> bookListAdapter;

    private LoadingLayout loadingLayout;
    /**
     * Column id from the "id" extra, sent as the column id in each request; the cache file name
     * does not include it.
     */
    private String mFeedId = "";
    private String mTitle;
    private String bookId = "";
    private String education_id = "";
    /**
     * 1-based index of the last page requested; refresh and retry reset it to 1, and load-more
     * increments it before requesting.
     */
    private int page = 1;

    /**
     * Formats a price to two decimals so that any zero price compares equal to "0.00"; for
     * example, "0" and "0.000" both become "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_book_list2);

        // The extras are read before initView because initView sets the title from mTitle.
        mTitle = getIntent().getStringExtra("title");
        Log.e("cardlistfeedid1", "=======" + mTitle);

        mFeedId = getIntent().getStringExtra("id");
        Log.e("cardlistfeedid2", "=======" + mFeedId);

        bookId = getIntent().getStringExtra("bookId");
        Log.e("cardlistfeedid3", "=======" + bookId);

        initView();
    }

    /**
     * 获取图书列表数据
     */
    private void initData(final int page) {
        // The parameter page shadows the field; every caller passes the field's current value.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageIndex", page);
        map.put("pageSize", 15);
        map.put("qualityEducationColumnInfo.id", mFeedId);

        new OkHttpUtil(this).post("http://api.edu-sample.example/app/qualityEducationInfo/listQualityEducationInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("书籍列表获得json", "===========" + data);

                //缓存
                JsonSaveUtils.saveToSDCard(CardBookListActivity2.this, "CardBookListActivity2", data);

                //解析
                parseCardBookListActivityJson(data);
            }

            @Override
            public void onError(String msg) {
                // A failure on any page switches to the error view; retry then restarts from page
                // 1.
                loadingLayout.showError();
            }
        });
    }

    /**
     * 解析json
     *
     * @param data
     */
    private void parseCardBookListActivityJson(String data) {
        // Starts as an empty array so that, if the body fails to parse or lacks "result", the
        // length check below sees zero instead of a null.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject(data);
            jsonArray = object.getJSONArray("result");

            // Each entry becomes one JavaBean: javabean1 holds the entry id, javabean2 the type,
            // and javabean4/5/6 the display name, cover path and book or album id; only book rows
            // set javabean9, the price.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject bookList = jsonArray.getJSONObject(i); //获得每个对象
                String type = bookList.getString("type"); //获得类型 3书籍，其余为图集
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(bookList.getString("id")); //文章feedid
                Log.e("cardlistfeedid","======="+bookList.getString("id"));
                javaBean.setJavabean2(type); //类型type
                javaBean.setJavabean3(bookList.getString("name")); //文章名

                if ("3".equals(type)) {
                    JSONObject json_book = bookList.getJSONObject("bookInfo");
                    javaBean.setJavabean4(json_book.getString("name")); //书名
                    javaBean.setJavabean5(json_book.getString("firstPhoto")); //封面
                    javaBean.setJavabean9(json_book.getString("price")); //价钱
                    javaBean.setJavabean6(json_book.getString("id")); //书id
                    Log.e("cardlistbookid","======="+json_book.getString("id"));
                } else {
                    JSONObject json_atlasInfo = bookList.getJSONObject("atlasInfo");
                    // Same slots as a book row: javabean4 is shown as the name, javabean5 as the cover.
                    javaBean.setJavabean4(bookList.getString("name")); //图集名
                    javaBean.setJavabean5(json_atlasInfo.getString("photo")); //封面
                    javaBean.setJavabean6(json_atlasInfo.getString("id")); //图集id
                }
                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty result shows the empty view only when the field page is 1; an empty later page
        // leaves the current rows visible.
        if (jsonArray.length() == 0) {
            Log.e("cardlistbookid2","======="+jsonArray.length());
            if (page == 1) {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showContent();
        }
        bookListAdapter.notifyDataSetChanged();
    }

    private void initView() {
        loadingLayout = findViewById(R.id.carbooklist_loadinglayout2);
        refreshLayout = findViewById(R.id.carbooklist_refreshLayout2);
        backIv = findViewById(R.id.card_book_list_back2);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardBookListActivity2.this.finish();
            }
        });
        mTitleTv = findViewById(R.id.cardbooklist_title_tv2); //专栏名
        mTitleTv.setText(mTitle);
        mCardBookListGridView = findViewById(R.id.carbooklist_gridview2);
        datas = new ArrayList<>();
        bookListAdapter = new AbsAdapter<JavaBean>(this, datas, R.layout.card_book_list_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {
                ImageView bookIv = (ImageView) vHolder.getView(R.id.card_book_list_item_image1);
                ImageView vipLogoIv = (ImageView) vHolder.getView(R.id.book_list_viplogo_iv);
                try {
                    // A price that formats to "0.00" hides the badge; a price that BigDecimal
                    // cannot parse, as on album rows where javabean9 is never set here, throws,
                    // and the catch below hides the badge too.
                    if ((df.format(new BigDecimal(data.getJavabean9()))).equals("0.00")){ //免费不显示标识
                        vipLogoIv.setVisibility(View.GONE);
                    }else{
                        int height, width;
                        int widthHeight[] = DensityUtil.getScreenWidthAndHeight(context); //获取屏幕宽高
                        // Three covers share the screen width minus a 40dp margin; for example, on
                        // a 1080px screen where 40dp is 120px, coverSize is 320, the badge width
                        // is 106 and its height is (int)(42.4) = 42.
                        int coverSize = (int) ((widthHeight[0] - DensityUtil.dip2px(context, 40)) / 3.0F); //屏幕减去边距后每个封面的宽度
                        width = coverSize / 3;
                        height = (int) (width * 0.4);
                        ViewGroup.LayoutParams lps = vipLogoIv.getLayoutParams();
                        lps.height = height;
                        lps.width = width;
                        vipLogoIv.setLayoutParams(lps);
                        vipLogoIv.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    // Any failure in the price check or the sizing hides the badge instead of
                    // stopping the row from binding.
                    vipLogoIv.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                // javabean5 holds a path relative to the asset host.
                GlidLoad.loadPortraitBookCover(CardBookListActivity2.this, "http://assets.edu-sample.example/" + data.getJavabean5(), bookIv, 3, 40);
                TextView bookName = (TextView) vHolder.getView(R.id.card_book_list_item_name1);
                bookName.setText(data.getJavabean4());



            }
        };
        mCardBookListGridView.setAdapter(bookListAdapter);
        mCardBookListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String feedId = datas.get(position).getJavabean1(); //文章 feed id
                // The browse hit is sent for both kinds with javabean6 and browse type "2" before
                // navigating, and its result does not affect the tap.
                intaddBrowseNumber(datas.get(position).getJavabean6(),"2");
                // Any type other than "3" is treated as an album, matching the parse branch; the
                // return keeps the book screen from also opening.
                if (!"3".equals(datas.get(position).getJavabean2())) { //图集
                    Intent albumIntent = new Intent(CardBookListActivity2.this, ImagePagerActivity.class);
                    albumIntent.putExtra("Id", feedId);
                    albumIntent.putExtra("photo_id", datas.get(position).getJavabean6());
                    albumIntent.putExtra("TYPE", "4");
                    CardBookListActivity2.this.startActivity(albumIntent);
                    return;
                }
                Intent bookIntent = new Intent(CardBookListActivity2.this, BookDetailsActivity.class);
                bookIntent.putExtra("whereComeFrom", "HOME");
                bookIntent.putExtra("feedId",feedId);
                Log.e("cardbooklist传出的feedid","======="+feedId);
                bookIntent.putExtra("bookId", datas.get(position).getJavabean6());
                Log.e("cardbooklist传出的bookId","======="+datas.get(position).getJavabean6());
                bookIntent.putExtra("TYPE", "4");
                CardBookListActivity2.this.startActivity(bookIntent);
            }
        });

        //本地有缓存的json就先读取，然后再联网获取数据
        if (JsonSaveUtils.fileIsExists(this, "CardBookListActivity2")) {
            String fileJson = JsonSaveUtils.readTextFile(this, "CardBookListActivity2");
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseCardBookListActivityJson(fileJson); //解析
            datas.clear();
            bookListAdapter.notifyDataSetChanged();
            initData(page);
        } else {
            initData(page);
        }

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Needed because onSuccess never clears datas; finishRefresh(2000) ends the
                // animation after two seconds whether or not the request has returned.
                datas.clear();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Nothing clears datas on load-more, so the next page's rows append after the
                // existing ones.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        //重试
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view and restarts at page 1 from an empty list, the same
                // as pull-to-refresh.
                loadingLayout.showLoading();
                datas.clear();
                page = 1;
                initData(page);
            }
        });
    }

    /**
     * Records one view of an item with a GET that puts the id and browse type in the query string;
     * the response is only logged and errors are ignored. The parameter bookId shadows the field
     * of the same name.
     */
    private void intaddBrowseNumber(String bookId,String TYPE) {
        new OkHttpUtil(CardBookListActivity2.this).get("http://api.edu-sample.example/app/information/addBrowseNumber" + "?id=" + bookId + "&browseType=" + TYPE, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量","============"+data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
