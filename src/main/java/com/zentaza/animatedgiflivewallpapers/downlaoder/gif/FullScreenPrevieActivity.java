/*
 * Shows a full-screen preview of the wallpaper whose URL comes in the "image" intent extra,
 * downloads it through DownloadViewModel, then hands it to the system as a live wallpaper. A URL
 * containing ".gif" is drawn by Glide into an image view. Any other URL gets a blurred thumbnail
 * while a muted, looping MediaPlayer buffers, and the player renders into the surface view once
 * that surface exists. Unless the "removeAds" preference is set, a rewarded ad is loaded, with an
 * interstitial as fallback. While either ad is held, a download click opens a dialog, and
 * dismissing the ad clicks the download button again. The view model's progress LiveData drives
 * the progress bar and the post-download file copy; its result LiveData schedules, one second
 * later, the wallpaper handoff and then finishes the activity.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.gif;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import com.zentaza.animatedgiflivewallpapers.GifLiveWallPaper;
import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.VideoWallpaper;
import com.zentaza.animatedgiflivewallpapers.WorkManger.ClearWallpaperWorker;
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import com.zentaza.animatedgiflivewallpapers.databinding.ActivityFullScreenPrevieBinding;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import network.ConnectivityUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jp.wasabeef.glide.transformations.BlurTransformation;

import app.wallpaper.ResourceState;
import app.wallpaper.WallpaperUtils;

import app.obsatec.DownloadViewModel;

/**
 * Acts as its own SurfaceHolder callback for the video surface and its own billing handler for the
 * remove-ads purchase.
 */
public final class FullScreenPrevieActivity extends AppCompatActivity implements SurfaceHolder.Callback, BillingProcessor.IBillingHandler {
    /**
     * Set by setupMediaPlayer and cleared when released in onStop or onDestroy; a null value is
     * what lets onStart build a fresh player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Assigned in onCreate before any view is touched; reading it earlier through getBinding
     * throws.
     */
    public ActivityFullScreenPrevieBinding binding;
    /**
     * Together with rewardedAd, a non-null value makes a download click open the ad dialog; both
     * are cleared when an ad is shown, clicked, dismissed or fails to show, and after the
     * remove-ads purchase.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    /**
     * Set in onCreate to ".gif" or ".mp4" from the URL and appended to the timestamped file name
     * of every download.
     */
    @Nullable
    private String fileExtension = "";
    @NotNull
    private final String tag = "FullScreenPrevieTAG";

