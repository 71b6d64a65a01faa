/*
 * Shows a grid of four category cells, each of which calls MainActivity.showAdmobAd and then
 * starts its own activity. A connectivity receiver, registered in onCreate and unregistered in
 * onDestroy, reruns checkNetworkStatus on every broadcast. When the device is connected, that
 * check closes the shared no-network dialog and requests a banner ad; otherwise it shows the
 * dialog. On each resume, a Handler posts a delayed runnable that increments
 * MainActivity.adReqCount, and pause, restart, back, destroy and cell clicks all clear it. The
 * system-bar and night-mode look is reapplied on focus, resume, pause and restart.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.a7;

public class PoshuPakhiHome extends AppCompatActivity {

	GridView mainGrid;
	ImageView backButton;
	AdView mAdView;
	TextView catNameTextView;
	RelativeLayout buttonlay, mainLayout;
	/**
	 * Static, so at most one dialog is shared by all instances. While it is non-null,
	 * showNetworckLostDialog builds nothing new. It is reset to null in
	 * dismissNetworckLostDialog if the dialog is showing, and in onDestroy.
	 */
	public static Dialog alertDialog;
	/**
	 * Created on the main thread. Every removeCallbacksAndMessages(null) call on it drops the
	 * pending runnable from runHandaler, so adReqCount only grows if the screen stays resumed for
	 * the full delay.
	 */
	final Handler handler = new Handler();
	NetworkStatusReceiver networkStatusReceiver;
	/**
	 * Counts banner clicks for this activity instance only. At 2 or more the banner is hidden,
	 * both when clicked and on every later load. Only a new instance starts again from 0.
	 */
	int BANNER_AD_CLICK_COUNT = 0;


	/**
	 * Has a fixed four cells. getItem and getItemId return placeholders because the grid only uses
	 * the views.
	 */
	public class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 4;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates only when there is no recycled view. The lookups and the listener below run
			// on every call, so a recycled cell always gets the listener for its new position.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(R.layout.child_category, parent, false);
			}

			ImageView imageView = convertView.findViewById(R.id.childImage);
			RelativeLayout clickRegion = convertView.findViewById(R.id.clickRegion);
			TextView catNameTextV = convertView.findViewById(R.id.homeItemName);
			// The animation is loaded and started on every getView, so a cell slides in again
			// whenever the grid rebinds it.
			Animation animation = AnimationUtils.loadAnimation(PoshuPakhiHome.this, R.anim.slide_in_left);
			animation.setDuration(600);
			convertView.startAnimation(animation);

			if (position == 0) {
				catNameTextV.setText("পশুর নাম");
				imageView.setImageResource(R.drawable.onshuranam);
				clickRegion.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Drops the pending adReqCount runnable before the ad call and the launch,
						// so leaving through a cell does not count this visit.
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(PoshuPakhiHome.this);
						startActivity(new Intent(PoshuPakhiHome.this, PoshurNam.class));
					}
				});
			} else if (position == 1) {
				catNameTextV.setText("ফুলের নাম");
				imageView.setImageResource(R.drawable.fulernam);
				clickRegion.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(PoshuPakhiHome.this);
						startActivity(new Intent(PoshuPakhiHome.this, FulerNam.class));
					}
				});
			} else if (position == 2) {
				catNameTextV.setText("ফলের নাম");
				imageView.setImageResource(R.drawable.folernam);
				clickRegion.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(PoshuPakhiHome.this);
						startActivity(new Intent(PoshuPakhiHome.this, FolerNam.class));
					}
				});
			} else if (position == 3) {
				catNameTextV.setText("পাখির নাম");
				imageView.setImageResource(R.drawable.pakhirnam);
				clickRegion.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(PoshuPakhiHome.this);
						startActivity(new Intent(PoshuPakhiHome.this, PakhirNam.class));
					}
				});
			}
			return convertView;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_activity);
		mAdView = findViewById(R.id.adView);
		mainGrid = findViewById(R.id.mainGrid);
		// Stays hidden until onAdLoaded decides whether to show it.
		mAdView.setVisibility(View.GONE);
		MyAdapter adapter = new MyAdapter();
		mainGrid.setAdapter(adapter);
		catNameTextView = findViewById(R.id.catNameTextView);
		backButton = findViewById(R.id.backButtonImageView);
		buttonlay = findViewById(R.id.header);
		mainLayout = findViewById(R.id.home_main_container);
		// The top padding of MainActivity.statusBarHeight keeps the header below the status bar.
		buttonlay.setPadding(10, MainActivity.statusBarHeight, 10, 0);
		// This ARGB value has alpha 0x03 of 0xFF, which is almost fully transparent black.
		mainLayout.setBackgroundColor(Color.parseColor("#03000000"));
		buttonlay.setBackgroundColor(Color.parseColor("#800080"));
		catNameTextView.setText("সকল নাম");
		// Registered here and unregistered in onDestroy. The direct checkNetworkStatus call right
		// after sets the dialog and ad state without waiting for a broadcast.
		networkStatusReceiver = new NetworkStatusReceiver();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkStatusReceiver, filter);
		checkNetworkStatus();
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	/**
	 * Ignores the intent's contents. Every connectivity broadcast reruns the full check on the
	 * enclosing activity.
	 */
	public class NetworkStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			recheckNetworkStatus(PoshuPakhiHome.this);
		}
	}
	public static void recheckNetworkStatus(PoshuPakhiHome activity) {
		activity.checkNetworkStatus();
	}
	/**
	 * Counts the device as connected on M and above when the active network has a Wi-Fi, cellular
	 * or Ethernet transport; below M, when the active NetworkInfo is both connected and available.
	 * Each check that finds a connection sends a new banner request. Each failed check calls
	 * showNetworckLostDialog, which does nothing if a dialog already exists.
	 */
	private void checkNetworkStatus() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			Network network = cm.getActiveNetwork();
			if (network != null) {
				NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
				// For example, an active network whose capabilities come back null counts as
				// offline and shows the dialog.
				if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
						capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
						capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
					dismissNetworckLostDialog();
					loadBannerAd();
				} else {
					showNetworckLostDialog();
				}
			} else {
				showNetworckLostDialog();
			}
		} else {
			@SuppressWarnings("deprecation")
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
				dismissNetworckLostDialog();
				loadBannerAd();
			} else {
				showNetworckLostDialog();
			}
		}

	}
	/**
	 * On Q and above it reads the UiModeManager night setting, which is true only for
	 * MODE_NIGHT_YES, so auto or custom modes give false. Below Q it reads the night bits of the
	 * current configuration.
	 */
	private boolean isDarkModeEnabled() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
			return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
		} else {
			int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
			return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
		}
	}
	/**
	 * Replaces the listener on every call. The click count lives on the activity, so it carries
	 * across listeners and across reconnect reloads.
	 */
	private void loadBannerAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@SuppressLint("VisibleForTests")
			@Override
			public void onAdLoaded() {
				// After two clicks, later loads keep the banner hidden.
				if (BANNER_AD_CLICK_COUNT >= 2) {
					if (mAdView != null) {
						mAdView.setVisibility(View.GONE);
					}
				} else {
					if (mAdView != null) {
						mAdView.setVisibility(View.VISIBLE);
					}
				}
			}

			@SuppressLint("VisibleForTests")
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
			}

			@SuppressLint("VisibleForTests")
			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClicked() {
				// For example, the first click gives 1 and the banner stays visible; the second
				// gives 2 and it is hidden.
				BANNER_AD_CLICK_COUNT++;
				if (BANNER_AD_CLICK_COUNT >= 2) {
					if (mAdView != null) {
						mAdView.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onAdClosed() {
			}
		});
	}
	/**
	 * Posts one runnable per call that increments MainActivity.adReqCount after
	 * SplashScreen.activityTimmer milliseconds. onResume calls it on every resume.
	 */
	private void runHandaler() {
		Runnable reciverd = new Runnable() {
			@Override
			public void run() {
				MainActivity.adReqCount++;
			}
		};
		handler.postDelayed(reciverd, SplashScreen.activityTimmer);
	}
	/**
	 * Hides the navigation bar in sticky immersive mode with the layout drawn beneath it. In this
	 * screen it also sets the navigation bar color.
	 */
	private void showSystemUI() {
		getWindow().getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_IMMERSIVE
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		getWindow().setNavigationBarColor(ColorResolver.getColor(PoshuPakhiHome.this, R.color.PoshuPakhi_home));

	}
	/**
	 * Sets AppCompat's process-wide default night mode from the system setting. In dark mode it
	 * applies the immersive flags directly and skips the navigation bar color; in light mode it
	 * goes through showSystemUI.
	 */
	private void showUi() {
		// Check if dark mode is enabled
		boolean isDarkMode = isDarkModeEnabled();

		if (isDarkMode) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
			getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.night_background));
			getWindow().getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_IMMERSIVE
									| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
			showSystemUI();
		}


	}
	/**
	 * Runs only on gaining focus, for example after the dialog closes, so the immersive look is
	 * restored.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			showUi();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		runHandaler();

		showUi();
	}
	@Override
	public void onRestart() {
		super.onRestart();
		// Clears any leftover runnable because onResume, which follows, posts a fresh one.
		handler.removeCallbacksAndMessages(null);
		showUi();
	}
	/**
	 * Dismisses and clears the shared static dialog, so the next instance builds its own instead
	 * of reusing one tied to this activity.
	 */
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkStatusReceiver);
		handler.removeCallbacksAndMessages(null);
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		if (mAdView != null) {
			mAdView.destroy();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
		showUi();
	}
	public void onBackPressed() {
		super.onBackPressed();
		handler.removeCallbacksAndMessages(null);
		finish();
	}
	/**
	 * Builds and shows a dialog only when none exists. It is not cancelable, so back and outside
	 * touches leave it open, and it closes only through dismissNetworckLostDialog or onDestroy.
	 * Only the one button is shown, and pressing it starts an activity without closing the dialog.
	 */
	public void showNetworckLostDialog() {
		if (alertDialog == null) {
			alertDialog = new Dialog(this);
			alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			alertDialog.setCancelable(false);
			alertDialog.setContentView(R.layout.dialog_box);
			TextView dialogTextView = alertDialog.findViewById(R.id.textViewDailog);
			Button goBack = alertDialog.findViewById(R.id.btnQuit);
			Button makeSure = alertDialog.findViewById(R.id.btnReset);
			goBack.setVisibility(View.VISIBLE);
			makeSure.setVisibility(View.GONE);
			dialogTextView.setText(getString(R.string.connect_to_internet));
			goBack.setBackgroundColor(Color.parseColor("#A2003A"));
			goBack.setText("আচ্ছা");
			goBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = a7.f(handler, null, Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
				}


			});

			alertDialog.show();

		}

	}
	/**
	 * A dialog that exists but is not showing is left in place, and showNetworckLostDialog then
	 * builds nothing new.
	 */
	public void dismissNetworckLostDialog() {
		if (alertDialog != null) {
			if (alertDialog.isShowing()) {
				alertDialog.cancel();
				alertDialog.dismiss();
				alertDialog = null;
			}

		}
	}
}
