/*
 * Activity that shows a grid of twelve maths tiles. Each tile asks MainActivity.showAdmobAd for an
 * ad and then opens its lesson activity. A connectivity broadcast receiver is registered in
 * onCreate, and it and onCreate both run checkNetworkStatus. That method either closes the
 * no-internet dialog and loads the banner, or shows a dialog that cannot be cancelled and offers
 * the wireless settings screen. On each resume the shared Handler posts a delayed runnable that
 * increments MainActivity.adReqCount, and pausing, restarting, going back or tapping a tile clears
 * it. showUi reapplies night mode and system-bar flags on each of these lifecycle events and
 * whenever the window regains focus.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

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

public class GonitHome extends AppCompatActivity {
	ImageView backButton;
	AdView mAdView;
	GridView mainGrid;
	RelativeLayout mainLayout,buttonlay;
	TextView catNameTextView;
	/**
	 * Static, so it is shared by every instance of this activity; null means no dialog exists,
	 * which is how showNetworckLostDialog avoids stacking a second dialog when several
	 * connectivity broadcasts arrive.
	 */
	public static Dialog alertDialog;
	NetworkStatusReceiver networkStatusReceiver;
	/**
	 * Banner clicks counted for this instance; once it reaches 2 the banner is hidden, and later
	 * loads keep it hidden.
	 */
	int BANNER_AD_CLICK_COUNT=0;
	/**
	 * The only callback ever posted here is the adReqCount runnable, so
	 * removeCallbacksAndMessages(null) everywhere in this class cancels exactly that pending
	 * increment.
	 */
	final Handler handler = new Handler();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing first stops the increment from firing after the activity is gone, and the
		// unregister pairs with the registerReceiver call in onCreate.
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(networkStatusReceiver);
		if (alertDialog != null) {
			alertDialog.dismiss();
			// Nulling the static field lets a later instance build its own dialog instead of
			// holding a reference to this destroyed one.
			alertDialog = null;
		}
		if (mAdView != null) {
			mAdView.destroy();
		}
	}

	/**
	 * The dialog cannot be cancelled by back or an outside tap, so it stays until
	 * dismissNetworckLostDialog runs on a connected check or onDestroy clears it.
	 */
	public void showNetworckLostDialog() {
		if (alertDialog == null) {
			alertDialog = new Dialog(this);
			// A transparent window background lets the dialog_text_view layout supply its own
			// visible shape.
			alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			alertDialog.setCancelable(false);
			alertDialog.setContentView(R.layout.dialog_text_view);

			TextView messageView = alertDialog.findViewById(R.id.text_view_dialog);
			Button openButton = alertDialog.findViewById(R.id.dialog_btn1);
			Button cancelButton = alertDialog.findViewById(R.id.dialog_btn2);
			openButton.setVisibility(View.VISIBLE);
			// Only one action is offered, so the second button is hidden.
			cancelButton.setVisibility(View.GONE);
			messageView.setText(getString(R.string.NO_INTERNET_ALERT));
			openButton.setBackgroundColor(Color.parseColor("#A2003A"));
			openButton.setText("আচ্ছা");

			openButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The button opens wireless settings but leaves the dialog up; it closes only
					// when the resulting connectivity change is reported back through the
					// receiver.
					handler.removeCallbacksAndMessages(null);
					Intent wifiSettingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
					startActivity(wifiSettingsIntent);
				}

			});
			alertDialog.show();
		}
	}

	public void dismissNetworckLostDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.cancel();
			alertDialog.dismiss();
			alertDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.main_home);
		mAdView = this.findViewById(R.id.adView);
		mainGrid = this.findViewById(R.id.gv_Container);
		// The banner starts hidden and only onAdLoaded makes it visible, so no empty ad space
		// shows while offline.
		mAdView.setVisibility(View.GONE);
		catNameTextView=this.findViewById(R.id.cat_name);
		backButton=this.findViewById(R.id.backButton);
		buttonlay=this.findViewById(R.id.buttonlay);
		mainLayout=this.findViewById(R.id.mainlay);
		// The top padding equals MainActivity.statusBarHeight so the header row is pushed below
		// the status bar.
		buttonlay.setPadding(10,MainActivity.statusBarHeight,10,0);
		// The alpha byte is 0x03 out of 0xFF, so this background is almost fully transparent
		// black.
		mainLayout.setBackgroundColor(Color.parseColor("#03000000"));
		buttonlay.setBackgroundColor(Color.parseColor("#FB662F"));

		catNameTextView.setText("গণিত");

		MyAdapter adapter = new MyAdapter();
		mainGrid.setAdapter(adapter);

		networkStatusReceiver = new NetworkStatusReceiver();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registration here must stay matched with unregisterReceiver in onDestroy.
		registerReceiver(networkStatusReceiver, filter);
		// The immediate check sets the dialog and banner state without waiting for the first
		// broadcast.
		checkNetworkStatus();
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Tiles are built purely from their position, so getItem and getItemId return placeholders
	 * that nothing in this class reads.
	 */
	public class MyAdapter extends BaseAdapter {


		@Override
		public int getCount() {
			// Positions 0 to 11 each have a branch in getView; raising this without adding a
			// branch leaves new tiles showing whatever a recycled view last held.
			return 12;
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
			// Views are recycled, which is why every branch below resets the text, the image and
			// the click listener rather than relying on fresh views.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.subcat_layout, parent, false);
			}
			ImageView imageView = convertView.findViewById(R.id.imageview1stne);
			RelativeLayout container = convertView.findViewById(R.id.sub_container2_dynamic);
			TextView tvSubCat = convertView.findViewById(R.id.tvCat);

			// The animation is loaded and started on every getView call, so tiles animate again
			// whenever they scroll back into view; setDuration overrides the resource's duration
			// with 600 ms.
			Animation animation = AnimationUtils.loadAnimation(GonitHome.this, R.anim.anim_text);
			animation.setDuration(600);
			convertView.startAnimation(animation);


			// Every branch follows the same order: cancel the pending adReqCount increment,
			// request an ad through MainActivity, then start the lesson activity. The ad call runs
			// before startActivity.
			if (position == 0) {
				tvSubCat.setText("নামতা");
				imageView.setImageResource(R.drawable.girl_education_box2);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);


						 final Intent videoActivity = new Intent(GonitHome.this, Namta.class);

						startActivity(videoActivity);
					}
				});

			} else if (position == 1) {
				tvSubCat.setText("যোগ শিখি");
				imageView.setImageResource(R.drawable.basketball);

				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this, JogShikhi.class);

						startActivity(videoActivity);
					}
				});

			} else if (position == 2) {
				tvSubCat.setText("বিয়োগ শিখি");
				imageView.setImageResource(R.drawable.baseball);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this, BiyogShikhi.class);
						startActivity(videoActivity);
					}
				});

			} else if (position == 3) {
				tvSubCat.setText("গুণ শিখি");
				imageView.setImageResource(R.drawable.four_wheeler_car);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this, GunShikhi.class);

						startActivity(videoActivity);
					}
				});

			} else if (position == 4) {
				tvSubCat.setText("ভাগ শিখি");
				imageView.setImageResource(R.drawable.train);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this, VagShikhi.class);

						startActivity(videoActivity);
					}
				});

			} else if (position == 5) {
				tvSubCat.setText("জোড় সংখ্যা");
				imageView.setImageResource(R.drawable.balloons_box);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this,JorSongkha.class);
						startActivity(videoActivity);
					}
				});

			} else if (position == 6) {
				tvSubCat.setText("বিজোড় সংখ্যা");
				imageView.setImageResource(R.drawable.scooter);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this,BijorSongkha.class);
						startActivity(videoActivity);
					}
				});

			}
			else if (position == 7) {
				tvSubCat.setText("রোমান সখ্যা");
				imageView.setImageResource(R.drawable.robo_dog);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this,RomanSongkha.class);
						startActivity(videoActivity);
					}
				});

			}
			else if (position == 8) {
				tvSubCat.setText("ক্রমবাচক সংখ্যা");
				imageView.setImageResource(R.drawable.baby_group);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this,KromoBachokSongkha.class);
						startActivity(videoActivity);
					}
				});

			}
			else if (position == 9) {
					tvSubCat.setText("মৌলিক সংখ্যা");
					imageView.setImageResource(R.drawable.serviceanimals);
					container.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handler.removeCallbacksAndMessages(null);
							MainActivity.showAdmobAd(GonitHome.this);

							final Intent videoActivity = new Intent(GonitHome.this,MoulikSongkha.class);
							startActivity(videoActivity);
						}
					});

			}
			else if (position == 10) {
				tvSubCat.setText("যৌগিক সংখ্যা");
				imageView.setImageResource(R.drawable.sectionhead);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this,JougigSongkha.class);
						startActivity(videoActivity);
					}
				});

			}
			else if (position == 11) {
				tvSubCat.setText("গণিতের খেলা");
				// This tile reuses the image from position 3.
				imageView.setImageResource(R.drawable.four_wheeler_car);
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						MainActivity.showAdmobAd(GonitHome.this);

						final Intent videoActivity = new Intent(GonitHome.this,GoniterKhela.class);
						startActivity(videoActivity);
					}
				});

			}
			return convertView;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the runnable here means time spent before a pause never counts; onResume posts
		// a fresh full delay.
		handler.removeCallbacksAndMessages(null);
		showUi();
	}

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
		// Each resume starts the timer from zero. For example, if the user leaves before
		// SplashScreen.activityTimmer elapses, onPause removes the runnable and adReqCount stays
		// unchanged.
		runHandaler();
		showUi();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		handler.removeCallbacksAndMessages(null);
		showUi();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The pending increment is dropped when leaving by back, so leaving early never adds to
		// the shared counter.
		handler.removeCallbacksAndMessages(null);
		finish();
	}
	private void runHandaler()
	{
		// Bump the shared ad request counter once the activity timer has elapsed.
		Runnable handlerCallback = new Runnable() {
			public void run() {
				// adReqCount is a static counter on MainActivity, and this runnable runs on the
				// looper the Handler was created on.
				MainActivity.adReqCount++;
			}
		};
		// Each call posts another runnable without removing earlier ones, so the single pending
		// runnable depends on onPause clearing the Handler before the next onResume.
		if(handler!=null)handler.postDelayed(handlerCallback, SplashScreen.activityTimmer);
	}

	private void showUi() {
		// AppCompatDelegate.setDefaultNightMode is an app-wide setting. The dark branch sets the
		// immersive flags directly, while the light branch gets the same flags through
		// showSystemUI, which also sets the navigation bar colour.
		if (isDarkModeEnabled()) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
			getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.background_color_dark_mode));
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			); } else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.background_color_light_mode));
			showSystemUI();
		}
	}

	private boolean isDarkModeEnabled() {
		// On Android 10 and later only the UiModeManager value MODE_NIGHT_YES counts as dark, so
		// automatic or custom modes return false; older versions read the night bits of the
		// current configuration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// For Android 10 and above
			UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
			return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
		} else {
			// For devices with Android version below 10
			int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
			return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
		}
	}
	/**
	 * This runs on every connected check, so each qualifying broadcast sends a new ad request and
	 * replaces the listener; the click count survives because it is a field.
	 */
	private void loadBannerAd()
	{

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClicked() {
				BANNER_AD_CLICK_COUNT+=1;
				// Worked case: the first click makes the count 1 and the banner stays; the second
				// makes it 2 and hides it; any later onAdLoaded sees 2 or more and keeps it
				// hidden.
				if(BANNER_AD_CLICK_COUNT>=2){
					if(mAdView!=null)mAdView.setVisibility(View.GONE);
				}
				// Code to be executed when the user clicks on an ad.
			}

			@Override
			public void onAdClosed() {

				// Code to be executed when the user is about to return
				// to the app after tapping on an ad.
			}

			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				// Code to be executed when an ad request fails.
			}


			@Override
			public void onAdLoaded() {
				if(BANNER_AD_CLICK_COUNT>=2){
					if(mAdView!=null)mAdView.setVisibility(View.GONE);
				}
				else {
					if(mAdView!=null)mAdView.setVisibility(View.VISIBLE);
						// Code to be executed when an ad finishes loading.

				}}

			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			}
		});
	}
	/**
	 * Because this is an inner class, each broadcast runs checkNetworkStatus on the activity that
	 * registered it.
	 */
	public class NetworkStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkNetworkStatus();
		}
	}

	private void checkNetworkStatus() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			Network activeNetwork = connectivityManager.getActiveNetwork();
			if (activeNetwork != null) {
				NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
				// Only Wi-Fi, cellular or Ethernet transports count as connected; an active
				// network with none of these shows the dialog, just as no active network does.
				if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
						|| networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
						|| networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
					dismissNetworckLostDialog();
					loadBannerAd();
				} else {
					showNetworckLostDialog();
				}
			} else {
				showNetworckLostDialog();
			}
		} else {
			// Below Android 6.0 the NetworkInfo API is used instead, and the network must be both
			// connected and available.
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
				dismissNetworckLostDialog();
				loadBannerAd();
			} else {
				showNetworckLostDialog();
			}
		}
	}private void showSystemUI() {
		// The navigation bar is hidden with sticky immersive mode, and its colour is still set
		// from button_nav_bg_clr for when it is swiped into view.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		);
		int color = ColorResolver.getColor(GonitHome.this, R.color.button_nav_bg_clr);
		getWindow().setNavigationBarColor(color);
	}



}
