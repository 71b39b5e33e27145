/*
 * Makes the pieces of an Alipay order string. buildParams fills in the fixed fields and the order
 * fields. toQueryString gives the URL-encoded pairs. sign signs the same pairs unencoded and
 * returns the "sign=" part. join sorts the keys for both, so the signed text and the sent text
 * list the pairs in the same order.
 */
package com.zentanix.resume.master.util.pay;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the parameters of an Alipay app-payment order and signs them with the merchant's RSA
 * private key (PKCS#8, Base64). A key that cannot be read gives an empty signature, which Alipay
 * refuses.
 */
public class PayParamSigner {
    private static final String TAG = "PayParamSigner";

    public static Map<String, String> buildParams(String appId, boolean rsa2, String packageName, String totalAmount, String subject, String outTradeNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        // The order fields are placed in a JSON string by concatenation, with a fixed 30-minute
        // timeout and the product code.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + totalAmount
                + "\",\"subject\":\"" + subject + "\",\"body\":\"" + packageName + "\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        // The same flag must be passed to sign, so that the signing algorithm matches the declared
        // sign_type.
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Local time at the moment of the call, formatted as year-month-day hours:minutes:seconds.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * key=value pairs in key order, values URL-encoded, joined by "&".
     */
    public static String toQueryString(Map<String, String> params) {
        return join(params, true);
    }

    /**
     * The "sign=..." part of the order: the signature of the unencoded pairs in key order.
     */
    public static String sign(Map<String, String> params, String privateKey, boolean rsa2) {
        // Stays empty if anything below throws, which gives just "sign=".
        String sign = "";
        try {
            // The key text is Base64-decoded into PKCS#8 bytes and then read as an RSA private
            // key.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // RSA2 means SHA256WithRSA and RSA means SHA1WithRSA.
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            // The raw, unencoded pairs are signed, not the URL-encoded text.
            signature.update(join(params, false).getBytes("UTF-8"));
            // The signature is Base64-encoded without line breaks and then URL-encoded, so
            // characters such as "+", "/" and "=" survive inside a query string.
            sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "sign failed", e);
        }
        return "sign=" + sign;
    }

    private static String join(Map<String, String> params, boolean encode) {
        List<String> keys = new ArrayList<>(params.keySet());
        // HashMap has no order, so sorting gives the same output for the same pairs. For example,
        // app_id comes before biz_content, and biz_content before charset.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // "&" goes between pairs only, with none at the start or the end.
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = params.get(key);
            try {
                sb.append(key).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this is not expected to happen.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
