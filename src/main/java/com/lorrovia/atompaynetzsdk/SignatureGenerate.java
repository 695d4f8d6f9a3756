/*
 * Joins the params in the given order with no separator, so ("ab","c") and ("a","bc") sign the
 * same text, and a null param is joined as the text null. The key and the joined text are both
 * turned into bytes as UTF-8.
 */
package com.lorrovia.atompaynetzsdk;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the payment request: HMAC (SHA-2, 512 bit) of the joined values under the merchant's key,
 * as lower-case hex.
 */
public class SignatureGenerate {

    public static String getEncodedValueWithSha2(String hashKey, String... params) {
        try {
            StringBuilder joined = new StringBuilder();
            for (String param : params) {
                joined.append(param);
            }
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(hashKey.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(joined.toString().getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps the leading zero, so 0x0a gives "0a", and negative bytes print as
                // their unsigned value.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a null key, gives an empty string instead of an exception.
            return "";
        }
    }
}
