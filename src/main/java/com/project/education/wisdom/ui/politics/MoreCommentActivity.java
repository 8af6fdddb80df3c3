/*
 * Lists the reader comments attached to one commentId taken from the launching Intent, in pages of
 * 15, and lets a signed-in user post a new one from the keyboard's send action. initView hides the
 * praise, collection, share and bookrack icons, builds the adapter over the shared datas list and
 * wires the editor, refresh, load-more and retry listeners; initData then fetches a page and
 * appends parsed rows. http_send posts a comment and, on success, clears the list and reloads page
 * 1. The page field drives paging: refresh resets it to 1 and load-more increments it before each
 * request.
 */
package com.project.education.wisdom.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreCommentActivity extends BaseActivity {


    @BindView(R.id.more_comment_recycleview)
    RecyclerView moreCommentRecycleview;
    @BindView(R.id.more_comment_refreshLayout)
    SmartRefreshLayout moreCommentRefreshLayout;
    @BindView(R.id.more_comment_loadinglayout)
    LoadingLayout moreCommentLoadinglayout;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.more_comment_rl_bottom)
    RelativeLayout moreCommentRlBottom;
    @BindView(R.id.more_comment_rl_top)
    RelativeLayout moreCommentRlTop;
    @BindView(R.id.more_comment_tv_num)
    TextView moreCommentTvNum;
    /**
     * Last page requested; after the first load it is 1, a load-more makes it 2 and appends that
     * batch, and a refresh puts it back to 1 after clearing datas.
     */
    private int page = 1;
    /**
     * Set from the Intent extra in initView and sent with every list and post request, so initView
     * has to run before the first initData.
     */
    private String commentId = "";
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private TextView tv_title;
    private String userId = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);
        ButterKnife.bind(this);
        // Read before initView because the editor listener decides between posting and opening the
        // login screen from this value.
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
        initData(page);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 登录回来后可直接发评论
        userId = DefaultShared.getStringValue(this, "id", "");
    }

    /**
     * The parameter shadows the page field, so the empty-state check below uses the page this
     * request asked for, not the field's current value.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", 15);
        map.put("commentId", commentId);
        new OkHttpUtil(this).post("http://sdxx.example/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);
                JSONObject jsonObjectRe = new JSONObject(data);
                JSONObject json_result = jsonObjectRe.getJSONObject("result");
                // The total from the server is shown in the header, independent of how many rows
                // have been loaded so far.
                String total = json_result.getString("total");
                moreCommentTvNum.setText("读后感（" + total + "）");
                JSONArray jsonArray = json_result.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JSONObject json_user;
                    // Each row is parsed inside its own try, so an entry missing userInfo or any
                    // field is skipped and the remaining rows are still added.
                    try {
                        json_user = json_array.getJSONObject("userInfo");
                        String name = json_user.getString("nickName");
                        String photo = json_user.getString("photo");
                        String createTime = json_array.getString("createTime");
                        String content = json_array.getString("content");
                        // Slot 1 holds the commentId, 2 the photo path, 3 the nickname, 4 the
                        // creation time and 5 the content, matching what showData reads.
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("commentId"));
                        javaBean.setJavabean2(photo);
                        javaBean.setJavabean3(name);
                        javaBean.setJavabean4(createTime);
                        javaBean.setJavabean5(content);
                        datas.add(javaBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                // An empty first page shows the empty view; an empty later page leaves the
                // existing rows and state untouched.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        moreCommentLoadinglayout.showEmpty();
                    }
                } else {
                    moreCommentLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                if (MoreCommentActivity.this.page > 1) {
                    MoreCommentActivity.this.page -= 1;
                } else {
                    moreCommentLoadinglayout.showError();
                }
            }
        });
    }


    private void initView() {
        // The shared comment bar layout carries these four icons, which this screen hides and
        // leaves only the text box visible.
        commentLayoutImgPraise.setVisibility(View.GONE);
        commentLayoutImgCollection.setVisibility(View.GONE);
        commentLayoutImgShare.setVisibility(View.GONE);
        commentLayoutImgRack.setVisibility(View.GONE);
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("读后感");
        commentId = getIntent().getStringExtra("commentId");
        moreCommentRecycleview.setLayoutManager(new LinearLayoutManager(this));
        moreCommentRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(moreCommentRecycleview, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = (TextView) vHolder.getView(R.id.item_comment_tv_content);
                // The stored photo value is a path, joined to the image host prefix before loading
                // as a circular image.
                GlidLoad.CircleImage(MoreCommentActivity.this, "http://img.example/" + data.getJavabean2(), cv_photo);
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        moreCommentRecycleview.setAdapter(adapter);
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // With a stored user id only the send action is handled and consumed; without one,
                // any editor action opens LoginActivity with "Where" set to "bookDetails" and is
                // not consumed.
                if (!StringUtil.isNull(userId)) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {//判断软键盘是否是发送
                        String content = commentLayoutEdittext.getText().toString().trim();
                        // A blank or whitespace-only entry is trimmed to empty, so it shows an
                        // error toast and no request is sent.
                        if (!TextUtils.isEmpty(content)) {
                            http_send(content);
                        } else {
                            ToastUtils.showErrorToasty(MoreCommentActivity.this, "发送内容不能为空");
                        }
                        // Returning true marks the send action as handled; other actions fall
                        // through to return false.
                        return true;
                    }
                } else {
                    Intent intent = new Intent(MoreCommentActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                return false;
            }
        });

        WisdomApplication.addLayoutListener(moreCommentRlTop, moreCommentRlBottom);
        moreCommentRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before requesting page 1 keeps the refreshed rows from stacking on the
                // old ones.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The header closes after a fixed 2000 ms, not when the request returns, so a slow
                // response can arrive after the indicator is gone.
                refreshlayout.finishRefresh(2000);
            }
        });
        moreCommentRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incrementing before the request means the page being fetched is the one now
                // stored in the field; the footer likewise closes after a fixed 2000 ms.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        moreCommentLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears the list, puts the page field back to 1 and asks for that page.
                moreCommentLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(page);
            }
        });

    }

    /**
     * Posts the new comment with type "2", the current commentId, the text and the user id read
     * again from DefaultShared, so a sign-in that happened after onCreate is still picked up.
     */
    private void http_send(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("commentId", commentId);
        map.put("content", content);
        map.put("userInfo.id", DefaultShared.getStringValue(this, "id", ""));
        new OkHttpUtil(this).post("http://sdxx.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // On success the input is emptied and the list is cleared and reloaded from page 1
                // so the new comment appears with the others.
                ToastUtils.showSuccessToasty(MoreCommentActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                page = 1;
                initData(page);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(MoreCommentActivity.this, "发送失败");
            }
        });
    }


    @OnClick({R.id.comment_layout_img_praise, R.id.comment_layout_img_collection, R.id.comment_layout_img_share})
    public void onViewClicked(View view) {
    }
}
