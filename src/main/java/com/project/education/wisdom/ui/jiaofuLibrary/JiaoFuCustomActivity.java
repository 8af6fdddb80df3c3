/*
 * Shows a full-screen, two-column grid of nine study-stage menu entries. Each entry pairs an icon
 * and a name taken from the same index of two parallel arrays. initView builds MenuBean items from
 * the arrays, binds them through a recycler adapter, and makes the back button close the screen.
 * Tapping an entry opens DelayActivity with that entry's title and a type code chosen by its
 * position.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.MenuBean;
import com.project.education.wisdom.ui.classin.DelayActivity;

import java.util.ArrayList;
import java.util.List;

public class JiaoFuCustomActivity extends AppCompatActivity {


    private AbsReAdapter<MenuBean> menuAdapter;
    private RecyclerView jiaoFuMenuRecycleview;
    private ImageView backIv;


    /**
     * Icons and menu_names are read by the same index, so both arrays must keep the same length
     * and order. The loop runs over the icon count, so a shorter names array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[] menu_icons = {
            R.mipmap.icon_youxiaoxianjie,
            R.mipmap.icon_xiaoxue,
            R.mipmap.icon_xiaokao,
            R.mipmap.icon_zhongxue,
            R.mipmap.zhongkao,
            R.mipmap.icon_gaozhong,
            R.mipmap.icon_gaokao,
            R.mipmap.icon_zhigao,
            R.mipmap.icon_jiuyezhidao
    };
    private String[] menu_names = {
            "幼小衔接",
            "小学",
            "小考","初中","中考",
            "高中","高考","职高","就业指导"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        android.view.Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_jiaofu_custom);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        jiaoFuMenuRecycleview = findViewById(R.id.jiaofu_menu_recycleview);
        backIv = findViewById(R.id.jiaofu_custom_back_iv);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Two columns in vertical orientation, so the nine entries fill five rows, and the last
        // row holds one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(JiaoFuCustomActivity.this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fixed size lets the RecyclerView skip measuring itself again when adapter contents
        // change, which fits this unchanging list.
        jiaoFuMenuRecycleview.setHasFixedSize(true);
        jiaoFuMenuRecycleview.setLayoutManager(gridLayoutManager);

        List<MenuBean> menuBeanList = new ArrayList<MenuBean>();
        for (int i = 0; i < menu_icons.length; i++) {
            MenuBean menuBean = new MenuBean();
            menuBean.setIcon(menu_icons[i]);
            menuBean.setName(menu_names[i]);
            menuBeanList.add(menuBean);
        }

        menuAdapter = new AbsReAdapter<MenuBean>(jiaoFuMenuRecycleview, menuBeanList, R.layout.classin_menu_item) {

            @Override
            public void showData(ViewHolder vHolder, MenuBean data, int position, boolean isScrolling) {
                ImageView imageView = vHolder.getView(R.id.classin_menu_item_image);
                TextView textView = vHolder.getView(R.id.classin_menu_item_text);

                // The icon is a drawable resource id stored in the bean and set directly, with no
                // loading step.
                imageView.setImageResource(data.getIcon());
                textView.setText(data.getName());
            }
        };
        jiaoFuMenuRecycleview.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(JiaoFuCustomActivity.this, DelayActivity.class);
                // Positions follow the array order, but the type codes do not: position 0 sends
                // "6" and position 1 sends "1". Each title repeats the name at that index, so
                // renaming an entry means changing both places. A position outside 0 to 8 starts
                // nothing.
                switch (position) {
                    case 0:
                        intent.putExtra("title","幼小衔接");
                        intent.putExtra("type","6");
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("title","小学");
                        intent.putExtra("type","1");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("title","小考");
                        intent.putExtra("type","7");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("title","初中");
                        intent.putExtra("type","2");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("title","中考");
                        intent.putExtra("type","8");
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("title","高中");
                        intent.putExtra("type","3");
                        startActivity(intent);
                        break;
                    case 6:
                        intent.putExtra("title","高考");
                        intent.putExtra("type","9");
                        startActivity(intent);
                        break;
                    case 7:
                        intent.putExtra("title","职高");
                        intent.putExtra("type","5");
                        startActivity(intent);
                        break;
                    case 8:
                        intent.putExtra("title","就业指导");
                        intent.putExtra("type","10");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initData() {
    }
}
