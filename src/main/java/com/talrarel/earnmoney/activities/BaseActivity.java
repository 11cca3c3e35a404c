package com.talrarel.earnmoney.activities;

import android.os.Build;

import unnamed.LoadingDialog;

/**
 * Base for the game and withdrawal screens. It builds on the app's base screen and splits its
 * hooks further: onSetup runs before the layout is set, initViews before initView's own work, and
 * startEndTimer after initData's. Subclasses override only the hooks they need.
 */
public abstract class BaseActivity extends drink.water.keep.health.base.BaseActivity {

    @Override
    public void initWindow() {
        onSetup();
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void initData() {
        startEndTimer();
    }

    public void onSetup() {
    }

    public void initViews() {
    }

    public void startEndTimer() {
    }

    public void showLoading(String message) {
        LoadingDialog.show(this, message);
    }

    public void hideLoading() {
        LoadingDialog.hide();
    }

    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}
