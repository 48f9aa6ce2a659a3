/*
 * Finds web addresses with Android's Patterns.WEB_URL and returns the text as a SpannableString
 * with a URLSpan over each match.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * description：把文字里的网址标成链接
 */
public class ToolsUrlTxt {

    /** The text with each web address in it marked as a link to that address. */
    public static CharSequence formatUrlString(String text) {
        if (text == null) {
            // Null input gives an empty string, never null.
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            spannable.setSpan(new URLSpan(url), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
