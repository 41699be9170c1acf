package app.sybeza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.downlaoder.DownloadActivity;
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.wallpaper.WallpaperUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import n3.f_2;
import n3.l_2;
import n3.m_2;
import n3.r_2;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Search and browse screen that scrapes wallpaper pages into a three-column grid, with a
 * horizontal category strip above it.
 */
public class SybeZaFragment extends Fragment {
    private static final String TAG = "GIFRecylerviewFragment";
    private final int requestCode = 34;
    /**
     * Backing list handed to every GifAdapter; setupGifList clears and refills it in place, and
     * submitSearch clears it before a new search.
     */
    private final List<Gif> gifs = new ArrayList<>();
    private x3.a_2 interstitialAd;
    private e4.b_2 rewardedAd;
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.a();
    protected ProgressBar progressBar;
    private SharedPreferences prefs;
    private LoadPageTask loadTask;
    /**
     * Last next-page href handed to fetchPage by onLoadMore, so the same page is never requested
     * twice in a row.
     */
    private String lastUrl = "";
    protected GifAdapter gifAdapter;
    protected CategoryAdapter categoryAdapter;
    protected RecyclerView gifRecycler;
    protected RecyclerView categoryRecycler;
    protected TextView messageView;
    private String searchQuery = "";
    private String downloadUrl;
    private int fileType;
    /**
     * Set when a category or load-more fetch starts and cleared once results are shown; onLoadMore
     * starts no fetch while it is true.
     */
    private boolean loading = false;

    /**
     * Category names that are skipped when a page is parsed.
     */
    private static HashMap<String, String> blockedWords = new LinkedHashMap<>();

    static {
        blockedWords.put("women", "women");
        blockedWords.put("sex", "sex");
        blockedWords.put("man", "man");
        blockedWords.put("girls", "girls");
        blockedWords.put("girl", "girl");
        blockedWords.put("womens", "womens");
        blockedWords.put("swimming", "swimming");
        blockedWords.put("bikini", "bikini");
        blockedWords.put("bra", "bra");
    }

    @Override
    public void A0(Bundle savedInstanceState) {
        super.A0(savedInstanceState);
        M1(true);
        // The "Ads" file holds removeAds and notShowAgain; v0 writes removeAds to this same file.
        prefs = m().getSharedPreferences("Ads", Context.MODE_PRIVATE);
    }

