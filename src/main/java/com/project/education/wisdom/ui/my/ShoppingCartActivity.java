/*
 * Shows the signed-in user's shopping cart. It loads the cart entries from the server into `list`,
 * which is the list CarAdapter displays. The adapter reports checkbox and quantity changes through
 * the check and count callbacks. Those callbacks keep two parallel selection lists in step:
 * carInfoList holds the selected entries and shopIds holds their cart-row ids. After each change,
 * calculate rebuilds the footer totals. The edit button switches the footer between a checkout bar
 * and a delete bar. Checkout passes the selected items as JSON to CloseAnAccountActivity, while
 * delete sends the selected shopIds and then reloads the cart.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.CarAdapter;
import com.project.education.wisdom.bean.CarInfo;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartActivity extends AppCompatActivity implements CarAdapter.CheckInterface, CarAdapter.ModifyCountInterface {
    @BindView(R.id.shopping_cart_ll_back)
    LinearLayout shoppingCartLlBack;
    @BindView(R.id.shopping_cart_tv_edit)
    TextView shoppingCartTvEdit;
    @BindView(R.id.shopping_cart_tv_jifen)
    TextView shoppingCartTvJifen;
    @BindView(R.id.shopping_cart_tv_close)
    TextView shoppingCartTvClose;
    @BindView(R.id.shopping_cart_ll_close)
    LinearLayout shoppingCartLlClose;
    @BindView(R.id.shopping_cart_tv_delete)
    TextView shoppingCartTvDelete;
    @BindView(R.id.shopping_cart_ll_delete)
    LinearLayout shoppingCartLlDelete;
    @BindView(R.id.shopping_cart_ll_bottom)
    LinearLayout shoppingCartLlBottom;
    @BindView(R.id.shopping_cart_listview)
    ListView shoppingCartListview;
    @BindView(R.id.shopping_cart_check)
    CheckBox shoppingCartCheck;
    @BindView(R.id.shopping_cart_tv_nodata)
    TextView shoppingCartTvNodata;
    @BindView(R.id.shopping_cart_loadinglayout)
    LoadingLayout shoppingCartLoadinglayout;
    /**
     * The adapter's backing list. The adapter is built with this instance, so it must be cleared
     * and appended to in place and never reassigned.
     */
    private List<CarInfo> list;
    /**
     * Both totals are reset and recomputed from scratch by every calculate call, never adjusted
     * incrementally.
     */
    private double totalPrice = 0.00;
    private int totalCount = 0;
    private CarAdapter adapter;
    /**
     * Selected entries, kept index-independent from `list`. Every add or remove here is mirrored
     * in shopIds.
     */
    private List<CarInfo> carInfoList;
    /**
     * Cart-row ids (the outer "id" of each result), not the commodity ids stored as Carid. These
     * ids are what the delete request sends.
     */
    private ArrayList<String> shopIds;
    private Intent intent;
    private String userId = "";
    /**
     * "1" means the checkout footer is shown and "2" means the delete footer is shown.
     * onViewClicked flips it on each edit click.
     */
    private String tag = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorTheme));
        ButterKnife.bind(this);
        // initView must run before initCheck and initData, because both of those use the adapter
        // and list that it creates.
        initView();
        initCheck();
        initData();
    }

    private void initData() {
        // Kept in a field because http_cartNum also sends it with every quantity change.
        userId = DefaultShared.getStringValue(this, "id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id", userId);
        map.put("pageIndex", 1);
        // Only page 1 is ever requested, so a page size of 999 is what lets one request return the
        // whole cart.
        map.put("pageSize", 999);
        new OkHttpUtil(this).post("http://shop.example/app/commodity/listShoppingCartInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Each result object nests a commodityInfo object. The commodity's id, photo, name
                // and integral come from that nested object, while the cart-row id and quantity
                // come from the outer object.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    JSONObject json_commodityInfo = json_result.getJSONObject("commodityInfo");
                    CarInfo carInfo = new CarInfo();
                    carInfo.setCarid(json_commodityInfo.getString("id"));
                    carInfo.setSpimg(json_commodityInfo.getString("photo"));
                    carInfo.setSpname(json_commodityInfo.getString("name"));
                    carInfo.setSpprice(json_commodityInfo.getString("integral"));
                    carInfo.setShopID(json_result.getString("id"));
                    carInfo.setSpnum(json_result.getString("commodityNumber"));
                    // Entries are appended, not replaced, so any caller that reloads must clear
                    // `list` first, as http_delete does.
                    list.add(carInfo);
                }
                // An empty result shows the empty state and hides the edit button, because there
                // is nothing to delete.
                if (jsonArray.length() == 0) {
                    shoppingCartLoadinglayout.showEmpty();
                    shoppingCartLoadinglayout.setEmptyText("购物车空空如也~");
                    shoppingCartLoadinglayout.setEmptyImage(R.mipmap.gouwuche_nodata);
                    shoppingCartTvEdit.setVisibility(View.GONE);
                } else {
                    shoppingCartLoadinglayout.showContent();
                }
                // Refreshes the ListView only after all entries have been appended.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                shoppingCartLoadinglayout.showEmpty();
                shoppingCartLoadinglayout.setEmptyText("加载失败，请稍后重试");
                ToastUtils.showErrorToasty(ShoppingCartActivity.this, msg);
            }
        });
    }

    private void initView() {
        carInfoList = new ArrayList<>();
        shopIds = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new CarAdapter(this, list);
        shoppingCartListview.setAdapter(adapter);
    }

    private void initCheck() {
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
    }

    @OnClick({R.id.shopping_cart_ll_back, R.id.shopping_cart_tv_edit, R.id.shopping_cart_tv_close, R.id.shopping_cart_tv_delete, R.id.shopping_cart_check})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.shopping_cart_ll_back:
                finish();
                break;
            case R.id.shopping_cart_tv_edit:
                // Edit mode and checkout mode are mutually exclusive: exactly one of the close and
                // delete bars is visible at a time.
                if ("1".equals(tag)) {
                    shoppingCartTvEdit.setText("完成");
                    shoppingCartLlClose.setVisibility(View.GONE);
                    shoppingCartLlDelete.setVisibility(View.VISIBLE);
                    tag = "2";
                } else {
                    shoppingCartTvEdit.setText("编辑");
                    shoppingCartLlClose.setVisibility(View.VISIBLE);
                    shoppingCartLlDelete.setVisibility(View.GONE);
                    tag = "1";
                }
                break;
            case R.id.shopping_cart_tv_close:
                try {
                    // Builds {"commodityInfoBackDTOList":[{"commodityNumber":..., "id":...}]} from
                    // the selection. Here "id" is the commodity id (Carid), and the quantity stays
                    // in its string form.
                    if (carInfoList.size() > 0) {
                        JSONObject json_data = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < carInfoList.size(); i++) {
                            JSONObject jsoninfo = new JSONObject();
                            jsoninfo.put("commodityNumber", carInfoList.get(i).getSpnum());
                            jsoninfo.put("id", carInfoList.get(i).getCarid());
                            jsonArray.put(jsoninfo);
                        }
                        json_data.put("commodityInfoBackDTOList", jsonArray);
                        Log.e("购物车json封装", "=========" + json_data.toString());
                        intent = new Intent(this, CloseAnAccountActivity.class);
                        // The JSON travels as a string extra under "data" for
                        // CloseAnAccountActivity to parse.
                        intent.putExtra("data", json_data.toString());
                        startActivity(intent);
                    } else {
                        ToastUtils.showErrorToasty(this, "暂无交易数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.shopping_cart_tv_delete:
                http_delete();
                break;
            case R.id.shopping_cart_check:
                doCheckAll();
                break;
        }

    }

    private void http_delete() {


        // With nothing selected, no request is made and only a toast is shown.
        if (shopIds.size() > 0) {
            String ids = TextUtils.join(",", shopIds);
            Log.e("删除ids", "======" + ids);
            new OkHttpUtil(this).get("http://shop.example/app/commodity/deleteShoppingCartInfo?ids=" + ids, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    ToastUtils.showSuccessToasty(ShoppingCartActivity.this, "删除成功");
                    // All selection state and `list` are cleared before initData, so the reload
                    // does not append duplicates. calculate then runs on the emptied list and
                    // shows zero totals until the reload arrives.
                    shopIds.clear();
                    carInfoList.clear();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    shoppingCartCheck.setChecked(false);
                    initData();
                    calculate();
                }

                @Override
                public void onError(String msg) {

                }
            });
        } else {
            ToastUtils.showErrorToasty(this, "您还未选择要删除的商品");
        }

    }

    /**
     * Rebuilds both selection lists from scratch to match the select-all checkbox, then copies
     * that state into every entry's choosed flag. This makes the adapter redraw each row's
     * checkbox on notify.
     */
    private void doCheckAll() {
        carInfoList.clear();
        shopIds.clear();
        for (int i = 0; i < list.size(); i++) {
            if (shoppingCartCheck.isChecked()) {
                carInfoList.add(list.get(i));
                shopIds.add(list.get(i).getShopID());
            } else {
                carInfoList.remove(list.get(i));
                shopIds.remove(list.get(i).getShopID());
            }
            list.get(i).setChoosed(shoppingCartCheck.isChecked());
        }
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Sums quantity and price × quantity over the entries whose choosed flag is set. For example,
     * chosen entries (price "5", qty "2") and (price "3", qty "1") give a count of 3 and a total
     * of 13.0. Both values are parsed from strings, so non-numeric text throws
     * NumberFormatException.
     */
    private void calculate() {
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < list.size(); i++) {
            CarInfo product = list.get(i);
            if (product.isChoosed()) {
                totalCount += Integer.parseInt(product.getSpnum());
                totalPrice += Double.parseDouble(product.getSpprice()) * Double.parseDouble(product.getSpnum());
            }
        }
        shoppingCartTvJifen.setText(totalPrice + "积分");
        shoppingCartTvClose.setText("结算(" + totalCount + ")");
    }

    /**
     * Called by the adapter when one row's checkbox changes. It updates both selection lists, then
     * syncs the select-all box and the totals.
     */
    @Override
    public void checkChild(int childPosition, boolean isChecked) {
        if (isChecked) {
            carInfoList.add(list.get(childPosition));
            shopIds.add(list.get(childPosition).getShopID());
        } else {
            carInfoList.remove(list.get(childPosition));
            shopIds.remove(list.get(childPosition).getShopID());
        }
        // Re-derives the select-all box from every row, so unchecking any single row also clears
        // it.
        if (isAllCheck()) {
            shoppingCartCheck.setChecked(true);
        } else {
            shoppingCartCheck.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Called by the adapter's plus control. The new count is sent to the server and applied
     * locally right away, without waiting for the response, then the totals are redrawn.
     */
    @Override
    public void doIncrease(int childPosition, View showCountView, boolean isChecked) {
        CarInfo info = (CarInfo) adapter.getItem(childPosition);
        int currentCount = Integer.parseInt(info.getSpnum());
        currentCount++;
        Log.e("doIncrease", "==========" + currentCount);
        // The same endpoint serves both increase and decrease, and it receives the absolute new
        // quantity rather than a delta.
        http_cartNum(info.getCarid(), String.valueOf(currentCount));
        info.setSpnum(String.valueOf(currentCount));
        ((TextView) showCountView).setText(currentCount + "");
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Posts the commodity id, the new quantity and the user id. Both the success and error
     * responses are ignored.
     */
    private void http_cartNum(String carid, String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityInfo.id", carid);
        map.put("commodityNumber", num);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://shop.example/app/commodity/addShoppingCartInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void doDecrease(int childPosition, View showCountView, boolean isChecked) {
        CarInfo info = (CarInfo) adapter.getItem(childPosition);
        int currentCount = Integer.parseInt(info.getSpnum());
        // One is the minimum quantity. At 1, a decrease returns before any request or local
        // change.
        if (currentCount == 1)
            return;
        currentCount--;
        http_cartNum(info.getCarid(), String.valueOf(currentCount));
        Log.e("doDecrease", "==========" + currentCount);
        info.setSpnum(String.valueOf(currentCount));
        ((TextView) showCountView).setText(currentCount + "");
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Returns true only when every entry is chosen. For an empty list the loop never runs, so it
     * returns true.
     */
    private boolean isAllCheck() {

        for (CarInfo group : list) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

}
