/*
 * Lets the user create or edit an address with name, phone, province/city/area region, a detail
 * line and a default flag, then posts it to the server. onCreate binds the views, initView fills
 * the form from Intent extras in edit mode, and initJsonData builds the three picker levels from
 * province.json. The picker callback and the edit-mode extras both write the shared province, city
 * and county fields, and the default toggle writes tag. The save click reads the inputs into name,
 * phone and address before http_add sends all of these fields.
 */
package com.project.education.wisdom.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JsonBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GetJsonDataUtil;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class AddAddressActvity extends AppCompatActivity {
    @BindView(R.id.add_address_ll_back)
    LinearLayout addAddressLlBack;
    @BindView(R.id.add_address_tv_sace)
    TextView addAddressTvSace;
    @BindView(R.id.add_address_et_name)
    EditText addAddressEtName;
    @BindView(R.id.add_address_et_phone)
    EditText addAddressEtPhone;
    @BindView(R.id.add_address_tv_address)
    TextView addAddressTvAddress;
    @BindView(R.id.add_address_et_address_details)
    EditText addAddressEtAddressDetails;
    @BindView(R.id.add_address_img_defaute)
    ImageView addAddressImgDefaute;
    @BindView(R.id.add_address_rl_defaute)
    RelativeLayout addAddressRlDefaute;
    @BindView(R.id.add_address_tv_title)
    TextView addAddressTvTitle;
    /**
     * Three parallel picker levels: options1Items[i] is a province, options2Items[i] holds its
     * city names, and options3Items[i][c] holds the area names of city c in that province. The
     * indexes must stay aligned, because the picker callback uses the same positions for all
     * three.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * The region parts come either from the edit-mode extras or from the picker. They are sent as
     * separate fields, while the region text view shows them joined.
     */
    private String province = "", city = "", county = "", uesrId = "", name = "", phone = "", address = "";
    /**
     * tag is sent as isDefault, "0" for no and "1" for yes, and starts at "0" for a new address.
     * type is the mode extra: initView treats "2" as edit, and the save branch treats "1" as add.
     */
    private String tag = "0", type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);
        initView();

        // Runs synchronously after initView, so the picker lists are filled before any click can
        // reach showPickerView.
        initJsonData();
    }

    private void initView() {
        uesrId = DefaultShared.getStringValue(this, "id", "");
        type = getIntent().getStringExtra("type");
        // Edit mode prefills the form from Intent extras, and the region text is the plain
        // concatenation of the parts, e.g. extras A, B and C show "ABC". Any other type, including
        // a missing one, leaves the form empty under the add title.
        if ("2".equals(type)) {
            addAddressTvTitle.setText("编辑地址");
            addAddressEtName.setText(getIntent().getStringExtra("name"));
            addAddressEtPhone.setText(getIntent().getStringExtra("phone"));
            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");
            county = getIntent().getStringExtra("area");
            addAddressTvAddress.setText(province + city + county);
            addAddressEtAddressDetails.setText(getIntent().getStringExtra("addressDetails"));
            String isDefault = getIntent().getStringExtra("isDefault");
            // Only the exact string "0" means not default; a missing or any other value selects
            // the checked icon and tag "1".
            if ("0".equals(isDefault)) {
                addAddressImgDefaute.setImageResource(R.mipmap.topup_wxz);
                tag = "0";
            } else {
                addAddressImgDefaute.setImageResource(R.mipmap.topup_zfb_xz);
                tag = "1";
            }
        } else {
            addAddressTvTitle.setText("添加地址");
        }
    }

    @OnClick({R.id.add_address_ll_back, R.id.add_address_tv_sace, R.id.add_address_et_phone, R.id.add_address_tv_address, R.id.add_address_rl_defaute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address_ll_back:
                finish();
                break;
            case R.id.add_address_tv_address:
                showPickerView();
                break;
            // Tapping the phone field checks only the name field, showing a toast when it is empty
            // or fails the pattern; the phone itself is neither read nor checked here.
            case R.id.add_address_et_phone:
                name = addAddressEtName.getText().toString();
                Log.e("name", "==========" + name);
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showErrorToasty(this, "姓名不能为空");
                    return;
                } else {
                    // Matches one or more ASCII letters, digits, underscores, hyphens or CJK
                    // ideographs in U+4E00 to U+9FA5. Spaces, emoji and other symbols make
                    // matches() fail, e.g. "Li Ming" fails because of the space.
                    String pattern = "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(name);
                    Log.e("正则是否正确", "==========" + m.matches());
                    if (!m.matches()) {
                        ToastUtils.showErrorToasty(this, "姓名不能出现表情或特殊字符");
                        return;
                    }
                }
                break;
            case R.id.add_address_rl_defaute:
                // Flips tag and the icon together, so the image always shows the value that will
                // be sent.
                if ("0".equals(tag)) {
                    addAddressImgDefaute.setImageResource(R.mipmap.topup_zfb_xz);
                    tag = "1";
                } else {
                    addAddressImgDefaute.setImageResource(R.mipmap.topup_wxz);
                    tag = "0";
                }
                break;
            // Checks run in a fixed order and stop at the first failure with a toast: name
            // present, name pattern, phone present, detail text at most 18 characters,
            // StringUtil.isMobile, detail present, region chosen. A 19-character detail line is
            // therefore reported before a malformed phone.
            case R.id.add_address_tv_sace:
                name = addAddressEtName.getText().toString();
                phone = addAddressEtPhone.getText().toString();
                address = addAddressEtAddressDetails.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showErrorToasty(this, "姓名不能为空");
                    return;
                } else {
                    String pattern = "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(name);
                    Log.e("正则是否正确", "==========" + m.matches());
                    if (!m.matches()) {
                        ToastUtils.showErrorToasty(this, "姓名不能出现表情或特殊字符");
                        return;
                    }
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                    return;
                } else if (addAddressEtAddressDetails.length() > 18) {
                    ToastUtils.showErrorToasty(this, "最多不能超过18个字符");
                    return;
                } else if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号格式不正确");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showErrorToasty(this, "详细地址不能为空");
                    return;
                } else if (TextUtils.isEmpty(addAddressTvAddress.getText().toString())) {
                    ToastUtils.showErrorToasty(this, "详细地址不能为空");
                    return;
                } else {
                    // Type "1" posts an empty id. Every other type posts the Intent's id extra,
                    // which getStringExtra returns as null when it is absent.
                    if ("1".equals(type)) {
                        http_add("");
                    } else {
                        http_add(getIntent().getStringExtra("id"));
                    }

                }
                break;
        }
    }

    private void http_add(String id) {
        // Reads the activity fields, so the save branch and the picker or edit extras must have
        // set them first; the user id goes under the key userInfo.id.
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id", uesrId);
        map.put("province", province);
        map.put("city", city);
        map.put("area", county);
        map.put("address", address);
        map.put("phone", phone);
        map.put("name", name);
        map.put("isDefault", tag);
        map.put("id", id);

        new OkHttpUtil(this).post("http://api.wisdom-edu.example/app/commodity/addUserAddressInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Any successful response closes the screen without reading data; onError leaves
                // the form open and shows no message.
                finish();
                ToastUtils.showSuccessToasty(AddAddressActvity.this, "添加成功");
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    private void showPickerView() {// 弹出选择器
        // The callback gets the three selected indexes and resolves each one against its matching
        // level. It then stores the parts and shows them joined.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                county = options3Items.get(options1).get(options2).get(options3);
                addAddressTvAddress.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(ContextCompat.getColor(this, R.color.colorTheme))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorTheme))
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorTheme))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorTheme))
                .setContentTextSize(16)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, builds its city-name list and a parallel list holding one area list
        // per city, in the JSON's order.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止数组越界
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Parses a JSON array of province objects with Gson, one element at a time. Any exception,
     * e.g. text that is not an array or an element that is not an object, is printed and ends
     * parsing. The entries added so far are returned, and unparsable input yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
