/*
 * Full-screen pager over a list of image paths taken from the launching intent, opened at the
 * requested index and optionally allowing deletion. The activity keeps its own copy of the paths.
 * The adapter, the "n/total" title and the delete button all read that one list, so a deletion
 * shows up in the pages and the title once the adapter is notified. Whenever the activity
 * finishes, the override of finish() hands the remaining paths back as a successful result, even
 * when nothing was deleted.
 */
package com.project.education.wisdom.utils.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.education.wisdom.R;

import java.util.ArrayList;

/**
 * 大图预览：extras current_item（起始位置）、show_delete（可删除）、photos（路径）；
 * 离开时以 SELECTED_PHOTOS 返回删除后剩下的路径。
 */
public class PhotoPagerActivity extends AppCompatActivity {
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_SHOW_DELETE = "show_delete";
    public static final String EXTRA_PHOTOS = "photos";

    private ArrayList<String> photos;
    private ViewPager viewPager;
    private TextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        // 复制一份：删除只改本页的列表，结果再交回调用方
        photos = new ArrayList<>();
        // A missing photos extra leaves the list empty, which gives zero pages and an empty title.
        if (getIntent().getStringArrayListExtra(EXTRA_PHOTOS) != null) {
            photos.addAll(getIntent().getStringArrayListExtra(EXTRA_PHOTOS));
        }
        titleTv = findViewById(R.id.photo_pager_title);
        viewPager = findViewById(R.id.photo_pager_viewpager);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // ViewPager clamps an out-of-range start index to the pages that exist, so a stale index
        // does not throw.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
        // The title for the starting page is set here directly rather than left to the page
        // listener.
        updateTitle();
        View deleteTv = findViewById(R.id.photo_pager_delete);
        deleteTv.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_DELETE, false) ? View.VISIBLE : View.GONE);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the index-based removal below, which would throw on an empty list; the
                // list can be empty when the intent carried no paths.
                if (photos.isEmpty()) {
                    return;
                }
                // Removes by index the page on screen. For example, with 3 paths shown as "2/3",
                // the middle path goes and the title is rebuilt from the pager's index and the new
                // size of 2.
                photos.remove(viewPager.getCurrentItem());
                if (photos.isEmpty()) {
                    // Deleting the last path closes the page, and finish() then reports the
                    // now-empty list.
                    finish();
                } else {
                    viewPager.getAdapter().notifyDataSetChanged();
                    updateTitle();
                }
            }
        });
        findViewById(R.id.photo_pager_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void updateTitle() {
        titleTv.setText(photos.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + photos.size());
    }

    @Override
    public void finish() {
        // Both the back view and the last deletion run through here, so the result is RESULT_OK
        // with whatever paths remain, under the picker's key.
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, data);
        super.finish();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoPagerActivity.this);
            Glide.with(PhotoPagerActivity.this).load(photos.get(position)).fitCenter().into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE for every page makes notifyDataSetChanged drop and rebuild all
         * pages, so a page shifted by a deletion shows its new image.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // 删除后让 ViewPager 重新建页
            return POSITION_NONE;
        }
    }
}