    @NotNull
    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    /**
     * Created in onCreate on the main thread; it delays the wallpaper handoff so the pending one
     * can be replaced by a newer result or cancelled in onDestroy.
     */
    @Nullable
    private Handler handler;
    @Nullable
    private Runnable pendingRunnable;
    /**
     * Resolves DownloadViewModel on the first getValue, from the activity's store and default
     * factory; ExtrasProducer gets no custom producer, so it always falls back to the activity's
     * default extras.
     */
    @NotNull
    private final Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new StoreProducer(this), new FactoryProducer(this), new ExtrasProducer(null, this));
    private BillingProcessor billingProcessor;
    // Drops the shown ad; once it is dismissed the download starts.
    @NotNull
    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        // Every callback here except the impression one clears both ads, so the next download
        // click skips the dialog and goes to the permission check.
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            FullScreenPrevieActivity.this.rewardedAd = null;
            FullScreenPrevieActivity.this.interstitialAd = null;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            FullScreenPrevieActivity.this.rewardedAd = null;
            FullScreenPrevieActivity.this.interstitialAd = null;
            // With both ads now null, this synthetic click passes onDownloadClick straight through
            // to checkPermissionsAndDownload.
            FullScreenPrevieActivity.this.getBinding().downloadButton.callOnClick();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NotNull AdError p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            super.onAdFailedToShowFullScreenContent(p0);
            FullScreenPrevieActivity.this.rewardedAd = null;
            FullScreenPrevieActivity.this.interstitialAd = null;
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            FullScreenPrevieActivity.this.rewardedAd = null;
            FullScreenPrevieActivity.this.interstitialAd = null;
        }
    };

    @NotNull
    public final ActivityFullScreenPrevieBinding getBinding() {
        if (this.binding != null) {
            return this.binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(@NotNull ActivityFullScreenPrevieBinding activityFullScreenPrevieBinding) {
        Intrinsics.checkNotNullParameter(activityFullScreenPrevieBinding, "<set-?>");
        this.binding = activityFullScreenPrevieBinding;
    }

    /**
     * The download starts directly when no ad is held: ads were removed, both loads failed, or the
     * ad was already shown or failed; otherwise the watch-ad dialog appears.
     */
    private static final void onDownloadClick(FullScreenPrevieActivity fullScreenPrevieActivity, View view) {
        if (fullScreenPrevieActivity.rewardedAd == null && fullScreenPrevieActivity.interstitialAd == null) {
            fullScreenPrevieActivity.checkPermissionsAndDownload();
        } else {
            fullScreenPrevieActivity.showWatchAdDialog();
        }
    }

    /**
     * Observer of the progress LiveData; success prepares the downloaded file, loading moves the
     * bar, error resets the UI for a retry.
     */
    private static final void onDownloadStateChanged(FullScreenPrevieActivity fullScreenPrevieActivity, ResourceState resourceState) {
        if (resourceState instanceof ResourceState.SuccessState) {
            String path = (String) ((ResourceState.SuccessState) resourceState).getData();
            if (path != null) {
                // WallpaperUtils.isGif picks the stored type: 1 for a GIF path, 2 for anything
                // else.
                WallpaperUtils.saveWallpaperType(fullScreenPrevieActivity.getApplicationContext(), WallpaperUtils.isGif(path) ? 1 : 2);
                fullScreenPrevieActivity.getViewModel().copyFileToPrivate(new File(path));
                fullScreenPrevieActivity.getViewModel().sendBroadCastToMediaScanner(path);
            }
        } else if (resourceState instanceof ResourceState.LoadingState) {
            // The loading message must be a decimal integer string: "42" sets the bar to 42, while
            // anything else throws NumberFormatException.
            fullScreenPrevieActivity.getBinding().progressBar.setProgress(Integer.parseInt(((ResourceState.LoadingState) resourceState).getMessage()));
        } else if (resourceState instanceof ResourceState.ErrorState) {
            // A network error keeps this fixed text; any other error, or a state with no
            // throwable, shows the state's own message, which String.valueOf renders as "null"
            // when absent.
            CharSequence message = "Internet connection error";
            Throwable error = ((ResourceState.ErrorState) resourceState).getError();
            if (!(error != null && ConnectivityUtils.isNetworkError(error))) {
                message = String.valueOf(((ResourceState.ErrorState) resourceState).getMessage());
            }
            Toast.makeText(fullScreenPrevieActivity, message, Toast.LENGTH_LONG).show();
            // Bringing the button back and hiding the bar lets the user start the download again.
            fullScreenPrevieActivity.getBinding().downloadButton.setVisibility(View.VISIBLE);
            fullScreenPrevieActivity.getBinding().progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private final DownloadViewModel getViewModel() {
        return (DownloadViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Builds a player only when none exists and the URL contains ".mp4". The null check stops the
     * onStart call from duplicating the player made in onCreate, and it lets onStart rebuild one
     * after onStop has released it.
     */
    public final void setupMediaPlayer() {
        if (this.mediaPlayer == null) {
            String url = getIntent().getStringExtra("image");
            if (url != null && url.contains(".mp4")) {
                WallpaperUtils.log(this.tag, "create media player");
                // The blurred thumbnail and loading view stay up, with the surface hidden, until
                // onMediaPrepared swaps them.
                getBinding().videoPreview.setVisibility(View.VISIBLE);
                getBinding().loadingView.setVisibility(View.VISIBLE);
                getBinding().surfaceView.setVisibility(View.INVISIBLE);
                try {
                    this.mediaPlayer = new MediaPlayer();
                    if (this.mediaPlayer != null) {
                        this.mediaPlayer.setDataSource(getIntent().getStringExtra("image"));
                    }
                    if (this.mediaPlayer != null) {
                        // prepareAsync returns at once; readiness is reported later through the
                        // prepared listener attached below.
                        this.mediaPlayer.prepareAsync();
                    }
                    if (this.mediaPlayer != null) {
                        // Zero volume on both channels keeps the preview silent.
                        this.mediaPlayer.setVolume(0.0f, 0.0f);
                    }
                } catch (Exception unused) {
                    // On any setup failure the player is released and the field nulled, so every
                    // following step is skipped and onStart can try again.
                    if (this.mediaPlayer != null) this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setLooping(true);
                }
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer player, int what, int extra) {
                            WallpaperUtils.log(FullScreenPrevieActivity.this.tag, "media player prepared error");
                            // Only the loading view is hidden; the player is left in place, and
                            // returning false reports the error as unhandled.
                            FullScreenPrevieActivity.this.getBinding().loadingView.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    });
                }
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setOnPreparedListener(player -> onMediaPrepared(this, player));
                }
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setOnBufferingUpdateListener((player, percent) -> onBufferingUpdate(this, player, percent));
                }
            }
        }
    }

    /**
     * Above Android 10 (API 29) the download starts with no storage permission request. On API 29
     * and below, TedPermission asks for WRITE_EXTERNAL_STORAGE and downloads only once it is
     * granted. A denial does nothing beyond the library's denied message.
     */
    private final void checkPermissionsAndDownload() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String url = getIntent().getStringExtra("image");
            // Throws if the activity was started without the "image" extra.
            Intrinsics.checkNotNull(url);
            downloadWallpaper(url, this.fileExtension);
            return;
        }
        TedPermission.create().setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                String url = FullScreenPrevieActivity.this.getIntent().getStringExtra("image");
                Intrinsics.checkNotNull(url);
                FullScreenPrevieActivity.proceedWithImage(FullScreenPrevieActivity.this, url, FullScreenPrevieActivity.this.fileExtension);
            }

            @Override
            public void onPermissionDenied(@NotNull List<String> deniedPermissions) {
                Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
            }
        }).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").check();
    }

    /**
     * Static bridge that lets the permission listener start the download on the given activity.
     */
    public static final void proceedWithImage(FullScreenPrevieActivity activity, String url, String extension) {
        activity.downloadWallpaper(url, extension);
    }

    /**
     * Enqueues the clear-wallpaper work, hides the button and starts the view model download. The
     * path is the download directory, then "/", then the current time in milliseconds, then the
     * extension: a time of 1000 with ".gif" gives <dir>/1000.gif. Results return through the
     * observers registered in onCreate.
     */
    private final void downloadWallpaper(String url, String extension) {
        ClearWallpaperWorker.companion.enqueueClear(getApplicationContext());
        String path = WallpaperUtils.getDownloadDirectory() + "/" + System.currentTimeMillis() + extension;
        getBinding().downloadButton.setVisibility(View.INVISIBLE);
        getViewModel().download(url, path);
        WallpaperUtils.log(this.tag, "url " + url);
    }

    /**
     * Fallback after the rewarded ad fails; both outcomes reveal the button and hide the ad
     * spinner, but only success stores the ad, so a failure leaves downloads ad-free.
     */
    private final void loadInterstitialAd(AdRequest adRequest) {
        InterstitialAd.load(getApplicationContext(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d(FullScreenPrevieActivity.this.tag, "loadInterstitialAd fail " + adError.getMessage());
                FullScreenPrevieActivity.this.getBinding().downloadButton.setVisibility(View.VISIBLE);
                FullScreenPrevieActivity.this.getBinding().adLoadingView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded(@NotNull InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                FullScreenPrevieActivity.this.getBinding().downloadButton.setVisibility(View.VISIBLE);
                FullScreenPrevieActivity.this.getBinding().adLoadingView.setVisibility(View.INVISIBLE);
                FullScreenPrevieActivity.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(FullScreenPrevieActivity.this.fullScreenCallback);
            }
        });
    }

    /**
     * Shows the ad spinner, then stores a loaded rewarded ad and reveals the button; a failure
     * retries as an interstitial with the same request. With ads enabled, the button only becomes
     * visible from these load callbacks.
     */
    private final void loadRewardedAd(AdRequest adRequest) {
        getBinding().adLoadingView.setVisibility(View.VISIBLE);
        RewardedAd.load(getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d(FullScreenPrevieActivity.this.tag, "loadRewardedAd fail " + adError.getCode() + adError.getMessage());
                FullScreenPrevieActivity.this.loadInterstitialAd(adRequest);
            }

            @Override
            public void onAdLoaded(@NotNull RewardedAd rewardedAd) {
                Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                FullScreenPrevieActivity.this.getBinding().downloadButton.setVisibility(View.VISIBLE);
                FullScreenPrevieActivity.this.getBinding().adLoadingView.setVisibility(View.INVISIBLE);
                FullScreenPrevieActivity.this.rewardedAd = rewardedAd;
                rewardedAd.setFullScreenContentCallback(FullScreenPrevieActivity.this.fullScreenCallback);
            }
        });
    }

    /**
     * Observer of the result LiveData. On success it cancels any pending handoff and posts a new
     * one a second later, so success values arriving within that second apply the wallpaper once,
     * with the latest path. Errors only toast; the download button is not restored here.
     */
    private static final void onDownloadProgressUpdate(FullScreenPrevieActivity fullScreenPrevieActivity, ResourceState resourceState) {
        if (resourceState instanceof ResourceState.SuccessState) {
            Runnable runnable = fullScreenPrevieActivity.pendingRunnable;
            if (runnable != null && fullScreenPrevieActivity.handler != null) {
                fullScreenPrevieActivity.handler.removeCallbacks(runnable);
            }
            fullScreenPrevieActivity.pendingRunnable = () -> applyWallpaper(resourceState, fullScreenPrevieActivity);
            if (fullScreenPrevieActivity.handler != null) {
                fullScreenPrevieActivity.handler.postDelayed(fullScreenPrevieActivity.pendingRunnable, 1000);
            }
        } else if (resourceState instanceof ResourceState.ErrorState) {
            Toast.makeText(fullScreenPrevieActivity, ((ResourceState.ErrorState) resourceState).getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * GIF paths are written into the GifLiveWallPaper preferences (the path, scale values 1 and 4,
     * source "MainActivity"), and then the system live-wallpaper chooser opens for that service.
     * Other paths go to VideoWallpaper. Any failure toasts the unsupported-device message and
     * returns without finishing; success finishes the activity.
     */
    private static final void applyWallpaper(ResourceState resourceState, FullScreenPrevieActivity fullScreenPrevieActivity) {
        String path = (String) ((ResourceState.SuccessState) resourceState).getData();
        Intrinsics.checkNotNull(path);
        if (path.contains(".gif")) {
            GifLiveWallPaper.Companion companion = GifLiveWallPaper.Companion;
            SharedPreferences.Editor edit = fullScreenPrevieActivity.getSharedPreferences(companion.getPREFS_NAME(), Context.MODE_PRIVATE).edit();
            edit.putString(companion.getPATH_EXTRA(), path);
            edit.putInt(companion.getSCALE_KEY(), 1);
            edit.putInt(companion.getSCALE_EXTRA(), 4);
            edit.putString(companion.getSOURCE_EXTRA(), "MainActivity");
            edit.apply();
            try {
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                // The component comes from GifLiveWallPaper's package name and canonical class
                // name; a null for either throws inside the try and ends in the toast.
                Package wallpaperPackage = GifLiveWallPaper.class.getPackage();
                Intrinsics.checkNotNull(wallpaperPackage);
                String packageName = wallpaperPackage.getName();
                String canonicalName = GifLiveWallPaper.class.getCanonicalName();
                Intrinsics.checkNotNull(canonicalName);
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(packageName, canonicalName));
                fullScreenPrevieActivity.startActivity(intent);
            } catch (Exception unused) {
                Toast.makeText(fullScreenPrevieActivity, fullScreenPrevieActivity.getString(R.string.sorry_your_device_not_supported), Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            try {
                new VideoWallpaper().setLiveWallpaper(fullScreenPrevieActivity, path, false);
            } catch (Exception unused2) {
                Toast.makeText(fullScreenPrevieActivity, fullScreenPrevieActivity.getString(R.string.sorry_your_device_not_supported), Toast.LENGTH_LONG).show();
                return;
            }
        }
        try {
            fullScreenPrevieActivity.finish();
        } catch (Exception unused3) {
            Toast.makeText(fullScreenPrevieActivity, fullScreenPrevieActivity.getString(R.string.sorry_your_device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Swaps the blurred thumbnail and loading view for the surface view; making the surface
     * visible lets its surface be created, and surfaceCreated then starts playback.
     */
    private static final void onMediaPrepared(FullScreenPrevieActivity fullScreenPrevieActivity, MediaPlayer player) {
        fullScreenPrevieActivity.mediaPlayer = player;
        WallpaperUtils.log(fullScreenPrevieActivity.tag, "media player prepared");
        fullScreenPrevieActivity.getBinding().videoPreview.setVisibility(View.INVISIBLE);
        fullScreenPrevieActivity.getBinding().loadingView.setVisibility(View.INVISIBLE);
        fullScreenPrevieActivity.getBinding().surfaceView.setVisibility(View.VISIBLE);
    }

    // Hides the buffering indicators a second after buffering passes 90%.
    private static final void onBufferingUpdate(FullScreenPrevieActivity fullScreenPrevieActivity, MediaPlayer player, int percent) {
        // Each update above 90 posts another delayed hide, so several may queue; lower values are
        // shown as plain text, e.g. 45 shows "45".
        if (percent > 90) {
            Looper myLooper = Looper.myLooper();
            // Throws if the callback's thread has no looper.
            Intrinsics.checkNotNull(myLooper);
            new Handler(myLooper).postDelayed(() -> hideBufferingViews(fullScreenPrevieActivity), 1000);
            return;
        }
        fullScreenPrevieActivity.getBinding().progressText.setText(String.valueOf(percent));
    }

    private static final void hideBufferingViews(FullScreenPrevieActivity fullScreenPrevieActivity) {
        fullScreenPrevieActivity.getBinding().loadingView.setVisibility(View.INVISIBLE);
        fullScreenPrevieActivity.getBinding().progressText.setVisibility(View.INVISIBLE);
    }

    /**
     * API 30+ shows the status and navigation bars through the controller. Older releases lay the
     * content out behind them.
     */
    private final void showSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController windowInsetsController = getBinding().surfaceView.getWindowInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            getBinding().surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    private final void showWatchAdDialog() {
        // The dialog cannot be cancelled: one button shows the held ad, the other starts the
        // remove-ads purchase. The dialog itself never starts a download; that waits for the ad's
        // dismissal or a matching purchase.
        new AlertDialog.Builder(this).setTitle("Watch Ad").setMessage("View this ad to download the wallpaper \n\n Thank you!").setCancelable(false).setPositiveButton("Watch Video Ad", (dialogInterface, i) -> onWatchAdClick(this, dialogInterface, i)).setNegativeButton("Remove ads", (dialogInterface, i) -> onRemoveAdsClick(this, dialogInterface, i)).show();
    }

    /**
     * Prefers the rewarded ad over the interstitial; the reward callback does nothing, so the
     * download depends on the dismissal callback, not on the reward.
     */
    private static final void onWatchAdClick(FullScreenPrevieActivity fullScreenPrevieActivity, DialogInterface dialogInterface, int which) {
        if (fullScreenPrevieActivity.rewardedAd != null) {
            fullScreenPrevieActivity.rewardedAd.show(fullScreenPrevieActivity, rewardItem -> onUserEarnedReward(rewardItem));
        } else if (fullScreenPrevieActivity.interstitialAd != null) {
            fullScreenPrevieActivity.interstitialAd.show(fullScreenPrevieActivity);
        }
        dialogInterface.dismiss();
    }

    private static final void onUserEarnedReward(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "it");
    }

    /**
     * Creates a new BillingProcessor on every tap with this activity as handler; the purchase is
     * launched from onBillingInitialized once initialize completes.
     */
    private static final void onRemoveAdsClick(FullScreenPrevieActivity fullScreenPrevieActivity, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(fullScreenPrevieActivity, "this$0");
        fullScreenPrevieActivity.billingProcessor = new BillingProcessor(fullScreenPrevieActivity.getApplicationContext(), "YOUR LICENSE KEY FROM GOOGLE PLAY CONSOLE HERE", fullScreenPrevieActivity);
        BillingProcessor billingClient = fullScreenPrevieActivity.billingProcessor;
        if (billingClient != null) {
            billingClient.initialize();
        }
    }

    @Override
    public void onBillingError(int i, @Nullable Throwable th) {
    }

    @Override
    public void onBillingInitialized() {
        // Opens the purchase flow for the remove-ads SKU taken from MainActivity.
        BillingProcessor billingClient = this.billingProcessor;
        if (billingClient != null) {
            billingClient.purchase(this, MainActivity.Companion.getRemoveAdsSku());
        }
    }

    @Override
    public void onProductPurchased(@NotNull String str, @Nullable PurchaseInfo purchase) {
        Intrinsics.checkNotNullParameter(str, "productId");
        if (purchase != null && StringsKt.equals(purchase.purchaseData.productId, MainActivity.Companion.getRemoveAdsSku(), true)) {
            this.rewardedAd = null;
            this.interstitialAd = null;
            // Mode 0 is Context.MODE_PRIVATE; onCreate reads the same "Ads" file and "removeAds"
            // key to skip ad loading on later visits.
            getSharedPreferences("Ads", 0).edit().putBoolean("removeAds", true).apply();
            getBinding().downloadButton.callOnClick();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setBinding(ActivityFullScreenPrevieBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        showSystemBars();
        String url = getIntent().getStringExtra("image");
        // A URL containing ".gif" anywhere counts as a GIF. Anything else, including a missing
        // extra, takes the video branch, though setupMediaPlayer builds a player only for ".mp4"
        // URLs.
        if (url != null && url.contains(".gif")) {
            getBinding().surfaceView.setVisibility(View.INVISIBLE);
            this.fileExtension = ".gif";
            Glide.with(this).load(getIntent().getStringExtra("image")).into(getBinding().imageView);
        } else {
            this.fileExtension = ".mp4";
            getBinding().videoPreview.setVisibility(View.VISIBLE);
            // Glide first loads a thumbnail at 10% size, then the frame as a bitmap blurred with
            // radius 40, with the placeholder drawable shown until then.
            Glide.with(getBinding().videoPreview).asBitmap().thumbnail(0.1f).load(getIntent().getStringExtra("image")).placeholder(R.drawable.placeholder).apply(RequestOptions.bitmapTransform(new BlurTransformation(40))).into(getBinding().videoPreview);
            setupMediaPlayer();
        }
        getBinding().downloadButton.setOnClickListener(view -> onDownloadClick(this, view));
        // The no-argument Handler binds to the looper of the current (main) thread.
        this.handler = new Handler();
        // The progress stream drives the bar and the file copy; the result stream drives the
        // delayed wallpaper handoff.
        getViewModel().getProgress().observe(this, resourceState -> onDownloadStateChanged(this, resourceState));
        getViewModel().getResult().observe(this, resourceState -> onDownloadProgressUpdate(this, resourceState));
        // Registering here lets surfaceCreated attach and start the player whenever the surface
        // appears.
        getBinding().surfaceView.getHolder().addCallback(this);
        // Without the removeAds flag an ad load starts and the button waits for its callback; with
        // the flag, the button is shown at once.
        if (!getSharedPreferences("Ads", 0).getBoolean("removeAds", false)) {
            AdRequest build = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
            loadRewardedAd(build);
            return;
        }
        getBinding().downloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            WallpaperUtils.log(this.tag, "release media player");
        }
        getBinding().surfaceView.getHolder().removeCallback(this);
        Runnable runnable = this.pendingRunnable;
        if (runnable != null && this.handler != null) {
            this.handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 321 with the first result granted starts the download.
        if (requestCode == 321 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // String.valueOf turns a missing extra into the text "null" instead of throwing.
            downloadWallpaper(String.valueOf(getIntent().getStringExtra("image")), this.fileExtension);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMediaPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            try {
                this.mediaPlayer.pause();
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                WallpaperUtils.log(this.tag, "pause media player");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(@NotNull SurfaceHolder surfaceHolder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "p0");
    }

    @Override
    public void surfaceCreated(@NotNull SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "p0");
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(@NotNull SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "p0");
    }
}
