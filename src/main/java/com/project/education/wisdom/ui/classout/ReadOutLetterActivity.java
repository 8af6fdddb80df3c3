package com.project.education.wisdom.ui.classout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.bean.BookBean;
import com.project.education.wisdom.utils.book.bean.BookInfoBean;
import com.project.education.wisdom.utils.book.db.entity.CollBookBean;

import org.json.JSONException;
import org.json.JSONObject;

/*
版权页
 */
public class ReadOutLetterActivity extends AppCompatActivity {
    @BindView(R.id.copyright_tv_name)
    TextView copyrightTvName;
    @BindView(R.id.copyright_tv_author)
    TextView copyrightTvAuthor;
    @BindView(R.id.copyright_tv_number)
    TextView copyrightTvNumber;
    @BindView(R.id.copyright_tv_copyright)
    TextView copyrightTvCopyright;
    @BindView(R.id.copyright_view_left)
    View copyrightViewLeft;
    @BindView(R.id.copyright_view_right)
    View copyrightViewRight;
    private String out_bookId = "";
    /**
     * Built from the fetched info in onSuccess; null until then.
     */
    private CollBookBean mCollBookBean;
    private String id = "";
    private String feedId = "";
    /**
     * Set from the same "id" value as id; together with userId it keys the saved reading position.
     */
    private String bookInfoId = "";
    private String userId = "";
    //价格
    private String isVip = "";
    private String price = "";
    private String paymentStatus = "";
    private String discount = "";
    private String bookName = "";
    private String onlyReadType = "";
    //    返回类型
    private String whereComeFrom = "";
    private String columnId = "";
    //教学积分
    private String integral = "";
    /**
     * Wraps the fetched fields; its getCollBookBean supplies mCollBookBean.
     */
    private BookBean bookBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_copyright);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        WisdomApplication.addReadActivity(this);
        out_bookId = getIntent().getStringExtra("out_bookId");
        Log.e("out_bookId", "==========" + out_bookId);

        feedId = getIntent().getStringExtra("feedId");
        Log.e("feedId", "==========" + feedId);
        userId = getIntent().getStringExtra("userId");

        //        价格
        isVip = getIntent().getStringExtra("isVip");
        price = getIntent().getStringExtra("price");
        paymentStatus = getIntent().getStringExtra("paymentStatus");
        discount = getIntent().getStringExtra("discount");
        bookName = getIntent().getStringExtra("bookName");
        onlyReadType = getIntent().getStringExtra("onlyReadType");
        //        返回类型
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        columnId = getIntent().getStringExtra("columnId");
        integral = getIntent().getStringExtra("integral");

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // Only out_bookId is sent; the relayed user and price values are not part of this request.
        String finalURL = "http://api.reading-school.example/app//readClass/findBookInfo?id=" + out_bookId;
        okHttpUtil.get(finalURL, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("版权", "==========" + data);
                // The result is a single object here, not an array; any missing key throws
                // JSONException and skips the rest of this method.
                JSONObject json_result = new JSONObject(data).getJSONObject("result");
                id = json_result.getString("id");
                copyrightTvName.setText("书名：" + json_result.getString("name"));
                String author = json_result.getString("author");
                // When StringUtil.isNull reports the author empty, the line is set to GONE so it
                // takes no space.
                if (!StringUtil.isNull(author)) {
                    copyrightTvAuthor.setVisibility(View.VISIBLE);
                    copyrightTvAuthor.setText("作者：" + json_result.getString("author"));
                } else {
                    copyrightTvAuthor.setVisibility(View.GONE);
                }
                bookInfoId = json_result.getString("id");
                String isCollection = json_result.getString("isCollection");

                // bookBean carries the id, the collection flag and the timestamps, while the
                // nested BookInfoBean carries name, author and content; both ids are the same
                // result id.
                bookBean = new BookBean();
                bookBean.setId(id);
                bookBean.setIsCollection(isCollection);
                bookBean.setCreateTime(json_result.getString("createTime"));
                bookBean.setUpdateTime(json_result.getString("updateTime"));

                BookInfoBean bookInfoBean = new BookInfoBean();
                bookInfoBean.setId(bookInfoId);
                bookInfoBean.setName(json_result.getString("name"));
                bookInfoBean.setAuthor(json_result.getString("author"));
                bookInfoBean.setContent(json_result.getString("content"));
                bookBean.setBookInfoBean(bookInfoBean);
                // Converts to the type that the reader receives under "extra_coll_book".
                mCollBookBean = bookBean.getCollBookBean();
                Log.e("mC0LLBOOK======", "" + mCollBookBean);
            }

            // After a failure the texts keep their layout values and mCollBookBean stays null.
            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(ReadOutLetterActivity.this, msg);
            }
        });
    }

    @OnClick({R.id.copyright_view_left, R.id.copyright_view_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copyright_view_left:
                finish();
                break;
            case R.id.copyright_view_right:
                if (mCollBookBean == null) {
                    break;
                }
                // These keys are what ReadActivity receives; the book travels as a Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_coll_book", mCollBookBean);
                // This page always reports the book as not collected.
                bundle.putBoolean("extra_is_collected", false);
                // The key is userId + bookInfoId + "mPos"; for example, user "7" and book "42"
                // give "742mPos". The value defaults to -1 when nothing is stored under that key.
                int mPos = DefaultShared.getIntValue(ReadOutLetterActivity.this, userId + bookInfoId + "mPos", -1);
                bundle.putInt("extra_is_position", mPos);

                bundle.putString("feedId", feedId);
                bundle.putString("userId", userId);
                //        价格
                bundle.putString("isVip", isVip);
                bundle.putString("price", price);
                bundle.putString("paymentStatus", paymentStatus);
                bundle.putString("bookName", bookName);
                bundle.putString("discount", discount);
                bundle.putString("onlyReadType", onlyReadType);
                //        返回类型
                bundle.putString("whereComeFrom", whereComeFrom);
                bundle.putString("columnId", columnId);
                bundle.putString("integral", integral);
                Intent intent = new Intent(this, ReadActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
