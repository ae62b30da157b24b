/*
 * Each of the two home buttons is wired to onClick, which starts the tree list or the privacy
 * policy screen with an explicit intent and leaves this screen open beneath it.
 */
package com.elrelio.treecollage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elrelio.treecollage.R;

/**
 * The home screen, opened by SplashActivity. It opens the screens nothing else starts.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnTreeList).setOnClickListener(this);
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view falls through the switch and does nothing, so a new button needs both a
        // listener in onCreate and a case here.
        switch (v.getId()) {
            case R.id.btnTreeList:
                startActivity(new Intent(this, Pip_listActivity.class));
                break;

            case R.id.btnPrivacyPolicy:
                startActivity(new Intent(this, WebActivity.class));
                break;
        }
    }
}
