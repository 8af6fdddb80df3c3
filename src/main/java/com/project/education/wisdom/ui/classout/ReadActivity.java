/*
 * Runs in three steps that must follow each other: onCreate reads the book and purchase details
 * from the intent and quits without a book, initView builds the pager over the shared chapter list
 * and text cache, and initChapters fetches the catalog, refills that list and selects the opening
 * page. Each page fetches and caches its chapter's text only when the pager builds it and the text
 * is not cached yet. Selecting a page stores the position and may send the reader to the trial
 * page. The payment check combines the VIP, purchase and price strings from the intent.
 */
package com.project.education.wisdom.ui.classout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.SimplePageChangeListener;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.db.entity.CollBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本阅读: the text reader the copyright page (ReadOutLetterActivity) opens. It lists the book's
 * chapters and shows one chapter per page, fetching a chapter's text when its page is built. The
 * page last shown is stored under userId + bookId + "mPos", the key the copyright page reads back
 * into "extra_is_position" to reopen the book there.
 * Trial: a reader who is not VIP, has not bought the book and whose book is not free reads the
 * first two chapters; the pages after them stay empty and turning to one opens
 * OnlyTwoChapterActivity, as the picture reader does after its free pages.
 */
public class ReadActivity extends AppCompatActivity {

    /**
     * 免费试看只包含前两章
     */
    private static final int FREE_CHAPTER_COUNT = 2;

    private CollBookBean mCollBook;
    /**
     * -1 means no stored page; only values from 1 to the chapter count minus one move the pager,
     * anything else opens the first chapter.
     */
    private int mStartPosition = -1;
    /**
     * Most of these extras are only passed on to the trial page; userId is also part of the stored
     * position key, and isVip, price and paymentStatus decide the payment check; a missing extra
     * is null.
     */
    private String feedId = "";
    private String userId = "";
    private String isVip = "";
    private String price = "";
    private String paymentStatus = "";
    private String bookName = "";
    private String discount = "";
    private String onlyReadType = "";
    private String whereComeFrom = "";
    private String integral = "";

