package com.bralerix.plugin.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.compat.resources.keyboard.names.PackageNames;
import app.splash.InstallFragment;
import app.splash.SplashFragment;

import com.ikeyboard.emoji.scary.halloween.R;
import com.bralerix.plugin.manager.InstallGuideManager;

/**
 * Launcher: shows the install page while the install guide is due (marking it shown), otherwise
 * the splash that leads to MainActivity.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets the fragment manager restore the fragment into this same container after
        // recreation.
        container.setId(R.id.splash_container);
        setContentView(container);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        String pkgName = getIntent().getStringExtra("EXTRA_PKGNAME");
        // A missing or empty extra falls back to the default keyboard.
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = PackageNames.DEFAULT_KEYBOARD;
        }
        Fragment fragment;
        if (InstallGuideManager.getInstance().shouldShow(this)) {
            fragment = InstallFragment.newInstance(pkgName);
            // The guide is marked shown when it is chosen, not when it is completed, so leaving
            // the page early still counts.
            InstallGuideManager.getInstance().markShown(this);
        } else {
            fragment = SplashFragment.newInstance(pkgName);
        }
        // Only a first creation adds a fragment, so recreation never stacks a second one.
        getFragmentManager().beginTransaction().add(R.id.splash_container, fragment).commit();
    }
}
