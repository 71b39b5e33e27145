/*
 * Sends one form request for the config under the app's package key. It replaces the static
 * qqNumber only when the reply has code 200 and a non-empty "qq" entry. Readers just use qqNumber,
 * so a read before the reply arrives gets the default.
 */
package com.zentanix.resume.master.util;

import android.text.TextUtils;

import com.zentanix.resume.master.loginAndVip.model.AdConfigModel;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * Customer-service QQ from the backend config ("qq" under the package key). Until a reply comes,
 * or when it fails, the default stays.
 */
public class QqConfigLoader {
    /**
     * Volatile, because the response callback writes it while other threads read it.
     */
    public static volatile String qqNumber = "800012345";

    public static void fetchQqNumber() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.zentanix.resume.master");
        request.asClass(AdConfigModel.class).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel body) {
                Map<String, String> configMap = body.getObj();
                // A reply with code 200 and a null map or a blank "qq" keeps whatever value is
                // already there.
                if (body.getCode() == 200 && configMap != null && !TextUtils.isEmpty(configMap.get("qq"))) {
                    qqNumber = configMap.get("qq");
                }
            }

            // Errors are ignored, so a failed request also leaves the current number.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
