/*
 * Drives a search screen. getInfo parses mData (JSON) into hot keywords, restyles the SearchView's
 * text field and wires its query listener, then setLayoutData fills one layout with hot keywords
 * and another with saved history. Each chosen term is posted on EventBus as a String and the
 * activity is finished. History is kept in SPUtils under "search_names" as a JSON string list,
 * newest last and capped at 10. mState and name follow the text field, so a caller can use
 * mSearchText to either cancel or submit.
 */
package com.valnedor.scoliosis.base.presenter;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.base.response.SearchResponse;
import com.valnedor.scoliosis.util.JsonUtil;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.view.WarpLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchPresenterImpl implements BodyReaderPresenter, OnHomeFinishedListener {

    private WarpLinearLayout mSearchKetWordsLayout;
    private WarpLinearLayout mSearchViewLayout;
    private SearchView mSearchView;
    private TextView mSearchCancel;
    private SearchView.SearchAutoComplete mTextView;
    private Activity activity;
    private List<String> mSearchNames;
    private int mState;//0就是取消 1就是确定
    private String mUid;
    private String name;
    private String mData;
    private SearchResponse searchResponse;

    public SearchPresenterImpl(String name, String mData, WarpLinearLayout mSearchKetWordsLayout,
                               WarpLinearLayout mSearchViewLayout, SearchView mSearchView, TextView mSearchCancel) {
        this.name = name;
        this.mData = mData;
        this.mSearchKetWordsLayout = mSearchKetWordsLayout;
        this.mSearchViewLayout = mSearchViewLayout;
        this.mSearchView = mSearchView;
        this.mSearchCancel = mSearchCancel;
    }

    @Override
    public void getInfo(final Activity activity, boolean isLoadView) {
        this.activity = activity;
        // Starts empty and is replaced by the stored history in setLayoutData when any exists.
        mSearchNames = new ArrayList<>();
        // With no data nothing is set up: the query listener stays unset and both layouts are left
        // untouched.
        if (!TextUtils.isEmpty(mData)) {
            searchResponse = new Gson().fromJson(mData, SearchResponse.class);
            Log.e("111", "1111111-----" + searchResponse.getHot_keywords().size());
            // search_src_text is the SearchView's inner text field, used here for styling and for
            // rewriting the text while typing.
            mTextView = mSearchView.findViewById(R.id.search_src_text);
            mTextView.setHintTextColor(activity.getResources().getColor(R.color.a_919191));
            mTextView.setTextColor(activity.getResources().getColor(R.color.a_919191));
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mTextView.setText(name);
            mSearchView.setQueryHint(name);
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    name = s.trim();
                    if (!name.equals("")) {
                        name = name.replaceAll(" ", "");//去空格
                        // Removing before adding moves a repeated term to the end instead of
                        // duplicating it; past 10 entries the oldest, at index 0, is dropped.
                        if (mSearchNames.contains(name)) {
                            mSearchNames.remove(name);
                        }
                        mSearchNames.add(name);
                        if (mSearchNames.size() > 10) {
                            mSearchNames.remove(mSearchNames.get(0));
                        }
                        // History is written before the term is posted and the screen closed, so
                        // the next setLayoutData reads the updated list.
                        SPUtils.getInstance().put("search_names", JsonUtil.ListToJsonString(mSearchNames), true);
                        EventBus.getDefault().post(name);
                        activity.finish();
                    }
                    // Returning false lets the SearchView run its default submit handling as well.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Spaces are stripped and the text is cut to 15 characters, e.g. a
                    // 17-character entry becomes its first 15 with the cursor at the end. Writing
                    // it back fires this listener again, which then sees a clean string and
                    // changes nothing.
                    name = s.replaceAll(" ", "");//去空格
                    if (name.length() > 15) {
                        name = name.substring(0, 15);
                        mTextView.setText(name);
                        mTextView.setSelection(15);
                    } else {
                        // The field is only rewritten when a space was removed, so ordinary
                        // keystrokes leave the text and cursor alone.
                        if (s.contains(" ")) {
                            mTextView.setText(name);
                            mTextView.setSelection(name.length());
                        }
                    }
                    // An empty field turns the side button into cancel (mState 0); any text makes
                    // it a search button (mState 1).
                    if (name.equals("")) {
                        mState = 0;
                        mSearchCancel.setText("取消");
                    } else {
                        mState = 1;
                        mSearchCancel.setText("搜索");
                    }
                    return false;
                }
            });
            setLayoutData();
        }
    }

    private void setLayoutData() {
        mSearchKetWordsLayout.removeAllViews();
        for (int i = 0; i < searchResponse.getHot_keywords().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_search_key_word, null, false);
            final TextView title = view.findViewById(R.id.item_search_text);
            title.setText(searchResponse.getHot_keywords().get(i).getContent());
            // Copied into an effectively final local so the click listener can capture the index.
            int finalI = i;
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // History gets the trimmed label, while the event carries the item's untrimmed
                    // content.
                    saveSearchName(title.getText().toString().trim());
                    EventBus.getDefault().post(searchResponse.getHot_keywords().get(finalI).getContent());
                    activity.finish();
                }
            });
            mSearchKetWordsLayout.addView(view);
        }
        // An empty default means there is no history, and then the history layout is not cleared.
        String json = SPUtils.getInstance().getString("search_names", "");
        if (!TextUtils.isEmpty(json)) {
            // The stored list replaces the empty one from getInfo, so later saves extend the saved
            // history.
            mSearchNames = JsonUtil.JsonToListString(json);
            mSearchViewLayout.removeAllViews();
            for (int i = 0; i < mSearchNames.size(); i++) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_search_key_word, null, false);
                TextView mTitle = view.findViewById(R.id.item_search_text);
                mTitle.setText(mSearchNames.get(i));
                mSearchViewLayout.addView(view);
                int finalI = i;
                mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(mSearchNames.get(finalI));
                        activity.finish();
                    }
                });
            }
        }
    }

    /** Moves the word to the end of the saved history, which keeps the last 10. */
    private void saveSearchName(String searchName) {
        // Works on whichever list is current: the stored history if setLayoutData loaded one,
        // otherwise the list from getInfo.
        mSearchNames.remove(searchName);
        mSearchNames.add(searchName);
        if (mSearchNames.size() > 10) {
            mSearchNames.remove(mSearchNames.get(0));
        }
        SPUtils.getInstance().put("search_names", JsonUtil.ListToJsonString(mSearchNames), true);
    }

    /**
     * Handles the side button: with mState 0 it only closes; with 1 it saves and posts the current
     * text like a keyboard submit. mState stays 0 until the text first changes.
     */
    public void mSearchText() {
        if (mState == 0) {
            activity.finish();
        } else if (mState == 1) {
            saveSearchName(name);
            EventBus.getDefault().post(name);
            activity.finish();
        }
    }

    /**
     * Network callbacks do nothing here; the search data arrives through the constructor.
     */
    @Override
    public void getSuccess(String success) {

    }

    @Override
    public void onFailed(int type, int code, String message) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSuccess(int type, int page, String result) {

    }

}
