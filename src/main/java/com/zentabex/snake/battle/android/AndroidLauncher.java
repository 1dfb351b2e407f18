package com.zentabex.snake.battle.android;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zentabex.snake.battle.ActorEffects;
import com.zentabex.snake.battle.GameApp;
import com.zentabex.snake.core.android.ConsentHelper;
import com.zentabex.snake.core.android.VAndroidLauncher;

public class AndroidLauncher extends VAndroidLauncher implements RewardedVideoAdListener
{
	private InterstitialAd interstitialAd;
	private AdView bannerAd;
	private RewardedVideoAd rewardedVideoAd;

	private FrameLayout rootLayout;
	private FrameLayout.LayoutParams bannerLayoutParams;
	public static Bundle adRequestExtras;
	private String countryCode;//国家码

	//奖励获取
	private void grantReward(int amount) {
		ActorEffects.addCoin(amount);
	 }



	/**
	 * The match is exact and case-sensitive against the code from Locale.getCountry(). A device
	 * locale with no region gives "", which matches nothing and is treated as non-EEA.
	 */
	private boolean isEeaCountry(String country) {
		return country.equals("BE") || country.equals("EL") || country.equals("LT") ||
				country.equals("PT") || country.equals("BG") || country.equals("ES") ||
				country.equals("LU") || country.equals("RO") || country.equals("CZ") ||
				country.equals("FR") || country.equals("HU") || country.equals("SI") ||
				country.equals("DK") || country.equals("HR") || country.equals("MT") ||
				country.equals("SK") || country.equals("DE") || country.equals("IT") ||
				country.equals("NL") || country.equals("FI") || country.equals("EE") ||
				country.equals("CY") || country.equals("AT") || country.equals("SE") ||
				country.equals("IE") || country.equals("LV") || country.equals("PL") ||
				country.equals("UK") || country.equals("IS") || country.equals("LI") ||
				country.equals("NO") || country.equals("CH") ||
				// Locale reports ISO codes: Greece is "GR", the United Kingdom is "GB"
				country.equals("GR") || country.equals("GB");
	}


	/**
	 * load Rewarded单元广告
	 */
	private void loadRewardedVideo() {

		if (isEeaCountry(countryCode)) {
			// load奖励视频 ad 核心通用
			rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
					new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build());
		} else {
			// Use the following code to load an ad in the US and outside the EU.
			rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
					new AdRequest.Builder().build());
		}
	}
	private void showRewardUnavailableToast() {
		Toast.makeText(this, "Sorry , Rewarded VideoAd not load now..",
				Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void showRewardedVideo() {
		// Ad objects are touched on the UI thread, while this method may be called from the libGDX
		// render thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//显示 Rewarded 可奖励视频广告
				if (rewardedVideoAd.isLoaded()) {
					rewardedVideoAd.show();
				} else {
					showRewardUnavailableToast();
				}
			}
		});
	}

	@Override
	public void showInterstitialAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If nothing is loaded yet, no ad is shown this time. Instead a load is started,
				// so a later call can show one.
				if(interstitialAd!=null&&interstitialAd.isLoaded()) {
					interstitialAd.show();
				}else{
					 AdRequest adRequest;
					if (isEeaCountry(countryCode)) {
						 adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build();
					} else {
						// Use the following code to load an ad in the US and outside the EU.
						    adRequest = new AdRequest.Builder().build();
					}
					interstitialAd.loadAd(adRequest);
				}
			}
		});
	}
	   @Override
	   public void quit() {
		      // First the libGDX application is ended, then the activity is finished, and last the
		      // process is killed. System.exit(0) does not return.
		      Gdx.app.exit();
		      finish();
		      System.exit(0);
		   }
	@Override
	public void showAd() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//获取用户国家码
		countryCode = getResources().getConfiguration().locale.getCountry();
		// Every later ad request in this class reads these extras, so the bundle must exist before
		// the first banner, interstitial or rewarded load. It is static, so other code can read it
		// too.
		adRequestExtras = new Bundle();

		if (isEeaCountry(countryCode)) { //验证是否是欧盟内的国家是返回true
			// For EEA countries each request carries "npa" = "1", asking AdMob for
			// non-personalized ads. Outside the EEA the bundle stays empty and is never attached.
			adRequestExtras.putString("npa", "1");
			ConsentHelper.requestConsent(this);
		}

		// The SDK is initialized before any AdView or ad request is created below.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");//应用程序id
		// 创建一个FrameLayout来容纳ads添加到libGDX中
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		rootLayout = new FrameLayout(this);
		// The game view is added to the layout first, so the banner added later is drawn above it.
		View gdxView = initializeForView(new GameApp(this),config);

		//带着这些，在帧布局里加一个gameview
		rootLayout.addView(gdxView) ;

		//设置bannerAd自定义android AdView的大小：使用 SMART_BANNER
		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		// -1 means MATCH_PARENT width and -2 means WRAP_CONTENT height. With Gravity.TOP the
		// banner is pinned to the top edge over the game.
		bannerLayoutParams = new FrameLayout.LayoutParams(-1,-2, Gravity.TOP);//wd=match_parent/wrap_content：占父容器全屏/占最大字内容宽；ht参数；布局重力
		rootLayout.addView(bannerAd, bannerLayoutParams); //设置bannerAd自定义将小广告放到屏幕顶端，对于更大的长宽比 2，使用智能标准带分辨率比例的尺寸。wrap_content
		bannerAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		//调用广告管理

		if (isEeaCountry(countryCode)) {	//得到的国家码 在欧盟范围内，发个额外信息
			//BannerAd 是一样的 InterstitialAd没区别，
			// 只是个人广告会将使用EU的非个人的广告请求
			bannerAd.loadAd(new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build());
		} else {
			// Use the following code to load an ad in the US and outside the EU.
			bannerAd.loadAd(new AdRequest.Builder().build());
		}

		//操作布局
		setContentView(rootLayout);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/3333333333");
		//这将被调用时，广告关闭的改变
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				// 当再次ad关闭后，加载一个新的广告
				AdRequest adRequest;
				if (isEeaCountry(countryCode)) {
					adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build();
					interstitialAd.loadAd(adRequest);
				} else {
					// Use the following code to load an ad in the US and outside the EU.
					adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			}
		});
		AdRequest adRequest;
		if (isEeaCountry(countryCode)) {
			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build();
			interstitialAd.loadAd(adRequest);
		} else {
			// Use the following code to load an ad in the US and outside the EU.
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
		// ,获得实例
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideo();
	}


	@Override
	public void onDestroy() {
		// The rewarded and banner ads follow the activity lifecycle. Each call is made before the
		// matching super call.
		rewardedVideoAd.destroy(this);
		bannerAd.destroy();
		super.onDestroy();
	}
	@Override
	public void onPause() {
		rewardedVideoAd.pause(this);
		bannerAd.pause();
		super.onPause();
	}
	@Override
	public void onResume() {
		rewardedVideoAd.resume(this);
		bannerAd.resume();
		super.onResume();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// A rewarded video is also single-use, so the next one is requested right after this one
		// closes.
		loadRewardedVideo();
	}

	@Override
	public void onRewarded(RewardItem reward) {
		Toast.makeText(this, "Rewarded! currency: " + reward.getType() + "  amount: " +
				reward.getAmount(), Toast.LENGTH_SHORT).show();
		// The reward amount goes straight to ActorEffects.addCoin. A reward set up with amount 3
		// passes 3.
		grantReward(reward.getAmount());
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onRewardedVideoAdLoaded() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {
	}


}
