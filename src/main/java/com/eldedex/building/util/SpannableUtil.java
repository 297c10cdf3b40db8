/*
 * Builds styled SpannableStrings for labels. Each method concatenates a fixed prefix or suffix
 * with the given values and spans a colour or size change over one part. Span offsets come from
 * the fixed prefix lengths or the lengths of the arguments, so changing the fixed text means
 * changing those offsets too.
 */
package com.eldedex.building.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class SpannableUtil {
    /**
     * TextUtils.isEmpty treats null and "" alike, so both return "".
     */
    public static String nullToEmpty(String val) {
        return TextUtils.isEmpty(val) ? "" : val;
    }

    public static SpannableString buildChatTitle(String userName) {
        // A null userName would appear as "null" in the text, but userName.length() below would
        // then throw.
        SpannableString spannableString = new SpannableString("与 " + userName + " 的对话");
        // The span covers index 1 through userName.length()+1, that is the space and the name. For
        // "AB" it covers indices 1 to 3.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#005faf")), 1, userName.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 1, userName.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString buildHighlightedParens(String label, String count) {
        // For label "Hi" and count "3", the text "Hi(3)" is coloured from index 2 to 5.
        SpannableString text = new SpannableString(label + "(" + count + ")");
        // Colours the parentheses and the text between them, starting at label.length().
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FBB400")), label.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);   // 设置为黄色
        return text;
    }

    /**
     * Plain version of buildHighlightedParens with no span.
     */
    public static SpannableString formatWithParens(String label, String count) {
        return new SpannableString(label + "(" + count + ")");
    }

    public static SpannableString buildPointsText(int points) {
        SpannableString ss = new SpannableString("当前可用积分" + points);
        // Index 6 is the length of the fixed prefix, so the span enlarges only the digits. For
        // 120, the text has length 9 and indices 6 to 9 are scaled 1.8 times.
        ss.setSpan(new RelativeSizeSpan(1.8f), 6, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString buildSourceText(String source) {

        SpannableString ss = new SpannableString("来源：" + source);
        // The prefix is three characters including the full-width colon, so the colour starts
        // exactly at the source text.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#6aa8f8")), 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    public static SpannableString buildPriceText(int amount) {

        SpannableString ss = new SpannableString("￥" + amount);
        // Only index 0, the currency sign, is shrunk to 0.7 of the size. The amount keeps the
        // normal size.
        ss.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString buildCommentText(String commentUser, String content) {

        SpannableString ss = new SpannableString(commentUser + "\n" + content);
        // The grey span starts at the newline and runs through the content, leaving the user name
        // in the default colour. For "Al" and "hi", indices 2 to 5 are grey.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9c9c9c")), commentUser.length(), ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;
    }
}
