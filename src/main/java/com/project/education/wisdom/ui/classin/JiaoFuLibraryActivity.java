/*
 * Hosts one ClassInFragment in fragment_container and closes itself when the back image is tapped.
 */
package com.project.education.wisdom.ui.classin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.ClassInFragment;

public class JiaoFuLibraryActivity extends AppCompatActivity {
    private ImageView mBackIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_cai_guan);
        // The fragment is added and shown in a single transaction, with no back-stack entry.
        ClassInFragment testFragment = new ClassInFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, testFragment)
                .show(testFragment)
                .commit();
        mBackIv = findViewById(R.id.jiaocaiguan_back_tv);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends this activity and returns to whichever screen started it.
                finish();
            }
        });
    }
}
