/*
 * Shows a swipeable gallery of captioned photos for one item, fetched from the server, with a
 * comment box, a comment-list button and a collect toggle. onCreate reads the item id and the TYPE
 * extra. Type "1" fetches a detail whose atlasContent already lists the photos. Type "4" fetches a
 * detail and then calls http_imgUrls with its atlasInfo id to get the photos. Both paths refill
 * the urls and describes lists, which the adapter shares by reference, and then refresh the pager
 * and indicator. The detail reply also sets collectionId, informationId and shoucang, which
 * http_collection sends; a successful collect request or a user change in onRestart reloads the
 * detail.
 */
package com.project.education.wisdom.ui.bigphoto;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片显示主类
 */
public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Intent extra key for the item id; it goes into both detail requests and is sent as commentId
     * for comments.
     */
    public static final String PHOTO_ID = "photo_id";
    /**
     * Intent extra key whose value picks the loader ("1" or "4") and is sent as type and classType
     * when collecting; any other value loads nothing and leaves the pager empty.
     */
    public static final String TYPE = "TYPE";
    /**
     * Bundle key under which onSaveInstanceState stores the current page, so a recreated activity
     * reopens on it.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    @BindView(R.id.img_details_viewpager)
    HackyViewPager imgDetailsViewpager;
    @BindView(R.id.img_details_pager_tv_context)
    TextView imgDetailsPagerTvContext;
    @BindView(R.id.img_details_pager_indicator)
    TextView imgDetailsPagerIndicator;
    @BindView(R.id.img_details_pager_img_left)
    ImageView imgDetailsPagerImgLeft;
    @BindView(R.id.img_details_pager_layout_head)
    FrameLayout imgDetailsPagerLayoutHead;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.image_details_fl)
    RelativeLayout imageDetailsFl;

    /**
     * Created once in onCreate on the empty lists; later loads only change the list contents and
     * notify it.
     */
    private ImagePagerAdapter pagerAdapter;
    /**
     * Photo URLs, one per page; the adapter reads this same object, so it is cleared and refilled
     * in place, never replaced, and always filled in step with describes.
     */
    private ArrayList<String> urls;
    private ArrayList<String> describes;
    /**
     * Page to show; the page listener updates it and each loader applies it again after refilling,
     * so a reload keeps the user on the same photo.
     */
    private int pagerPosition;
    private String id = "";
    /**
     * Logged-in user id from shared preferences; empty means logged out, and then comment,
     * comment-list and collect actions open LoginActivity instead.
     */
    private String userId = "";
    private String type = "";//1是时政，4是素质教育
    private String atlasInfo_id = "";//中转图集id（素质教育）
    /**
     * Collection record id from the last detail reply, sent as ids by http_collection.
     */
    private String collectionId = "";//收藏返回时需要的id
    /**
     * Sent as addType: "1" after the detail reports isCollection "0", "2" after "1"; any other
     * isCollection leaves the previous value.
     */
    private String shoucang = "";//收藏动作值
    /**
     * Item id from the last detail reply, sent as collectionId when collecting.
     */
    private String informationId = "";//详情中的id ，目前只在咨询里使用


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        ButterKnife.bind(this);
        IntentFilter finishFilter = new IntentFilter();
        finishFilter.addAction("finish");
        userId = DefaultShared.getStringValue(this, "id", "");

        urls = new ArrayList<>();
        describes = new ArrayList<>();
        pagerPosition = 0;

        id = getIntent().getStringExtra(PHOTO_ID);
        type = getIntent().getStringExtra(TYPE);
        // Requests are asynchronous, so the adapter below starts with no pages and is filled when
        // a reply arrives.
        if ("1".equals(type)) {
            initDetails();
        } else if ("4".equals(type)) {
            inithomeDetails();
        }

        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls, describes);
        imgDetailsViewpager.setAdapter(pagerAdapter);

        imgDetailsViewpager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        // arg0 is zero-based: selecting the third of five pages gives arg0 2, and
                        // the indicator is formatted with 3 and 5.
                        CharSequence text = getString(R.string.viewpager_indicator,
                                arg0 + 1, imgDetailsViewpager.getAdapter().getCount());
                        imgDetailsPagerIndicator.setText(text);
                        pagerPosition = arg0;
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });

        // A saved page overrides the default 0; the pager has no pages yet here, which is why the
        // loaders apply pagerPosition again after filling the lists.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        imgDetailsViewpager.setCurrentItem(pagerPosition);
        //文本框监听
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // While logged out, any editor action opens LoginActivity with Where=imagePager;
                // when logged in, only IME_ACTION_SEND is consumed, and other actions return false
                // so the default handling runs.
                if (StringUtil.isNull(userId)) {
                    Intent intent = new Intent(ImagePagerActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "imagePager");
                    startActivity(intent);
                } else {
                /*判断是否是“发送键”*/
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        /*发送内容到服务器*/
                        String send = commentLayoutEdittext.getText().toString().trim();
                        // The text is trimmed first, so whitespace-only input shows the
                        // empty-content toast and sends nothing.
                        if (!TextUtils.isEmpty(send)) {
                            http_send(send);
                        } else {
                            ToastUtils.show(ImagePagerActivity.this, "发送内容不能为空");
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 素质教育图片详情
     */
    private void inithomeDetails() {
        // First of two chained requests: this reply supplies the collect state and the atlasInfo
        // id, and only then does http_imgUrls load the photos.
        new OkHttpUtil(this).get("http://edu-portal.example/app/qualityEducationInfo/findQualityEducationInfo?id=" + id + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("素质教育图册详情", "===========" + data);
                // getJSONObject and getString throw JSONException when a key is missing, so a
                // reply without result, collectionId, id, isCollection or atlasInfo stops the
                // update at that point.
                JSONObject object = new JSONObject(data);
                JSONObject json_result = object.getJSONObject("result");
                collectionId = json_result.getString("collectionId");
                informationId = json_result.getString("id");
                String isCollection = json_result.getString("isCollection");
                if ("0".equals(isCollection)) {
                    //未收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_bar);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    //已收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                imgDetailsPagerTvContext.setText("详情");

                JSONObject atlasInfo = json_result.getJSONObject("atlasInfo");
                atlasInfo_id = atlasInfo.getString("id");
                http_imgUrls(atlasInfo_id);//请求图片url
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 时政图片详情
     */
    private void initDetails() {
        // One request: the reply carries both the collect state and the photos, in atlasContent.
        new OkHttpUtil(this).get("http://edu-portal.example/app/information/findInformationInfoDetail?id=" + id + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("资讯图册详情", "===========" + data);
                JSONObject object = new JSONObject(data);
                JSONObject json_result = object.getJSONObject("result");
                collectionId = json_result.getString("collectionId");
                informationId = json_result.getString("id");
                String isCollection = json_result.getString("isCollection");
                if ("0".equals(isCollection)) {
                    //未收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_bar);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    //已收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                imgDetailsPagerTvContext.setText("详情");
                String atlasContent = json_result.getString("atlasContent");

                // atlasContent holds a JSON array as a string, so it is parsed again; each element
                // gives one photo URL and its caption.
                JSONArray array_content = new JSONArray(atlasContent);
                // Read again after a collection change: the photos replace the pages, not add to them.
                urls.clear();
                describes.clear();
                for (int j = 0; j < array_content.length(); j++) {
                    JSONObject json_content = array_content.getJSONObject(j);
                    String photo = json_content.getString("photo");
                    String content = json_content.getString("content");
                    urls.add(photo);
                    describes.add(content);
                }

                // An empty array leaves zero pages and only shows a toast.
                if (array_content.length() == 0) {
                    ToastUtils.show(ImagePagerActivity.this, "暂无图册数据");
                }
                // Because getItemPosition returns POSITION_NONE, this rebuilds every page fragment
                // from the refilled lists.
                pagerAdapter.notifyDataSetChanged();
                imgDetailsViewpager.setCurrentItem(pagerPosition, false);
                // Example: after reloading four photos while on the second, the indicator shows 2
                // and 4.
                CharSequence text = getString(R.string.viewpager_indicator,
                        imgDetailsViewpager.getCurrentItem() + 1, imgDetailsViewpager.getAdapter().getCount());
                imgDetailsPagerIndicator.setText(text);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 请求图片URL
     */
    private void http_imgUrls(String atlasInfo_id) {
        // Fills the pages for type "4" from result.content, which, like atlasContent, is a JSON
        // array stored as a string.
        new OkHttpUtil(this).get("http://edu-portal.example/app/homeEducationInfo/findPhotoManageInfo?atlasInfo.id=" + atlasInfo_id, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject result = jsonObject.getJSONObject("result");
                JSONArray jsonArray = new JSONArray(result.getString("content"));
                // Read again after a collection change: the photos replace the pages, not add to them.
                urls.clear();
                describes.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_img = jsonArray.getJSONObject(i);
                    urls.add(json_img.getString("photo"));
                    describes.add(json_img.getString("content"));
                }
                if (jsonArray.length() == 0) {
                    ToastUtils.show(ImagePagerActivity.this, "暂无图册数据");
                }
                pagerAdapter.notifyDataSetChanged();
                imgDetailsViewpager.setCurrentItem(pagerPosition, false);
                CharSequence text = getString(R.string.viewpager_indicator,
                        imgDetailsViewpager.getCurrentItem() + 1, imgDetailsViewpager.getAdapter().getCount());
                imgDetailsPagerIndicator.setText(text);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 发送
     */
    private void http_send(String send) {
        // Posts the comment with type always "1", whatever TYPE is, and the item id as commentId;
        // the box is cleared only on success, and onError does nothing, so the text stays after a
        // failure.
        String url = "http://edu-portal.example/app/userCommentInfo/addUserCommentInfo";
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("commentId", id);
        map.put("content", send);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post(url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.show(ImagePagerActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from LoginActivity: comment and collection now go out as the logged-in user.
        String oldUserId = userId;
        userId = DefaultShared.getStringValue(this, "id", "");
        if (!TextUtils.equals(oldUserId, userId)) {
            if ("1".equals(type)) {
                initDetails();
            } else if ("4".equals(type)) {
                inithomeDetails();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's own current item rather than pagerPosition.
        outState.putInt(STATE_POSITION, imgDetailsViewpager.getCurrentItem());
    }

    /**
     * Builds one ImageDetailFragment per URL and caption from the activity's own lists, so both
     * lists must change together before notifyDataSetChanged.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;
        public ArrayList<String> describes;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList, ArrayList<String> describes) {
            super(fm);
            this.fileList = fileList;
            this.describes = describes;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            // describes must be at least as long as fileList; both loaders add to the two lists in
            // pairs.
            String describe = describes.get(position);
            return ImageDetailFragment.newInstance(url, describe);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marking every fragment as gone makes notifyDataSetChanged drop and recreate all
            // pages, so a reload replaces photos already shown.
            return POSITION_NONE;
        }

    }

    /**
     * The praise icon opens MoreCommentActivity with the item id as commentId, and the collect
     * icon posts a collect or uncollect; while logged out, both open LoginActivity. The left image
     * closes the activity.
     */
    @OnClick({R.id.comment_layout_img_praise, R.id.comment_layout_img_collection, R.id.img_details_pager_img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_layout_img_praise:
                if (StringUtil.isNull(userId)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("Where", "imagePager");
                    startActivity(intent);
                } else {
                    Intent intent_more = new Intent(this, MoreCommentActivity.class);
                    intent_more.putExtra("commentId", id);
                    startActivity(intent_more);
                }
                break;
            case R.id.comment_layout_img_collection:
                if (StringUtil.isNull(userId)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("Where", "imagePager");
                    startActivity(intent);
                } else {
                    http_collection();
                }
                break;
            case R.id.img_details_pager_img_left:
                finish();
                break;
        }
    }

    /**
     * 收藏
     */
    private void http_collection() {
        // Sends informationId as collectionId, collectionId as ids and shoucang as addType, all
        // from the last detail reply; addType "1" collects and "2" removes.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("classType", type);
        map.put("collectionId", informationId);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        map.put("ids", collectionId);

        new OkHttpUtil(this).post("http://edu-portal.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The toast is chosen from shoucang before the reload below replaces it with the
                // new state.
                if ("1".equals(shoucang)) {
                    ToastUtils.show(ImagePagerActivity.this, "收藏成功");
                } else {
                    ToastUtils.show(ImagePagerActivity.this, "取消收藏");
                }
                // The reload fetches isCollection again, which flips the icon and shoucang for the
                // next tap and also refills the pages.
                if ("1".equals(type)) {
                    initDetails();
                } else if ("4".equals(type)) {
                    inithomeDetails();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
