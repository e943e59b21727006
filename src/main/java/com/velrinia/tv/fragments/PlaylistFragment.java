/*
 * Shows the server-side playlist as a two-column grid of films, with pull-to-refresh and a banner
 * ad for anyone who is not a premium user. onCreateView wires up the views, the adapter and a
 * scroll listener. onResume and onRefresh both call getPlayList, which fetches page 1
 * asynchronously, parses the JSON into the shared filmList and notifies the adapter. The isResumed
 * flag, set by onResume and onPause, decides whether the scroll listener may mark the adapter
 * visible. Taps go through OnRecyclerItemClickListener to login, detail, purchase or an
 * interstitial, depending on the session and the film's flags.
 */
package com.velrinia.tv.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrinia.tv.R;
import com.velrinia.tv.activities.AuthenticationActivity;
import com.velrinia.tv.activities.MovieDetailActivity;
import com.velrinia.tv.activities.SettingsActivity;
import com.velrinia.tv.adapters.PlaylistAdapter;
import com.velrinia.tv.interfaces.OnItemClickListener;
import com.velrinia.tv.interfaces.WebServices;
import com.velrinia.tv.models.Film;
import com.velrinia.tv.session.UserSessionManager;
import com.velrinia.tv.utils.AdHelper;
import com.velrinia.tv.utils.AppConstants;
import com.velrinia.tv.utils.MarginDecorationEqual;
import com.velrinia.tv.utils.Utils;
import com.smaato.soma.BannerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * PLAYLIST FRAGMENT TO SHOW MOVIES IN A GRID LAYOUT
 */
