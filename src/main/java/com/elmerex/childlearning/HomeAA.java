/*
 * Shows a grid of categories from the shared lists in VideoListAA and opens MActivityAA with the
 * tapped category's list. onCreate builds the layout, pads it below the system bars and attaches
 * the adapter only when rootArrayList has entries. It also registers a connectivity receiver that,
 * like the first direct check, runs checkNetworkStatus: a usable network closes the offline dialog
 * and loads the banner, and no network shows the dialog. The shared Handler holds one delayed
 * counter increment per resume, which pausing, restarting, tapping a tile, going back and
 * destroying all clear, while focus and lifecycle changes reapply the night or day window styling.
 */
package com.elmerex.childlearning;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.a7;

import java.util.HashMap;

import util.ColorResolver;

public class HomeAA extends AppCompatActivity {

    /**
     * Public and static, so it keeps the last tapped tile position across instances; it stays -10
     * until a tile is tapped.
     */
    public static int CategoryClicked = -10;

    GridView mainGrid;
    MyAdapter adapter;
    AdView mAdView;

    final Handler handler = new Handler();
    private Dialog alertDialog;
    private NetworkStatusReceiver networkStatusReceiver;
    /**
     * Banner clicks for this instance only; from two onward the banner stays hidden, even after
     * later reloads.
     */
    int BANNER_AD_CLICK_COUNT = 0;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_aa);

        mAdView = findViewById(R.id.adView);
        mainGrid = findViewById(R.id.mainGrid);
        // The banner starts hidden, and only onAdLoaded can make it visible.
        mAdView.setVisibility(View.GONE);

        RelativeLayout baseLayout = findViewById(R.id.base);
        // On API 35 and above the listener pads by the live top and bottom system bar insets;
        // older versions get only a fixed top padding from MainActivity.statusBarHeight and no
        // bottom padding.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    baseLayout,
                    HomeAA::applySystemBarsPadding
            );
        } else {
            baseLayout.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        }
        // The grid sizes itself from catArrayList, but taps index rootArrayList by the same
        // position, so both lists must line up for taps to open the matching category.
        if(VideoListAA.rootArrayList != null && !VideoListAA.rootArrayList.isEmpty()){

            adapter = new MyAdapter();
            mainGrid.setAdapter(adapter);
        }

        TextView commonToolbarTitleTxt = findViewById(R.id.commonToolbarTitleTxt);
        commonToolbarTitleTxt.setBackgroundColor(ColorResolver.getColor(this, R.color.colorBackground));
        commonToolbarTitleTxt.setText("ভিডিও দেখে শিখি");

        networkStatusReceiver = new NetworkStatusReceiver();
        // The receiver stays registered for the activity's whole life and is unregistered in
        // onDestroy; the direct check sets the dialog or banner state at creation instead of
        // waiting for a broadcast.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkStatusReceiver, filter);
        checkNetworkStatus();
    }
    /**
     * getItem and getItemId return null and 0, so the grid relies on positions alone.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return VideoListAA.catArrayList.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call and convertView is not reused, so each tile
            // replays the scale animation whenever it is bound.
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("ViewHolder") View view  = inflater.inflate(R.layout.common_grid_item_layout, parent, false);
            ImageView catGridIconImg = view.findViewById(R.id.catGridIconImg);
            TextView  catTxt = view.findViewById(R.id.catTxt);
            LinearLayout catItemLay = view.findViewById(R.id.catItemLay);

            HashMap<String, String> map = VideoListAA.catArrayList.get(position);
            String categoryName = map.get("category_name");
            // "img" holds a drawable resource id as decimal text; a value that is not a number
            // makes Integer.parseInt throw NumberFormatException.
            String image = map.get("img");

            if(catTxt != null) catTxt.setText(categoryName);
            if(catGridIconImg != null && image != null) catGridIconImg.setImageResource(Integer.parseInt(image));

            Animation animation = AnimationUtils.loadAnimation(HomeAA.this, R.anim.scale);
            // The 600 ms set here overrides any duration given in the scale animation resource.
            animation.setDuration(600);
            view.startAnimation(animation);
            if(catItemLay != null) catItemLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both shared lists must be ready or only a toast appears; position must also
                    // be within rootArrayList's size, or get throws IndexOutOfBoundsException.
                    if(VideoListAA.videoArrayList != null && VideoListAA.rootArrayList != null && !VideoListAA.rootArrayList.isEmpty()){
                        CategoryClicked = position;
                        // Clearing the handler here means a tap made before
                        // SplashScreen.activityTimmer elapses drops this visit's increment of
                        // MainActivity.adReqCount.
                        handler.removeCallbacksAndMessages(null);
                        // The list is handed over through a static field set before the start, so
                        // MActivityAA can read the chosen category when it opens.
                        MActivityAA.arrayList = VideoListAA.rootArrayList.get(position);
                        MainActivity.showAdmobAd(HomeAA.this);
                        Intent intent = new Intent(HomeAA.this, MActivityAA.class);
                        startActivity(intent);
                    }else {
                        Toast.makeText(HomeAA.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return view;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }
    @Override
    public void onDestroy() {
        // The handler, receiver, dialog and banner are all released before super, so no callback
        // from them reaches a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        this.unregisterReceiver(networkStatusReceiver);
        dismissNetworckLostDialog();
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onResume() {
        // Because onPause clears the handler, each resume leaves at most one pending runnable from
        // this activity.
        runHandaler();
        showUi();
        super.onResume();
    }
    /**
     * Adds one to MainActivity.adReqCount only after SplashScreen.activityTimmer milliseconds in
     * the foreground; if that value were 30000, the count would rise only after 30 seconds without
     * a pause or a tile tap.
     */
    private void runHandaler(){
        Runnable adReqRunnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount += 1;
            }
        };
        handler.postDelayed(adReqRunnable, SplashScreen.activityTimmer);
    }
    /**
     * Both branches set the same four system UI flags; only the light branch, through
     * showSystemUI, also sets the navigation bar color, and each branch sets the app-wide night
     * mode to match the system setting.
     */
    private void showUi()
    {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.newDarkColor1));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorBackground));
        }
    }

    /**
     * On Q and above it returns true only when UiModeManager reports MODE_NIGHT_YES, so automatic
     * or custom night settings count as light; below Q it reads the current configuration instead.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager modeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return modeManager != null && modeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // Masking keeps only the night bits of uiMode, so the device type bits do not affect
            // the comparison.
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.colorBackground));
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restyles whenever the window regains focus, for example after another window or dialog
        // gave it up.
        if(hasFocus){
            showUi();
        }
    }
    /**
     * Each broadcast reruns the full check, so every reconnect calls loadBannerAd again.
     */
    public class NetworkStatusReceiver  extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            HomeAA.onNetworkChanged(HomeAA.this);
        }
    }
    /**
     * Its signature matches OnApplyWindowInsetsListener, so onCreate can pass it as a method
     * reference.
     */
    public static WindowInsetsCompat applySystemBarsPadding(View view, WindowInsetsCompat windowInsets) {
        return applyPadding(view, windowInsets);
    }

    public static void onNetworkChanged(HomeAA homeActivity){
        homeActivity.checkNetworkStatus();
    }
    private void checkNetworkStatus(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // On M and above only Wi-Fi, cellular or Ethernet transport counts as connected; a null
        // network, null capabilities or any other transport alone shows the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Network is connected, dismiss the dialog and load the banner ad
                    dismissNetworckLostDialog();
                    loadBannerAd();
                } else {
                    // Network is disconnected, show the network lost dialog
                    showNetworckLostDialog();
                }
            } else {
                // Network is null, show the network lost dialog
                showNetworckLostDialog();
            }
        } else {
            // Below M the active network must be both connected and available before the banner
            // loads.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                // Network is connected, dismiss the dialog and load the banner ad
                dismissNetworckLostDialog();
                loadBannerAd();
            } else {
                // Network is disconnected, show the network lost dialog
                showNetworckLostDialog();
            }
        }
    }

    // Pads the view by the top and bottom system bar insets
    private static WindowInsetsCompat applyPadding(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Left and right insets are not applied, and returning the insets unchanged lets child
        // views still receive them.
        view.setPadding(0, insets.top, 0, insets.bottom);
        return windowInsets;
    }

    /**
     * Each call sends a new default request and replaces the listener, while the click count
     * persists in the field across reloads.
     */
    private void loadBannerAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                BANNER_AD_CLICK_COUNT += 1;
                // For example, the first click leaves the count at 1 and the banner visible; the
                // second makes it 2 and hides it, and later onAdLoaded calls keep it hidden.
                if(BANNER_AD_CLICK_COUNT >= 2){
                    if(mAdView!=null) mAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (BANNER_AD_CLICK_COUNT >= 2){
                    if(mAdView!=null) mAdView.setVisibility(View.GONE);
                }else {
                    if(mAdView!=null) mAdView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showNetworckLostDialog() {
        // The dialog is built once and reused; because it cannot be cancelled by the user, it
        // closes only through dismissNetworckLostDialog, on reconnect or in onDestroy.
        if (alertDialog == null){
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.common_net_lost_layout);
            TextView messageTxt = alertDialog.findViewById(R.id.messageTxt);
            Button okBtn = alertDialog.findViewById(R.id.okBtn);
            Button cancelBtn = alertDialog.findViewById(R.id.cancelBtn);

            okBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            messageTxt.setText(getString(R.string.connection_failed_msg));

            okBtn.setBackgroundColor(Color.parseColor("#A2003A"));
            okBtn.setText("আচ্ছা");
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the intent returned by a7.f, which is given the handler and the
                    // wireless settings action; the dialog stays open while the user is away.
                    Intent intent = a7.f(handler, null, Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        alertDialog.show();
    }

    public void dismissNetworckLostDialog(){
        // Before the first lost connection alertDialog is null, and a dialog that is not showing
        // is left alone.
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.cancel();
    }

}
