/*
 * Checks the playlist screen inside MainActivity against scripted mock answers. The tests cover
 * the first page request, the grid's spans, the empty message, bad answers, offline behaviour,
 * pull-to-refresh, the premium-only banner hiding and which screen a tapped film opens for each
 * session state. start queues answers and builds the activity, reload delivers one more answer
 * through a pause and resume, and tap clicks a row and returns the intent it started.
 */
package com.velrinia.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrinia.tv.activities.*;
import com.velrinia.tv.fragments.PlaylistFragment;
import com.velrinia.tv.models.Film;
import com.velrinia.tv.models.User;
import com.velrinia.tv.session.UserSessionManager;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PlaylistFragmentTest extends ServerTestBase {

    /**
     * Three films without ids: one with ads enabled, one with ads off, and one with ads off and a
     * trailer.
     */
    private static final String FILMS = "{\"films\":[{\"title\":\"Ad film\",\"adEnabled\":1},"
            + "{\"title\":\"Full film\",\"adEnabled\":0},{\"title\":\"Trailer film\",\"adEnabled\":0,\"hasTrailer\":true}]}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * MockWebServer serves queued answers in order, so they are queued before the activity makes
     * its first request.
     */
    private void start(String... answers) throws Exception {
        for (String answer : answers) {
            server.enqueue(new MockResponse().setBody(answer));
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        awaitAnswer();
    }

    private void awaitAnswer() throws InterruptedException {
        // A load counts as finished only when the progress bar and the swipe spinner are both
        // gone.
        idleUntil(() -> view(R.id.pb_loading).getVisibility() == View.GONE && !swipe().isRefreshing());
    }

    private void reload(MockResponse answer) throws Exception {
        server.enqueue(answer);
        // The test relies on the resume starting a new load, which the queued response answers.
        controller.pause().resume();
        awaitAnswer();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private PlaylistFragment fragment() {
        return (PlaylistFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private SwipeRefreshLayout swipe() {
        return (SwipeRefreshLayout) view(R.id.swipe_refresh_layout);
    }

    private RecyclerView grid() {
        return (RecyclerView) view(R.id.rv_featured);
    }

    private Intent tap(int position, Class<?> screen) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // visible positions can be tapped.
        grid().findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Stores a session directly through UserSessionManager, without a sign-in request.
     */
    private void signIn(String username, boolean premium) {
        new UserSessionManager(app).createUserSession(new User(username, premium));
    }

    private static String title(Intent intent) {
        return ((Film) intent.getParcelableExtra("film")).getTitle();
    }

    @Test
    public void loadsPlaylistInTwoColumnGrid() throws Exception {
        start(FILMS);
        assertTrue(server.takeRequest().getPath().startsWith("/mobile/movies?genre=playlist&page=1&os=android"));
        assertEquals(3, grid().getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid().getLayoutManager()).getSpanSizeLookup();
        // The first film spans both columns of the grid, and each later film takes a single
        // column.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals("Ad film", ((TextView) grid().getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyPlaylistAndBadAnswers() throws Exception {
        start("{\"films\":[]}");
        TextView message = (TextView) view(R.id.tv_msg);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(app.getString(R.string.error_playlist_empty), message.getText().toString());

        reload(new MockResponse().setBody(FILMS));
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(3, grid().getAdapter().getItemCount());

        // The list stays, and awaitAnswer sees the progress bar hidden.
        reload(new MockResponse().setResponseCode(500).setBody("{\"films\":[]}"));
        // An unterminated JSON array must also leave the three films in place.
        reload(new MockResponse().setBody("{\"films\":["));
        assertEquals(3, grid().getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsDialogAndSendsNothing() throws Exception {
        // With no active network, Utils.isConnectingToInternet returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertEquals(app.getString(R.string.error_no_internet), dialogMessage());
        assertEquals(0, server.getRequestCount());
        swipe().setRefreshing(true);
        // A refresh while offline must stop the spinner instead of leaving it running.
        fragment().onRefresh();
        assertFalse(swipe().isRefreshing());
    }

    @Test
    public void pullToRefreshReloadsFirstPage() throws Exception {
        start(FILMS, FILMS);
        fragment().onRefresh();
        assertTrue(swipe().isRefreshing());
        awaitAnswer();
        // The first request belongs to start; the second, from the refresh, must ask for page 1
        // again.
        server.takeRequest();
        assertEquals("1", server.takeRequest().getRequestUrl().queryParameter("page"));
    }

    @Test
    public void bannerHiddenOnlyForPremiumSession() throws Exception {
        start(FILMS);
        assertEquals(View.VISIBLE, view(R.id.bannerView).getVisibility());
        signIn("free", false);
        // Each start builds a new activity, so the banner reflects the session stored just before
        // it.
        start(FILMS);
        assertEquals(View.VISIBLE, view(R.id.bannerView).getVisibility());
        signIn("paid", true);
        start(FILMS);
        assertEquals(View.GONE, view(R.id.bannerView).getVisibility());
    }

    @Test
    public void tapOpensScreenForFilmAndSession() throws Exception {
        start(FILMS);
        // Without a session, the ad-enabled film opens its detail screen, while a film with ads
        // off sends the user to sign in.
        assertEquals("Ad film", title(tap(0, MovieDetailActivity.class)));
        tap(1, AuthenticationActivity.class);

        // A premium session opens the ad-free film directly, and the change applies without
        // restarting the activity.
        signIn("paid", true);
        assertEquals("Full film", title(tap(1, MovieDetailActivity.class)));

        signIn("free", false);
        // A free session gets SettingsActivity with a "pay" extra holding "pay", and that screen's
        // title then reads premium_required.
        Intent intent = tap(1, SettingsActivity.class);
        assertEquals("pay", intent.getStringExtra("pay"));
        assertEquals(app.getString(R.string.premium_required),
                Robolectric.buildActivity(SettingsActivity.class, intent).setup().get().getTitle().toString());

        // The trailer film opens its detail screen even for a free session.
        intent = tap(2, MovieDetailActivity.class);
        assertEquals("Trailer film",
                Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get().getTitle().toString());
    }
}
