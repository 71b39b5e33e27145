/*
 * Places a WeChat app payment in two signed steps. First it posts an XML unified order and pulls
 * prepay_id from the reply. Then it builds a PayReq around that id, signs it again and sends it to
 * the WeChat app. Both signatures use sign, which walks a TreeMap in key order, and each step
 * makes a fresh nonce. The listener hears only about failures: the missing-app check reports on
 * the caller's thread, and everything else reports on the worker thread.
 */
package com.zentanix.resume.master.loginAndVip.wechatpay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WeChat app payment: places the order with WeChat Pay's unified-order API (signed with the
 * merchant key), then hands the prepay id to the WeChat app.
 */
public class WechatPayTools {
    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    /**
     * A true return from sendReq ends the call with no callback at all, so success has to be
     * reported elsewhere.
     */
    public static void wechatPayUnifyOrder(Activity activity, String appId, String mchId, String apiKey, WechatModel model, OnRequestListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        // Checked before any network work, so this failure is delivered synchronously on the
        // caller's thread.
        if (!api.isWXAppInstalled()) {
            listener.onCallback(-1, "未安装微信");
            return;
        }
        // OkHttp's execute blocks, so the order request runs on a new thread. All later callbacks
        // come from that thread.
        new Thread(() -> {
            // A TreeMap keeps keys sorted, which gives both the signing string and the XML the
            // same key order.
            Map<String, String> order = new TreeMap<>();
            order.put("appid", appId);
            order.put("mch_id", mchId);
            order.put("nonce_str", nonce());
            order.put("body", model.body);
            order.put("attach", model.packageName);
            order.put("out_trade_no", model.outTradeNo);
            order.put("total_fee", model.totalFee);
            order.put("spbill_create_ip", "127.0.0.1");
            order.put("notify_url", model.notifyUrl);
            order.put("trade_type", "APP");
            // Computed before "sign" is in the map, so the signature covers only the other ten
            // fields. The put then adds it to the XML.
            order.put("sign", sign(order, apiKey));
            StringBuilder xml = new StringBuilder("<xml>");
            for (Map.Entry<String, String> entry : order.entrySet()) {
                // Each value goes inside CDATA, so text in body or the other values stays literal
                // inside its element.
                xml.append('<').append(entry.getKey()).append("><![CDATA[").append(entry.getValue()).append("]]></").append(entry.getKey()).append('>');
            }
            xml.append("</xml>");
            Request request = new Request.Builder().url(UNIFIED_ORDER_URL)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), xml.toString())).build();
            String prepayId;
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // Any reply without a prepay_id element, such as an error reply, leaves prepayId
                // null and is reported as an order failure below.
                Matcher matcher = Pattern.compile("<prepay_id><!\\[CDATA\\[(.*?)]]></prepay_id>").matcher(response.body().string());
                prepayId = matcher.find() ? matcher.group(1) : null;
            } catch (IOException e) {
                listener.onCallback(-1, "网络异常，请重试");
                return;
            }
            if (prepayId == null) {
                listener.onCallback(-1, "下单失败");
                return;
            }
            // Six fields are signed for the client call, and the same nonce and timestamp strings
            // are copied into the PayReq so that they match what was signed.
            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", appId);
            pay.put("partnerid", mchId);
            pay.put("prepayid", prepayId);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", nonce());
            // Seconds since the epoch, from milliseconds divided by 1000.
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = mchId;
            req.prepayId = prepayId;
            req.packageValue = pay.get("package");
            req.nonceStr = pay.get("noncestr");
            req.timeStamp = pay.get("timestamp");
            req.sign = sign(pay, apiKey);
            if (!api.sendReq(req)) {
                listener.onCallback(-1, "支付失败");
            }
        }).start();
    }

    private static String nonce() {
        // A random UUID with its four hyphens removed, which gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * WeChat Pay's MD5 signature: the non-empty pairs in key order, then "&key=" and the merchant key.
     */
    private static String sign(Map<String, String> params, String apiKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null or empty values are left out of the signing string altogether.
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(apiKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            // Upper-case hex padded to 32 digits. A digest whose first byte is 0x00 would
            // otherwise lose its leading zeros through BigInteger.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
