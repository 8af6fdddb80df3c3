/*
 * Plays a list of audio items through a bound MusicService and shows the current item's title,
 * cover, lyrics, elapsed and total time, and seek position, with previous, next and play/pause
 * controls plus favoriting and sharing. onCreate picks one of three intent routes to fill
 * audiosList and the current-item fields: a server fetch when an "action" extra is present, or a
 * list passed in the intent with either a position or a clicked item id. After initView,
 * bindMusicService connects asynchronously, and onServiceConnected starts playback at
 * mPlayingPosition. The service then drives onProgressChanged and onCompletion, and onCompletion
 * advances through the list in a loop. All handlers share mPlayingPosition, audiosList, isPlay,
 * shoucang and the current-item string fields, so these must stay in step with the list entry
 * being played.
 */
package com.project.education.wisdom.ui.audioLibrary;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lauzy.freedom.library.Lrc;
import com.lauzy.freedom.library.LrcHelper;
import com.lauzy.freedom.library.LrcView;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.HeadsetButtonReceiver;
import com.project.education.wisdom.service.MusicService;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DisableFastClickListener;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.utils.FileUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频目录详情
 */
public class AudioCatalogDetailsActivity extends AppCompatActivity implements MusicService.MusicListener, HeadsetButtonReceiver.onHeadsetListener {

    /**
     * Current-item fields copied from the audiosList entry at mPlayingPosition; audioURL and photo
     * hold relative paths that get the media host prefixed when they are used.
     */
    private String title="";
    private String audioURL="";
    private String audioLrc="";
    private String photo="";

    /**
     * Per entry, as filled by initAudioCatalog: javabean1 id, 2 name, 3 audio path, 4 lyric path,
     * 5 catalog number, 6 cover path, 7 favorite flag ("1" or "0"), 8 favorite record id.
     */
    private List<JavaBean> audiosList = new ArrayList<>();

    /**
     * UI-side playing flag; togglePlay and playOrPause read it to choose between pause and play.
     */
    private boolean isPlay = false;
    /**
     * addType sent by http_collection: "1" adds a favorite, "2" removes it, so it always holds the
     * action the next tap should perform.
     */
    private String shoucang = "";
    private String userId="";//用户id
    private String collectionId="";//收藏id
    private String audioId="";//音频id
    private String mDetailId = "";//音频详情id
    /**
     * A non-empty value selects the route that loads the list from the server instead of from
     * intent extras.
     */
    private String playAll = "";
    private String isCollection = "";
    private RelativeLayout mTopRelative;

