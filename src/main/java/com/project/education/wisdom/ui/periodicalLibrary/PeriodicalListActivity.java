/*
 * Lists the periodical entries of one column in a grid, twelve per page, and opens
 * BookDetailsActivity for the tapped entry after recording a browse. The column id and title come
 * from the launching intent. The id picks both the request and the name of the saved first page.
 * The saved page, if any, is parsed first and then page 1 is requested. Refresh, load-more and
 * retry all go through initData, whose replies reach parsePanitListActivityJson, which appends to
 * the shared datas list behind the adapter.
 */
package com.project.education.wisdom.ui.periodicalLibrary;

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

/**
 * Description : 期刊栏目列表页面
 */
public class PeriodicalListActivity extends BaseActivity {

    @BindView(R.id.fg_library_refreshLayout)
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)
    LoadingLayout fgLibraryLoadinglayout;

    /**
     * Column id from the PeriodicalBtnId extra. If that extra is absent the value is null, and
     * string concatenation then puts the text null into the cache name and the request.
     */
    String btnId = "";
    String title = "";
    private GridView bookGrid;      //显示图书的GridView
    private List<JavaBean> datas;    //声明javabean对象的集合
    private AbsAdapter<JavaBean> adapter;         //自定义的适配器
    /**
     * Last page number requested. initData's parameter of the same name hides this field inside
     * its callbacks.
     */
    private int page = 1;          //页数
    private TextView titleTv;

    //返回键
    private LinearLayout backIv;
    /**
     * Used only to check whether a price rounds to zero.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");//保留小数点后两位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom);
        ButterKnife.bind(this);
        //接收上一页面传递过来的栏目id
        btnId = getIntent().getStringExtra("PeriodicalBtnId");
        //打印收到的栏目id
        Log.e("绘本馆收到的栏目id", "===========" + btnId);
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {

        bookGrid = findViewById(R.id.librarycustom_gridview);
        titleTv = findViewById(R.id.title_context);

        //返回键
        backIv = findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置标题栏栏目名称
        titleTv.setText(title);

        datas = new ArrayList<JavaBean>();

        //适配器
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(final ViewHolder vHolder, final JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                ImageView vipLogoIv = (ImageView) vHolder.getView(R.id.fg_class_out_item_viplogo);
                try {

                    // The price text is read as a BigDecimal and formatted to two places. "0",
                    // "0.00" and "0.004" all give "0.00" and hide the badge, while "1.5" gives
                    // "1.50" and shows it.
                    if (df.format(new BigDecimal(data.getJavabean9())).equals("0.00")) {
                        vipLogoIv.setVisibility(View.GONE);
                    } else {
                        int[] widthAndHeight = DensityUtil.getScreenWidthAndHeight(PeriodicalListActivity.this);
                        // Badge size comes from the screen width: a third of the width less 40dp,
                        // then a third of that, with a height of 0.4 times the badge width. For
                        // 1080 px at 3x density this is (1080 - 120) / 3 = 320, giving a badge of
                        // 106 by 42 px.
                        int width = (int) ((widthAndHeight[0]) - DensityUtil.dip2px(PeriodicalListActivity.this, 40.0f)) / 3;
                        int width2 = width / 3;
                        int height2 = (int) (width2 * 0.4);
                        ViewGroup.LayoutParams layoutParams = vipLogoIv.getLayoutParams();
                        layoutParams.height = height2;
                        layoutParams.width = width2;
                        vipLogoIv.setLayoutParams(layoutParams);
                        vipLogoIv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TextView tv_name = (TextView) vHolder.getView(R.id.fg_class_out_item_tv_name);
                tv_name.setText(data.getJavabean2());
                GlidLoad.loadPortraitBookCover(context, "http://media.example/" + data.getJavabean3(), imageView, 3.0f, 40);
            }
        };

        bookGrid.setAdapter(adapter);

        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //添加浏览数量
                StatisticsUtils.addBrowseNumber(PeriodicalListActivity.this, datas.get(position).getJavabean1(), "2");

                Intent intent = new Intent(PeriodicalListActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(position).getJavabean1());
                //打印intent传出的bookId
                Log.e("intent传出的bookId", "===========" + datas.get(position).getJavabean1());

                intent.putExtra("feedId", datas.get(position).getJavabean14());
                Log.e("intent传出的feedid", "===========" + datas.get(position).getJavabean14());
                intent.putExtra("whereComeFrom", "PERIODICALLIBRARY");
                startActivity(intent);
            }
        });

        //判断文件是否存在
        if (JsonSaveUtils.fileIsExists(PeriodicalListActivity.this, "PeriodicalListActivity" + btnId)) {
            //文件存在

            String fileJson = JsonSaveUtils.readTextFile(PeriodicalListActivity.this, "PeriodicalListActivity" + btnId);
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            // Shows the cached page first; a successful first-page reply clears it, so the network
            // page replaces it instead of being appended.
            parsePanitListActivityJson(fileJson);
            initData(btnId, page);
        } else {
            //文件不存在
            //网络请求数据
            initData(btnId, page);
        }

        fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying at once empties the grid while page 1 reloads.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(btnId, page);
                // The refresh and load-more animations end after a fixed 2000 ms delay, whether or
                // not the request has answered.
                refreshlayout.finishRefresh(2000);
            }
        });
        fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page grows before the request; a failed load-more lowers it again.
                page++;
                initData(btnId, page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        //重试按钮
        fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fgLibraryLoadinglayout.showLoading();
                datas.clear();
                // Retry restarts at page 1.
                page = 1;
                // Retry shows the loading view and reloads from page 1; the list is cleared, but
                // the grid is redrawn only once the reply is parsed.
                initData(btnId, 1);
            }
        });

    }

    /**
     * 获取网络数据
     *
     * @param btnId 按钮id
     * @param page  页码
     */
    private void initData(final String btnId, final int page) {

        OkHttpUtil okhttpHelper = new OkHttpUtil(this);
        okhttpHelper.get("http://api.example/app/consulateInfo/listPeriodicalInfo?PeriodicalColumnInfo.id=" + btnId + "&pageIndex=" + page + "&pageSize=12", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                //保存json到本地
                if (page == 1) {
                    JsonSaveUtils.saveToSDCard(PeriodicalListActivity.this, "PeriodicalListActivity" + btnId, data);
                    datas.clear();
                }
                parsePanitListActivityJson(data);

            }

            @Override
            public void onError(String msg) {
                // Here page is the request's own number, so the field is set to one less than the
                // failed page. A page-3 failure sets the field to 2, whatever it may have changed
                // to in the meantime.
                if (page > 1) {
                    PeriodicalListActivity.this.page = page - 1;
                }
                fgLibraryLoadinglayout.showError();
            }
        });

    }


    private void parsePanitListActivityJson(String data) {
        // Starts empty, so malformed JSON or a missing result key counts as an empty reply once
        // the exception is logged.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(data);
            //获取jsonArray数组
            jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);

                //存入javabean中
                JavaBean javaBean = new JavaBean();
                // The outer entry id is stored separately from the book id and is sent on as
                // feedId.
                javaBean.setJavabean14(json_array.getString("id"));


                // An entry without a bookInfo object throws and ends the loop. Entries parsed
                // before it remain, and because the array is not empty the content view is still
                // shown.
                JSONObject json_book = json_array.getJSONObject("bookInfo");

                javaBean.setJavabean1(json_book.getString("id"));
                javaBean.setJavabean2(json_book.getString("name"));
                javaBean.setJavabean3(json_book.getString("photo"));
                // The price is kept as text and is turned into a number only when the badge is
                // drawn.
                javaBean.setJavabean9(json_book.getString("price"));

                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray.length() == 0) {
            //数据为空
            Log.e("page", "===========" + page);
            // This reads the page field, not a request number, so whether the empty view appears
            // depends on the page current when the reply is parsed.
            if (page == 1) {
                fgLibraryLoadinglayout.showEmpty();
            }
        } else {
            fgLibraryLoadinglayout.showContent();
        }

        adapter.notifyDataSetChanged();
    }

}
