/*
 * Styles and handles taps on a span of text by its type code: updateDrawState colours types 1 to 5
 * and drops the underline for every type, and onClick opens the user agreement page in
 * WebViewActivity for types 1 and 3, or the privacy page for 2 and 4.
 */
package com.valnedor.scoliosis.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnedor.scoliosis.web.WebViewActivity;

/**
 * 实现文本TextView部分文字点击
 */

public class CustomeClickableSpan extends ClickableSpan{
    private Context mContext;
    private String mText;
    private int mType;

    /**
     *
     * @param context       上下文
     * @param type          1、3:用户协议，2、4:隐私协议，5:加粗不可点，其他:不可点
     */
    public CustomeClickableSpan(Context context, int type, String text) {
        mContext = context;
        mType = type;
        mText = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (mType==1||mType==2){
            // Types 1/2 and 3/4 share a colour per pair and differ only in which page a tap opens.
            ds.setColor(0xFF5391A7);
        }else if (mType==3||mType==4){
            ds.setColor(0xFF28A4BA);
        }else if (mType==5){
            ds.setColor(0xFF001733);
            ds.setFakeBoldText(true);
        }
        ds.setUnderlineText(false); // 去掉下划线
    }

    @Override
    public void onClick(View widget) {
        // Type 5 and all other codes do nothing on tap; the page is started from the stored
        // context.
        if(mType==1||mType==3){
            Intent intent = WebViewActivity.newIntent(mContext, "http://app.vendor.example/pages/center/account/user-agreement", 1, "");
            mContext.startActivity(intent);
        }else if (mType==2||mType==4){
            Intent intent = WebViewActivity.newIntent(mContext, "http://app.vendor.example/pages/center/account/privacy-protocol", 1, "");
            mContext.startActivity(intent);
        }
    }
}
