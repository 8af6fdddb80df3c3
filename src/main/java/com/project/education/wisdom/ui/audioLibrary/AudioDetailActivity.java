/*
 * Shows one audio column: a header with the selected item's name, author and cover, and a tab
 * strip paired with a pager that holds one AudioCatalogFragment per item. onCreate binds views,
 * reads the user id from shared preferences and the column id and title from the intent, sets
 * listeners, then posts the detail request. The response fills detaildatas, fragments and tabs in
 * the same order, so a pager position, a tab index and a detaildatas index all refer to the same
 * item. Each fragment reports its entry count, stored per position in mFragmentDatasSizes, which
 * the play-all button checks before opening AudioCatalogDetailsActivity.
 */
package com.project.education.wisdom.ui.audioLibrary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.fragment.AudioCatalogFragment;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.AutofitViewPager;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pager and tab listener to keep the two in step, and as a catalog listener that
 * records the most recently reported size.
 */
public class AudioDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener,AudioCatalogFragment.CatalogFragmentDatasListener {
    @BindView(R.id.audio_details_ll_top)
    CustomRelativeLayout audioDetailsLlTop;
    @BindView(R.id.audio_details_scrollview_parent)
    ScrollView parentScrollView;

    @BindView(R.id.fg_audio_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fg_audio_viewPage)
    AutofitViewPager catalogTableViewPage;
    @BindView(R.id.audio_title_tv)
    TextView titleTv;
    @BindView(R.id.audio_title_left)
    LinearLayout titleBack;
    @BindView(R.id.audio_details_simple_iv)
    ImageView audioPhotoIv;
    @BindView(R.id.audio_details_simple_name)
    TextView audioNameTv;
    @BindView(R.id.audio_details_simple_author)
    TextView audioAuthorTv;
    @BindView(R.id.audio_details_simple_playall_tv)
    TextView startPlayAll;

    //目录Fragment返回的数据条数
    private int mFragmentDatasSize;
    //每个音频目录Fragment返回的数据条数
    private Map<Integer, Integer> mFragmentDatasSizes = new HashMap<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPageAdapter viewPageAdapter;
    private String mColumnId = "";//点击按钮获取的代表栏目的id
    private String userId = "";
    private String mTitle = "";
    private AbsAdapter<JavaBean> commentAdapter;
    private List<JavaBean> commentdatas = new ArrayList<>();
    private List<JavaBean> detaildatas = new ArrayList<>();
    /**
     * Index into detaildatas and key into mFragmentDatasSizes for the page currently shown.
     */
    private int audioPostion=0;     //默认播放第一个
    private int index = 0;
    /**
     * Begun as a field initializer, so it exists before onCreate runs.
     */
    FragmentTransaction trx = getSupportFragmentManager().beginTransaction();



    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        ButterKnife.bind(this);
        WisdomApplication.addLayoutListener(audioDetailsLlTop, parentScrollView);
        //获取用户id
        userId = DefaultShared.getStringValue(this, "id", "");
        // The column id and title must be set before initView and the request, which both read
        // them.
        mColumnId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        initView();