    @Override
    public void D0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_munu, menu);
        super.D0(menu, inflater);
    }

    @Override
    public View E0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_frag, container, false);
        view.setTag(TAG);
        gifRecycler = (RecyclerView) view.findViewById(R.id.myRecyclerView);
        categoryRecycler = (RecyclerView) view.findViewById(R.id.myRecyclerViewCategorie);
        progressBar = (ProgressBar) view.findViewById(R.id.myRecylerprogressBar);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        // requestAds reads prefs, so prefs must already be set by A0.
        requestAds();
        // The start page is fetched again every time this view is built.
        fetchPage("https://burst.shopify.com/wallpapers");
        return view;
    }

    @Override
    public void F0() {
        super.F0();
        crashlytics.c("onAttach");
    }

    @Override
    public boolean O0(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                SearchDialogFragment archiveDialogFragment = new SearchDialogFragment();
                archiveDialogFragment.o2(s(), "bookSearchDialogFragment");
                return true;
        }
        return super.O0(item);
    }

    /**
     * Extras that ask for non-personalized ads.
     *
     * @return Bundle
     */
    private Bundle buildAdExtras() {
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        return bundle;
    }

    @Override
    public void Y0() {
        // Cancelling with true means AsyncTask calls onCancelled instead of onPostExecute, so no
        // views are touched after teardown.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.Y0();
    }

    /**
     * Requests ads unless they were removed.
     */
    private void requestAds() {
        boolean adsRemoved = prefs.getBoolean("removeAds", false);
        if (!adsRemoved) {
            ConsentInformation consentInformation = ConsentInformation.f(m());
            ConsentStatus consentStatus = consentInformation.c();
            f_2 adRequest;
            // Compared by name, ignoring case; any other status, including unknown, gets the
            // non-personalized extras.
            if (consentStatus.toString().equalsIgnoreCase(ConsentStatus.PERSONALIZED.toString())) {
                adRequest = new f_2.a_2().c();
            } else {
                adRequest = new f_2.a_2()
                        .b(AdMobAdapter.class, buildAdExtras())
                        .c();
            }
            // Only a rewarded ad is requested here; the interstitial is requested only when this
            // load fails.
            loadRewardedAd(adRequest);
        }
    }

    /**
     * This dialogFragment provides the ui for entering a search query.
     */
    public static class SearchDialogFragment extends DialogFragment {

        /**
         * This ui for dialog.
         *
         * @param savedInstanceState : instance
         * @return AlertDialog : dialog
         */
        @Override
        public Dialog f2(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(m(), R.style.CustomTheme_Dialog);
            View mView = m().getLayoutInflater().inflate(R.layout.dialog_search_queary, null);

            searchEdit = (EditText) mView.findViewById(R.id.search_queary);

            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                    // Both the done action and any key-down event submit, and the event is always
                    // consumed.
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        submitSearch();
                    }
                    return true;
                }
            });

            mView.findViewById(R.id.btSearch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitSearch();
                }
            });

            builder.t(mView);
            return builder.a();
        }

        EditText searchEdit;

        /**
         * This method hit on searching.
         */
        public void submitSearch() {

            String query = searchEdit.getText().toString();
            try {
                ((AppCompatActivity) m()).h0().w(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty query starts no search, but whitespace-only text is not empty and does.
            if (!query.equals("")) {
                SybeZaFragment fragment = (SybeZaFragment) N();
                // With no fragment found, nothing is fetched but the dialog still closes.
                if (fragment != null) {
                    fragment.gifs.clear();
                    fragment.searchQuery = query;
                    String encodedQuery;
                    try {
                        // UTF-8 is always supported, so the fallback is not reached; "red car"
                        // becomes "red+car".
                        encodedQuery = URLEncoder.encode(query, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        encodedQuery = query;
                    }
                    fragment.fetchPage("https://burst.shopify.com/photos/search?utf8=✓&q=" + encodedQuery);
                }
            }

            // Runs for empty and non-empty queries alike.
            b2();
        }

        @Override
        public void u0(Bundle savedInstanceState) {
            super.u0(savedInstanceState);
            try {
                // show the keyboard
                d2()
                        .getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchPage(String url) {
        // Only the newest task is kept for cancelling in Y0; an earlier one still runs to its end.
        loadTask = new LoadPageTask(url);
        loadTask.execute();
    }

    private class LoadPageTask extends AsyncTask<Void, Void, List<Gif>> {
        /**
         * This list belongs to the task and is separate from the fragment's gifs field.
         */
        private final List<Gif> gifs = new ArrayList<>();
        private String url;
        private boolean failed = false;

        public LoadPageTask(String url) {
            this.url = url;
        }

        @Override
        protected List<Gif> doInBackground(Void... voids) {

            try {
                gifs.clear();
                Element doc = Jsoup.a(url)
                        .a("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .get();
                System.out.println("url: " + url);
                ArrayList<Element> imgList = doc.L0("img");
                ArrayList<Element> title = doc.L0("p.photo-tile__title");
                ArrayList<Element> nextUrl = doc.L0("span.next>a");
                ArrayList<Element> categories = doc.L0("div[class=scrollable-carousel__item]");
                ListIterator<Element> titleListIterator = title.listIterator();
                ListIterator<Element> imgListIterator = imgList.listIterator();
                // nextPageUrl is static and is only overwritten when the page has a next link, so
                // a page without one keeps the previous value.
                if (nextUrl.size() > 0) {// next page url
                    SearchResult.nextPageUrl = nextUrl.get(0).c("href");
                }
                SearchResult searchResult;

                List<Category> categoryList = new ArrayList<>();
                // A bad category stops the rest of the categories but keeps those already added;
                // images are still parsed.
                try {
                    for (Element n : categories) {
                        String name = n.L0("h4").y();
                        if (blockedWords.containsKey(name.toLowerCase())) {// If category is in blocked list continue
                            continue;
                        }
                        String thumb = n.L0("div").g("style");
                        String link = n.L0("a").g("href");
                        thumb = thumb.substring(thumb.indexOf("(") + 1, thumb.indexOf(")"));
                        System.out.println("link " + link);
                        categoryList.add(new Category(name, link, thumb));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Titles and images are paired by position; more titles than images throws, and
                // the whole page fails.
                while (titleListIterator.hasNext()) { // Loops over images
                    String imageName = titleListIterator.next().D0();
                    Element image = imgListIterator.next();
                    String url = image.c("data-srcset");
                    String thumbnailUrl = url.split(" ")[0];
                    String longImageUrl = url.substring(0, url.indexOf("?"));
                    // Every result shares the same categoryList instance.
                    searchResult = new SearchResult(thumbnailUrl, "1", "N/A", longImageUrl, imageName, categoryList);
                    gifs.add(searchResult);
                }

                return gifs;
            } catch (Exception e) {
                e.printStackTrace();
                // Lets onPostExecute tell a failure apart from an empty page.
                failed = true;
                return null;
            }
        }


        @Override
        protected void onPostExecute(List<Gif> arrayList) {
            super.onPostExecute(arrayList);
            Log.d("GIFRecylerviewFragment", "onPost" + failed);
            if (i0() && m() != null) { // fragment is attached to an activity
                progressBar.setVisibility(View.INVISIBLE);
                // When failed is set but s0() is false, the else branch gets null and the list is
                // left as it was.
                if (failed && s0()) {
                    progressBar.setVisibility(View.GONE);
                    Snackbar.k0(gifRecycler,
                            m().getString(R.string.error),
                            Snackbar.LENGTH_INDEFINITE)
                            .n0(a0(R.string.error_try_again), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The retry reuses this task's url, so it repeats the exact
                                    // failed request.
                                    loadTask = new LoadPageTask(url);
                                    loadTask.execute();
                                }
                            })
                            .U();
                } else {
                    if (arrayList != null) {
                        // Copied so setupGifList works on a list the task no longer holds.
                        List<Gif> searchResults = new ArrayList<>();
                        for (Gif book : arrayList
                                ) {
                            searchResults.add(book);
                        }
                        showSearchResults(searchResults);
                    }

                }

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            crashlytics.c("onPreExecute");
            crashlytics.c("Url: " + url);
            // The whole page URL is saved, not the typed query.
            WallpaperUtils.saveSearchTerm(m().getApplicationContext(), url);
        }
    }


    private void showSearchResults(List<Gif> searchResults) {
        // On an empty page loading is not reset, and the old grid stays under the message.
        if (searchResults.size() > 0) {
            messageView.setVisibility(View.INVISIBLE);
            // Categories are read from the first result only, since all results share one list;
            // the cast holds because LoadPageTask only builds SearchResult items.
            SearchResult searchResult = (SearchResult) searchResults.get(0);
            // An empty category list leaves the previous category strip in place.
            if (searchResult.getCategories() != null && searchResult.getCategories().size() > 0) {
                categoryAdapter = new CategoryAdapter(searchResult.getCategories()) {
                    @Override
                    public void onCategorySelected(final String url) {
                        loading = true;
                        String link = "https://burst.shopify.com/" + url;
                        fetchPage(link);
                    }
                };
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(m(), LinearLayoutManager.HORIZONTAL, false);
                categoryRecycler.setLayoutManager(layoutManager);
                categoryRecycler.setAdapter(categoryAdapter);
            }
            setupGifList(searchResults);
            loading = false;
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(a0(R.string.no_search_result) + " '" + searchQuery + "'");
        }
    }

    private void setupGifList(List<Gif> searchResults) {
        // Each fetch replaces the grid rather than appending, so load-more shows the next page on
        // its own.
        gifs.clear();
        gifs.addAll(searchResults);
        crashlytics.c("onResult setting new adupter ");
        crashlytics.e("mDataSet.size ", gifs.size());
        crashlytics.e("photoList.size: ", searchResults.size());
        gifAdapter = new GifAdapter(gifs) {

            @Override
            public void onItemSelected(final String url, final int fileType, final int position) {
                downloadUrl = url;
                SybeZaFragment.this.fileType = fileType;
                openDownloadActivity();

            }

            @Override
            public void onLoadMore() {
                Log.d("GIFRecylerviewFragment", "load more ");
                String loadMoreUrl = "https://burst.shopify.com/" + SearchResult.nextPageUrl;
                // lastUrl is updated even while a fetch is running, so a load-more skipped then is
                // not retried for that same URL.
                if (!SearchResult.nextPageUrl.isEmpty() &&
                        !lastUrl.equalsIgnoreCase(SearchResult.nextPageUrl)) {
                    lastUrl = SearchResult.nextPageUrl;
                    if (!loading) {
                        fetchPage(loadMoreUrl);
                        loading = true;
                    }
                }
            }
        };
        StaggeredGridLayoutManager mStaggeredLayoutManager
                = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredLayoutManager.H2(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        gifRecycler.setLayoutManager(mStaggeredLayoutManager);
        gifRecycler.setAdapter(gifAdapter);
        this.loading = false;
    }

    /**
     * Each override clears rewardedAd after calling super.
     */
    private l_2 rewardedCallback = new l_2() {
        @Override
        public void c(n3.a_2 loadAdError) {
            super.c(loadAdError);
            rewardedAd = null;
        }

        @Override
        public void e() {
            super.e();
            rewardedAd = null;
        }
    };
    /**
     * Each override clears interstitialAd after calling super.
     */
    private l_2 interstitialCallback = new l_2() {
        @Override
        public void c(n3.a_2 loadAdError) {
            super.c(loadAdError);
            interstitialAd = null;
        }

        @Override
        public void e() {
            super.e();
            interstitialAd = null;
        }
    };

    /**
     * Load an interstitial ad.
     */
    private void loadInterstitialAd(f_2 adRequest) {
        if (m() == null) {
            return; // don't do anything if activity is not attached
        }

        x3.a_2.b(m(),
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                new x3.b_2() {
                    @Override
                    public void a(m_2 adError) {
                        Log.i(TAG, adError.c());
                        interstitialAd = null;
                    }

                    @Override
                    public void b(x3.a_2 ad) {
                        interstitialAd = ad;
                        interstitialAd.c(interstitialCallback);
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }


    private void loadRewardedAd(final f_2 adRequest) {
        if (m() == null) {
            return; // don't do anything if activity is not attached
        }
        e4.b_2.c(m(), "YOUR_REWARDED_AD_UNIT_ID",
                adRequest,
                new e4.c_2() {
                    @Override
                    public void a(m_2 adError) {
                        Log.d(TAG, adError.c());
                        rewardedAd = null;
                        // Fallback to an interstitial with the same request, only after the
                        // rewarded load fails.
                        loadInterstitialAd(adRequest);
                    }

                    @Override
                    public void b(e4.b_2 ad) {
                        rewardedAd = ad;
                        rewardedAd.d(rewardedCallback);// setFullScreenContentCallback
                        Log.d(TAG, "onAdFailedToLoad");
                    }
                });
    }

    /**
     * Show download activity.
     */
    private void openDownloadActivity() {
        Log.d(TAG, "showAds");
        boolean notShowAgain = prefs.getBoolean("notShowAgain", false);
        try {
            interstitialAd = null;
            rewardedAd = null;
            if (notShowAgain) {
                Intent intent = new Intent(w(), DownloadActivity.class);
                // Same extra keys as in v0.
                intent.putExtra("EXTRA_DOWNLOAD_URL", downloadUrl);
                intent.putExtra("filetype", fileType);
                w().startActivity(intent);
                if (rewardedAd != null) {
                    rewardedAd.e(m(), rewardListener);
                } else if (interstitialAd != null) {
                    interstitialAd.e(m());
                }
            } else {
                Intent intent = new Intent(w(), DownloadActivity.class);
                intent.putExtra("EXTRA_DOWNLOAD_URL", downloadUrl);
                intent.putExtra("filetype", fileType);
                w().startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private final r_2 rewardListener = rewardItem -> onUserEarnedReward(rewardItem);

    private static void onUserEarnedReward(e4.a_2 rewardItem) {
        // nothing to do when the reward is earned
    }

    /**
     * Handles the result of request 34: on success opens the download and turns ads off.
     */
    @Override
    public void v0(int requestCode, int resultCode, Intent data) {
        super.v0(requestCode, resultCode, data);
        switch (requestCode) {
            // Same value as the requestCode field.
            case 34:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(w(), DownloadActivity.class);
                    intent.putExtra("EXTRA_DOWNLOAD_URL", downloadUrl);
                    intent.putExtra("filetype", fileType);
                    w().startActivity(intent);
                    interstitialAd = null;
                    rewardedAd = null;
                    // commit writes synchronously, so the next requestAds already sees removeAds
                    // and requests no ads.
                    m().getSharedPreferences("Ads", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("removeAds", true)
                            .commit();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Snackbar.k0(gifRecycler, "Transaction error", Snackbar.LENGTH_LONG).U();
                    // The download still opens after a cancelled result.
                    openDownloadActivity();
                }
                break;
        }
    }

    @Override
    public void x0(Context context) {
        super.x0(context);
        crashlytics.c("onAttach");
    }

}
