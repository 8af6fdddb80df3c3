/*
 * Declares an activity whose onCreate only calls the superclass, so it sets no content view and
 * shows an empty window.
 */
package com.project.education.wisdom.yuanchuang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class XiezuoActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
