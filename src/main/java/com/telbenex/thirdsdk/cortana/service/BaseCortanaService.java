/*
 * Runs each intent on the IntentService worker thread by pairing a fresh bean from createBean with
 * the intent's "result_action" string extra and passing both to the subclass's handleResult.
 */
package com.telbenex.thirdsdk.cortana.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.telbenex.thirdsdk.cortana.bean.CortanaBean;

public abstract class BaseCortanaService<T extends CortanaBean> extends IntentService {

    protected T bean;

    public BaseCortanaService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        bean = createBean();
        String data = getResultAction(intent);
        handleResult(bean, data);
    }

    private String getResultAction(Intent data) {
        // A null intent yields an empty string, but a missing extra still yields null, so
        // subclasses check for null.
        String resultData = "";
        if (data != null) {
            resultData = data.getStringExtra("result_action");
        }
        return resultData;
    }

    protected abstract T createBean();

    protected abstract void handleResult(T bean, String resultData);

}
