/*
 * Renders a feed of posts, each with avatar, name, time, text, a 3-column image grid and a comment
 * list, and sends follow, like and comment actions as HTTP posts. onBindViewHolder fills a
 * recycled row from one JavaBean and builds nested adapters for that row's images and comments,
 * and the click listeners it sets capture that bean. Server replies update the bean's flag strings
 * first, then touch the row's views only if the holder still shows that bean, so a later bind
 * picks up the new state. The userId field is shared by all rows and is re-read from preferences
 * whenever a holder is created.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuyouquanAdapter extends RecyclerView.Adapter<ShuyouquanAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference; rows the caller adds or removes show only after a
     * notify call.
     */
    private List<JavaBean> mDatas;
    private Context mContext;
    /**
     * Both nested-adapter fields hold only the adapter built by the most recent bind; each row's
     * own RecyclerView keeps its adapter.
     */
    ShuyouquanItemRecyclePinglunAdapter pinglun_Adapter;
    ShuyouquanItemRecycleAdapter adapter;
    /**
     * Logged-in user id, empty until the first holder is created; listeners read this field at
     * click time, so every row sends the latest value.
     */
    private String userId = "";

    public ShuyouquanAdapter(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Re-read on each holder creation, so a login change reaches holders created afterwards
        // without rebuilding the adapter.
        userId = DefaultShared.getStringValue(mContext, "id", "");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shuyouquan_recycle_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listeners and HTTP callbacks below can capture this row's bean.
        final JavaBean book = mDatas.get(position);

        if (book.getJavabean5() != null) {
            // The bean stores a relative path and the image host is prepended.
            GlidLoad.SetImagView_avatar(mContext, "http://images.example/" + book.getJavabean5(), holder.friend_Photo);//头像
        }

        if (book.getJavabean6() != null) {
            holder.friend_Name.setText(book.getJavabean6());//名字
        }
        // Rows are recycled, so each branch sets visibility both ways; otherwise a view hidden for
        // one post would stay hidden for the next post bound to this holder.
        if (book.getJavabean2() != null) {
            holder.friend_Time.setVisibility(View.VISIBLE);
            holder.friend_Time.setText(book.getJavabean2());//时间
        } else {
            holder.friend_Time.setVisibility(View.GONE);
        }
        if (book.getJavabean1() != null) {
            holder.friend_Content.setVisibility(View.VISIBLE);
            holder.friend_Content.setText(book.getJavabean1());//内容
        } else {
            holder.friend_Content.setVisibility(View.GONE);
        }
        // Attached images go in a 3-column vertical grid with a new adapter per bind, so the grid
        // lists only this bean's images.
        if (book.getList1() != null) {
            holder.friend_Image.setVisibility(View.VISIBLE);
            //图片
            //gridview的设置
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.friend_Image.setLayoutManager(gridLayoutManager);
            adapter = new ShuyouquanItemRecycleAdapter(book.getList1(), mContext);
            holder.friend_Image.setAdapter(adapter);

        } else {
            holder.friend_Image.setVisibility(View.GONE);
        }
        // The comment adapter reads each entry's commenter name from javabean13 and its text from
        // javabean12.
        if (book.getList2() != null) {
            holder.pinglun_con.setVisibility(View.VISIBLE);
            //评论
            //评论里的RecyclerView
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.pinglun_con.setLayoutManager(layoutManager);
            pinglun_Adapter = new ShuyouquanItemRecyclePinglunAdapter(book.getList2(), mContext);
            holder.pinglun_con.setAdapter(pinglun_Adapter);

        } else {
            holder.pinglun_con.setVisibility(View.GONE);
        }

        //关注
        if ("1".equals(book.getJavabean11())) {
            holder.textView.setText("已关注");
            holder.imageView.setImageResource(R.mipmap.guahzhu1);
        } else {
            holder.textView.setText("关注");
            holder.imageView.setImageResource(R.mipmap.guanzhu);
        }
        //点赞
        if ("1".equals(book.getJavabean9())) {
            holder.imageView2.setImageResource(R.mipmap.dainzan1);
        } else {
            holder.imageView2.setImageResource(R.mipmap.dianzan);
        }


        //再点击我关注的人 则可以取消关注，
        holder.friend_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Javabean10 holds the post author's id; if it matches the logged-in id, a toast
                // is shown and no request is sent.
                if (book.getJavabean10().equals(userId)){
                    ToastUtils.show(mContext, "亲爱的" + book.getJavabean6() + "用户您好!您自己不能关注自己的哦！");
                }else {
                    final Map<String, Object> map = new HashMap<>();
                    // The server toggles the relation between followUser (the author) and fansUser
                    // (the current user) and reports which way it went in the result field.
                    map.put("followUser.id", book.getJavabean10());
                    Log.e("fff", "=============" + book.getJavabean3());
                    map.put("fansUser.id", userId);
                    Log.e("ggg", "=============" + userId);
                    new OkHttpUtil(mContext).post("http://service.example/app/bookCircle/changeFollowFans", map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {
                            Log.e("书友圈9", "=============" + data);
                            JSONObject obj = new JSONObject(data);
                            // getString throws JSONException when result is absent; a reply with
                            // any other text leaves both the bean and the row unchanged.
                            String result = obj.getString("result");
                            if (result.equals("取消关注成功")) {
                                // The bean is updated before the holder check so that a later bind
                                // shows the new state even if this holder now shows another post.
                                book.setJavabean11("0");
                                if (isBoundTo(holder, book)) {
                                    holder.textView.setText("关注");
                                    holder.imageView.setImageResource(R.mipmap.guanzhu);
                                }


                            } else if (result.equals("关注成功")) {
                                book.setJavabean11("1");
                                if (isBoundTo(holder, book)) {
                                    holder.textView.setText("已关注");
                                    holder.imageView.setImageResource(R.mipmap.guahzhu1);
                                }
                                ToastUtils.show(mContext, book.getJavabean6() + "说谢谢您的关注");
                            }

                        }

                        @Override
                        public void onError(String msg) {


                        }
                    });

                }
            }
        });

        //再点击我点赞过的，则可以取消
        holder.friend_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //一个圈的id:book.getJavabean3;
                //点赞的用户id
                final Map<String, Object> map = new HashMap<>();
                // Javabean3 is the post id; the server toggles this user's like on it and answers
                // with the direction taken.
                map.put("bookCircleInfo.id", book.getJavabean3());
                Log.e("书友圈5", "=============" + book.getJavabean3());
                map.put("userInfo.id", userId);
                Log.e("书友圈6", "=============" + userId);
                new OkHttpUtil(mContext).post("http://service.example/app/bookCircle/circleThumbsClick", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("书友圈7", "=============" + data);
                        JSONObject obj = new JSONObject(data);
                        String result = obj.getString("result");
                        Log.e("书友圈8","=============" +result);
                        // The icon changes only after the server confirms which way the toggle
                        // went, never optimistically on tap.
                        if (result.equals("取消成功")) {
                            book.setJavabean9("0");
                            if (isBoundTo(holder, book)) {
                                holder.imageView2.setImageResource(R.mipmap.dianzan);
                            }

                        } else if (result.equals("点赞成功")) {
                            book.setJavabean9("1");
                            if (isBoundTo(holder, book)) {
                                holder.imageView2.setImageResource(R.mipmap.dainzan1);
                            }
                            ToastUtils.show(mContext, book.getJavabean6() + "说谢谢您的金赞");

                        }

                    }

                    @Override
                    public void onError(String msg) {


                    }
                });


            }

        });

        //评论
        holder.friend_pinglun.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                //弹出
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.pinglun_pop_item, null);
                //创建并显示popWindow
                PopupWindow mPopupWindow;
                // The popup is focusable so its EditText can take keyboard input; MATCH_PARENT
                // width spans the window.
                mPopupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));//点击其它位置popWindow会消失
                mPopupWindow.getContentView().setFocusableInTouchMode(true);
                mPopupWindow.setFocusable(true);

                // The anchor view supplies only the window token; Gravity.BOTTOM with zero offsets
                // pins the popup to the bottom edge.
                mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                final EditText action_edit = contentView.findViewById(R.id.pinglun_pop_item_edit);
                final ImageView action_image = contentView.findViewById(R.id.pinglun_pop_item_image);
                action_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Map<String, Object> map = new HashMap<>();
                        map.put("bookCircleInfo.id", book.getJavabean3());
                        map.put("userInfo.id", userId);
                        map.put("content", action_edit.getText().toString());

                        new OkHttpUtil(mContext).post("http://service.example/app/bookCircle/saveCommentInfo", map, new OkHttpUtil.HttpCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String data) throws JSONException {
                                // 新评论接在这条动态的评论下，关闭输入框
                                JavaBean comment = new JavaBean();
                                // Builds a local comment with the same two fields the comment
                                // adapter reads, so it appears without reloading from the server.
                                comment.setJavabean12(action_edit.getText().toString());
                                comment.setJavabean13(DefaultShared.getStringValue(mContext, "nickName", ""));
                                // Appended to the list the row's comment adapter holds;
                                // notifyDataSetChanged rebinds every row, and the rebind rebuilds
                                // that adapter with the new entry.
                                book.getList2().add(comment);
                                notifyDataSetChanged();
                                // Dismissed only in the success callback, so after a failed post
                                // the popup stays open with the typed text.
                                mPopupWindow.dismiss();
                                new OkHttpUtil(mContext).get("http://service.example/app//bookCircle/gainCommentInfoList", new OkHttpUtil.HttpCallback() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String data) throws JSONException {


                                    }

                                    @Override
                                    public void onError(String msg) {


                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {


                            }
                        });


                    }
                });


            }
        });
    }

    /**
     * Guards the async callbacks, because by the time a reply arrives the holder may have been
     * recycled or the list changed. Returns true only if the holder has a valid position, that
     * position is in range, and the item there is this same bean object. Example: a holder bound
     * to position 4 that is scrolled and rebound to position 12 returns false, because
     * mDatas.get(12) is another bean.
     */
    private boolean isBoundTo(ViewHolder holder, JavaBean book) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < mDatas.size() && mDatas.get(pos) == book;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up each row's views once per inflation so that every bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView friend_Image;
        RecyclerView pinglun_con;
        CircleImageView friend_Photo;
        TextView friend_Name;
        TextView friend_Time;
        TextView friend_Content;
        LinearLayout friend_guanzhu;// 关注控件
        LinearLayout friend_dianzan;// 点赞控件
        LinearLayout friend_pinglun;//评论控件
        TextView textView;//关注text
        TextView textView2;//点赞text

        ImageView imageView;//关注
        ImageView imageView2;//点赞

        public ViewHolder(View view) {
            super(view);
            friend_Photo = view.findViewById(R.id.shuyouquan_item_photo);
            friend_Name = view.findViewById(R.id.shuyouquan_item_name);
            friend_Time = view.findViewById(R.id.shuyouquan_item_time);
            friend_Content = view.findViewById(R.id.shuyouquan_item_content);
            friend_Image = view.findViewById(R.id.shuyouquan_item_recycle);
            pinglun_con = view.findViewById(R.id.shuyouquan_item_pinglun_recycle);
            friend_guanzhu = view.findViewById(R.id.shuyouquan_item_guanzhu);
            friend_dianzan = view.findViewById(R.id.shuyouquan_item_dianzan);
            friend_pinglun = view.findViewById(R.id.shuyouquan_item_pinglun);
            imageView = view.findViewById(R.id.shuyouquan_item_guanzhu_image);
            imageView2 = view.findViewById(R.id.shuyouquan_item_dianzan_image);
            textView = view.findViewById(R.id.shuyouquan_item_guanzhu_text);
            textView2 = view.findViewById(R.id.shuyouquan_item_dianzan_text);

        }
    }
}
