/*
 * Shows one textbook column as a grid of book covers, fetched twelve per request for the column id
 * passed in the launching intent. onCreate reads the id and title, then initView builds the
 * adapter over the shared datas list, shows any cached first-page JSON, and requests page 1.
 * Pull-to-refresh, load-more and the retry button all go through initData, whose success path
 * hands the reply to parseJiaoCaiListActivityJson. That parser appends to datas, switches the
 * loading layout between its empty, content and error states, and refreshes the grid. Tapping a
 * cover records a browse and opens the book details screen.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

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

public class JiaoCaiListActivity extends BaseActivity {

    private GridView bookGrid;
    private AbsAdapter<JavaBean> adapter;
    private TextView titleTv;
    private LinearLayout backIv;

    /**
     * Backing list shared by the adapter, the click handler and the parser; the parser only
     * appends, so every path that starts over clears it first.
     */
    private List<JavaBean> datas;
    /**
     * Column id from the intent; it sets both the request's column parameter and the cache file
     * name, so each column keeps its own cache.
     */
    String btnId = "";
    String title = "";

    @BindView(R.id.fg_library_refreshLayout)
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)
    LoadingLayout fgLibraryLoadinglayout;

    /**
     * Next page to request; reset to 1 by pull-to-refresh and retry, so the empty-state check in
     * the parser depends on it.
     */
    private int page = 1;
    /**
     * Formats prices with exactly two decimals, so a free book compares equal to the string "0.00"
     * in the adapter.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom);
        ButterKnife.bind(this);
        btnId = getIntent().getStringExtra("jiaoCaiBtnId");
        Log.e("绘本馆收到的栏目id", "===========" + btnId);
        title = getIntent().getStringExtra("title");

        initView();
    }

    private void initView() {
        bookGrid = this.findViewById(R.id.librarycustom_gridview);

        titleTv = this.findViewById(R.id.title_context);
        backIv = this.findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText(title);

        datas = new ArrayList<JavaBean>();

        // Each cell shows the book name, a cover image, and a badge sized from the column width
        // that appears only when the price is not zero.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.jiaocai_list_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name = vHolder.getView(R.id.fg_class_out_item_tv_name);
                final ImageView vipLogoIv = vHolder.getView(R.id.fg_class_out_item_viplogo);

                try {
                    // A non-numeric price makes BigDecimal throw; the catch then hides the badge.
                    String priceStr = df.format(new BigDecimal(data.getJavabean9()));
                    // Any price that rounds to zero at two decimals, such as "0" or "0.004", hides
                    // the badge.
                    if (priceStr.equals("0.00")) {
                        vipLogoIv.setVisibility(View.GONE);
                    } else {
                        int[] screenSize = DensityUtil.getScreenWidthAndHeight(JiaoCaiListActivity.this);
                        // Column width is the screen width minus the pixel value of 40 dp, split
                        // in three; the badge is a third of that wide and 0.4 of its width high.
                        // Example: a width of 1080 with 120 for the 40 dp gives 320 per column, so
                        // the badge is 320 / 3 = 106 wide and 106 * 0.4 = 42.4, truncated to 42,
                        // high.
                        int svipHeight = (int) ((int) ((screenSize[0] - DensityUtil.dip2px(JiaoCaiListActivity.this, 40)) / 3.0F) / 3 * 0.4);
                        int svipWidth = (int) ((screenSize[0] - DensityUtil.dip2px(JiaoCaiListActivity.this, 40)) / 3.0F) / 3;
                        ViewGroup.LayoutParams linearParams = vipLogoIv.getLayoutParams();
                        linearParams.height = svipHeight;
                        linearParams.width = svipWidth;
                        vipLogoIv.setLayoutParams(linearParams);
                        vipLogoIv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    vipLogoIv.setVisibility(View.GONE);
                }

                tv_name.setText(data.getJavabean2());
                // The photo field holds a path that is appended to the image host to form the
                // cover URL.
                GlidLoad.loadPortraitBookCover(context, "http://oss.example/" + data.getJavabean3(), imageView, 3, 40);

            }
        };

        bookGrid.setAdapter(adapter);
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Records a browse for the book id with category "2" before the details screen
                // opens.
                StatisticsUtils.addBrowseNumber(JiaoCaiListActivity.this, datas.get(position).getJavabean1(), "2");

                Intent intent = new Intent(JiaoCaiListActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(position).getJavabean1());
                Log.e("intent传出的bookId", "===========" + datas.get(position).getJavabean1());
                // feedId is the outer list record's id, while bookId is the nested bookInfo id;
                // both come from the same parsed entry.
                intent.putExtra("feedId", datas.get(position).getJavabean14());
                Log.e("intent传出的feedid", "===========" + datas.get(position).getJavabean14());
                intent.putExtra("whereComeFrom", "JCLIBRARY");
                startActivity(intent);

            }
        });

        // Cached JSON is parsed first so content appears at once; the network reply for page 1
        // then replaces it.
        if (JsonSaveUtils.fileIsExists(this, "JiaoCaiListActivity" + btnId)) {
            String fileJson = JsonSaveUtils.readTextFile(this, "JiaoCaiListActivity" + btnId);
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseJiaoCaiListActivityJson(fileJson);
            initData(btnId, page);
        } else {
            initData(btnId, page);
        }

        fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request empties the grid at once; the page 1 reply clears
                // the list again before parsing.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(btnId, page);
                // Closes the refresh header after a fixed 2000 ms delay, not when the reply
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });

        fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; a failed request rolls it back, so the next
                // load-more asks for that page again.
                page++;
                initData(btnId, page);
                // The footer also closes after a fixed delay, whether or not the next page has
                // arrived.
                refreshlayout.finishLoadMore(2000);
            }
        });
        fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state stays until the parse switches to content or empty, or until a
                // failure shows the error state again.
                fgLibraryLoadinglayout.showLoading();
                datas.clear();
                // Loads page 1 and resets the page field, so a later load-more continues from
                // there.
                page = 1;
                initData(btnId, 1);
            }
        });
    }


    /**
     * Fetches 12 items per page; the page 1 reply replaces datas and overwrites the cache file for
     * this column, so the cache holds the first page.
     */
    private void initData(final String btnId, final int page) {

        // The URL carries the column id, the requested page and a fixed page size of 12. The
        // callbacks read the captured page argument, not the field, so each reply is handled as
        // the page it asked for.
        new OkHttpUtil(JiaoCaiListActivity.this).get("http://api.example/app/consulateInfo/listTeachMaterialInfo"
                + "?TeachMaterialColumnInfo.id=" + btnId + "&pageIndex=" + page + "&pageSize=12", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String data) throws JSONException {
                // Only the first page starts the list over and is written to the cache; later
                // pages are appended to what is already shown.
                if (page == 1) {
                    datas.clear();
                    JsonSaveUtils.saveToSDCard(JiaoCaiListActivity.this, "JiaoCaiListActivity" + btnId, data);
                }

                parseJiaoCaiListActivityJson(data);
            }

            @Override
            public void onError(String error) {
                // Rolls the field back to the page before the failed one; a failed page 1 leaves
                // the field unchanged.
                if (page > 1) {
                    JiaoCaiListActivity.this.page = page - 1;
                }
                // The error state is shown for a failure on any page, including a failed load-more
                // while content is on screen.
                fgLibraryLoadinglayout.showError();
            }
        });
    }

    private void parseJiaoCaiListActivityJson(String data) {
        // Starting with an empty array lets the length check below treat unparsable JSON or a
        // missing result key as an empty reply.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONObject(data).getJSONArray("result");
            // If an entry lacks a key, the exception ends the loop; entries added before it stay
            // in datas, and jsonArray keeps its full length, so content is still shown.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                JavaBean javaBean = new JavaBean();
                // javabean14 takes the outer record id; fields 1, 2, 3 and 9 come from the nested
                // bookInfo object as its id, name, photo and price.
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
        // An empty reply shows the empty state only when the page field is 1; an empty later page
        // leaves the current state, so the grid keeps its items.
        if (jsonArray.length() == 0) {
            Log.e("page", "===========" + page);
            if (page == 1) {
                fgLibraryLoadinglayout.showEmpty();
            }
        } else {
            fgLibraryLoadinglayout.showContent();
        }
        // Runs for every outcome, so the grid shows whatever was appended, even after a partial
        // parse.
        adapter.notifyDataSetChanged();
    }
}
