/*
 * Checks the challenges tab against data written straight into the local tree. The first test
 * covers a fourteen-day calendar whose per-day mood is the mean of the signed-in user's public and
 * private posts, together with the chart marker that follows the tapped day. The second covers
 * sticker images and the unlocked-count text, which update live as sticker nodes change. The third
 * covers the progress share, which sends a screenshot. post seeds a post and openChallenges
 * switches home to the tab. markerText, dayIcon and imageOf read back what was rendered.
 */
package br.com.brivavio.gratidao.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.AdesivoVO;
import br.com.brivavio.gratidao.foundation.model.ChallengesCalendar;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.firebase.database.LocalTree;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import xds.com.br.xdsjoatadapter.Adapter.JoatRecyclerAdapter;

public class ChallengesTest extends SignedInTest {

    @Test
    public void theChartAndDayRowShowTheDailyMeanMoodOfTwoWeeksWithTodayHighlighted() throws Exception {
        LocalDate today = LocalDate.now();
        // getValue gives Monday 1 through Sunday 7, and % 7 turns Sunday into 0. For a Wednesday
        // the offset is 3 + 7 = 10, so start is the Sunday of the previous week and the fourteen
        // days end on this week's Saturday. For a Sunday the offset is 7, and today becomes index
        // 7.
        LocalDate start = today.minusDays(today.getDayOfWeek().getValue() % 7 + 7);
        int todayIndex = (int) (today.toEpochDay() - start.toEpochDay());
        // Today gets 80 and 40 under the user's own tag, whose mean is 60. The public and private
        // paths are both counted. The first calendar day gets 30.
        post("posts/public/" + tag + "/p1", 80, today);
        post("posts/private/" + tag + "/p2", 40, today);
        post("posts/public/" + tag + "/p3", 30, start);
        // The day before start lies outside the window, and the last post belongs to another tag.
        // Neither may change any value asserted below.
        post("posts/public/" + tag + "/p4", 90, start.minusDays(1));
        post("posts/public/bia-1/p5", 10, today);

        final HomeActivity home = openChallenges();
        final RecyclerView days = home.findViewById(R.id.outletChallengesDaysRecyclerView);
        waitFor(() -> days.getAdapter().getItemCount() == 14);

        for (int i = 0; i < 14; i++) {
            ChallengesCalendar day = ((JoatRecyclerAdapter) days.getAdapter()).getItemWithType(i, ChallengesCalendar.class);
            // Labels are the zero-padded day of month, so the 5th is expected as "05".
            assertEquals(String.format("%02d", start.plusDays(i).getDayOfMonth()), day.getLabel());
            // Every day other than the first and today must read 0. The "dia i" message names the
            // failing position.
            assertEquals("dia " + i, i == 0 ? 30f : i == todayIndex ? 60f : 0f, day.getHumorValue(), 0.001f);
        }
        LineChart chart = home.findViewById(R.id.chart);
        assertTrue(chart.getWidth() > 0);
        // With no day tapped, the marker sits on today's mean of 60.
        assertEquals("60", markerText(chart));
        // A day at 30 must show the sad icon and today's 60 the happy one.
        assertEquals(R.drawable.ic_sad_input, dayIcon(days, 0));
        assertEquals(R.drawable.ic_happy_input, dayIcon(days, todayIndex));

        // The recycler binds only rows near the viewport. Scrolling back and waiting for the
        // holder is needed before the first row can be clicked, since the icon checks above
        // scrolled as far as today.
        days.scrollToPosition(0);
        waitFor(() -> days.findViewHolderForAdapterPosition(0) != null);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first day moves the highlighted entry, so the marker now shows that day's
        // 30.
        assertEquals("30", markerText(chart));
    }

