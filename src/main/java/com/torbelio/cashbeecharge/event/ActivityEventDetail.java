/*
 * Shows a single event page in a WebView and lets the user share it. onCreate reads the page URL,
 * the title and the click source from the launching intent, and maps the source to a two-digit
 * click code. It then opens the page either as a POST carrying the encrypted saved card number,
 * the click code and an extra parameter, or as a plain GET when inaotUrlDvCd is "03". shareVia
 * takes a package name and a target code and picks Facebook, KakaoTalk or an image task; it opens
 * the market page instead when that package has no launch intent. onBackPressed closes the share
 * panel first, then steps back through web history, then finishes.
 */
package com.torbelio.cashbeecharge.event;

import app.ads.ActivityWebViewClient;
import app.ads.MultiChromeClient;
import app.ads.TaskRunnable;

import app.dispatch.PhotoTask;

import databinding.GiftItemBinding;

import app.event.PanelClickListener;
import app.event.ShareButtonListener;
import app.event.ShareImageTask;
import app.event.ShareResultCallback;


import app.zalbenix.config.Utility;

import views.ViewFinder;

import crypto.CryptoHelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.sdk.share.ShareClient;
import com.kakao.sdk.template.model.Content;
import com.kakao.sdk.template.model.FeedTemplate;
import com.kakao.sdk.template.model.ItemContent;
import com.kakao.sdk.template.model.Link;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;

import java.util.List;

import org.apache.http.util.EncodingUtils;

public class ActivityEventDetail extends HceBaseActivity {

	public Bitmap thumbnail = null;
	/**
	 * Created in onCreate; shareVia uses it for Facebook link sharing.
	 */
	public ShareDialog shareDialog;


	public String title;
	/**
	 * Never null after onCreate; an empty value makes the Facebook path share a link instead of an
	 * image.
	 */
	public String imageUrl;
	public String extraParam;
	/**
	 * Address of the page; also the link shared on Facebook and KakaoTalk.
	 */
	public String loadUrl;
	/**
	 * Two-digit code for how this screen was opened; set in onCreate and placed in the POST body.
	 */
	public String clickCode;

	public String extraText;

	public static final int initialValue = 0;

	public GiftItemBinding binding;

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = GiftItemBinding.inflate(getLayoutInflater());
		setContentView( binding.getRoot());
		overridePendingTransition(2130771981, 2130771980);

		// The launching intent must carry extras, because b is read without a null check.
		Intent i = getIntent();
		Bundle b = i.getExtras();
		String wvTitle = b.getString("wvTitle");

		title = b.getString("");
		imageUrl = b.getString("");
		extraParam = b.getString("");

		String clickType = b.getString("clickType");
		final String inaotUrlDvCd = b.getString("inaotUrlDvCd");

		// Missing extras become "", so neither the String switch (which throws on null) nor the
		// equals check below can throw.
		String clickType1 = clickType == null ? "" : clickType;
		String inaotUrlDvCd1 = inaotUrlDvCd == null ? "" : inaotUrlDvCd;

		// For example, clickType "Event" gives "05", and a missing or unrecognised type gives
		// "09".
		switch (clickType1) {
			case "Push":
				clickCode = "07";
				break ;
			case "Event":
				clickCode = "05";
				break ;
			case "Popup":
				clickCode = "01";
				break ;
			case "MainEvent":
				clickCode = "03";
				break ;
			default:
				clickCode = "09";
				break ;
		}

		// A null or empty title falls back to a fixed default, so the KakaoTalk feed always has
		// text.
		if (title == null || title.length() == 0) {
			title = "캐시비 이벤트";
		}

		// imageUrl is normalised to "" here because shareVia compares it with equals and calls
		// lastIndexOf on it.
		if (imageUrl == null) {
			imageUrl = "";
		}

		loadUrl = b.getString("wvLoadUrl");

		((TextView) findViewById(R.id.wvTitle)).setText(wvTitle);
		findViewById(R.id.wvClose).setOnClickListener(new PanelClickListener(this,0));

		WebSettings ws = ((WebView) binding.webView).getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setDomStorageEnabled(true);

		ws.setDefaultTextEncodingName("");
		((WebView) binding.webView).setWebViewClient(new ActivityWebViewClient(this, 4));
		((WebView) binding.webView).setWebChromeClient(new MultiChromeClient(this, 3));
		((WebView) binding.webView).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		CookieManager cookieManager = CookieManager.getInstance();
		// Cookies are accepted, including third-party ones for this WebView.
		cookieManager.setAcceptCookie(true);
		cookieManager.setAcceptThirdPartyCookies((WebView) binding.webView, true);

		((WebView) binding.webView).getSettings().setTextZoom(100);
		try {
			// Unless inaotUrlDvCd is "03", the page is requested by POST. The body is the
			// AES-encrypted saved card number, then clickCode, then extraParam; for example, an
			// "Event" launch puts "05" right after the encrypted number.
			if (!inaotUrlDvCd1.equals("03")) {
				String query = "";
				String hashData = Utility.encryptAes(Utility.getSavedCardNumber(this))+""+clickCode+""+extraParam;
				query += hashData;
				((WebView) binding.webView).postUrl(loadUrl, EncodingUtils.getBytes(query, "BASE64"));
			} else {
				((WebView) binding.webView).loadUrl(loadUrl);
			}
		} catch ( Exception e ) {
			// Any failure while encrypting or loading is only printed, and setup continues with
			// sharing.
			e.printStackTrace();
			String errorMessage = e.toString();
		}

