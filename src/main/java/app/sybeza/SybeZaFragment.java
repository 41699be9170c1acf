/*
 * Scrapes a wallpaper site with Jsoup and shows what it finds. fetchPage starts a LoadPageTask,
 * which downloads a page off the main thread, pairs each title tile with an image and attaches the
 * page's unblocked categories. It then hands the list to showSearchResults, which builds a
 * horizontal category row and a three-column staggered grid. Category taps, searches from
 * SearchDialogFragment and the grid's load-more callback all go back through fetchPage; the static
 * SearchResult.nextPageUrl, lastUrl and loading control paging. Picking an item stores its URL and
 * type and opens DownloadActivity, showing a loaded ad when notShowAgain is set.
 */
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
import com.zentaza.animatedgiflivewallpapers.activtys.BuyAdFreeVersionActivity;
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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class SybeZaFragment extends Fragment {
    private static final String TAG = "GIFRecylerviewFragment";
    /**
     * Passed to startActivityForResult for the ad-free purchase screen; onActivityResult matches
     * the literal 34, so the two values must stay equal.
     */
    private final int requestCode = 34;
    /**
     * The list that every GifAdapter built here holds; setupGifList clears and refills it in place
     * rather than replacing it.
     */
    private final List<Gif> gifs = new ArrayList<>();
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    protected ProgressBar progressBar;
    private SharedPreferences prefs;
    private LoadPageTask loadTask;
    /**
     * The next-page href that load-more last acted on; it stops repeated onLoadMore calls from
     * requesting the same page again.
     */
    private String lastUrl = "";
    protected GifAdapter gifAdapter;
    protected CategoryAdapter categoryAdapter;
    protected RecyclerView gifRecycler;
    protected RecyclerView categoryRecycler;
    protected TextView messageView;
    private String searchQuery = "";
    /**
     * Set when an item is picked; read later by openDownloadActivity and by onActivityResult after
     * the purchase screen returns.
     */
    private String downloadUrl;
    private int fileType;
    /**
     * Set true when a category or next-page fetch starts. It is cleared only when a non-empty
     * result is shown, so after an empty or failed page it stays true.
     */
    private boolean loading = false;

    /**
     * Category names that are skipped when a page is parsed.
     */
    private static HashMap<String, String> blockedWords = new LinkedHashMap<>();

    static {
        // Lookups compare the lower-cased h4 text with these keys for an exact match: "Bikini" is
        // skipped, but "Bikini Beach" is kept.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked, and the search
        // and remove-ads items do not appear.
        setHasOptionsMenu(true);
        // The "Ads" file holds removeAds and notShowAgain; onActivityResult writes removeAds to this same file.
        prefs = getActivity().getSharedPreferences("Ads", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_munu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_frag, container, false);
        view.setTag(TAG);
        gifRecycler = (RecyclerView) view.findViewById(R.id.myRecyclerView);
        categoryRecycler = (RecyclerView) view.findViewById(R.id.myRecyclerViewCategorie);
        progressBar = (ProgressBar) view.findViewById(R.id.myRecylerprogressBar);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        // requestAds reads prefs, so prefs must already be set by onCreate.
        requestAds();
        // Each new view starts from the site's wallpapers listing; the base address is read fresh
        // from settings.
        fetchPage(siteUrl() + "/wallpapers");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        crashlytics.log("onAttach");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                SearchDialogFragment searchDialog = new SearchDialogFragment();
                // Shown as a child fragment so that its getParentFragment() returns this fragment,
                // which submitSearch needs to reach gifs and fetchPage.
                searchDialog.show(getChildFragmentManager(), "bookSearchDialogFragment");
                return true;
            case R.id.action_remove_ads:
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with code 34.
                startActivityForResult(new Intent(getActivity(), BuyAdFreeVersionActivity.class), requestCode);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Base address of the wallpaper site; a setting so that another server can stand in for it.
     */
    String siteUrl() {
        // Read on every call, so a changed setting applies to the next fetch; the default is used
        // when the key is unset.
        return getActivity().getSharedPreferences("server_settings", Context.MODE_PRIVATE)
                .getString("wallpaper_site_url", "https://burst.shopify.com");
    }

    /**
     * Extras that ask for non-personalized ads.
     *
     * @return Bundle
     */
    private Bundle buildAdExtras() {
        Bundle bundle = new Bundle();
        // "npa" set to "1" is the AdMob network extra that asks for non-personalized ads.
        bundle.putString("npa", "1");
        return bundle;
    }

    @Override
    public void onStop() {
        // cancel(true) may interrupt the running download; a cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so no results are applied.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onStop();
    }

    /**
     * Requests ads unless they were removed.
     */
    private void requestAds() {
        // onActivityResult sets removeAds after a successful purchase; once it is true, no ad is
        // loaded.
        boolean adsRemoved = prefs.getBoolean("removeAds", false);
        if (!adsRemoved) {
            ConsentInformation consentInformation = ConsentInformation.getInstance(getActivity());
            ConsentStatus consentStatus = consentInformation.getConsentStatus();
            AdRequest adRequest;
            // Statuses are compared by name, ignoring case; any status other than PERSONALIZED,
            // such as an unknown one, gets the non-personalized extras.
            if (consentStatus.toString().equalsIgnoreCase(ConsentStatus.PERSONALIZED.toString())) {
                adRequest = new AdRequest.Builder().build();
            } else {
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, buildAdExtras())
                        .build();
            }
            // Only the rewarded ad is requested here; the interstitial is loaded only when the
            // rewarded load fails.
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
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomTheme_Dialog);
            View mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_search_queary, null);

            // submitSearch reads this field, so it only works after onCreateDialog has run.
            searchEdit = (EditText) mView.findViewById(R.id.search_queary);

            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                    // Both the done action and any key-down event submit, and the event is always
                    // consumed. Other actions come without a key event.
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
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

            builder.setView(mView);
            return builder.create();
        }

        /**
         * Holds the query box inflated in onCreateDialog.
         */
        EditText searchEdit;

        /**
         * This method hit on searching.
         */
        public void submitSearch() {

            // The action bar title is set even for an empty query; an empty query fetches nothing
            // and only closes the dialog.
            String query = searchEdit.getText().toString();
            try {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!query.equals("")) {
                SybeZaFragment fragment = (SybeZaFragment) getParentFragment();
                if (fragment != null) {
                    // searchQuery is kept so that showSearchResults can name the query in its
                    // no-results message.
                    fragment.gifs.clear();
                    fragment.searchQuery = query;
                    String encodedQuery;
                    try {
                        // Form encoding: for example "red car" becomes "red+car" in the q
                        // parameter.
                        encodedQuery = URLEncoder.encode(query, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        encodedQuery = query;
                    }
                    fragment.fetchPage(fragment.siteUrl() + "/photos/search?utf8=✓&q=" + encodedQuery);
                }
            }

            // Runs in every case, including an empty query and a missing parent fragment.
            dismiss();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // requireDialog throws when no dialog exists; that exception, like any other here, is
            // only printed.
            try {
                // show the keyboard
                requireDialog()
                        .getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchPage(String url) {
        // Only the newest task is kept for cancelling in onStop; an earlier one still runs to its end.
        loadTask = new LoadPageTask(url);
        // execute() queues the task on AsyncTask's serial executor, so fetches run one at a time
        // and finish in the order they started.
        loadTask.execute();
    }

    private class LoadPageTask extends AsyncTask<Void, Void, List<Gif>> {
        /**
         * A list per task, separate from the fragment's gifs field of the same name; it is
         * returned to onPostExecute.
         */
        private final List<Gif> gifs = new ArrayList<>();
        private String url;
        /**
         * Set only when doInBackground throws; onPostExecute reads it on the main thread to choose
         * between the error snackbar and showing results.
         */
        private boolean failed = false;

        public LoadPageTask(String url) {
            this.url = url;
        }

        @Override
        protected List<Gif> doInBackground(Void... voids) {

            try {
                gifs.clear();
                // get() blocks; network errors and error HTTP statuses throw and end in the outer
                // catch, which marks the task failed.
                Element doc = Jsoup.connect(url)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .get();
                System.out.println("url: " + url);
                // Jsoup's Elements is an ArrayList subclass, which is why these assignments
                // compile.
                ArrayList<Element> imgList = doc.select("img");
                ArrayList<Element> title = doc.select("p.photo-tile__title");
                ArrayList<Element> nextUrl = doc.select("span.next>a");
                // This attribute selector matches only elements whose class attribute equals the
                // given value exactly, not elements that carry extra classes.
                ArrayList<Element> categories = doc.select("div[class=scrollable-carousel__item]");
                ListIterator<Element> titleListIterator = title.listIterator();
                ListIterator<Element> imgListIterator = imgList.listIterator();
                // nextPageUrl is static; a page without a next link clears it, so its end loads
                // nothing more.
                if (nextUrl.size() > 0) {// next page url
                    SearchResult.nextPageUrl = nextUrl.get(0).attr("href");
                } else {
                    SearchResult.nextPageUrl = "";
                }
                SearchResult searchResult;

                List<Category> categoryList = new ArrayList<>();
                // A category that throws, such as one whose style has no parentheses, ends this
                // loop early, but the categories already added are kept and the page still loads.
                try {
                    for (Element n : categories) {
                        String name = n.select("h4").text();
                        if (blockedWords.containsKey(name.toLowerCase())) {// If category is in blocked list continue
                            continue;
                        }
                        String thumb = n.select("div").attr("style");
                        String link = n.select("a").attr("href");
                        // Takes the text between the first "(" and the first ")": a style of
                        // "background-image:url(a.jpg)" gives "a.jpg".
                        thumb = thumb.substring(thumb.indexOf("(") + 1, thumb.indexOf(")"));
                        System.out.println("link " + link);
                        categoryList.add(new Category(name, link, thumb));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Titles and images are paired by position: the nth title goes with the nth img on
                // the page. With fewer images than titles, next() throws and the whole page fails.
                while (titleListIterator.hasNext()) { // Loops over images
                    String imageName = titleListIterator.next().text();
                    Element image = imgListIterator.next();
                    // This local url shadows the task's url field only inside the loop.
                    String url = image.attr("data-srcset");
                    // The first space-separated token of the srcset: "a.jpg?w=400 400w, ..." gives
                    // "a.jpg?w=400".
                    String thumbnailUrl = url.split(" ")[0];
                    // Drops everything from the first "?", so "a.jpg?w=400" becomes "a.jpg". A
                    // srcset without "?" makes indexOf return -1, and the substring throws.
                    String longImageUrl = url.substring(0, url.indexOf("?"));
                    // The tile title becomes the description. Every result on the page shares the
                    // same categoryList instance, which is why showSearchResults reads categories
                    // from the first item only.
                    searchResult = new SearchResult(thumbnailUrl, "1", "N/A", longImageUrl, imageName, categoryList);
                    gifs.add(searchResult);
                }

                return gifs;
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                return null;
            }
        }


        @Override
        protected void onPostExecute(List<Gif> arrayList) {
            super.onPostExecute(arrayList);
            Log.d("GIFRecylerviewFragment", "onPost" + failed);
            // The fragment may have been detached while the download ran; views and resources are
            // touched only while it is attached.
            if (isAdded() && getActivity() != null) { // fragment is attached to an activity
                progressBar.setVisibility(View.INVISIBLE);
                // When failed is set but isVisible() is false, the else branch gets null and the list is
                // left as it was.
                if (failed && isVisible()) {
                    progressBar.setVisibility(View.GONE);
                    Snackbar.make(gifRecycler,
                            getActivity().getString(R.string.error),
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.error_try_again), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry builds a new task with this task's url and replaces
                                    // loadTask, so onStop can cancel the retry.
                                    loadTask = new LoadPageTask(url);
                                    loadTask.execute();
                                }
                            })
                            .show();
                } else {
                    if (arrayList != null) {
                        // Copies the results into a new list; setupGifList then copies them again
                        // into the fragment's gifs.
                        List<Gif> searchResults = new ArrayList<>();
                        for (Gif gif : arrayList
                                ) {
                            searchResults.add(gif);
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
            crashlytics.log("onPreExecute");
            crashlytics.log("Url: " + url);
            // The saved term is the full page URL, not the typed query.
            WallpaperUtils.saveSearchTerm(getActivity().getApplicationContext(), url);
        }
    }


    private void showSearchResults(List<Gif> searchResults) {
        // On an empty page the grid and category row stay as they were. The message uses
        // searchQuery, which may belong to an earlier search or be empty after a category tap.
        if (searchResults.size() > 0) {
            messageView.setVisibility(View.INVISIBLE);
            // This cast holds because LoadPageTask only adds SearchResult items.
            SearchResult searchResult = (SearchResult) searchResults.get(0);
            // With no categories the old category row and adapter are left in place.
            if (searchResult.getCategories() != null && searchResult.getCategories().size() > 0) {
                categoryAdapter = new CategoryAdapter(searchResult.getCategories()) {
                    @Override
                    public void onCategorySelected(final String url) {
                        loading = true;
                        String link = siteUrl() + "/" + url;
                        fetchPage(link);
                    }
                };
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                categoryRecycler.setLayoutManager(layoutManager);
                categoryRecycler.setAdapter(categoryAdapter);
            }
            setupGifList(searchResults);
            loading = false;
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.no_search_result) + " '" + searchQuery + "'");
        }
    }

    private void setupGifList(List<Gif> searchResults) {
        // Clears before adding, so a page from load-more replaces the grid's contents instead of
        // extending them.
        gifs.clear();
        gifs.addAll(searchResults);
        crashlytics.log("onResult setting new adupter ");
        crashlytics.setCustomKey("mDataSet.size ", gifs.size());
        crashlytics.setCustomKey("photoList.size: ", searchResults.size());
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
                String loadMoreUrl = siteUrl() + "/" + SearchResult.nextPageUrl;
                // For example, with nextPageUrl "photos?page=2", the first call records it in
                // lastUrl and fetches it. Later calls with the same href do nothing. lastUrl is
                // updated even when loading blocks the fetch, so that href is then not requested
                // again by this path.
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
        // Three vertical columns of varying height.
        StaggeredGridLayoutManager mStaggeredLayoutManager
                = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // Lets items move between columns to fill gaps left when item heights change.
        mStaggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        gifRecycler.setLayoutManager(mStaggeredLayoutManager);
        gifRecycler.setAdapter(gifAdapter);
        this.loading = false;
    }

    /**
     * A full-screen ad object is dropped after it shows or fails to show; another one is only
     * loaded when requestAds runs again on view creation.
     */
    private FullScreenContentCallback rewardedCallback = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(AdError loadAdError) {
            super.onAdFailedToShowFullScreenContent(loadAdError);
            rewardedAd = null;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            rewardedAd = null;
        }
    };
    private FullScreenContentCallback interstitialCallback = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(AdError loadAdError) {
            super.onAdFailedToShowFullScreenContent(loadAdError);
            interstitialAd = null;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            interstitialAd = null;
        }
    };

    /**
     * Load an interstitial ad.
     */
    private void loadInterstitialAd(AdRequest adRequest) {
        if (getActivity() == null) {
            return; // don't do anything if activity is not attached
        }

        // Loading is asynchronous; the field is set only from the callback, so an item picked
        // before the load finishes opens without an ad.
        InterstitialAd.load(getActivity(),
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.i(TAG, adError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(interstitialCallback);
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }


    private void loadRewardedAd(final AdRequest adRequest) {
        if (getActivity() == null) {
            return; // don't do anything if activity is not attached
        }
        // The rewarded ad is tried first; its failure callback falls back to an interstitial with
        // the same request.
        RewardedAd.load(getActivity(), "YOUR_REWARDED_AD_UNIT_ID",
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(TAG, adError.getMessage());
                        rewardedAd = null;
                        loadInterstitialAd(adRequest);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        rewardedAd.setFullScreenContentCallback(rewardedCallback);
                        Log.d(TAG, "onAdFailedToLoad");
                    }
                });
    }

    /**
     * Show download activity.
     */
    private void openDownloadActivity() {
        Log.d(TAG, "showAds");
        // Only read here, from the "Ads" file; nothing in this fragment writes notShowAgain.
        boolean notShowAgain = prefs.getBoolean("notShowAgain", false);
        try {
            // Both branches start DownloadActivity. Only when notShowAgain is true is an ad shown
            // afterwards: the rewarded ad if loaded, otherwise the interstitial.
            if (notShowAgain) {
                Intent intent = new Intent(getContext(), DownloadActivity.class);
                // Same extra keys as in onActivityResult.
                intent.putExtra("EXTRA_DOWNLOAD_URL", downloadUrl);
                intent.putExtra("filetype", fileType);
                getContext().startActivity(intent);
                if (rewardedAd != null) {
                    rewardedAd.show(getActivity(), rewardListener);
                } else if (interstitialAd != null) {
                    interstitialAd.show(getActivity());
                }
            } else {
                Intent intent = new Intent(getContext(), DownloadActivity.class);
                intent.putExtra("EXTRA_DOWNLOAD_URL", downloadUrl);
                intent.putExtra("filetype", fileType);
                getContext().startActivity(intent);
            }

        } catch (Exception e) {
            // Any exception here, including a detached fragment with a null context, is only
            // printed, and no download screen opens.
            e.printStackTrace();
        }

    }

    /**
     * show() for a rewarded ad needs a listener; this one hands the reward to a method that
     * ignores it.
     */
    private final OnUserEarnedRewardListener rewardListener = rewardItem -> onUserEarnedReward(rewardItem);

    private static void onUserEarnedReward(RewardItem rewardItem) {
        // nothing to do when the reward is earned
    }

    /**
     * Handles the result of request 34: on success opens the download and turns ads off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is only passed to the superclass.
        switch (requestCode) {
            case 34:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(getContext(), DownloadActivity.class);
                    intent.putExtra("EXTRA_DOWNLOAD_URL", downloadUrl);
                    intent.putExtra("filetype", fileType);
                    getContext().startActivity(intent);
                    // Drops loaded ads and saves removeAds, so later requestAds calls load
                    // nothing; commit() writes synchronously.
                    interstitialAd = null;
                    rewardedAd = null;
                    getActivity().getSharedPreferences("Ads", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("removeAds", true)
                            .commit();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Snackbar.make(gifRecycler, "Transaction error", Snackbar.LENGTH_LONG).show();
                    // After a cancelled purchase the normal download path runs, which may still
                    // show an ad.
                    openDownloadActivity();
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        crashlytics.log("onAttach");
    }

}
