/*
 * Shows a grid of nine education-level menu entries and opens DelayActivity for the one tapped.
 * onCreate builds the grid and its adapter over an empty list, then fills that list from two
 * parallel arrays and refreshes the adapter. A tap is mapped by grid position to a fixed title and
 * type string, which are passed as extras. Array order, list order and the switch cases must all
 * agree, or a tap opens the wrong entry.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.MenuBean;
import com.project.education.wisdom.ui.classin.DelayActivity;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TutorCustomActivity extends BaseActivity {
    private GridView mTutorGrid;
    private List<MenuBean> datas;
    private AbsAdapter<MenuBean> adapter;
    /**
     * Parallel to menu_names: index i gives the icon, the name and the grid position handled by
     * case i in the click switch.
     */
    private int[] menu_icons = {R.mipmap.icon_xiaoxue, R.mipmap.icon_zhongxue, R.mipmap.icon_gaozhong, R.mipmap.icon_zhigao, R.mipmap.icon_youxiaoxianjie,
            R.mipmap.icon_xiaokao, R.mipmap.icon_zhongkao, R.mipmap.icon_gaokao, R.mipmap.icon_jiuyezhidao};
    private String[] menu_names = {"小学", "初中", "高中", "职高", "幼小衔接", "小考", "中考", "高考", "就业指导"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_custom);
        // initView must run first, because it creates datas and adapter, which initData uses.
        // Swapping the two calls would throw a NullPointerException.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        TextView tv_title = this.findViewById(R.id.title_context);
        // The screen title comes from the launching intent's "title" extra.
        String title = this.getIntent().getStringExtra("title");
        tv_title.setText(title);

        mTutorGrid = this.findViewById(R.id.tutor_custom_gridview);
        datas = new ArrayList<MenuBean>();
        // The adapter wraps the same datas list that initData fills later, which is why initData
        // must call notifyDataSetChanged.
        adapter = new AbsAdapter<MenuBean>(this, datas, R.layout.tutor_btngrid_item) {
            @Override
            public void showData(ViewHolder vHolder, MenuBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.tutor_btngrid_item_img);
                TextView tv_name = (TextView) vHolder.getView(R.id.tutor_btngrid_item_tv_name);
                tv_name.setText(data.getName());
                imageView.setImageResource(data.getIcon());

                int[] size = DensityUtil.getScreenWidthAndHeight(context);
                // Each cell's image is a third of the first value in the returned size array,
                // after dip2px(40) is subtracted. For example, with 1080 and a dip2px result of
                // 120, (1080 - 120) / 3 = 320.
                int coverWidth = (size[0] - DensityUtil.dip2px(context, 40)) / 3;
                // Height equals width, so every icon is a square.
                int coverHeight = coverWidth;
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = coverHeight;
                params.width = coverWidth;
                imageView.setLayoutParams(params);
            }
        };
        mTutorGrid.setAdapter(adapter);
        mTutorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TutorCustomActivity.this, DelayActivity.class);
                // Positions 0 to 2 send types "1" to "3". From position 3 onward the type is
                // position + 2, so position 3 sends "5" and no position sends "4".
                switch (position) {
                    case 0:
                        intent.putExtra("title", "小学");
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("title", "初中");
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("title", "高中");
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("title", "职高");
                        intent.putExtra("type", "5");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("title", "幼小衔接");
                        intent.putExtra("type", "6");
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("title", "小考");
                        intent.putExtra("type", "7");
                        startActivity(intent);
                        break;
                    case 6:
                        intent.putExtra("title", "中考");
                        intent.putExtra("type", "8");
                        startActivity(intent);
                        break;
                    case 7:
                        intent.putExtra("title", "高考");
                        intent.putExtra("type", "9");
                        startActivity(intent);
                        break;
                    case 8:
                        intent.putExtra("title", "就业指导");
                        intent.putExtra("type", "10");

                        startActivity(intent);
                        break;
                    // The grid only ever has nine items, so this branch is not reached in
                    // practice.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The loop is bounded by menu_icons.length, so menu_names must be at least as long, or it
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < menu_icons.length; i++) {
            MenuBean menuBean = new MenuBean();
            menuBean.setIcon(menu_icons[i]);
            menuBean.setName(menu_names[i]);
            datas.add(menuBean);
        }
        // Needed because the adapter was attached while the list was still empty.
        adapter.notifyDataSetChanged();
    }

}