		shareDialog = new ShareDialog(this);
		CallbackManager callbackManager = CallbackManager.Factory.create();
		// The Facebook share callback is registered on a CallbackManager created just for this
		// dialog.
		shareDialog.registerCallback(callbackManager, new CryptoHelper(17));

		((ImageView) binding.imageView).setOnClickListener(new PanelClickListener(this,1));
		((View) binding.overlayView).setOnClickListener(new ShareButtonListener(this,0));
		((ConstraintLayout) binding.thirdOptionLayout).setOnClickListener(new ShareButtonListener(this,1));
		((ConstraintLayout) binding.firstOptionLayout).setOnClickListener(new ShareButtonListener(this,2));
		((ConstraintLayout) binding.secondOptionLayout).setOnClickListener(new ShareButtonListener(this,3));

		try {
			// Failures while submitting the task to the executor are printed and ignored.
			executor.execute(new TaskRunnable(this,7));
		} catch ( Exception e ) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onResponse( int cmdCode, int resultCode, String resultContent ) {

	}

	/**
	 * Back first closes an open share panel, then walks back through web history, and finishes
	 * only when neither applies.
	 */
	public final void onBackPressed() {
		if ( ((View) binding.overlayView).getVisibility() == View.VISIBLE ) {
			((View) binding.overlayView).setVisibility( View.GONE );
			((ConstraintLayout) binding.contentLayout).setClickable( false );
			// Closing the panel hands it, the translationY property, its measured height and a 300
			// ms duration to an animation helper.
			ConstraintLayout sharePanel = (ConstraintLayout) binding.sharePanel;
			androidx.privacysandbox.ads.adservices.java.internal.a_2.w(sharePanel, "translationY", new float[]{(float) sharePanel.getMeasuredHeight()}, 300L);
		} else if ( ((WebView) binding.webView).canGoBack() ) {
			((WebView) binding.webView).goBack();
		} else {
			finish();
		}
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}

	public final void onDestroy() {
		super.onDestroy();
	}
	public final void onPause() {
		super.onPause();

		overridePendingTransition(2130771981, 2130771980);
	}


	public final void shareVia(String bankId, String applicationClickCode) {
		PackageManager pm = getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(bankId);

		if (intent != null) {
			if (applicationClickCode.equals("facebook")) {
				ShareDialog share = shareDialog;
				// give up when link content cannot be shared
				canShare: {
					if (!ShareLinkContent.class.isAssignableFrom(ShareLinkContent.class)) {
						if (SharePhotoContent.class.isAssignableFrom(ShareLinkContent.class)) {
							if (AccessToken.isCurrentAccessTokenActive()) {
								break canShare;
							}
						}
						if (!ShareDialog.canShow(ShareLinkContent.class)) {
							return;
						}
					}
				}
				// An empty imageUrl shares loadUrl as a link through shareDialog; any other value
				// starts ShareImageTask.
				if (imageUrl.equals("")) {
					ShareLinkContent content = new ShareLinkContent.Builder()
											  .setContentUrl( Uri.parse(loadUrl) ).build();
					share.show(content);
				} else {
					new ShareImageTask(this).execute();
				}
			} else if (applicationClickCode.equals("kakaotalk")) {
				String text = title;
				String imageURL = imageUrl;
				try {
					int imageLink = loadUrl.lastIndexOf('=');
					int imageParam = imageUrl.lastIndexOf('=');

					String cardNumParam = loadUrl.substring(imageLink + 1);
					String corp_cdParam = imageUrl.substring(imageParam + 1);
					String mainUrl = this.loadUrl;
					// The feed uses title and imageUrl as its content and loadUrl for both of its
					// link addresses.
					Link link = new Link(mainUrl, mainUrl, null, null);
					Content content = new Content(text, imageURL, null, null, "", link);
					ItemContent itemContent = new ItemContent("", imageURL, null, null, null, null, null, null) ;
					List dummy = null;
					FeedTemplate params = new FeedTemplate(content, itemContent, null, dummy, "");

					ShareClient shareClient = ShareClient.Companion.getInstance();
					// KakaoTalk must be able to take a kakaolink://send intent
					boolean isKakaoTalkSharable = shareClient.isKakaoTalkSharingAvailable(this);
					// When sharing is unavailable nothing is shown, and any exception while
					// building or sending the feed is printed.
					if (isKakaoTalkSharable) {
						ShareResultCallback callback = new ShareResultCallback(this);
						shareClient.shareDefault(this, params, null, callback);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				// Any target other than facebook or kakaotalk passes imageUrl to PhotoTask.
				new PhotoTask( this, imageUrl ).execute();
			}
		} else {

			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="+ bankId));
			startActivity(intent);
		}
	}
}
