/*
 * Shows a paged grid of picture books for one column id passed in through the intent, and opens a
 * book's details when an item is tapped. On start, a first page saved on disk for that column is
 * shown, if one exists, while page 1 is requested from the server. Responses are parsed into the
 * datas list, which the grid adapter reads directly, and the adapter is notified after each parse.
 * The page field is shared by pull to refresh, load more and retry, which reset it or advance it.
 * The request callback rolls the field back when a load fails.
 */
package com.project.education.wisdom.ui.panitLibrary;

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

public class PanitListActivity extends BaseActivity {
  /**
   * Both fields are filled by ButterKnife.bind in onCreate, so they are null until that call.
   */
  @BindView(R.id.fg_library_refreshLayout)
  SmartRefreshLayout fgLibraryRefreshLayout;
  @BindView(R.id.fg_library_loadinglayout)
  LoadingLayout fgLibraryLoadinglayout;
  private TextView titleTv;
  private LinearLayout backIv;
  private GridView bookGrid;
  private List<JavaBean> datas;
  private AbsAdapter<JavaBean> adapter;
  /**
   * Replaced in onCreate by the intent extras; a missing extra makes it null, and the null then
   * ends up in the cache file name and the request URL.
   */
  String btnId = "";
  String title = "";
  /**
   * Next page to request, starting at 1; initData receives a copy, so its callback sees the page
   * of its own request rather than this field.
   */
  private int page = 1;
  /**
   * Used only to test whether a price rounds to zero at two decimals.
   */
  private DecimalFormat df = new DecimalFormat("#0.00");

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_library_custom);
    // Must run before initView, which uses the refresh and loading layouts bound here.
    ButterKnife.bind(this);
    btnId = getIntent().getStringExtra("paintBtnId");
    Log.e("绘本馆收到的栏目id", "===========" + btnId);
    title = getIntent().getStringExtra("title");
    initView();
  }

  private void initView() {
    bookGrid = findViewById(R.id.librarycustom_gridview);

    titleTv = findViewById(R.id.title_context);

    backIv = findViewById(R.id.title_left);
    backIv.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        finish();
      }
    });
    titleTv.setText(title);
    datas = new ArrayList<>();
    // datas is the same list the adapter reads, so code below changes it in place and then
    // notifies the adapter instead of replacing it.
    adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.fg_class_out_item) {
      @Override
      public void showData(ViewHolder vHolder, JavaBean data, int position) {
        ImageView imageView=(ImageView) vHolder.getView(
              R.id.fg_class_out_item_img);
        ImageView vipLogoIv=(ImageView) vHolder.getView(R.id.fg_class_out_item_viplogo);

        try {
          // A price of "0" or "0.001" formats to "0.00" and hides the VIP logo, while "12.5"
          // becomes "12.50" and shows it.
          if (df.format(new BigDecimal(data.getJavabean9())).equals("0.00")){
            vipLogoIv.setVisibility(View.GONE);
          }else{
            int ivWidth = DensityUtil.getScreenWidthAndHeight(PanitListActivity.this)[0];
            // The logo is a ninth of one column: with a 1080 px screen and dip2px(40) giving 120,
            // (1080 - 120) / 3 = 320, then 320 / 3 = 106 px wide and (int) (106 * 0.4) = 42 px
            // high.
            ivWidth = (int) ((ivWidth - DensityUtil.dip2px(PanitListActivity.this, 40)) / 3)/3;
            int ivHeight = (int) (ivWidth * 0.4);
            ViewGroup.LayoutParams params = vipLogoIv.getLayoutParams();
            params.height = ivHeight;
            params.width = ivWidth;
            vipLogoIv.setLayoutParams(params);
            vipLogoIv.setVisibility(View.VISIBLE);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        TextView tv_name=(TextView) vHolder.getView(
              R.id.fg_class_out_item_tv_name);
        tv_name.setText(data.getJavabean2());

        GlidLoad.loadPortraitBookCover(context, "http://images.example/" + data.getJavabean3(), imageView, 3, 40);
      }
    };

    bookGrid.setAdapter(adapter);
    bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Grid positions follow datas order, so the tapped position indexes the same book shown.
        StatisticsUtils.addBrowseNumber(PanitListActivity.this, datas.get(position).getJavabean1(), "2");
        Intent intent = new Intent(PanitListActivity.this, BookDetailsActivity.class);
        // bookId is the nested bookInfo id, while feedId is the id of the outer list entry, as set
        // in parsePanitListActivityJson.
        intent.putExtra("bookId", datas.get(position).getJavabean1());
        Log.e("intent传出的bookId", "===========" + datas.get(position).getJavabean1());
        intent.putExtra("feedId", datas.get(position).getJavabean14());
        Log.e("intent传出的feedid", "===========" + datas.get(position).getJavabean14());
        intent.putExtra("whereComeFrom", "PAINTLIBRARY");
        startActivity(intent);
      }
    });

    // The cache is keyed per column id. The cached data is parsed and shown, then cleared when
    // the first page comes back, so the fresh first page replaces it rather than adding to it.
    if (JsonSaveUtils.fileIsExists(this, "PanitListActivity" + btnId)) {
      String fileJson = JsonSaveUtils.readTextFile(this, "PanitListActivity" + btnId);
      Log.e("本地读取的json =======", "fileJson的值" + fileJson);
      parsePanitListActivityJson(fileJson);
      // The cached rows stay in datas and on the grid until the first page arrives, which clears
      // them before parsing and calls notifyDataSetChanged.
      initData(btnId, page);
    } else {
      initData(btnId, page);
    }

    fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Empties the grid at once, before the response arrives.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(btnId, page);
        // Called right after initData returns, not from the response callback, so ending the
        // refresh does not depend on the request finishing.
        refreshlayout.finishRefresh(2000);
      }
    });
    fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // Page is bumped before the request and is rolled back when a request fails, but not when
        // it comes back empty.
        page++;
        initData(btnId, page);
        refreshlayout.finishLoadMore(2000);
      }
    });
    /*加载错误后事件重新加载*/
    fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The loading state covers the error view until the reload answers.
        fgLibraryLoadinglayout.showLoading();
        datas.clear();
        // A retry always reloads page 1 and resets the page field, so a later load more goes on
        // from there.
        page = 1;
        initData(btnId, 1);
      }
    });
  }

  /**
   * btnId and page are final copies captured by the callback, so a later change to the page field
   * does not affect how this response is handled.
   */
  private void initData(final String btnId, final int page) {
    OkHttpUtil util = new OkHttpUtil(this);
    util.get("http://api.example/app/consulateInfo/listPaintInfo" + "?PaintColumnInfo.id=" + btnId + "&pageIndex=" + page + "&pageSize=12",
            new OkHttpUtil.HttpCallback() {
              @Override
              public void onStart() {

              }

              @Override
              public void onSuccess(String data) throws JSONException {
            /*本地存储*/
                if (page == 1) {
                  // Only page 1 is saved, so the cache always holds the latest first page; the raw
                  // response is saved before parsing, even if it later fails to parse.
                  JsonSaveUtils.saveToSDCard(PanitListActivity.this, "PanitListActivity" + btnId, data);
                  datas.clear();
                }
                parsePanitListActivityJson(data);
              }

              @Override
              public void onError(String msg) {
                if (page > 1) {
                  // Undoes the load more increment for this request, so the next load more asks
                  // for the same page again.
                  PanitListActivity.this.page = page - 1;
                }
                // The error view is shown for a failed load of any page, not only the first.
                fgLibraryLoadinglayout.showError();
              }
            });

  }

  private void parsePanitListActivityJson(String data) {
    // Starts empty so that when parsing fails before the array is read, the empty-result branch
    // below still runs.
    JSONArray jsonArray = new JSONArray();

    try {
      JSONObject json = new JSONObject(data);
      jsonArray = json.getJSONArray("result");
      // Each entry needs an id and a bookInfo object with id, name, photo and price; a missing key
      // throws, ends the loop, and keeps the rows already added.
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject json_array = jsonArray
              .getJSONObject(i);
        JavaBean javaBean = new JavaBean();

        javaBean.setJavabean14(json_array.getString("id"));

        JSONObject json_book = json_array
              .getJSONObject("bookInfo");
        javaBean.setJavabean1(json_book.getString("id"));
        javaBean.setJavabean2(json_book.getString("name"));
        javaBean.setJavabean3(json_book.getString("photo"));
        javaBean.setJavabean9(json_book.getString("price"));

        datas.add(javaBean);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Checks the page field, not the page of the response; an empty page 3 from load more leaves
    // the current content shown and only logs.
    if (jsonArray.length() == 0) {
      Log.e("page","==========="+page);
      /*空页面设计，返回为空，并且page==1*/
      if (page == 1) {
        fgLibraryLoadinglayout.showEmpty();
      }
    } else {
      fgLibraryLoadinglayout.showContent();
    }
    // Runs on every path, including after a parse error, so rows added before the failure still
    // appear.
    adapter.notifyDataSetChanged();
  }

}
