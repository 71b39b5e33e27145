/*
 * Uploads local files to an OSS bucket through one shared client. The constructor, run once via
 * the holder class, reads the keys, builds the credential provider and client configuration, and
 * creates the client. uploadFiles hands the path list to an AsyncTask that uploads each file in
 * the background under a generated key, then passes the key list, or null when any file is missing
 * or any upload throws, to the callback on the main thread.
 */
package com.zentanix.resume.master.storage;

import android.os.AsyncTask;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.zentanix.resume.master.App;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OssUploader {

    private final OSS ossClient;
    public static String accessKeyId = "";
    public static String accessKeySecret = "";

    private OssUploader() {
        loadKeys();
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

        ClientConfiguration configuration = new ClientConfiguration();
        // Failed requests are retried up to 3 times, and both timeouts are 15 * 1000 ms, that is
        // 15 seconds.
        configuration.setMaxErrorRetry(3);
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setHttpDnsEnable(false);
        // Checks CRC64 on transfers; UploadTask also sets CRC64 on each request.
        configuration.setCheckCRC64(true);



        new OSSClient(App.getContext(), "https://oss-cn-shanghai.aliyuncs.com", credentialProvider, configuration);
        ossClient = new OSSClient(App.getContext(), "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider, configuration);


    }



    public static OssUploader getInstance() {
        // The holder class initializes only on the first call here, so the client is built lazily
        // and once, with the JVM guarding class initialization across threads.
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final OssUploader instance = new OssUploader();
    }

    /**
     * Reads the keys from resources and strips the filler fragments mixed into them.
     */
    private void loadKeys() {
        accessKeyId = App.getContext().getString(R.string.oss_key1);
        accessKeySecret = App.getContext().getString(R.string.oss_key2);

        accessKeyId = accessKeyId.replace("29f", "");
        accessKeyId = accessKeyId.replace("uy7", "");

        accessKeySecret = accessKeySecret.replace("iu9", "");
        accessKeySecret = accessKeySecret.replace("Xds", "");
    }


    public String generateObjectKey() {
        // Current epoch milliseconds followed by the username when logged in; for example 12345
        // and user demo give "12345demo", logged out just "12345".
        String objectKey = System.currentTimeMillis() + (UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getUsername() : "");
        return objectKey;
    }

    public void uploadFiles(List<String> localFilePaths, ResultCallback<List<String>> callback) {
        UploadTask uploadTask = new UploadTask(callback);
        uploadTask.execute(localFilePaths);
    }

    private class UploadTask extends AsyncTask<List<String>, Integer, List<String>> {
        private final ResultCallback<List<String>> callback;

        public UploadTask(ResultCallback<List<String>> callback) {
            this.callback = callback;
        }

        @Override
        protected List<String> doInBackground(List<String>... params) {
            List<String> localFilePaths = params[0];
            List<String> objectKeys = new ArrayList<>();

            for (String localFilePath : localFilePaths) {
                // A missing file aborts the whole batch with null; files uploaded before it stay
                // in the bucket.
                if (new File(localFilePath).exists()) {
                    // The suffix is the count of keys already added, so the third file in a batch
                    // ends in _2 and files handled in the same millisecond still differ.
                    String objectKey = generateObjectKey() + "_" + objectKeys.size();
                    objectKeys.add(objectKey);
                    PutObjectRequest request = new PutObjectRequest("circleimg", objectKey, localFilePath);
                    request.setCRC64(OSSRequest.CRC64Config.YES);
                    try {
                        ossClient.putObject(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception also ends the batch with null, leaving earlier uploads in
                        // place.
                        return null;
                    }
                } else {
                    return null;
                }
            }
            return objectKeys;
        }


        @Override
        protected void onPostExecute(List<String> objectKeys) {
            super.onPostExecute(objectKeys);
            // Runs on the main thread; the callback gets the key list or null, and a null callback
            // is skipped.
            if (callback != null) {
                callback.onResult(objectKeys);
            }

        }
    }

}
