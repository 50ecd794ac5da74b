/*
 * Runs a translation screen where the user types Devanagari text with a custom on-screen keyboard
 * or the system keyboard, picks a target language from a spinner, and sees the server's first
 * translation below the input. Custom key taps go through onClick, which finds the key's string in
 * one of three shared maps in Constant, writes it through the EditText's InputConnection, and
 * refills up to four suggestion slots from the shared Constant.name_ArrayList. Each translation
 * request is a Volley GET whose JSON reply is cut down to one string. The request also raises a
 * shared counter that shows an interstitial ad on every third request. Speak, copy and share
 * buttons work on either the input or the result, and the fragment closes its text-to-speech
 * engine and database in onDestroy.
 */
package com.dratabex.englishtoodiadictionary;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.dratabex.englishtoodiadictionary.db.Databasehelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateFragment extends Fragment implements View.OnClickListener, TextToSpeech.OnInitListener
{
	/**
	 * Inflated layout for this fragment; every findViewById here, including those in
	 * inflateGujarati, searches it, so it must be set first in onCreateView.
	 */
	private View rootView;
	/**
	 * word is the trimmed input text and data is its URL-encoded form; makeJsonObjReq reads data
	 * rather than taking an argument, so callers must encode word into data before calling it.
	 */
	String word, data;
	/**
	 * Working string that holds each intermediate slice while makeJsonObjReq cuts the reply down
	 * to the translation.
	 */
	String newStr;
	EditText guj_edittext;
	/**
	 * Single interstitial shared by adInit, displayAd and displayAdOnClick; adInit must create it
	 * before either of the others runs.
	 */
	InterstitialAd mInterstitialAd;
	TextView translate_txt;
	Button translat_img;
	Button imageView8;
	public LinearLayout translate_layout,candidate_view,guj_layout;
	/**
	 * Custom keyboard keys. Their ids are the keys of the three Constant maps filled in
	 * inflateGujarati, and HindiText, HindiShiftText and numberText rewrite their labels, so a
	 * key's label and its map entry must be changed together.
	 */
	private Button mButton1, mButton2, mButton3, mButton4, mButton5, mButton6, mButton7,
            mButton8, mButton9, mButton0, mButton11, mButton12, mButton13, mButton14,
            mButton15, mButton16, mButton17,mButton18, mButton19, mButton20, mmButton11,
            mmButton12, mmButton13, mmButton14, mmButton15, mmButton16, mmButton17,
            mmButton18,mmButton19,mmButton20, mButton22, mButton23, mButton24,
            mButton25,mButton26, mButton27, mButton28,mButton29, mButton31, mButton32,
            mButton33, mButton34, mButton35,mButtonEnter,mButtonDelete1;
	ImageView mButtonDelete;
    ImageView mButton21,mButton36;
    private ImageView imgClose, imgSpeak,imgSpeak1, imgCopy,imgCopy1, imgShare,imgShare1;
    /**
     * Holds "Gujarati", "Gujarati_Shift" or "Gujarati_No" and chooses which map onClick reads. Any
     * other string matches no branch and leaves value holding the previous key's string.
     */
    String keyboard_type = "Gujarati";
	/**
	 * Static so that other classes can reach the suggestion slots; each inflateGujarati call
	 * points them at the current layout's views.
	 */
	public static TextView textView1, textView2, textView3, textView4;
    public static LinearLayout guj;
	public static boolean keyboardShown;
	/**
	 * String of the last custom key pressed or suggestion tapped, as written to the input.
	 */
	String value = "";
	/**
	 * Alternates the imageView8 button between hiding and showing the custom keyboard on
	 * successive taps.
	 */
	boolean show=false;
	/**
	 * Target of every custom key, delete and suggestion write; onClick returns at once while it is
	 * null.
	 */
	InputConnection inputConnection;
	Databasehelper myDbHelper = null;
    /**
     * keyboardStatus is true while the shift layout is active. keyboardStatus_change is true while
     * a letter layout is active and false while the number layout is.
     */
    boolean keyboardStatus = false;
	boolean keyboardStatus_change = true;
	/**
	 * Characters between the last space before the cursor and the cursor, as last computed by
	 * lastWord(); it can be "".
	 */
	String lastWord = "";
	String item = "",TAG="Gujarati : ";
    /**
     * Target language code sent as tl in the request URL; it stays null until the spinner reports
     * its first selection.
     */
    String language_code=null;
    Spinner spinner;
    int position_track=0;
    /**
     * False until the spinner's first onItemSelected has run, so that the empty-text toast only
     * appears for selections made later.
     */
    boolean languageChosen = false;
    /**
     * pickerDataSource and launguagesCode are parallel: the name at index i in one belongs to the
     * code at index i in the other, so a language must be added to both at the same index.
     */
    String[] pickerDataSource = null;
    String[] launguagesCode = null;
    TextToSpeech tts;
    Fragment fragment;
    private String android_id;
	/**
	 * Starts an asynchronous load into the shared interstitial; the listener set at that moment
	 * receives the result.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Creates the interstitial with the ad unit id from resources, starts its first load, and sets
	 * a listener that reloads after each close so an ad is ready for the next show.
	 */
	private void adInit()
	{
		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));
		mInterstitialAd.setAdListener(new AdListener()
		{

			@Override
			public void onAdClosed()
			{
				requestNewInterstitial();
			}
		});

		requestNewInterstitial();

	}


    @SuppressLint("NewApi")
	@Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflated without attaching to container, since the returned view is added by the
        // fragment framework.
        rootView=inflater.inflate(R.layout.activity_translator, container, false);
		guj_edittext = (EditText) rootView.findViewById(R.id.guj_edittext);
		translate_txt = (TextView) rootView.findViewById(R.id.translate_txt);
		translat_img = (Button) rootView.findViewById(R.id.translat_img);
		imageView8 = (Button) rootView.findViewById(R.id.imageView8);
		spinner=(Spinner)rootView.findViewById(R.id.spinner);
		imgClose = (ImageView) rootView.findViewById(R.id.iv_close_translate);
		imgSpeak = (ImageView) rootView.findViewById(R.id.iv_speak_translate);
		imgSpeak1 = (ImageView) rootView.findViewById(R.id.iv_speak_translate1);
		imgCopy = (ImageView) rootView.findViewById(R.id.iv_copy_translate);
		imgCopy1 = (ImageView) rootView.findViewById(R.id.iv_copy_translate1);
		imgShare = (ImageView) rootView.findViewById(R.id.iv_Share_translate);
		imgShare1 = (ImageView) rootView.findViewById(R.id.iv_share_translate1);
		// The engine starts asynchronously and calls onInit on this fragment once ready; speakOut
		// used before then may produce no sound.
		tts = new TextToSpeech(getActivity(), this);

		imgClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Clears both sides together so a stale translation never sits under an empty
				// input.
				guj_edittext.setText("");
				translate_txt.setText("");
			}
		});
		imgSpeak.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Speaks the trimmed input with the US English voice chosen in onInit.
				speakOut(guj_edittext.getText().toString().trim());

			}
		});

		imgSpeak1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				speakOut(translate_txt.getText().toString().trim());

			}
		});

		imgCopy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Copying an empty or whitespace-only input shows a toast instead of putting an
				// empty clip on the clipboard.
				if(guj_edittext.getText().toString().trim().equals(""))
				{
					Toast.makeText( getActivity(),"No Text to Copy",Toast.LENGTH_SHORT).show();

				}
				else
				{
					copyText(guj_edittext.getText().toString().trim());
					Toast.makeText( getActivity(),"Copied",Toast.LENGTH_SHORT).show();
				}

			}
		});

		imgCopy1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if(translate_txt.getText().toString().trim().equals(""))
				{
					Toast.makeText( getActivity(),"No Text to Copy",Toast.LENGTH_SHORT).show();

				}
				else
				{
					copyText(translate_txt.getText().toString().trim());
					Toast.makeText( getActivity(),"Copied",Toast.LENGTH_SHORT).show();
				}

			}
		});

		imgShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				// The shared text is the trimmed input prefixed by "Word :- ", sent to whichever
				// app the user picks from the chooser.
				intent.setType("text/html");
				intent.putExtra(Intent.EXTRA_TEXT, "Word :- " + guj_edittext.getText().toString().trim());
				startActivity(Intent.createChooser(intent, "Share using"));
			}
		});

		imgShare1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/html");
				// Same share action as the input side, applied to the translated text.
				intent.putExtra(Intent.EXTRA_TEXT, "Word :- " + translate_txt.getText().toString().trim());
				startActivity(Intent.createChooser(intent, "Share using"));
			}
		});
		// Must run before the spinner adapter is built below, because the adapter reads
		// pickerDataSource.
		language();
		Log.d(TAG + "be count", "" + Constant.count);
		// adInit creates mInterstitialAd, which displayAd uses, so this order is required.
		adInit();
		// Shows an ad on this screen's creation only when the shared count is a non-zero multiple
		// of three, such as 3 or 6.
		displayAd();

		//create an ArrayAdapter from String Array
		ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, pickerDataSource);
		//set the view for the Drop down list
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//set the ArrayAdapter to the spinner
		spinner.setAdapter(adapter);

        // A separate banner ad view from the layout, loaded once per view creation.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

		// The spinner's own first selection, made when it is laid out, is not the user's.
		languageChosen = false;
		//get the selected dropdown list value
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
			{

				// item and position_track only record the selection for logging; the request uses
				// language_code.
				item = spinner.getSelectedItem().toString();
				position_track = position;
				Log.d(TAG + "position", "" + position_track);
				Log.d(TAG + "item", "" + item);
                // Position indexes the parallel code array; for example position 0, "Afrikaans",
                // gives "af".
                language_code = launguagesCode[position];
				Log.d(TAG + "abc", "" + language_code);
                // Hides the custom keyboard and clears the shared flag together, as the other hide
                // paths do.
                guj.setVisibility(View.GONE);
                keyboardShown = false;

				word = guj_edittext.getText().toString().trim();
				if (word.length() > 0)
				{
					try
					{
						// UTF-8 is a charset every Java platform must support, so this catch does
						// not run in practice; if it did, data would keep its previous value.
						data = URLEncoder.encode(word, "utf-8");
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}


					// When offline nothing is sent and no message is shown.
					if (Constant.isOnline(getActivity()) == true)
					{
						// Choosing a new language re-translates the current input straight away.
						makeJsonObjReq();
					}

				} else if (languageChosen)
				{
					Toast.makeText(getActivity(), "Please Enter the text", Toast.LENGTH_SHORT).show();
				}
				// Set after the check, so the first selection the spinner makes on its own never
				// shows the toast.
				languageChosen = true;
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView)
			{

			}
		});
		imageView8.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view) {
				guj.setVisibility(View.GONE);
				// toggleSoftInput flips the system keyboard, and the show flag makes the custom
				// keyboard alternate with it.
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				// First tap: show is false, so the custom keyboard is hidden and show becomes
				// true; the next tap takes the other branch and shows it again.
				if (!show) {
					guj.setVisibility(View.GONE);
					keyboardShown = false;

					show = true;
				} else if (show) {
					// keyboardShown is public and static, and it is set to true exactly when guj is
					// made visible and to false when guj is hidden. Other classes can read it, so
					// keep the two in step.
					keyboardShown = true;
					guj.setVisibility(View.VISIBLE);
					show = false;
				}
			}
		});

		translat_img.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Closing the custom keyboard first keeps it from covering the result that is
				// about to appear.
				guj.setVisibility(View.GONE);
				keyboardShown = false;
				word = guj_edittext.getText().toString().trim();
				if (word.length() > 0)
				{
					try
					{
						data = URLEncoder.encode(word, "utf-8");
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					// As with the spinner, an offline request is dropped without a message.
					if (Constant.isOnline(getActivity()) == true)
					{
						makeJsonObjReq();
					}

				} else
				{
					// Unlike the spinner path, an empty input here always produces the toast,
					// because this tap is always the user's.
					Toast.makeText(getActivity(), "Please Enter the text", Toast.LENGTH_SHORT).show();
				}
			}
		});

		candidate_view=(LinearLayout)rootView.findViewById(R.id.candidate_view);
		translate_layout=(LinearLayout)rootView.findViewById(R.id.translate_layout);
		guj_layout=(LinearLayout)rootView.findViewById(R.id.guj_layout);
		// Listeners set earlier in this method read guj only when they run, not when they are set,
		// so assigning it here is enough.
		guj=(LinearLayout)rootView.findViewById(R.id.guj);
		Log.d(TAG + "pakegename", getActivity().getPackageName());
		Log.d(TAG + "path", getActivity().getPackageCodePath());
		try
		{

			// Any failure while creating the database is printed and ignored, and opening is still
			// attempted below.
			myDbHelper = new Databasehelper(getActivity());
			myDbHelper.createDatabase();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			// An SQLException on open is logged and rethrown, so view creation fails rather than
			// continuing without a database.
			myDbHelper.openDatabase();
		} catch (SQLException sqle)
		{
			Log.d("Gujarati: ", sqle.getMessage());
			throw sqle;
		}
		// An InputConnection taken from the EditText lets the custom keys insert and delete text
		// at its cursor as a keyboard would.
		InputConnection ic = guj_edittext.onCreateInputConnection(new EditorInfo());
		setInputConnection(ic);
		if (ic != null)
			ic.finishComposingText();
		// Runs after rootView and the input connection are set, because it looks up the keys in
		// rootView and the delete long-press writes through inputConnection.
		inflateGujarati();
		guj_edittext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// Tapping the input hides the system keyboard and shows the custom one in its
				// place.
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
				keyboardShown = true;
				guj.setVisibility(View.VISIBLE);

			}
		});

		// otl shows the custom keyboard for any touch on guj_layout.
		guj_layout.setOnTouchListener(otl);
        return rootView;
    }

	private void displayAd()
	{

		// Count is raised in displayAdOnClick; here it is only read. A count of 0 is excluded
		// because 0 % 3 is also 0.
		if ((Constant.count % 3) == 0  && Constant.count != 0)
		{

			// This listener replaces the one set in adInit, so its onAdClosed also requests a new
			// ad. The ad is shown as soon as it finishes loading.
			mInterstitialAd.setAdListener( new AdListener() {
				@Override
				public void onAdLoaded() {
					Log.i("Ads", "onAdLoaded");
					// Checked again before show, so show is only called on a loaded ad.
					if (mInterstitialAd.isLoaded()) {
						Log.d("Ads", "The interstitial loaded.");
						mInterstitialAd.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.i("Ads", "onAdFailedToLoad");
				}

				@Override
				public void onAdOpened() {
					// Code to be executed when the ad is displayed.
					Log.i("Ads", "onAdOpened");
				}

				@Override
				public void onAdLeftApplication() {
					Log.i("Ads", "onAdLeftApplication");
				}

				@Override
				public void onAdClosed() {
					Log.i("Ads", "onAdClosed");
					// Replacing the listener drops the one set in adInit, so this close handler
					// must reload for the next show.
					requestNewInterstitial();
				}
			});
			Log.d(TAG + "count", "" + Constant.count);
		}
	}
	@Override
	public void onInit(int status) {
		// Called once by the engine started in onCreateView; on failure only a log line is
		// written.
		if (status == TextToSpeech.SUCCESS){


			// setLanguage returns a status code, and the two codes checked below mean US English
			// cannot be spoken.
			int result = tts.setLanguage(Locale.US);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");

				Toast.makeText(  getActivity(),"This Language Not Supported to Speak ",Toast.LENGTH_SHORT).show();

			} else {
				// Both speak buttons are enabled only after a usable voice is confirmed.
				imgSpeak.setEnabled(true);
				imgSpeak1.setEnabled(true);
			}
		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}

	@Override
	public void onDestroy() {

		if (tts != null)
		{
			// stop cuts off any speech in progress before shutdown releases the engine.
			tts.stop();
			tts.shutdown();
		}
		// The suggestion database opened in onCreateView is closed with the fragment.
		if (myDbHelper != null)
		{
			myDbHelper.closeDataBase();
		}
		super.onDestroy();

	}
	@Override
	public void onResume()
	{

		super.onResume();
		// Shared flag that other classes can read; it is set here on each resume.
		Constant.isTranslatorOpen = true;
	}
	private void speakOut(String speak) {
		System.out.println("String value from text view:- "+speak);
		// A pitch of 0.6 is below the normal 1.0, so speech comes out lower.
		tts.setPitch(0.6f);


		// Above API 22 the four-argument speak with a Bundle and utterance id is used, and older
		// versions fall back to the three-argument form.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

			//build version is Marshmallow or higher.
			tts.speak(speak,TextToSpeech.QUEUE_FLUSH, null,null);

		}
		else
		{
			tts.speak(speak,TextToSpeech.QUEUE_FLUSH, null);
		}

	}
	private void copyText(String textToCopy) {
		System.out.println("String value from text view:- "+textToCopy);

		// Before API 11 only the older text ClipboardManager exists, so plain setText is used
		// there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(textToCopy);
		} else {
			
			
			// Gets a handle to the clipboard service.
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
		getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			// Creates a new text clip to put on the clipboard
			ClipData clip = ClipData.newPlainText("Copied Text", textToCopy);
			
			// Set the clipboard's primary clip.
			clipboard.setPrimaryClip(clip);
			
			
		}
	}

	/**
	 * Replaces the connection that all custom keys, delete and suggestion taps write through.
	 */
	public void setInputConnection(InputConnection ic)
	{
		inputConnection = ic;
	}

	/**
	 * Finds the custom keyboard keys and suggestion slots in rootView and wires most keys to this
	 * fragment's onClick. It then fills the three shared key maps that onClick reads; put replaces
	 * existing entries, so calling it again only rewrites the same keys.
	 */
	public void inflateGujarati()
	{
		textView1 = (TextView) rootView.findViewById(R.id.textView1);
		textView2 = (TextView) rootView.findViewById(R.id.textView2);
		textView3 = (TextView) rootView.findViewById(R.id.textView3);
		textView4 = (TextView) rootView.findViewById(R.id.textView4);
        mButton1 = (Button) rootView.findViewById(R.id.button_1);
		mButton2 = (Button) rootView.findViewById(R.id.button_2);
		mButton3 = (Button) rootView.findViewById(R.id.button_3);
		mButton4 = (Button) rootView.findViewById(R.id.button_4);
		mButton5 = (Button) rootView.findViewById(R.id.button_5);
		mButton6 = (Button) rootView.findViewById(R.id.button_6);
		mButton7 = (Button) rootView.findViewById(R.id.button_7);
		mButton8 = (Button) rootView.findViewById(R.id.button_8);
		mButton9 = (Button) rootView.findViewById(R.id.button_9);
		mButton0 = (Button) rootView.findViewById(R.id.button_0);
		mButton11 = (Button) rootView.findViewById(R.id.button_11);
		mButton12 = (Button) rootView.findViewById(R.id.button_12);
		mButton13 = (Button) rootView.findViewById(R.id.button_13);
		mButton14 = (Button) rootView.findViewById(R.id.button_14);
		mButton15 = (Button) rootView.findViewById(R.id.button_15);
		mButton16 = (Button) rootView.findViewById(R.id.button_16);
		mButton17 = (Button) rootView.findViewById(R.id.button_17);
		mButton18 = (Button) rootView.findViewById(R.id.button_18);
		mButton19 = (Button) rootView.findViewById(R.id.button_19);
		mButton20 = (Button) rootView.findViewById(R.id.button_20);
		mmButton11 = (Button) rootView.findViewById(R.id.mbutton_11);
		mmButton12 = (Button) rootView.findViewById(R.id.mbutton_12);
		mmButton13 = (Button) rootView.findViewById(R.id.mbutton_13);
		mmButton14 = (Button) rootView.findViewById(R.id.mbutton_14);
		mmButton15 = (Button) rootView.findViewById(R.id.mbutton_15);
		mmButton16 = (Button) rootView.findViewById(R.id.mbutton_16);
		mmButton17 = (Button) rootView.findViewById(R.id.mbutton_17);
		mmButton18 = (Button) rootView.findViewById(R.id.mbutton_18);
		mmButton19 = (Button) rootView.findViewById(R.id.mbutton_19);
		mmButton20 = (Button) rootView.findViewById(R.id.mbutton_20);


		mButton21 = (ImageView) rootView.findViewById(R.id.button_21);
		mButton22 = (Button) rootView.findViewById(R.id.button_22);
		mButton23 = (Button) rootView.findViewById(R.id.button_23);
		mButton24 = (Button) rootView.findViewById(R.id.button_24);
		mButton25 = (Button) rootView.findViewById(R.id.button_25);
		mButton26 = (Button) rootView.findViewById(R.id.button_26);
		mButton27 = (Button) rootView.findViewById(R.id.button_27);
		mButton28 = (Button) rootView.findViewById(R.id.button_28);
		mButton29 = (Button) rootView.findViewById(R.id.button_29);
		mButton31 = (Button) rootView.findViewById(R.id.button_31);
		mButton32 = (Button) rootView.findViewById(R.id.button_32);
		mButton33 = (Button) rootView.findViewById(R.id.button_33);
		mButton34 = (Button) rootView.findViewById(R.id.button_34);
		mButton35 = (Button) rootView.findViewById(R.id.button_35);
		mButton36 = (ImageView) rootView.findViewById(R.id.button_36);
		mButtonDelete = (ImageView) rootView.findViewById(R.id.button_delete);
		mButtonDelete1 = (Button) rootView.findViewById(R.id.button_delete1);
		mButtonEnter = (Button) rootView.findViewById(R.id.button_enter);
		mButton1.setOnClickListener(this);
		mButton2.setOnClickListener(this);
		mButton3.setOnClickListener(this);
		mButton4.setOnClickListener(this);
		mButton5.setOnClickListener(this);
		mButton6.setOnClickListener(this);
		mButton7.setOnClickListener(this);
		mButton8.setOnClickListener(this);
		mButton9.setOnClickListener(this);
		mButton0.setOnClickListener(this);
		mButton11.setOnClickListener(this);
		mButton12.setOnClickListener(this);
		mButton13.setOnClickListener(this);
		mButton14.setOnClickListener(this);
		mButton15.setOnClickListener(this);
		mButton16.setOnClickListener(this);
		mButton17.setOnClickListener(this);
		mButton18.setOnClickListener(this);
		mButton19.setOnClickListener(this);
		mButton20.setOnClickListener(this);
		mmButton11.setOnClickListener(this);
		mmButton12.setOnClickListener(this);
		mmButton13.setOnClickListener(this);
		mmButton14.setOnClickListener(this);
		mmButton15.setOnClickListener(this);
		mmButton16.setOnClickListener(this);
		mmButton17.setOnClickListener(this);
		mmButton18.setOnClickListener(this);
		mmButton19.setOnClickListener(this);
		mmButton20.setOnClickListener(this);
		// The shift key has its own listener, so onClick never sees its id and it has no map
		// entry.
		mButton21.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {


				// When shift is on it goes back to the base letters, and when it is off it goes to
				// shift. Either way keyboardStatus_change becomes true, so a shift tap from the
				// number layout also returns to letters.
				if(keyboardStatus == true){
					keyboard_type = "Gujarati" ;

					keyboardStatus = false;
					HindiText();
					keyboardStatus_change = true;
				}
				else if(keyboardStatus == false)
				{
					keyboard_type = "Gujarati_Shift" ;

					keyboardStatus = true;
					HindiShiftText();
					keyboardStatus_change = true;
				}


			}
		});
		mButton22.setOnClickListener(this);
		mButton23.setOnClickListener(this);
		mButton24.setOnClickListener(this);
		mButton25.setOnClickListener(this);
		mButton26.setOnClickListener(this);
		mButton27.setOnClickListener(this);
		mButton28.setOnClickListener(this);
		mButton29.setOnClickListener(this);

		mButton31.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// keyboardStatus_change false means the number layout is showing, so this tap
				// returns to the base letters and clears shift as well.
				if(keyboardStatus_change == false){
					keyboard_type = "Gujarati" ;
					keyboardStatus = false;
					keyboardStatus_change = true;
					HindiText();
				}
				else if(keyboardStatus_change == true){
					// numberText also clears keyboardStatus, so the next shift tap goes to the
					// shift layout.
					keyboard_type = "Gujarati_No" ;
					numberText();
					keyboardStatus_change = false;
				}
			}
		});
		mButton32.setOnClickListener(this);
		mButton33.setOnClickListener(this);
		mButton34.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Hides the custom keyboard and toggles the system one, switching the user to the
				// device keyboard.
				guj.setVisibility(View.GONE);
				keyboardShown = false;
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

			}
		});
		mButton35.setOnClickListener(this);
		mButton36.setOnClickListener(this);
		// Base layout map: a key id leads to the string committed in "Gujarati" mode. It must
		// match the labels set in HindiText.
		Constant.keyValues.put(R.id.button_1, "ै");
		Constant.keyValues.put(R.id.button_2, "ा");
		Constant.keyValues.put(R.id.button_3, "ी");
		Constant.keyValues.put(R.id.button_4, "ू");
		Constant.keyValues.put(R.id.button_5, "ब");
		Constant.keyValues.put(R.id.button_6, "ह");
		Constant.keyValues.put(R.id.button_7, "ग");
		Constant.keyValues.put(R.id.button_8, "द");
		Constant.keyValues.put(R.id.button_9, "ज");
		Constant.keyValues.put(R.id.button_0, "ड");
		Constant.keyValues.put(R.id.button_11, "े");
		Constant.keyValues.put(R.id.button_12, "्");
		Constant.keyValues.put(R.id.button_13, "ि");
		Constant.keyValues.put(R.id.button_14, "ु");
		Constant.keyValues.put(R.id.button_15, "प");
		Constant.keyValues.put(R.id.button_16, "र");
		Constant.keyValues.put(R.id.button_17, "क");
		Constant.keyValues.put(R.id.button_18, "त");
		Constant.keyValues.put(R.id.button_19, "च");
		Constant.keyValues.put(R.id.button_20, "ट");
		Constant.keyValues.put(R.id.mbutton_11, "ौ");
		Constant.keyValues.put(R.id.mbutton_12, "ो");
		Constant.keyValues.put(R.id.mbutton_13, "़");
		Constant.keyValues.put(R.id.mbutton_14, "ं");
		Constant.keyValues.put(R.id.mbutton_15, "म");
		Constant.keyValues.put(R.id.mbutton_16, "न");
		Constant.keyValues.put(R.id.mbutton_17, "व");
		Constant.keyValues.put(R.id.mbutton_18, "ल");
		Constant.keyValues.put(R.id.mbutton_19, "स");
		Constant.keyValues.put(R.id.mbutton_20, "य");
		Constant.keyValues.put(R.id.button_22, "ॉ");
		Constant.keyValues.put(R.id.button_23, "॓");
		Constant.keyValues.put(R.id.button_24, "॔");
		Constant.keyValues.put(R.id.button_25, "ः");
		Constant.keyValues.put(R.id.button_26, "ख");
		Constant.keyValues.put(R.id.button_27, "थ");
		Constant.keyValues.put(R.id.button_28, "ष");
		Constant.keyValues.put(R.id.button_29, "श");
		Constant.keyValues.put(R.id.button_32, ",");
		Constant.keyValues.put(R.id.button_33, " ");
		Constant.keyValues.put(R.id.button_35, ".");
		Constant.keyValues.put(R.id.button_36, "\n");

		// Shift layout map, read in "Gujarati_Shift" mode; it must match the labels in
		// HindiShiftText. Some entries are two-character sequences, so one tap can commit more
		// than one char.
		Constant.keyValues_shift.put(R.id.button_1, "आ");
		Constant.keyValues_shift.put(R.id.button_2, "ई");
		Constant.keyValues_shift.put(R.id.button_3, "ऊ");
		Constant.keyValues_shift.put(R.id.button_4, "भ");
		Constant.keyValues_shift.put(R.id.button_5, "ऋ");
		Constant.keyValues_shift.put(R.id.button_6, "घ");
		Constant.keyValues_shift.put(R.id.button_7, "ध");
		Constant.keyValues_shift.put(R.id.button_8, "झ");
		Constant.keyValues_shift.put(R.id.button_9, "ढ");
		Constant.keyValues_shift.put(R.id.button_0, "ञ");
		Constant.keyValues_shift.put(R.id.button_11, "ऑ");
		Constant.keyValues_shift.put(R.id.button_12, "अ");
		Constant.keyValues_shift.put(R.id.button_13, "इ");
		Constant.keyValues_shift.put(R.id.button_14, "उ");
		Constant.keyValues_shift.put(R.id.button_15, "फ");
		Constant.keyValues_shift.put(R.id.button_16, "ृ");
		Constant.keyValues_shift.put(R.id.button_17, "ण");
		Constant.keyValues_shift.put(R.id.button_18, "छ");
		Constant.keyValues_shift.put(R.id.button_19, "ळ");
		Constant.keyValues_shift.put(R.id.button_20, "ठ");
		Constant.keyValues_shift.put(R.id.mbutton_11, "औ");
		Constant.keyValues_shift.put(R.id.mbutton_12, "ऐ");
		Constant.keyValues_shift.put(R.id.mbutton_13, "ओ");
		Constant.keyValues_shift.put(R.id.mbutton_14, "ए");
		Constant.keyValues_shift.put(R.id.mbutton_15, "ऄ");
		Constant.keyValues_shift.put(R.id.mbutton_16, "ँ");
		Constant.keyValues_shift.put(R.id.mbutton_17, "क्ष");
		Constant.keyValues_shift.put(R.id.mbutton_18, "ज्ञ");
		Constant.keyValues_shift.put(R.id.mbutton_19, "ॐ");
		Constant.keyValues_shift.put(R.id.mbutton_20, "ङ");
		Constant.keyValues_shift.put(R.id.button_22, "ॅ");
		Constant.keyValues_shift.put(R.id.button_23, "ॄ");
		Constant.keyValues_shift.put(R.id.button_24, "ॢ");
		Constant.keyValues_shift.put(R.id.button_25, "ॣ");
		Constant.keyValues_shift.put(R.id.button_26, "ऱ");
		Constant.keyValues_shift.put(R.id.button_27, "ॠ");
		Constant.keyValues_shift.put(R.id.button_28, "ॡ");
		Constant.keyValues_shift.put(R.id.button_29, "ऴ");
		Constant.keyValues_shift.put(R.id.button_32, ",");
		Constant.keyValues_shift.put(R.id.button_33, " ");
		Constant.keyValues_shift.put(R.id.button_35, ".");
		Constant.keyValues_shift.put(R.id.button_36, "\n");

		// Number and symbol layout map, read in "Gujarati_No" mode and matching the labels in
		// numberText.
		Constant.keyValues_No.put(R.id.button_1, "१");
		Constant.keyValues_No.put(R.id.button_2, "२");
		Constant.keyValues_No.put(R.id.button_3, "३");
		Constant.keyValues_No.put(R.id.button_4, "४");
		Constant.keyValues_No.put(R.id.button_5, "५");
		Constant.keyValues_No.put(R.id.button_6, "६");
		Constant.keyValues_No.put(R.id.button_7, "७");
		Constant.keyValues_No.put(R.id.button_8, "८");
		Constant.keyValues_No.put(R.id.button_9, "९");
		Constant.keyValues_No.put(R.id.button_0, "०");
		Constant.keyValues_No.put(R.id.button_11, "@");
		Constant.keyValues_No.put(R.id.button_12, "#");
		Constant.keyValues_No.put(R.id.button_13, "$");
		Constant.keyValues_No.put(R.id.button_14, "₹");
		Constant.keyValues_No.put(R.id.button_15, "?");
		Constant.keyValues_No.put(R.id.button_16, "&");
		Constant.keyValues_No.put(R.id.button_17, "(");
		Constant.keyValues_No.put(R.id.button_18, ")");
		Constant.keyValues_No.put(R.id.button_19, "{");
		Constant.keyValues_No.put(R.id.button_20, "}");
		Constant.keyValues_No.put(R.id.mbutton_11, "!");
		Constant.keyValues_No.put(R.id.mbutton_12, "\"");
		Constant.keyValues_No.put(R.id.mbutton_13, "'");
		Constant.keyValues_No.put(R.id.mbutton_14, ":");
		Constant.keyValues_No.put(R.id.mbutton_15, ";");
		Constant.keyValues_No.put(R.id.mbutton_16, "°");
		Constant.keyValues_No.put(R.id.mbutton_17, "<");
		Constant.keyValues_No.put(R.id.mbutton_18, ">");
		Constant.keyValues_No.put(R.id.mbutton_19, "_");
		Constant.keyValues_No.put(R.id.mbutton_20, "/");
		Constant.keyValues_No.put(R.id.button_22, "*");
		Constant.keyValues_No.put(R.id.button_23, "-");
		Constant.keyValues_No.put(R.id.button_24, "+");
		Constant.keyValues_No.put(R.id.button_25, "÷");
		Constant.keyValues_No.put(R.id.button_26, "%");
		Constant.keyValues_No.put(R.id.button_27, "=");
		Constant.keyValues_No.put(R.id.button_28, "|");
		Constant.keyValues_No.put(R.id.button_29, "।।");
		Constant.keyValues_No.put(R.id.button_32 ,",");
		Constant.keyValues_No.put(R.id.button_33, " ");
		Constant.keyValues_No.put(R.id.button_35, ".");
		Constant.keyValues_No.put(R.id.button_36, "\n");
		// Enter is put in all three maps.
		Constant.keyValues.put(R.id.button_enter, "\n");
		Constant.keyValues_shift.put(R.id.button_enter, "\n");
		Constant.keyValues_No.put(R.id.button_enter, "\n");

		// A long press deletes one character before the cursor. Returning true consumes the press,
		// so the click handler does not delete a second one.
		mButtonDelete.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v) {
				inputConnection.deleteSurroundingText(1, 0);
				Log.d("Translator : long press" , "true");
				return true;
			}
		});

		mButtonDelete.setOnClickListener(this);

		// This second delete button only logs; its id is never passed to onClick.
		mButtonDelete1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d("Translator : pree shift" , "true");
			}
		});


		mButtonEnter.setOnClickListener(this);

        // suggestion tapped: replace the word being typed with it
        textView1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // The slot's current text is committed in place of the word being typed.
                value = textView1.getText().toString();

                // The word being typed is read again at the tap, so exactly its characters are
                // deleted before the suggestion is inserted, after a key or a delete alike.
                lastWord();
                inputConnection.deleteSurroundingText(lastWord.length(), 0);
                inputConnection.commitText(value, 1);
            }
        });

        textView2.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                value = textView2.getText().toString();
                lastWord();
                inputConnection.deleteSurroundingText(lastWord.length(), 0);
                inputConnection.commitText(value, 1);
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                value = textView4.getText().toString();
                lastWord();
                inputConnection.deleteSurroundingText(lastWord.length(), 0);
                inputConnection.commitText(value, 1);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                lastWord();
                inputConnection.deleteSurroundingText(lastWord.length(), 0);
                // Here the word is removed before the slot text is read; either order gives the
                // same result because the slot is not changed in between.
                value = textView3.getText().toString();
                inputConnection.commitText(value, 1);
            }
        });
    }

    @Override
	public void onClick(View view)
	{
		// Once the input is empty, the shared suggestion list is cleared before anything else, so
		// setValue below hides the suggestion row.
		if (guj_edittext.getText().toString().trim().length() == 0)
		{
			Constant.name_ArrayList.clear();
		}
		// Without a connection no key can write, so the tap is ignored entirely.
		if (inputConnection == null)
		{
			return;
		}
		if (view.getId() == R.id.button_delete1 || view.getId() == R.id.button_delete)
		{
			// With no selection, delete removes one character before the cursor and then refreshes
			// the suggestions for the word now under the cursor.
			if (TextUtils.isEmpty(inputConnection.getSelectedText(0)))
			{
				inputConnection.deleteSurroundingText(1, 0);
				lastWord();

				// The lookup is skipped when the word is empty, a space, or contains an
				// apostrophe.
				if (!(lastWord.equals(" ") || lastWord.length() <= 0 || lastWord.equals("") || lastWord.contains("'")))
				{
					Log.d("Gujarati ", "found delete" + myDbHelper.getWordsNameApp(lastWord));
					Log.d("Gujarati ", "lastWord delete" + lastWord);
				}
				setValue();
			} else
			{
				// With a selection, committing "" replaces the selected text, which deletes it.
				inputConnection.commitText("", 1);
			}
		}

		else
		{
            // The map is chosen by the active layout. For example, in "Gujarati_No" mode the key
            // mapped to "१" returns "१".
            if(keyboard_type.equals("Gujarati"))
            {
			Log.d("Translator type; ", keyboard_type);
			value = Constant.keyValues.get(view.getId());
            }
			else if(keyboard_type.equals("Gujarati_Shift"))
            {
                value = Constant.keyValues_shift.get(view.getId());
                Log.d("Translator type; ", keyboard_type);
            }
			else if(keyboard_type.equals("Gujarati_No"))
            {
                value = Constant.keyValues_No.get(view.getId());
                Log.d("Translator type; ", keyboard_type);
            }
			// Words containing an apostrophe are not looked up, so the suggestions stay as they
			// were.
			if (!(lastWord + value).contains("'"))
			{
				// lastWord is read before the key's text is committed, so lastWord + value is the
				// word as it will be once this key lands; typing "क" after "न" looks up "नक".
				lastWord();
				Log.d("Gujarati ", "found " + myDbHelper.getWordsNameApp(lastWord + value));
				Log.d("Gujarati ", "lastWord " + lastWord);
				setValue();
			}
			Log.d("Translator keypress; ", value);
			// The key's text is committed for every key, whether or not a lookup ran.
			inputConnection.commitText(value, 1);

		}

	}

	/**
	 * Shows the suggestion row when the shared list is non-empty and fills one slot per entry, for
	 * sizes up to four. A list of two fills textView1 and textView2 and leaves the other two slots
	 * as they last were; an empty list hides the row.
	 */
	private void setValue() {
		if(Constant.name_ArrayList.size()>0){
			candidate_view.setVisibility(View.VISIBLE);
			if(Constant.name_ArrayList.size()==1){
				textView1.setText(Constant.name_ArrayList.get(0));
			}
			if(Constant.name_ArrayList.size()==2){
				textView1.setText(Constant.name_ArrayList.get(0));
				textView2.setText(Constant.name_ArrayList.get(1));
			}
			if(Constant.name_ArrayList.size()==3){
				textView1.setText(Constant.name_ArrayList.get(0));
				textView2.setText(Constant.name_ArrayList.get(1));
				textView3.setText(Constant.name_ArrayList.get(2));
			}
			if(Constant.name_ArrayList.size()==4){
				textView1.setText(Constant.name_ArrayList.get(0));
				textView2.setText(Constant.name_ArrayList.get(1));
				textView3.setText(Constant.name_ArrayList.get(2));
				textView4.setText(Constant.name_ArrayList.get(3));
			}
		}else{
			candidate_view.setVisibility(View.GONE);
		}
	}

	/**
	 * Finds the word being typed: the text before the cursor, cut after its last space. For "ab
	 * cd" with the cursor at 5, the last space is at 2, so lastWord becomes "cd"; with the cursor
	 * right after a space it becomes "".
	 */
	private void lastWord()
	{
		// getSelectionEnd is -1 when the text has no selection, and then the whole text is
		// searched.
		int mposition = guj_edittext.getSelectionEnd();
		String str = guj_edittext.getText().toString();
		// cut substring till mposition but if none or <0 then use the full
		// strings.
		if (mposition >= 0)
			str = str.substring(0, mposition);

		String look = " ";
		int spacePeriod = str.lastIndexOf(look);
		String lastWord;
		if (spacePeriod != -1)
		{
			// lastWord will sometime be "".
			lastWord = str.substring(spacePeriod + look.length());
		} else
		{
			lastWord = str;
		}
		this.lastWord = lastWord;
	}
	/**
	 * Touch handler that hides the system keyboard and shows the custom one for any touch on the
	 * view it is set on.
	 */
	private View.OnTouchListener otl = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
				keyboardShown = true;
				guj.setVisibility(View.VISIBLE);
			// Returning true consumes the touch, so the view's own touch handling does not also
			// run.
			return true;
		}
	};



	/**
	 * Relabels the keys for the shift layout and sets the mode key's icon. It must stay in step
	 * with keyValues_shift, since onClick commits the map's string, not the label.
	 */
	private void HindiShiftText() {
		 mButton21.setImageResource(R.drawable.change_keyboard);
         mButton1.setText("आ");
         mButton2.setText("ई");
         mButton3.setText("ऊ");
         mButton4.setText("भ");
         mButton5.setText("ऋ");
         mButton6.setText("घ");
         mButton7.setText("ध");
         mButton8.setText("झ");
         mButton9.setText("ढ");
         mButton0.setText("ञ");
         mButton11.setText("ऑ");
         mButton12.setText("अ");
         mButton13.setText("इ");
         mButton14.setText("उ");
         mButton15.setText("फ");
         mButton16.setText("ृ");
         mButton17.setText("ण");
         mButton18.setText("छ");
         mButton19.setText("ळ");
         mButton20.setText("ठ");


         mmButton11.setText("औ");
         mmButton12.setText("ऐ");
         mmButton13.setText("ओ");
         mmButton14.setText("ए");
         mmButton15.setText("ऄ");
         mmButton16.setText("ँ");
         mmButton17.setText("क्ष");
         mmButton18.setText("ज्ञ");
         mmButton19.setText("ॐ");
         mmButton20.setText("ङ");


         mButton22.setText("ॅ");
         mButton23.setText("ॄ");
         mButton24.setText("ॢ");
         mButton25.setText("ॣ");
         mButton26.setText("ऱ");
         mButton27.setText("ॠ");
         mButton28.setText("ॡ");
         mButton29.setText("ऴ");


		 mButton31.setText("?१२३");
		mButton32.setText(",");
		mButton33.setText(" ");
		mButton35.setText(".");


	}



	/**
	 * Relabels the keys for the base layout to match keyValues and sets the shift icon.
	 */
	private void HindiText() {
		mButton21.setImageResource(R.drawable.shift_keyboard);
        mButton1.setText("ै");
        mButton2.setText("ा");
        mButton3.setText("ी");
        mButton4.setText("ू");
        mButton5.setText("ब");
        mButton6.setText("ह");
        mButton7.setText("ग");
        mButton8.setText("द");
        mButton9.setText("ज");
        mButton0.setText("ड");
        mButton11.setText("े");
        mButton12.setText("्");
        mButton13.setText("ि");
        mButton14.setText("ु");
        mButton15.setText("प");
        mButton16.setText("र");
        mButton17.setText("क");
        mButton18.setText("त");
        mButton19.setText("च");
        mButton20.setText("ट");


        mmButton11.setText("ौ");
        mmButton12.setText("ो");
        mmButton13.setText("़");
        mmButton14.setText("ं");
        mmButton15.setText("म");
        mmButton16.setText("न");
        mmButton17.setText("व");
        mmButton18.setText("ल");
        mmButton19.setText("स");
        mmButton20.setText("य");


        mButton22.setText("ॉ");
        mButton23.setText("॓");
        mButton24.setText("॔");

        mButton25.setText("ः");
        mButton26.setText("ख");
		mButton27.setText("थ");
        mButton28.setText("ष");
        mButton29.setText("श");
		mButton32.setText(",");
		mButton33.setText(" ");
		mButton35.setText(".");

		mButton31.setText("?१२३");

	}


	private void numberText() {

		// Clearing shift here means the shift key next goes to the shift layout.
		keyboardStatus = false;
		mButton21.setImageResource(R.drawable.shift_keyboard);
        mButton1.setText("१");
        mButton2.setText("२");
        mButton3.setText("३");
        mButton4.setText("४");
        mButton5.setText("५");
        mButton6.setText("६");
        mButton7.setText("७");
        mButton8.setText("८");
        mButton9.setText("९");
        mButton0.setText("०");
        mButton11.setText("@");
        mButton12.setText("#");
        mButton13.setText("$");
        mButton14.setText("₹");
        mButton15.setText("?");
        mButton16.setText("&");
        mButton17.setText("(");
        mButton18.setText(")");
        mButton19.setText("{");
        mButton20.setText("}");


        mmButton11.setText("!");
        mmButton12.setText("\"");
        mmButton13.setText("'");
        mmButton14.setText(":");
        mmButton15.setText(";");
        mmButton16.setText("°");
        mmButton17.setText("<");
        mmButton18.setText(">");
        mmButton19.setText("_");
        mmButton20.setText("/");


        mButton22.setText("*");
        mButton23.setText("-");
        mButton24.setText("+");
        mButton25.setText("÷");
        mButton26.setText("%");
        mButton27.setText("=");
        mButton28.setText("|");
        mButton29.setText("।।");

        // The mode key shows letters while in the number layout, marking the way back.
        mButton31.setText("कखग");
		mButton32.setText(",");
		mButton33.setText(" ");
		mButton35.setText(".");
	}
	public void makeJsonObjReq()
	{
		// The source language is always "hi", the code the picker lists for Hindi. The target is
		// language_code, and data must already be URL-encoded by the caller.
		String url = Constant.LINK + "sl=hi" + "&tl=" +language_code + "&word=" + data;

	StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
	@Override public void onResponse(String response) {
	Log.d(TAG+"response",""+response);
	try {
	// Only logged; the JSON below is parsed from response itself.
	String responseas=new String(response.getBytes(),"utf-8");
	Log.d(TAG+"json",""+responseas);
	// getString throws JSONException when "details" is absent, and the catch below then only
	// prints it.
	JSONObject jsonObj = new JSONObject(response);
	String success = jsonObj.getString("details");
	Log.d(TAG + "succes", "" + success);
	// strip the wrapper around the first translation
	newStr = success.substring(4);
	Log.d(TAG+"newStr",""+newStr);
	// The reply is cut by fixed offsets: four characters dropped from the front above, five from
	// the end here, then the text before the first comma, minus its last character. A details
	// string of 20 characters keeps characters 4 to 14 before the comma split.
	int chg=newStr.length();
	newStr=newStr.substring(0, chg-5);
	Log.d(TAG+"newStr 2",""+newStr);
	// A details string too short for these cuts throws StringIndexOutOfBoundsException, which the
	// general catch prints, leaving translate_txt unchanged.
	String parts[] = newStr.split(",");
	String value = parts[0];
	newStr=value.substring(0, value.length()-1);
	Log.d(TAG+"value2",""+newStr);
	// Html.fromHtml turns entities and tags in the slice into plain characters before display.
	String translated = String.valueOf(Html.fromHtml(newStr));
	translate_txt.setText(translated);

	} catch (JSONException e)
	{
	e.printStackTrace();
	} catch (Exception e)
	{
	e.printStackTrace();
	}
	}
	}, new Response.ErrorListener() {
	    @Override
	    public void onErrorResponse(VolleyError error)
	    {
		    // error.getStackTrace()[0] is read only for the log line.
		    Log.d(TAG+"error",""+error.getLocalizedMessage() +"   ..  "+error.getStackTrace()[0]);
		    if (error.networkResponse != null)
		    {
			    Log.d(TAG+"statusCode",""+error.networkResponse.statusCode);
		    }
		    // The user sees "Try again!" followed by the error's string form.
		    Toast.makeText(getActivity(), "Try again!" +error.toString(), Toast.LENGTH_LONG).show();
	    }
    }){
	// Decodes the body as UTF-8 whatever charset the response headers state, so Devanagari and
	// other non-Latin replies are not garbled.
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed=null;
		try {
		parsed = new String(response.data, "UTF-8");
		Log.d(TAG+"strUTF8",""+parsed);
		} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		}

		// Cache headers are still parsed from the response, so Volley's caching uses them.
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
		}
	};
		// Adding request to request queue
		Log.d(TAG + "Request", "" + jsonObjectRequest.toString());
		// The shared request queue from AppController sends the request, and Volley delivers the
		// listener callbacks on the main thread.
		AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        // Runs for every request sent, whether from the translate button or a language change.
        displayAdOnClick();

	}
    //language code list
    private void language() {
        // Display names for the spinner, in the same order as launguagesCode.
        pickerDataSource = new String[]{
                "Afrikaans","Albanian","Armenian","Arabic","Amharic","Azerbaijani", "Basque","Bengali","Belarusian","Bosnian","Bulgarian","Catalan","Chinese Simplified","Chinese Traditional","Croatian","Czech","Danish",
                "Dutch","English", "Esperanto","Estonian","Filipino","Finnish","French","Galician","Georgian","German","Greek","Gujarati","Haitian Creole","Hebrew","Hindi","Hungarian",
                "Icelandic","Indonesian","Irish","Italian","Japanese","Kannada","Korean","Latin","Latvian","Lithuanian","Macedonian","Malay","Maltese", "Malayalam","Maori","Marathi","Mongolian",
                "Norwegian","Nepali","Persian","Polish","Portuguese","Punjabi","Romanian","Russian","Serbian","Slovak","Slovenian","Spanish","Swahili","Swedish","Tamil","Telugu","Thai",
                "Turkish","Ukrainian","Urdu","Vietnamese","Welsh","Yiddish"};

        // Codes sent as the tl parameter; the spinner position indexes this array directly.
        launguagesCode = new String[]{
                "af","sq","hy","ar","am","az","eu","bn","be","bs","bg","ca","zh-CN","zh-TW","hr","cs","da",
                "nl","en","eo","et","tl","fi","fr","gl","ka","de","el","gu","ht","iw","hi","hu",
                "is","id","ga","it","ja","kn","ko","la","lv","lt","mk","ms","mt","ml","mi","mr","mn",
                "no","ne","fa","pl","pt","pa","ro","ru","sr","sk","sl","es","sw","sv","ta","te","th",
                "tr","uk","ur","vi","cy","yi"};

    }
    private void displayAdOnClick()
    {
        // Counts requests across the app through the shared Constant.count. On counts 3, 6, 9 and
        // so on a loaded interstitial is shown, and if none is loaded that turn passes with only a
        // log line.
        Constant.count++;
                if((Constant.count % 3) == 0  &&Constant.count != 0)
                {
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                    } else
                    {
                        Log.d("Gujarati", "The interstitial wasn't loaded yet.");

                    }
                }
    }

}