public class PlaylistFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used both as the log tag and as the tag passed to AdHelper.displayBanner.
     */
    private String TAG = "PlaylistFragment";

    private Context context;

    private List<Film> filmList;
    private ProgressBar pbLoading;
    private PlaylistAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GridLayoutManager gridLayoutManager;
    private TextView tvMsg;

    /**
     * True between onResume and onPause; the scroll listener marks the adapter visible only while
     * this is true.
     */
    private boolean isResumed = true;
    private BannerView mBannerView;

    public PlaylistFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_movies, container, false);

        // The context is the host activity, so it is set only once the fragment is attached; the
        // later session, ad, network and Retrofit calls all read this field.
        context = getActivity();
        pbLoading = v.findViewById(R.id.pb_loading);
        recyclerView = v.findViewById(R.id.rv_featured);
        tvMsg = v.findViewById(R.id.tv_msg);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        filmList = new ArrayList<>();
        mBannerView = v.findViewById(R.id.bannerView);
        // The banner is hidden only for a logged-in premium user; a missing session and a
        // non-premium session both get a banner. Hiding it with GONE also keeps onResume from
        // reloading it.
        UserSessionManager session = new UserSessionManager(context);
        if (session.getUserSession() != null) {
            if (session.getUserSession().isPremium()) {
                mBannerView.setVisibility(View.GONE);
            } else {
                AdHelper.displayBanner(context, TAG, mBannerView);
            }
        } else {
            AdHelper.displayBanner(context, TAG, mBannerView);
        }

        // Two spans per row; the lookup below decides how many spans each item takes.
        gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field lazily, which works because the lookup runs only during
                // layout, after the adapter is assigned below. View type 0 takes one span (two
                // items side by side), type 1 takes both spans (a full-width row), and any other
                // type falls back to one span.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // MOVIES ARE LOADED OVER GRID LAYOUT
        adapter = new PlaylistAdapter(context, filmList,
                R.layout.item_featured_landscape,
                R.layout.item_featured_portrait,
                new OnRecyclerItemClickListener());

        // Spacing comes from MarginDecorationEqual; setHasFixedSize tells RecyclerView that
        // adapter changes do not change its own size.
        recyclerView.addItemDecoration(new MarginDecorationEqual(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only while item 0 is fully visible, so a downward
                // drag in the middle of the list scrolls instead of refreshing.
                swipeRefreshLayout.setEnabled(gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                // The adapter is marked visible only when the last visible item has view type 2
                // and the fragment is resumed.
                int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                if (adapter.getItemViewType(lastVisiblePosition) == 2 && isResumed) {
                    adapter.setVisible(true);
                } else {
                    adapter.setVisible(false);
                }
            }
        });

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the flag cleared, later scroll events set the adapter not visible; the banner's
        // auto reload stays paused until onResume.
        isResumed = false;
        mBannerView.pauseAutoReload();
    }

    @Override
    public void onRefresh() {
        // A pull passes isFirst false, so loading shows on the swipe spinner instead of the
        // progress bar; it always reloads page 1.
        getPlayList(false, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Only a banner that is still VISIBLE is shown again, so the premium case hidden in
        // onCreateView stays hidden.
        if (mBannerView.getVisibility() == View.VISIBLE) AdHelper.displayBanner(context, TAG, mBannerView);
        // Each resume refetches page 1 with the progress bar; this is also the first load, since
        // onCreateView makes no request.
        getPlayList(true, 1);
    }

    /**
     * Fetches one page of the playlist and replaces filmList with it. isFirst picks the loading
     * indicator: the progress bar for the resume load, the swipe spinner for a pull. Every exit
     * from the callbacks turns that same indicator off.
     */
    private void getPlayList(final boolean isFirst, int page) {

        // Offline, no request is made, and the swipe indicator that a pull started is stopped.
        if (!Utils.isConnectingToInternet(context)) {
            swipeRefreshLayout.setRefreshing(false);
            Utils.showDialog(context, getResources().getString(R.string.error_no_internet), "Okay");
            return;
        }

        if (isFirst) {
            pbLoading.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }

        // A new Retrofit client is built on each call, using the base URL from
        // AppConstants.getApiDomain.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.getApiDomain(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        WebServices webServices = retrofit.create(WebServices.class);
        // The playlist is requested from the movies endpoint with the literal genre value
        // "playlist", plus the OS string resource and the device id.
        Call<ResponseBody> call = webServices.getPlayList("playlist", page, getString(R.string.os), Utils.getUniqueDeviceId(context));
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, which is why they update views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                ResponseBody responseBody = response.body();
                // A missing body, as Retrofit gives for a non-2xx status, leaves the current list
                // unchanged and only stops the indicator.
                if (response.body() == null) {
                    if (isFirst) {
                        pbLoading.setVisibility(View.GONE);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    return;
                }

                try {
                    // The body is read line by line, with the platform line separator added after
                    // each line, so a body "a\nb" becomes "a\nb\n"; JSON parsing ignores that
                    // extra whitespace.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream()));
                    StringBuilder out = new StringBuilder();
                    String newLine = System.getProperty("line.separator");
                    String line;
                    while ((line = reader.readLine()) != null) {
                        out.append(line);
                        out.append(newLine);
                    }

                    if (AppConstants.DEBUG) Log.i(TAG, "=> " + out.toString());

                    JSONObject jsnobject = new JSONObject(out.toString());
                    if (AppConstants.DEBUG) Log.i(TAG, "=> " + jsnobject.toString());
                    // A response without a "films" array throws here, before filmList is cleared,
                    // so the previous films stay on screen.
                    JSONArray jsonArray = jsnobject.getJSONArray("films");
                    // Clearing and notifying at once drops the old rows before the new ones are
                    // parsed.
                    filmList.clear();
                    adapter.notifyDataSetChanged();
                    // An empty "films" array leaves the list empty and shows the empty-playlist
                    // message; films hide it again.
                    if (jsonArray.length() != 0) {
                        tvMsg.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Film film = new Film();
                            film.encode(jsonObject);
                            filmList.add(film);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // error
                        tvMsg.setText(getString(R.string.error_playlist_empty));
                        tvMsg.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Any read or JSON error is only printed; execution goes on to the indicator
                    // reset below.
                    e.printStackTrace();
                }

                if (isFirst) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops the indicator but leaves the list and the message as
                // they were.
                if (isFirst) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * RecyclerView item click listener
     */
    private class OnRecyclerItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Films whose getAdEnabled() is 0 go through the session checks; any other value shows
            // an interstitial at once, even to premium or logged-out users.
            if (filmList.get(position).getAdEnabled() == 0) {
                Intent intent = null;
                UserSessionManager session = new UserSessionManager(context);
                if (session.getUserSession() != null) {
                    if (session.getUserSession().isPremium()) {
                        intent = new Intent(context, MovieDetailActivity.class);
                        intent.putExtra("film", filmList.get(position));
                    } else if (!filmList.get(position).getHasTrailer()) {
                        intent = new Intent(context, SettingsActivity.class);
                        intent.putExtra("pay", "pay");
                    } else {
                        // Non-premium user and a film with a trailer: the interstitial is shown
                        // and intent stays null, so no activity starts.
                        AdHelper.displayInterstitial(getActivity(), filmList.get(position), true);
                    }
                } else {
                    // With no session at all, the user is sent to authentication, whatever the
                    // film's trailer flag.
                    intent = new Intent(context, AuthenticationActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                AdHelper.displayInterstitial(getActivity(), filmList.get(position), true);
            }
        }
    }
}
