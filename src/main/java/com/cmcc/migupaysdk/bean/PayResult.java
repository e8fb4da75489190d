/*
 * Parses a raw payment result made of key={value} parts joined by semicolons and keeps
 * resultStatus, memo and result. During construction it checks the RSA signature carried inside
 * result. The constructor splits the text, extractValue cuts each value out, and verifySign
 * rebuilds the signed content from result before passing it to RsaVerifier with the key from
 * KeyProvider. Two static tables turn a status code into a display message or into a short
 * pay-status code for callers.
 */
package com.cmcc.migupaysdk.bean;

import android.text.TextUtils;

import com.cmcc.util.KeyProvider;
import com.cmcc.util.RsaVerifier;

import java.util.HashMap;
import java.util.Map;

public final class PayResult {
    /**
     * Maps a status code to a display message; any other code, such as 4002, gets null from
     * getResultStatusMsg.
     */
    private static final Map<String, String> RESULT_STATUS_MSGS;
    private String resultStatus;
    private String memo;
    private String result;
    /**
     * True only when result was found and its RSA signature checked out; it stays false for empty
     * input.
     */
    private boolean checkSign;

    static {
        RESULT_STATUS_MSGS = new HashMap<String, String>();

        RESULT_STATUS_MSGS.put("9000", "支付成功");
        RESULT_STATUS_MSGS.put("8000", "正在处理中");
        RESULT_STATUS_MSGS.put("4000", "订单支付失败");
        RESULT_STATUS_MSGS.put("4001", "订单参数错误");
        RESULT_STATUS_MSGS.put("6001", "中途取消支付");
        RESULT_STATUS_MSGS.put("6002", "网络连接错误");
    }

    /**
     * Maps a status code to a pay-status code: 9000 gives 1, 4000 gives 0 and 6001 gives 2. Codes
     * such as 8000, which appear in the message table but not here, become -1 in getPayStatus.
     */
    private static final Map<String, String> PAY_STATUS_CODES;

    static {
        PAY_STATUS_CODES = new HashMap<String, String>();

        PAY_STATUS_CODES.put("9000", "1");
        PAY_STATUS_CODES.put("4000", "0");// 订单支付失败
        PAY_STATUS_CODES.put("6001", "2");// 中途取消支付
    }

    public PayResult(final String rawResult) {
        // Null or empty input leaves every field null and checkSign false.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }

        final String[] resultParams = rawResult.split(";");
        for (final String resultParam : resultParams) {
            // resultStatus must be tested before result, because a resultStatus part also starts
            // with result and would otherwise be stored as result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = extractValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = extractValue(resultParam, "result");
            }
            // A part starting with memo matches neither branch above, so this separate if has the
            // same effect as an else-if.
            if (resultParam.startsWith("memo")) {
                memo = extractValue(resultParam, "memo");
            }
        }

        // The null check comes first so that verifySign never runs when no result part was
        // present.
        checkSign = result != null && verifySign(result);
    }

    /**
     * Returns the text between the first key={ and the last } of the part. For example, memo={abc}
     * gives abc and memo={} gives an empty string. Parts come from a split on semicolons, so a
     * value must not itself contain one.
     */
    private static String extractValue(final String content, final String key) {
        final String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /**
     * Splits result on ampersands, pulls out sign_type and sign, and rejoins every other parameter
     * in its original order as the signed content. For example,
     * a="1"&b="2"&sign_type="RSA"&sign="xyz" gives the content a="1"&b="2", the type RSA and the
     * signature xyz. Any sign type other than RSA, compared without case, makes it return false.
     */
    private static boolean verifySign(final String result) {
        String signType = "";
        String sign = "";
        final StringBuffer contentBuff = new StringBuffer();
        final String[] params = result.split("&");
        boolean firstParam = false;
        for (final String param : params) {
            // sign_type is tested first because it also starts with sign. A value runs from just
            // after its first double quote to the second-last character, so it must be wrapped in
            // double quotes; parameters kept in the content keep their quotes.
            if (param.startsWith("sign_type")) {
                signType = param.substring(param.indexOf("\"") + 1, param.length() - 1);
            } else if (param.startsWith("sign")) {
                sign = param.substring(param.indexOf("\"") + 1, param.length() - 1);
            } else {
                // firstParam stays false until the first kept parameter is appended, so the
                // content never starts with an ampersand.
                if (firstParam) {
                    contentBuff.append("&");
                }
                firstParam = true;
                contentBuff.append(param);
            }
        }

        final String content = contentBuff.toString();
        if ("RSA".equalsIgnoreCase(signType)) {
            return RsaVerifier.verify(content, sign, KeyProvider.getPublicKey());
        }
        return false;
    }

    public final boolean getCheckSign() {
        return checkSign;
    }

    public final String getMemo() {
        return memo;
    }

    /**
     * Looks up the code passed in, not the parsed resultStatus field; an unknown or null code
     * gives -1.
     */
    public final String getPayStatus(final String resultStatus) {
        final String payStatus = PAY_STATUS_CODES.get(resultStatus);
        return payStatus == null ? "-1" : payStatus;
    }

    public final String getResult() {
        return result;
    }

    public final String getResultStatus() {
        return resultStatus;
    }

    /**
     * Also keyed by the argument; returns null for codes not in the table.
     */
    public final String getResultStatusMsg(final String resultStatus) {
        return RESULT_STATUS_MSGS.get(resultStatus);
    }

    /**
     * Writes the same key={value} layout, joined by semicolons, that the constructor parses; null
     * fields appear as null.
     */
    @Override
    public final String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
