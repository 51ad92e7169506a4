/*
 * Drives library classes directly, on a plain AppCompatActivity or on a started screen.
 * LevelPresenterImpl is fed a two-entry JSON page through onSuccess and is also asked for pages
 * from the test server. SearchPresenterImpl is set up with stored history and an empty hot list.
 * BasePropDialogAdapter binds one option group into a WarpLinearLayout, and BarChartView is drawn
 * into a bitmap so one pixel of its axis can be checked.
 */
package com.valnedor.scoliosis.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.adapter.BasePropDialogAdapter;
import com.valnedor.scoliosis.base.presenter.LevelPresenterImpl;
import com.valnedor.scoliosis.base.presenter.SearchPresenterImpl;
import com.valnedor.scoliosis.base.response.BasePropDialogResponse;
import com.valnedor.scoliosis.login.view.LoginView;
import com.valnedor.scoliosis.my.activity.FeedbackActivity;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.view.BarChartView;
import com.valnedor.scoliosis.view.WarpLinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The parts no screen calls yet, driven as their callers would: level list, search, option rows, bar chart. */
public class LibraryPartsTest extends AppTestBase {
    /**
     * Two entries, so list child 1 must show the second entry's title.
     */
    private static final String LEVELS = "{\"list\":[{\"title\":\"签到\",\"value\":\"5\",\"createtime\":\"2020-01-01\"},"
            + "{\"title\":\"分享\",\"value\":\"10\",\"createtime\":\"2020-01-02\"}]}";

    /**
     * A field initializer, so JUnit builds a fresh activity for each test method.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void levelPageIsShownAndALateAnswerAfterDestroyIsDropped() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        LevelPresenterImpl presenter = new LevelPresenterImpl(new LoginView() {
        }, list);
        presenter.onSuccess(-1, 1, LEVELS);
        // Idling lets the RecyclerView lay out its rows before child 1 is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = list.getChildAt(1).findViewById(R.id.level_money_detail_title);
        assertEquals("分享", title.getText().toString());

        LevelPresenterImpl destroyed = new LevelPresenterImpl(new LoginView() {
        }, new RecyclerView(activity));
        // A presenter destroyed before its reply arrives must not throw; the test passes as long
        // as the onSuccess below returns normally.
        destroyed.onDestroy();
        destroyed.onSuccess(-1, 1, LEVELS);
    }

    @Test
    public void levelListStopsAskingForPagesOnceAPageComesBackShort() throws Exception {
        // User 2 must exist on the server, or loginAs throws; the single feedback entry is added
        // for that user.
        loginAs("2");
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", "2");
        entry.addProperty("createDate", "2020-01-01");
        server.feedback.add(entry);
        FeedbackActivity screen = start(FeedbackActivity.class, null);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        screen.setContentView(list);
        // Clearing the log here means only the presenter's requests are counted, not those made
        // while FeedbackActivity started.
        server.requests.clear();
        new LevelPresenterImpl(new LoginView() {
        }, list).getInfo(screen, true);
        waitFor(() -> list.getChildCount() > 1);
        int last = list.getAdapter().getItemCount() - 1;
        // Showing the last row gives the list the chance to ask for another page. The wait below
        // gives any such request a second to reach the server.
        list.scrollToPosition(last);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() >= settled);
        // Exactly one expdetail request means the short first page ended further loading.
        assertEquals(1, server.requests.stream().filter(r -> r.contains("/lcslv/expdetail")).count());
        View end = list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.load_more_load_end_view);
        assertEquals(View.VISIBLE, end.getVisibility());
    }

    @Test
    public void searchSetsUpWithNoHotKeywords() {
        // Search history is stored under "search_names" as a JSON array of strings.
        SPUtils.getInstance().put("search_names", "[\"脊柱\"]");
        WarpLinearLayout hot = new WarpLinearLayout(activity, null);
        WarpLinearLayout history = new WarpLinearLayout(activity, null);
        SearchView searchView = new SearchView(activity);
        new SearchPresenterImpl("侧弯", "{\"hot_keywords\":[]}", hot, history, searchView, new TextView(activity))
                .getInfo(activity, false);
        // An empty hot_keywords array must leave the hot row empty, while the one stored name
        // becomes the first history chip.
        assertEquals(0, hot.getChildCount());
        assertEquals("脊柱", ((TextView) history.getChildAt(0).findViewById(R.id.item_search_text)).getText().toString());
    }

    @Test
    public void optionRowShowsItsChipsAndReportsTheTappedOne() {
        BasePropDialogResponse.BaseSearchBean group = new Gson().fromJson(
                "{\"list\":[{\"title\":\"男\",\"flag\":true},{\"title\":\"女\"}]}", BasePropDialogResponse.BaseSearchBean.class);
        List<Integer> tapped = new ArrayList<>();
        BasePropDialogAdapter adapter = new BasePropDialogAdapter(0, new ArrayList<>(Collections.singletonList(group)), activity,
                (position, option) -> tapped.add(option));
        FrameLayout row = new FrameLayout(activity);
        WarpLinearLayout chips = new WarpLinearLayout(activity, null);
        // The adapter finds its chip container by the id item_recycler, so the WarpLinearLayout
        // gets that id before binding.
        chips.setId(R.id.item_recycler);
        row.addView(chips);
        adapter.onBindViewHolder(new BaseViewHolder(row), 0);
        assertEquals(2, chips.getChildCount());
        assertEquals("女", ((TextView) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        // The callback receives the option's index within the group: 1 for the second chip.
        assertEquals(Collections.singletonList(1), tapped);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barChartAxisSpansTheViewWidth() {
        BarChartView chart = new BarChartView(activity, null);
        chart.setData(Arrays.asList(5, 10));
        chart.setMonthList(Arrays.asList("1月", "2月"));
        chart.setOnDraw(true);
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 400);
        Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // 180dp converted to pixels with rounding: row 180 at density 1.0, row 360 at density 2.0.
        int axisY = (int) (180 * activity.getResources().getDisplayMetrics().density + 0.5f);
        // x = 600 is three quarters of the way across the 800-pixel view, so the grey axis must
        // reach well past the middle.
        assertEquals(Color.parseColor("#c0c0c0"), bitmap.getPixel(600, axisY));
    }
}