        initData();
    }

    private void initData() {
        //获取音频主要信息数据
        initAudioDetails();
    }

    private void initAudioDetails() {
        //根据栏目id获取该栏目下音频具体数据
        Map<String, Object> map = new HashMap<>();
        // Only the first page of up to 15 items is requested.
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        map.put("audioColumnInfo.id", mColumnId);
        //网络请求
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.eduapp.example/app/consulateInfo/listAudioDetailInfo", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Drops fragments from an earlier response before building the new list.
                if (fragments.size()>0){
                    fragments.clear();
                }
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                Log.e("jsonArray.length()", "=============" + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JavaBean detailBean = new JavaBean();
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    // Maps id, name, author, photo, isCollection and browseNumber to javabean1..6.
                    // Only fields 1 to 4 are read in this class.
                    detailBean.setJavabean1(json_result.getString("id"));
                    detailBean.setJavabean2(json_result.getString("name"));
                    detailBean.setJavabean3(json_result.getString("author"));
                    detailBean.setJavabean4(json_result.getString("photo"));
                    detailBean.setJavabean5(json_result.getString("isCollection"));
                    detailBean.setJavabean6(json_result.getString("browseNumber"));
                    detaildatas.add(detailBean);
                    AudioCatalogFragment fragment = AudioCatalogFragment.newInstance(detailBean.getJavabean1(),mColumnId);
                    fragments.add(fragment);
                    // Final copy of i for the callback, so each fragment's size lands under its
                    // own position; for example, the third fragment reports into key 2 and is then
                    // forwarded to haveDatas.
                    final int position = i;
                    fragment.setListener(new AudioCatalogFragment.CatalogFragmentDatasListener() {
                        @Override
                        public void haveDatas(int size) {
                            mFragmentDatasSizes.put(position, size);
                            AudioDetailActivity.this.haveDatas(size);
                        }
                    });
                    tabLayout.addTab(tabLayout.newTab().setText(detailBean.getJavabean2()));
                }
                // UpDateAudioDetailsUi indexes detaildatas at audioPostion and would throw on an
                // empty list.
                if (detaildatas.size()>0){
                    //显示当前音频具体信息
                    UpDateAudioDetailsUi();
                }
                viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                catalogTableViewPage.setAdapter(viewPageAdapter);
                // A limit equal to the fragment count keeps every catalog page created instead of
                // destroying pages that are swiped away.
                catalogTableViewPage.setOffscreenPageLimit(fragments.size());
                // With index 0 this targets the first fragment, and it is skipped when the column
                // has no items.
                if (index < fragments.size()) {
                    trx.show(fragments.get(index));
                }
                AppLog.debug(AudioDetailActivity.class, "index: %s", index);

            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Reads detaildatas at audioPostion, so it must run only once that index exists. It is called
     * from the load callback after a size check and from onPageSelected.
     */
    private void UpDateAudioDetailsUi(){
        //根据viewpage动态滑动到的item下标就在其所在的position位置更新布局
        //更新相关音频信息
        audioNameTv.setText(detaildatas.get(audioPostion).getJavabean2());
        audioAuthorTv.setText("作者：" + detaildatas.get(audioPostion).getJavabean3());
        GlidLoad.loadPortraitBookCover(AudioDetailActivity.this, "http://media.eduapp.example/" + detaildatas.get(audioPostion).getJavabean4(), audioPhotoIv, 4, 0);
    }

    private void initView() {
        //全部播放单击监听
        startPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioDetailActivity.this, AudioCatalogDetailsActivity.class);
                // The value is null until that position's fragment reports, so a catalog that has
                // not loaded is treated like an empty one and shows the toast.
                Integer selectedSize = mFragmentDatasSizes.get(audioPostion);
                if (selectedSize != null && selectedSize>0){
                    intent.putExtra("action", "playAll");
                    // Sends the selected item's id and the column id together with the playAll
                    // action.
                    intent.putExtra("id",detaildatas.get(audioPostion).getJavabean1());
                    intent.putExtra("columnId", mColumnId);
                    startActivity(intent);
                }else{
                    ToastUtils.showErrorToasty(AudioDetailActivity.this,"暂无章节");
                }
            }
        });
        //设置音频播放信息评论模块的adapter
        commentAdapter = new AbsAdapter<JavaBean>(AudioDetailActivity.this, commentdatas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = (TextView) vHolder.getView(R.id.item_comment_tv_content);
                GlidLoad.CircleImage(AudioDetailActivity.this, "http://media.eduapp.example/" + data.getJavabean2(), cv_photo);
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        // Binds both directions: swipes select the matching tab in onPageSelected, and tab taps
        // move the pager in onTabSelected.
        catalogTableViewPage.addOnPageChangeListener(this);
        tabLayout.setOnTabSelectedListener(this);
        titleTv.setText(mTitle);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Fetches the first 15 comments of type 5 for this column, replaces commentdatas and refreshes
     * commentAdapter.
     */
    private void initComment() {
        //根据栏目id获取评论列表
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        map.put("commentId", mColumnId);
        map.put("type", 5);
        //网络请求
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.eduapp.example/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Clearing inside the callback keeps the old list visible until the new one
                // arrives.
                if (commentdatas.size() > 0) {
                    commentdatas.clear();
                }
                Log.e("评论列表返回","==========="+data);
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");
                json_result.getString("total");
                JSONArray jsonArray = json_result.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    // Each comment's author comes from its nested userInfo object, and a missing
                    // key there throws JSONException.
                    JSONObject json_user = json_array.getJSONObject("userInfo");
                    String name = json_user.getString("nickName");
                    String photo = json_user.getString("photo");
                    String createTime = json_array.getString("createTime");
                    String content = json_array.getString("content");

                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("commentId"));
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(name);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    commentdatas.add(javaBean);
                }
                commentAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Posts a comment under this column as the stored user. On success it reloads the list from
     * the server so the new entry appears.
     */
    private void http_send(String content) {
        //发送评论
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", mColumnId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        map.put("type", 5);
        //网络请求
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.eduapp.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(AudioDetailActivity.this,"发送成功");
                commentdatas.clear();
                //重新拉去数据
                initComment();
            }
            @Override
            public void onError(String msg) {

            }
        });


    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //tab的选中监听
        catalogTableViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //tab的重新选择监听
        catalogTableViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Selecting the tab fires onTabSelected, which asks the pager for the page it is already
        // on.
        tabLayout.getTabAt(i).select();
        // Must be set before the header refresh, which reads it.
        audioPostion = i;
        UpDateAudioDetailsUi();

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void haveDatas(int size) {
        // Overwritten by every fragment's report, so it holds only the latest size.
        mFragmentDatasSize = size;
        Log.e("mFragmentDatasSize", "=============" + mFragmentDatasSize);
        AppLog.debug(AudioDetailActivity.class, "mFragmentDatasSize: %s", mFragmentDatasSize);
    }
}
