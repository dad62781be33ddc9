/*
 * Contract for screens that show loading, success or empty states and react to retry.
 */
package com.obmemex.librarybase.impl;

import android.view.View;

public interface INetView {

    void showLoading();

    void showLoading(View view);

    void showSuccess();

    void showEmpty();

    void onRetryBtnClick();
}