    private HeadsetButtonReceiver headsetButtonReceiver;//耳机监听广播


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_catalogdetails);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTopRelative = findViewById(R.id.audio_catalog_details_top_rl);

        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        StatusBarUtils.marginStatus(this, mTopRelative);
        // The "action" extra decides the route below; it is read before any view exists, and views
        // are bound later in initView.
        playAll = getIntent().getStringExtra("action");
        userId = DefaultShared.getStringValue(this, "id", "");

        if (!StringUtil.isNull(playAll)) {
            mDetailId = getIntent().getStringExtra("id");
            Log.e("mDetailId", "=============" + mDetailId);
            // The server route always starts at the first item; 99 is passed as pageSize, so one
            // request returns at most 99 entries.
            mPlayingPosition = 0;
            // initView and bindMusicService are deferred to this request's success callback,
            // because audiosList is still empty here.
            initAudioCatalog(mDetailId, 99);
        }else {
            String from = getIntent().getStringExtra("from");
            // Without a "from" extra the caller supplies the list and an index; the list must be
            // non-null and the index in range, or the get calls below throw.
            if (StringUtil.isNull(from)) {
                mDetailId = getIntent().getStringExtra("mDetailId");
                mPlayingPosition = getIntent().getIntExtra("position", 0);
                audiosList = (List<JavaBean>) getIntent().getSerializableExtra("audios");
                Log.e("audiosList", "=============" + audiosList);

                audioId = audiosList.get(mPlayingPosition).getJavabean1();
                collectionId = audiosList.get(mPlayingPosition).getJavabean8();
                title = audiosList.get(mPlayingPosition).getJavabean2();
                audioURL = audiosList.get(mPlayingPosition).getJavabean3();
                audioLrc = audiosList.get(mPlayingPosition).getJavabean4();
                photo = audiosList.get(mPlayingPosition).getJavabean6();
                isCollection = audiosList.get(mPlayingPosition).getJavabean7();
                Log.e("audioId", "===========" + audioId);
                Log.e("collectionId", "===========" + collectionId);
                Log.e("title", "===========" + title);
                Log.e("audioURL", "===========" + audioURL);
                Log.e("audioLrc", "===========" + audioLrc);
                Log.e("photo", "===========" + photo);
                Log.e("isCollection", "===========" + isCollection);
            } else {
                //item跳转
                mDetailId = getIntent().getStringExtra("mDetailId");
                // With "from" set, the clicked item's fields arrive as separate extras, and the
                // index is found by matching its id against the list.
                Log.e("item接收mDetailId", "=============" + mDetailId);


                audiosList = (List<JavaBean>) getIntent().getSerializableExtra("audios");
                Log.e("audiosList", "=============" + audiosList);
                audioId = getIntent().getStringExtra("id");
                title = getIntent().getStringExtra("name");
                audioURL = getIntent().getStringExtra("audioURL");
                Log.e("item接收audioURl", "=============" + audioURL);
                audioLrc = getIntent().getStringExtra("audioLrc");
                photo = getIntent().getStringExtra("photo");
                isCollection = getIntent().getStringExtra("isCollection");
                collectionId = getIntent().getStringExtra("collectionId");
                //播放列表中点击的那一首
                for (int i = 0; i < audiosList.size(); i++) {
                    if (audiosList.get(i).getJavabean1().equals(audioId)) {
                        mPlayingPosition = i;
                    }
                }
            }
            // initView must run before binding, since onServiceConnected calls playingMusic, which
            // writes to the views.
            initView();
            bindMusicService();
        }

        // columnId is read on every route and is used only in the duration report in onDestroy.
        columnId = getIntent().getStringExtra("columnId");

        headsetButtonReceiver = new HeadsetButtonReceiver(this);
        headsetButtonReceiver.setOnHeadsetListener(this);
        // Start of the listening period that onDestroy measures.
        startTime = TimeUtil.getStrDate(AudioCatalogDetailsActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mService is set only in onServiceConnected, so release and unbind happen only once a
        // connection was made.
        if (mService != null) {
            mService.release();
            unbindService(mConnection);
        }
        headsetButtonReceiver.unregisterHeadsetReceiver();
        // The duration report is sent only for logged-in users: type "7", the column id, the audio
        // id current at destroy time, and the elapsed value from startTime to endTime.
        if (!StringUtil.isNull(userId)){
            endTime = TimeUtil.getStrDate(AudioCatalogDetailsActivity.class);
            int readTime = TimeUtil.getTimeExpend(AudioCatalogDetailsActivity.class, startTime, endTime);
            AppLog.debug(AudioCatalogDetailsActivity.class, "时长 : %s", readTime);
            TimeUtil.sendTimeToServer(this, "7", "", columnId, audioId, readTime, userId);
        }
    }

    /**
     * View fields are assigned in initView and stay null until it runs.
     */
    private LinearLayout mBackLinear;
    private LinearLayout mShareLinear;
    private TextView mTitleTv;//名字
    private ImageView mPhotoIv;//封面
    private TextView mThisTimeTv;
    private TextView mTotalTimeTv;
    private ImageView mLastIv;//上一首
    private ImageView mPlayIv;//播放暂停
    private ImageView mNextIv;//下一首
    private ImageView mShouCangIv;//收藏
    private SeekBar mSeekBar;
    private LrcView mLrcView;



    //使用ServiceConnection来监听Service状态的变化
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) iBinder;
            mService = binder.getService();
            // Registering this activity as the listener routes progress and completion events to
            // onProgressChanged and onCompletion.
            mService.setListener(AudioCatalogDetailsActivity.this);
            //播放指定位置的音乐
            playingMusic(mPlayingPosition);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private MusicService mService;//音频的Service


    /**
     * BIND_AUTO_CREATE creates the service if it is not already running, so a bind never waits on
     * an earlier start call.
     */
    private void bindMusicService() {
        //绑定音乐服务
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, mConnection, BIND_AUTO_CREATE);
    }

    /**
     * Index into audiosList for the item being played; it is also persisted under the "position"
     * key by savePlaying.
     */
    private int mPlayingPosition;//当前播放音频的positon
    /**
     * Reads title, photo, audioURL and isCollection from the current-item fields rather than from
     * audiosList, so those fields must be set before this runs; its only caller is
     * onServiceConnected.
     */
    private void playingMusic(int postion) {
        // Releases any earlier playback before starting the new item.
        stop();
        mPlayingPosition = postion;
        Log.e("playingMusic postion", "=============" + mPlayingPosition);
        savePlaying(mPlayingPosition);

        mTitleTv.setText(title);
        GlidLoad.SetImagView_book(AudioCatalogDetailsActivity.this, "http://media.example/" + photo, mPhotoIv);
        Log.e("playingMusic audioURL", "=============" + audioURL);
        // An empty audio path skips play, which also skips the lyric load and the play icon
        // change.
        if (!StringUtil.isNull(audioURL)) {
            play("http://media.example/" + audioURL);
            isPlay = true;

        }
        // Example: isCollection "1" shows the filled icon and sets shoucang to "2", so the next
        // tap removes the favorite; any other value shows the empty icon and sets "1".
        mShouCangIv.setImageResource("1".equals(isCollection) ? R.mipmap.shoucang : R.mipmap.weishoucang);
        shoucang = "1".equals(isCollection) ? "2" : "1";
        Log.e("shoucang", "===========" + shoucang);
    }

    //下载并解析歌词文件
    private void initLrc(final int playingPosition) {
        new Thread(new Runnable() {
            // Kept as a field of the Runnable so the UI-thread Runnable below can read it; any
            // exception in the download or parse leaves it null.
            List<Lrc> lrcs;

            @Override
            public void run() {
                try {
                    String fileName = FileUtil.download(AudioCatalogDetailsActivity.this, "http://media.example/" + audiosList.get(playingPosition).
                            getJavabean4());
                    Log.e("fileName", "===========" + fileName);
                    File file = new File(fileName);
                    lrcs = LrcHelper.parseLrcFromFile(file);
                    Log.e("lrcs", "===========" + lrcs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // LrcView is only touched on the UI thread; a null or empty parse result shows the
                // placeholder text instead of lyrics.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lrcs == null || lrcs.isEmpty()) {
                            mLrcView.resetView("暂无课文");
                            return;
                        }
                        mLrcView.setLrcData(lrcs);
                    }
                });
            }
        }).start();
    }


    /**
     * Binds every view and click handler; any playback path touches these views, so this must run
     * first.
     */
    private void initView() {

        mBackLinear = findViewById(R.id.audio_catalog_details_back);
        mShareLinear = findViewById(R.id.audio_catalog_details_share);
        mTitleTv = findViewById(R.id.audio_catalog_details_title);
        mLrcView = findViewById(R.id.audio_catalog_details_lrcview);
        mPhotoIv = findViewById(R.id.audio_catalog_details_photo);
        mSeekBar = findViewById(R.id.audio_catalog_details_seekbar);
        mThisTimeTv = findViewById(R.id.audio_catalog_details_thistime_tv);
        mTotalTimeTv = findViewById(R.id.audio_catalog_details_totaltime_tv);
        mLastIv = findViewById(R.id.audio_catalog_details_last);
        mPlayIv = findViewById(R.id.audio_catalog_details_play);
        mNextIv = findViewById(R.id.audio_catalog_details_next);
        mShouCangIv = findViewById(R.id.audio_catalog_details_shoucang);

        mShareLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing while the current item has no audio path.
                if (!StringUtil.isNull(audioURL)){
                    // Uri.encode leaves the listed characters untouched, so the URL separators
                    // survive while other characters, such as spaces or non-ASCII text, are
                    // percent-encoded.
                    UMWeb web = new UMWeb(Uri.encode("http://api.example/app/shareVideo?videoUrl="+audioURL+"&photo="+photo, ":/-![].,%?&="));
                    //设置文章标题
                    web.setTitle(title);
                    //设置文章描述信息
                    web.setDescription(title);
                    //设置网络缩略图
                    UMImage umImagewxpyq = new UMImage(AudioCatalogDetailsActivity.this, "http://media.example/" + photo);
                    // The thumbnail is compressed as PNG before it is attached to the shared link.
                    umImagewxpyq.compressFormat=Bitmap.CompressFormat.PNG;
                    web.setThumb(umImagewxpyq);

                    //这句话设置分享的平台
                    new ShareAction(AudioCatalogDetailsActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).open();
                }
            }
        });
        //收藏
        mShouCangIv.setOnClickListener(new DisableFastClickListener() {
            @Override
            public void onPerformClick(View view) {
                //登录页返回后用户已登录
                userId = DefaultShared.getStringValue(AudioCatalogDetailsActivity.this, "id", "");
                if (!StringUtil.isNull(userId)) {
                    // A favorite request needs an audio id; without one the tap is ignored.
                    if (!StringUtil.isNull(audioId)) {
                        http_collection();
                    }
                } else {
                    mPlayIv.setImageResource(R.mipmap.catalogdetails_zanting);
                    pause();
                    Intent intent=new Intent(AudioCatalogDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where","audioDetails");
                    startActivity(intent);

                }
            }
        });
        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //设置默认显示文字
        mLrcView.setEmptyContent("暂无歌词");

        mPlayIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                togglePlay(v);
            }
        });
        mLastIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                lastSong();
            }
        });
        mNextIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nextSong();
            }
        });

    }


    //停止播放
    private void stop() {
        // Stops the current playback and then releases the player; both steps are skipped until
        // the service is connected.
        if (mService != null) {
            mService.stop();
            if (mService != null) {
                mService.release();
            }
        }
    }


    /**
     * Persists the index under "position"; nextSong's wrap-around copies that stored value to
     * "LastPosition".
     */
    private void savePlaying(int position) {
        DefaultShared.putIntValue(this, "position", position);
    }

    //获取之前保存的播放位置
    private int loadPlaying() {
        return DefaultShared.getIntValue(this, "position", 0);
    }


    private void saveLastPlaying(int position) {
        DefaultShared.putIntValue(this, "LastPosition", position);
    }

    //获取之前保存的上次播放位置
    private int loadLastPlaying() {
        return DefaultShared.getIntValue(this, "LastPosition", 0);
    }


    //播放暂停切换
    public void togglePlay(View view) {
        if (!isPlay) {
            play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
        } else {
            pause();
        }
    }

    //暂停播放
    private void pause() {
        // The icon and flag change even before the service is connected.
        mPlayIv.setImageResource(R.mipmap.catalogdetails_zanting);
        isPlay = false;
        if (mService != null)
            mService.pause();
    }

    //开始播放
    private void play(String audioURL) {
        // The parameter shadows the audioURL field, which stays unchanged; every play, including a
        // resume after pause, saves the position and reloads the lyrics.
        mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
        isPlay = true;
        savePlaying(mPlayingPosition);
        initLrc(mPlayingPosition);
        if(mService != null)
            mService.play(audioURL);
    }

    //播放上一首音乐
    public void lastSong() {
        stop();
        if (mPlayingPosition <= 0) {
            mPlayingPosition = audiosList.size() - 1;
        } else {
            mPlayingPosition--;
        }
        // After starting the new item, the UI and the current-item fields are updated so that
        // sharing and favoriting act on it; audioLrc and isCollection are not touched here.
        savePlaying(mPlayingPosition);
        initLrc(mPlayingPosition);
        if (mService != null)
            mService.play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
        mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
        isPlay = true;
        mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
        GlidLoad.SetImagView_book(AudioCatalogDetailsActivity.this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(), mPhotoIv);
        audioId = audiosList.get(mPlayingPosition).getJavabean1();
        collectionId = audiosList.get(mPlayingPosition).getJavabean8();
        title = audiosList.get(mPlayingPosition).getJavabean2();
        audioURL = audiosList.get(mPlayingPosition).getJavabean3();
        photo = audiosList.get(mPlayingPosition).getJavabean6();
        // Only the flags "0" and "1" change the icon and shoucang; any other value leaves both as
        // they were for the previous item.
        if ("0".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
            mShouCangIv.setImageResource(R.mipmap.weishoucang);
            shoucang = "1";
        } else if ("1".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
            mShouCangIv.setImageResource(R.mipmap.shoucang);
            shoucang = "2";
        }
    }

    //播放下一首音乐
    public void nextSong() {
        stop();
        if (mPlayingPosition < audiosList.size() - 1) {
            Log.e("mPlayingPosition", "===========" + mPlayingPosition);
            Log.e("audiosList.size()", "===========" + audiosList.size());
            mPlayingPosition = (mPlayingPosition + 1);
            isPlay = true;
            savePlaying(mPlayingPosition);
            initLrc(mPlayingPosition);
            if (mService != null)
                mService.play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
            mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
            mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
            GlidLoad.SetImagView_book(AudioCatalogDetailsActivity.this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(), mPhotoIv);
            audioId = audiosList.get(mPlayingPosition).getJavabean1();
            collectionId = audiosList.get(mPlayingPosition).getJavabean8();
            title = audiosList.get(mPlayingPosition).getJavabean2();
            audioURL = audiosList.get(mPlayingPosition).getJavabean3();
            photo = audiosList.get(mPlayingPosition).getJavabean6();
            if ("0".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
                mShouCangIv.setImageResource(R.mipmap.weishoucang);
                shoucang = "1";
            } else if ("1".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
                mShouCangIv.setImageResource(R.mipmap.shoucang);
                shoucang = "2";
            }
        } else {
            // The wrap branch copies the stored "position" into "LastPosition" before resetting
            // the index to 0; it does not call savePlaying for the new index.
            saveLastPlaying(loadPlaying());
            //循环播放
            mPlayingPosition = 0;
            initLrc(mPlayingPosition);
            isPlay = true;
            //若自动播放下一首，从第一首开始播放
            if (mService != null)
                mService.play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
            mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
            mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
            GlidLoad.SetImagView_book(AudioCatalogDetailsActivity.this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(), mPhotoIv);
            audioId = audiosList.get(mPlayingPosition).getJavabean1();
            collectionId = audiosList.get(mPlayingPosition).getJavabean8();
            title = audiosList.get(mPlayingPosition).getJavabean2();
            audioURL = audiosList.get(mPlayingPosition).getJavabean3();
            photo = audiosList.get(mPlayingPosition).getJavabean6();
            if ("0".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
                mShouCangIv.setImageResource(R.mipmap.weishoucang);
                shoucang = "1";
            } else if ("1".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
                mShouCangIv.setImageResource(R.mipmap.shoucang);
                shoucang = "2";
            }
        }
    }


    /**
     * Posts the favorite change: type and classType are 6, addType is shoucang, "ids" carries the
     * favorite record id, and the audio id goes under the "collectionId" key.
     */
    private void http_collection() {
        Log.e("请求收藏userInfo.id", "===========" + userId);
        Log.e("请求收藏addType", "===========" + shoucang);
        Log.e("请求收藏collectionId", "===========" + collectionId);
        Log.e("请求收藏audioId", "===========" + audioId);
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", 6);
        map.put("classType", 6);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);//增删收藏表记录
        map.put("ids", collectionId);
        map.put("collectionId", audioId);
        new OkHttpUtil(this).post("http://api.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Branches on shoucang as it is when the response arrives: "1" means an add just
                // succeeded.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(AudioCatalogDetailsActivity.this, "收藏成功");
                    mShouCangIv.setImageResource(R.mipmap.shoucang);
                    shoucang = "2";
                    JSONObject json_data=new JSONObject(data);
                    // The new favorite record id comes from "result" and is written back into the
                    // list entry, so a later removal can send it as "ids"; getString throws
                    // JSONException if the key is missing.
                    collectionId=json_data.getString("result");
                    audiosList.get(mPlayingPosition).setJavabean7("1");
                    audiosList.get(mPlayingPosition).setJavabean8(collectionId);
                    Log.e("点击后 collectionId", "===========" + collectionId);
                }else{
                    ToastUtils.showSuccessToasty(AudioCatalogDetailsActivity.this, "取消收藏");
                    mShouCangIv.setImageResource(R.mipmap.weishoucang);
                    shoucang = "1";
                    // On removal only the flag is reset, and the old record id stays in javabean8.
                    audiosList.get(mPlayingPosition).setJavabean7("0");
                }
            }


            // Errors are ignored, so the icon and shoucang keep their earlier state and the next
            // tap retries the same action.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onProgressChanged(int duration, int position) {

        // Both values are divided by 1000 before formatting, so they are treated as milliseconds,
        // while the lyric view receives the raw position.
        mThisTimeTv.setText(calculateTime(position / 1000));
        mTotalTimeTv.setText(calculateTime(duration / 1000));

        if (mLrcView != null) {
            mLrcView.updateTime(position);
        }
        if (mSeekBar != null) {
            // The seek position is a percentage: position 45000 with duration 180000 gives 25.
            // Float division means a zero duration yields NaN or Infinity before the int cast.
            float i= position;
            float d=duration;
            float f=(i/d)*100;
            int jindu=(int)f;
            mSeekBar.setProgress(jindu);

        }
    }

    // 播放的时长转换
    public String calculateTime(int time) {
        if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            if (minute >= 0 && minute < 10) {
                if (second >= 0 && second < 10) {
                    return "0" + minute + ":" + "0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                if (second >= 0 && second < 10) {
                    return minute + ":" + "0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else if (time < 60) {
            // Under 60 seconds the minutes part is the fixed "00:".
            int second = time;
            if (second >= 0 && second < 10) {
                return  "00:"+"0" + second;
            } else {
                return "00:"+second + "";
            }
        }
        return null;
    }

    @Override
    public void onCompletion() {
        nextSong();
    }



    //获取音频目录列表
    private void initAudioCatalog(String deatilId, int page) {
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/listAudioInfo?audioDetailInfo.id="+deatilId+"&pageIndex=1&pageSize="+page+"&userId="+userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("onStart", "=============onStart");
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject object = new JSONObject(data);
                JSONArray jsonArray = object.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JavaBean catalogBean = new JavaBean();
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    // getString throws JSONException when any of these keys is missing, which ends
                    // the parse partway through.
                    catalogBean.setJavabean1(json_result.getString("id"));// id
                    catalogBean.setJavabean2(json_result.getString("name"));//名字
                    catalogBean.setJavabean3(json_result.getString("audioURL"));//音频url
                    catalogBean.setJavabean4(json_result.getString("audioLrc"));//音频歌词
                    catalogBean.setJavabean5(json_result.getString("audioCatalogNumber"));
                    catalogBean.setJavabean6(json_result.getString("photo"));//封面
                    catalogBean.setJavabean7(json_result.getString("isCollection"));//是否收藏
                    catalogBean.setJavabean8(json_result.getString("collectionId"));//收藏id
                    audiosList.add(catalogBean);
                    Log.e("audiosList", "=============" + String.valueOf(audiosList));
                    // mPlayingPosition is 0 on this route, so after each append the current-item
                    // fields are read again from the first entry.
                    audioId = audiosList.get(mPlayingPosition).getJavabean1();
                    collectionId = audiosList.get(mPlayingPosition).getJavabean8();
                    title = audiosList.get(mPlayingPosition).getJavabean2();
                    audioURL = audiosList.get(mPlayingPosition).getJavabean3();
                    audioLrc = audiosList.get(mPlayingPosition).getJavabean4();
                    photo = audiosList.get(mPlayingPosition).getJavabean6();
                    isCollection = audiosList.get(mPlayingPosition).getJavabean7();
                    Log.e("audioId", "===========" + audioId);
                    Log.e("collectionId", "===========" + collectionId);
                    Log.e("title", "===========" + title);
                    Log.e("audioURL", "===========" + audioURL);
                    Log.e("audioLrc", "===========" + audioLrc);
                    Log.e("photo", "===========" + photo);
                    Log.e("isCollection", "===========" + isCollection);
                }
                // View binding and the service connection happen only when at least one item
                // arrived; otherwise a toast is shown and mService stays null.
                if (audiosList.size()>0){
                    initView();
                    bindMusicService();
                }else {
                    ToastUtils.showErrorToasty(AudioCatalogDetailsActivity.this,"暂无音频");
                }
            }
            @Override
            public void onError(String msg) {
                Log.e("onError", "=============onError");
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 点击暂停或播放按钮
     */
    @Override
    public void playOrPause() {
        if (isPlay) {
            pause();
        } else {
            play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
        }
    }

    @Override
    public void playNext() {
        nextSong();
    }

    @Override
    public void playPrevious() {
        lastSong();
    }

    /**
     * Period bounds and column id used by the duration report in onDestroy.
     */
    private String startTime="";
    private String endTime="";
    private String columnId="";
    /**
     * 分享结果返回
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toasty.success(AudioCatalogDetailsActivity.this, "分享成功", Toast.LENGTH_LONG, false).show();
            if (!StringUtil.isNull(userId)) {
                new OkHttpUtil(AudioCatalogDetailsActivity.this).get("http://api.example/app/userIntegralOrderInfo/addIntegralOrderInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure shows a toast and logs the throwable's message.
            Toasty.error(AudioCatalogDetailsActivity.this, "分享失败", Toast.LENGTH_LONG, false).show();
            Log.e("分享失败", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share is logged and reported with a toast.
            Log.e("分享取消", "===============");
            ToastUtils.showSuccessToasty(AudioCatalogDetailsActivity.this, "分享取消");
        }
    };
}