    @Test
    public void theStickersShowTheirStatusAndTheUnlockedCount() throws Exception {
        Map<String, AdesivoVO> adesivos = new HashMap<>();
        adesivos.put("praticante", new AdesivoVO("DONE", true));
        adesivos.put("desafio7dias", new AdesivoVO("DOING", false));
        adesivos.put("desafio21dias", new AdesivoVO("TODO", false));
        adesivos.put("social", new AdesivoVO("TODO", false));
        LocalTree.write("profile/" + uid + "/adesivos", adesivos);

        final HomeActivity home = openChallenges();
        waitFor(() -> text(home, R.id.outletChallengeHowManyAdesivosText).equals(home.getString(R.string.challenges_one_adesivo)));
        assertEquals(R.drawable.ic_praticante_done, imageOf(home, R.id.outletChallengesStickPraticanteImage));
        assertEquals(R.drawable.desafio_7dias_doing, imageOf(home, R.id.outletChallengesStick7DiasImage));
        assertEquals(R.drawable.desafio_21dias_todo, imageOf(home, R.id.outletChallengesStick21DiasImage));
        assertEquals(R.drawable.ic_social_todo, imageOf(home, R.id.outletChellengesStickSocialImage));

        // Two more stickers become DONE. That makes three unlocked, which the count text must pick
        // up without reopening the tab.
        LocalTree.write("profile/" + uid + "/adesivos/desafio7dias", new AdesivoVO("DONE", true));
        LocalTree.write("profile/" + uid + "/adesivos/social", new AdesivoVO("DONE", true));
        waitFor(() -> text(home, R.id.outletChallengeHowManyAdesivosText).equals("Você desbloqueou 3 adesivos."));
        assertEquals(R.drawable.desafio_7dias_done, imageOf(home, R.id.outletChallengesStick7DiasImage));
        assertEquals(R.drawable.ic_social_done, imageOf(home, R.id.outletChellengesStickSocialImage));
    }

    @Test
    public void sharingTheProgressSendsAScreenshotWithTheShareText() throws Exception {
        // The screenshot is written as a file, which needs storage write access before the share
        // is tapped.
        shadowOf(GratidaoApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openChallenges();

        home.findViewById(R.id.outletChallengesShareImage).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpg", share.getType());
        assertEquals(FirebaseRemoteConfig.getInstance().getString("share_progress_text"), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri screenshot = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(screenshot.getPath()).length() > 0);
    }

    private static void post(String path, int humor, LocalDate day) {
        Map<String, Object> post = new HashMap<>();
        post.put("message", "Sou grata pelo dia");
        post.put("humor", humor);
        // Dates are stored at noon UTC. In any time zone within twelve hours of UTC, the post then
        // falls on the intended calendar day.
        post.put("publishDate", day + "T12:00:00.000Z");
        LocalTree.write(path, post);
    }

    private static HomeActivity openChallenges() {
        HomeActivity home = openHome();
        home.findViewById(R.id.menu_icon_desafio).performClick();
        // Idling lets the tab switch finish before callers look up views on that tab.
        idle();
        return home;
    }

    /** The marker the chart draws at its highlighted entry shows that day's mood. */
    private static String markerText(LineChart chart) throws Exception {
        // The chart is drawn into an off-screen bitmap so that it renders its marker. Both sides
        // are clamped to at least 1 because Bitmap.createBitmap rejects zero sizes. The library
        // keeps the marker in the private mMarker field of Chart, which is read through
        // reflection.
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(chart.getWidth(), 1), Math.max(chart.getHeight(), 1),
                Bitmap.Config.ARGB_8888)));
        Field marker = Chart.class.getDeclaredField("mMarker");
        marker.setAccessible(true);
        return ((TextView) ((View) marker.get(chart)).findViewById(R.id.outletMarkerText)).getText().toString();
    }

    private static int dayIcon(final RecyclerView days, final int position) throws Exception {
        // Scroll and wait first, because findViewHolderForAdapterPosition returns null for rows
        // that are not bound.
        days.scrollToPosition(position);
        waitFor(() -> days.findViewHolderForAdapterPosition(position) != null);
        ViewGroup row = (ViewGroup) days.findViewHolderForAdapterPosition(position).itemView;
        // The icon is expected as the row's third child. Robolectric's shadow reports the resource
        // id the drawable was created from, which is compared against the expected drawable.
        return shadowOf(((ImageView) row.getChildAt(2)).getDrawable()).getCreatedFromResId();
    }

    private static int imageOf(HomeActivity home, int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
