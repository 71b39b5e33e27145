// Stand-in for Aliyun OSS's OSSClient: a small local object store, no network. Objects are files under
// <oss.dir>/<bucket>/<object key> (system property oss.dir, read at each call; default <java.io.tmpdir>/oss-standin).
// Every bucket exists; a put replaces an object of the same key. With the CRC64 check on (client configuration or
// request), each stored object is read back and compared.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class OSSClient implements OSS {
    private static final Pattern BUCKET_NAME = Pattern.compile("[a-z0-9][a-z0-9-]{1,61}[a-z0-9]");

    private final ClientConfiguration configuration;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.configuration = configuration;
    }

    private static Path bucketDir(String bucketName) throws ClientException {
        if (bucketName == null || !BUCKET_NAME.matcher(bucketName).matches()) {
            throw new ClientException("invalid bucket name: " + bucketName);
        }
        String root = System.getProperty("oss.dir",
                new File(System.getProperty("java.io.tmpdir"), "oss-standin").getPath());
        return new File(root, bucketName).toPath().toAbsolutePath().normalize();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        String key = request.getObjectKey();
        if (key == null || key.isEmpty() || key.startsWith("/") || key.startsWith("\\")) {
            throw new ClientException("invalid object key: " + key);
        }
        Path bucket = bucketDir(request.getBucketName());
        Path target = bucket.resolve(key).normalize();
        if (!target.startsWith(bucket) || target.equals(bucket)) {
            throw new ClientException("invalid object key: " + key);
        }
        if (request.getUploadFilePath() == null) {
            throw new ClientException("nothing to upload");
        }
        try {
            byte[] data = Files.readAllBytes(new File(request.getUploadFilePath()).toPath());
            Files.createDirectories(target.getParent());
            Files.write(target, data);
            boolean check = request.getCRC64() == OSSRequest.CRC64Config.YES
                    || (configuration != null && configuration.checkCRC64);
            if (check && !Arrays.equals(data, Files.readAllBytes(target))) {
                throw new ClientException("CRC64 check failed: " + key);
            }
        } catch (IOException e) {
            throw new ClientException("cannot store " + key + ": " + e.getMessage(), e);
        }
        return new PutObjectResult();
    }

    /**
     * A bucket with no directory lists as empty, and every key comes back in one result. On OSS a
     * missing bucket fails with a service error, and a listing returns at most 100 keys unless
     * max-keys says otherwise.
     */
    private ListObjectsResult listObjects(ListObjectsRequest request) throws ClientException {
        Path bucket = bucketDir(request.getBucketName());
        List<OSSObjectSummary> summaries = new ArrayList<>();
        if (Files.isDirectory(bucket)) {
            try (Stream<Path> files = Files.walk(bucket)) {
                for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    summaries.add(new OSSObjectSummary(bucket.relativize(file).toString().replace(File.separatorChar, '/')));
                }
            } catch (IOException e) {
                throw new ClientException("cannot list " + request.getBucketName() + ": " + e.getMessage(), e);
            }
        }
        summaries.sort((a, b) -> a.getKey().compareTo(b.getKey()));
        return new ListObjectsResult(summaries);
    }

    @Override
    public void asyncListObjects(ListObjectsRequest request,
                                 OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback) {
        // Each call starts a new thread and hands back no task handle, whereas OSSClient's
        // asyncListObjects returns an OSSAsyncTask that can be cancelled or waited on.
        new Thread(() -> {
            try {
                ListObjectsResult result = listObjects(request);
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            } catch (ClientException e) {
                if (callback != null) {
                    callback.onFailure(request, e, null);
                }
            }
        }, "oss-list").start();
    }
}