    private ViewPager mPager;
    private TextView mPageTv;
    private final List<String[]> mChapters = new ArrayList<>();   // {id, title}
    /**
     * Chapter text by chapter id; it outlives the pages, so a page rebuilt after being destroyed
     * shows its text without a new request.
     */
    private final Map<String, CharSequence> mChapterTexts = new HashMap<>();
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        // An intent without extras gets an empty bundle, so every lookup below returns its default
        // instead of failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mCollBook = (CollBookBean) extras.getSerializable("extra_coll_book");
        mStartPosition = extras.getInt("extra_is_position", -1);
        feedId = extras.getString("feedId");
        userId = extras.getString("userId");
        isVip = extras.getString("isVip");
        price = extras.getString("price");
        paymentStatus = extras.getString("paymentStatus");
        bookName = extras.getString("bookName");
        discount = extras.getString("discount");
        onlyReadType = extras.getString("onlyReadType");
        whereComeFrom = extras.getString("whereComeFrom");
        integral = extras.getString("integral");
        // The copyright page passes null when it was left before the book's info arrived.
        if (mCollBook == null) {
            ToastUtils.show(this, "书籍信息加载中，请稍后再试");
            finish();
            return;
        }
        initView();
        initChapters();
    }

    private void initView() {
        ((TextView) findViewById(R.id.read_title_tv)).setText(mCollBook.getTitle());
        findViewById(R.id.read_back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPageTv = findViewById(R.id.read_tv_page);
        mPager = findViewById(R.id.read_viewpager);
        // The adapter reads mChapters live, so after the list changes notifyDataSetChanged must
        // run before any page is selected.
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mChapters.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without attaching so the page can be added below and returned as its
                // own key for isViewFromObject.
                View page = LayoutInflater.from(ReadActivity.this).inflate(R.layout.read_page_item, container, false);
                TextView textTv = page.findViewById(R.id.read_page_item_text);
                String[] chapter = mChapters.get(position);
                ((TextView) page.findViewById(R.id.read_page_item_title)).setText(chapter[1]);
                // The lock is checked before the cache, so a locked chapter's text is never
                // fetched.
                if (isLocked(position)) {
                    textTv.setText("免费试看只包含前两章，购买本书或成为会员后阅读");
                } else if (mChapterTexts.containsKey(chapter[0])) {
                    textTv.setText(mChapterTexts.get(chapter[0]));
                } else {
                    loadChapterText(chapter[0], textTv);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };
        mPager.setAdapter(mPagerAdapter);
        // The pager does not report its initial page here, so the first chapter's bookkeeping is
        // started by hand in initChapters.
        mPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onChapterShown(position);
            }
        });
        findViewById(R.id.read_tv_pre_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPager.getCurrentItem() > 0) {
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                }
            }
        });
        findViewById(R.id.read_tv_next_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPager.getCurrentItem() < mChapters.size() - 1) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                } else {
                    ToastUtils.show(ReadActivity.this, "已经是最后一章了");
                }
            }
        });
    }

    /**
     * 获取章节列表, then opens the book at the stored position (or its first chapter).
     */
    private void initChapters() {
        Map<String, Object> map = new HashMap<>();
        map.put("bookInfo.id", mCollBook.getId());
        // One page of up to 999 entries is taken as the whole catalog.
        map.put("pageIndex", 1);
        map.put("pageSize", 999);
        new OkHttpUtil(this).post("http://api.reading-school.example/app/readClass/listBookCatalogInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                mChapters.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject chapter = jsonArray.getJSONObject(i);
                    // The title is sortName, a space, then name; optString gives "" for a missing
                    // key, so a chapter with only a name shows a leading space.
                    mChapters.add(new String[]{chapter.getString("id"),
                            chapter.optString("sortName") + " " + chapter.optString("name")});
                }
                // Notified before setCurrentItem so the pager knows the new count; an empty
                // catalog leaves no pages and stores no position.
                mPagerAdapter.notifyDataSetChanged();
                if (mChapters.isEmpty()) {
                    ToastUtils.show(ReadActivity.this, "暂无章节");
                    return;
                }
                // A stored 0 also takes the else branch, because moving to the page already
                // current would not fire onPageSelected; a stored 5 with 3 chapters likewise falls
                // back to the first chapter.
                if (mStartPosition > 0 && mStartPosition < mChapters.size()) {
                    mPager.setCurrentItem(mStartPosition, false);
                } else {
                    onChapterShown(0);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ReadActivity.this, "章节加载失败");
            }
        });
    }

    /**
     * 获取章节内容: the chapter's page is HTML; the text of its body is shown.
     */
    private void loadChapterText(final String chapterId, final TextView textTv) {
        new OkHttpUtil(this).get("http://api.reading-school.example/app/readClass/findBookCatalogInfo?id=" + chapterId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // (?is) makes the match ignore case and lets the dot cross line breaks, so the
                // whole head block, title included, is removed before the markup becomes styled
                // text; the greedy match runs to the last closing head tag.
                CharSequence text = Html.fromHtml(data.replaceAll("(?is)<head>.*</head>", ""));
                mChapterTexts.put(chapterId, text);
                textTv.setText(text);
            }

            @Override
            public void onError(String msg) {
                textTv.setText("内容加载失败");
            }
        });
    }

    private void onChapterShown(int position) {
        // Shown one-based: position 2 of 10 chapters reads "3/10".
        mPageTv.setText((position + 1) + "/" + mChapters.size());
        DefaultShared.putIntValue(this, userId + mCollBook.getId() + "mPos", position);
        // Runs on every selection of a locked page, so each swipe onto one opens the trial page
        // again.
        if (isLocked(position)) {
            Intent intent = new Intent(this, OnlyTwoChapterActivity.class);
            intent.putExtra("mBookId", mCollBook.getId());
            intent.putExtra("feedId", feedId);
            intent.putExtra("userId", userId);
            intent.putExtra("price", price);
            intent.putExtra("bookName", bookName);
            intent.putExtra("discount", discount);
            intent.putExtra("onlyReadType", onlyReadType);
            intent.putExtra("whereComeFrom", whereComeFrom);
            intent.putExtra("integral", integral);
            startActivity(intent);
        }
    }

    private boolean isLocked(int position) {
        // Indexes 0 and 1 are always readable; from index 2 on, a page is locked exactly when
        // needToPay is true.
        return position >= FREE_CHAPTER_COUNT && needToPay();
    }

    /**
     * Payment is needed unless the user is VIP, has bought the book, or the book is free; a
     * missing value counts as not VIP, not bought and not free.
     */
    private boolean needToPay() {
        // Plain string matches: only "1" counts as VIP or bought, and only the exact text "0.00"
        // as free, so a price of "0" still needs payment.
        return !"1".equals(isVip) && !"1".equals(paymentStatus) && !"0.00".equals(price);
    }
}
