/*
 * Builds a grid of thumbnails from a list of image paths plus one trailing add cell, and rebuilds
 * it from scratch whenever the paths change. Clicks are forwarded to the listener: a thumbnail
 * reports its index, and the add cell asks for a pick.
 */
package com.project.education.wisdom.utils.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的缩略图（每行 4 张）加一个“添加”格：点缩略图预览（可删除），点“添加”去选图。
 */
public class AddPicLayout extends LinearLayout {
    private static final int COLUMNS = 4;
    private final List<String> paths = new ArrayList<>();
    private OnPreviewListener onPreviewListener;

    public AddPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Building at construction shows the add cell alone until paths are set.
        rebuild();
    }

    public void setOnPreviewListener(OnPreviewListener onPreviewListener) {
        this.onPreviewListener = onPreviewListener;
    }

    /**
     * The paths are copied; passing null clears them.
     */
    public void setPaths(ArrayList<String> paths) {
        this.paths.clear();
        if (paths != null) {
            this.paths.addAll(paths);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        int size = DensityUtil.dip2px(getContext(), 80);
        LinearLayout row = null;
        // 最后一格是“添加”
        for (int i = 0; i <= paths.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copied into a final local so that each click listener reports its own index.
            final int position = i;
            if (i < paths.size()) {
                Glide.with(getContext()).load(paths.get(i)).centerCrop().into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it may be set after the paths.
                        if (onPreviewListener != null) {
                            onPreviewListener.onPreview(position, true);
                        }
                    }
                });
            } else {
                imageView.setImageResource(R.drawable.photopicker_add);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPreviewListener != null) {
                            onPreviewListener.onPick();
                        }
                    }
                });
            }
            FrameLayout cell = new FrameLayout(getContext());
            // This padding is in raw pixels, not dp.
            cell.setPadding(4, 4, 4, 4);
            cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Width 0 with weight 1 gives every cell an equal share of the row.
            row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // 不满一行时用空格补齐，保持每格同宽
        int rest = (paths.size() + 1) % COLUMNS;
        for (int i = 0; rest != 0 && i < COLUMNS - rest; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
