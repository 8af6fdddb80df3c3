/*
 * Full-screen cover page that shows a book's first image scaled to the screen width and forwards
 * the reading context to the next page. initView copies book, user, price and return-type values
 * from the launching intent into fields and loads the image. Tapping the right area starts
 * ReadOutLetterActivity with the same values; tapping the left area closes this page. The relayed
 * values are never changed here.
 */
package com.project.education.wisdom.ui.classout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.WisdomApplication;

/*
封面阅读第一页
 */
public class ReadOutFirstPhotoActivity extends AppCompatActivity {
    @BindView(R.id.letter_photo_img)
    ImageView letterPhotoImg;
    @BindView(R.id.letter_photo_view_left)
    View letterPhotoViewLeft;
    @BindView(R.id.letter_photo_view_right)
    View letterPhotoViewRight;
    /**
     * Each string field below is copied from the intent extra of the same name in initView. All
     * except firstPhoto are passed on unchanged; firstPhoto is used only to build the image
     * address.
     */
    private String out_bookId = "";
    private String firstPhoto = "";
    private String feedId = "";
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and full-screen flags must be set before setContentView, because
        // requesting a feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_letterphoto);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        WisdomApplication.addReadActivity(this);
        firstPhoto = getIntent().getStringExtra("firstPhoto");

        out_bookId = getIntent().getStringExtra("out_bookId");
        feedId = getIntent().getStringExtra("feedId");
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

        // Loads the image at its original size so the bitmap's own width and height give the
        // aspect ratio used below.
        Glide.with(this).load("http://media.reading-school.example/" + firstPhoto).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();
                // 按屏幕宽度等比计算图片高度
                int height = getScreenWidth(ReadOutFirstPhotoActivity.this) * imageHeight / imageWidth;
                ViewGroup.LayoutParams para = letterPhotoImg.getLayoutParams();
                // Edits the existing params object in place rather than passing new params to
                // setLayoutParams.
                para.height = height;
                para.width = getScreenWidth(ReadOutFirstPhotoActivity.this);
                letterPhotoImg.setImageBitmap(resource);
            }
        });
    }

    @OnClick({R.id.letter_photo_view_left, R.id.letter_photo_view_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.letter_photo_view_left:
                finish();
                break;
            case R.id.letter_photo_view_right:
                // The next page fetches the book by out_bookId; the other extras are only relayed
                // onward.
                Intent intent = new Intent(this, ReadOutLetterActivity.class);
                intent.putExtra("out_bookId", out_bookId);
                intent.putExtra("feedId", feedId);
                intent.putExtra("userId", userId);
                intent.putExtra("isVip", isVip);
                intent.putExtra("price", price);
                intent.putExtra("paymentStatus", paymentStatus);
                intent.putExtra("bookName", bookName);
                intent.putExtra("discount", discount);
                intent.putExtra("onlyReadType", onlyReadType);
                intent.putExtra("whereComeFrom", whereComeFrom);
                intent.putExtra("columnId", columnId);
                intent.putExtra("integral", integral);
                Log.e("封面传出integral","======"+integral);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
