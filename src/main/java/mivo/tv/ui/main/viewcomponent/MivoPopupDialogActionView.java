/*
 * Wraps one inflated dialog layout in a focusable PopupWindow and reshapes it, call by call, into
 * several dialog forms: a message with one to four buttons, a text field, checkboxes, an email or
 * phone entry with a country spinner, or a set of filter spinners. Each base show method first
 * writes texts into the layout's views through the setters and records a PopupDialogMode. It then
 * posts a task that, about 100 ms later, shows the window centred over the layout and calls
 * show(), which sets each relevant view's visibility for that mode. Most overloads that take
 * listeners attach them first and delegate only when their required strings are non-null and
 * non-empty. Views, listeners, colours and text watchers all live in the one layout, so whatever a
 * call sets remains for the next dialog shown through the same instance unless that call sets it
 * again.
 */
package mivo.tv.ui.main.viewcomponent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import mivo.tv.R;
import mivo.tv.util.common.CountriesListAdapter;
import mivo.tv.util.common.MivoConstant;

/**
 * One instance owns one PopupWindow for its whole life; dialogs are switched by changing the views
 * inside it, not by building a new window.
 */
public class MivoPopupDialogActionView {
	/**
	 * The inflated content. Every view lookup in this class goes through layout.findViewById, so
	 * each id used below must exist in it, or the cast or call on the result throws.
	 */
	private View layout;
	/**
	 * Copies of the texts last written to the views. title also gates show(): while it is null,
	 * show() changes no visibility.
	 */
	private String title,message, actionBtn1, actionBtn2, actionBtn3, actionBtn4, price, period, actionCheckbox;
	private String layoutColor, titleColor, messageColor, actionBtn1Color, actionBtn2Color, actionCheckboxColor;
	private PopupWindow mPopUp;
	private Activity mActivity;
	/**
	 * Mirrors the last showLoading call; it is a boxed Boolean, so isLoading returns an object
	 * that starts as false.
	 */
	private Boolean loading = false;
	/**
	 * Spinners looked up in the layout and filled by the input overloads each time they run, each
	 * with an adapter built during that call.
	 */
	private Spinner spinCountry,spinnerLocation,spinnerGender,spinnerLanguage,spinnerOrderBy;
	private Spinner spinnerStatus, spinnerTier;
	/**
	 * Set by each base show method just before it posts; show() switches on it, and it stays null
	 * until one of them runs.
	 */
	private PopupDialogMode mode;
	/**
	 * Read by show() in DoubleActionWithCheckbox to choose VISIBLE or INVISIBLE for the checkbox,
	 * and by the methods that set it to decide whether to paint the title black.
	 */
	private boolean visibleCheckbox;
	private ArrayAdapter<String> customAdapterLocation;
	private ArrayAdapter<String> customAdapterGender;
	private ArrayAdapter<String> customAdapterStatus;
	private ArrayAdapter<String> customAdapterLanguage;
	private ArrayAdapter<String> customAdapterOrderBy;
	private ArrayAdapter<String> customAdapterTier;
	/**
	 * The watchers most recently added to the phone, email and main edit fields, kept so the next
	 * overload can remove them before adding its own.
	 */
	private TextWatcher lastPhoneTextWatcher, lastEmailTextWatcher, lastInputTextWatcher;
	
	/**
	 * Selects which views show() makes visible. Each constant has its own case there, and views a
	 * case does not mention keep their previous visibility.
	 */
	public enum PopupDialogMode {
		SingleActionWithInput, DoubleActionWithInput, SingleAction, DoubleAction, DoubleActionImageBoldMessage, DoubleActionWithTagInfo,
		DoubleActionWithCheckbox, DoubleActionWithDoubleCheckbox, DoubleActionWithoutInvisibleCheckbox, DoubleActionWithOptionInput, DoubleActionWithOtherChoice, FourAction, ThreeAction,
		DoubleActionWithOptionEmailAndPhone,DoubleActionWithSpinnerAndPhone,DoubleActionWithMultipleItemSearch
	}

	/**
	 * Creates the focusable PopupWindow of the given size around layout, so its EditText fields
	 * can take keyboard input, and wires the close button to dismiss it. activity is checked
	 * before each show to see that the screen is still alive; with null, no show method ever
	 * displays the window.
	 */
	public MivoPopupDialogActionView(Activity activity, View layout, int mWidth, int mHeight) {
		mActivity = activity;
		this.layout = layout;
		mPopUp = new PopupWindow(layout, mWidth, mHeight, true);
		this.layout.findViewById(R.id.popup_dialog_btnClose).setOnClickListener(
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing hides the window but keeps all view state, so a later show call
				// reuses the same texts and listeners.
				mPopUp.dismiss();
			}
		});
	}

	/**
	 * For callers that hold no Activity: the popup belongs to the Activity whose inflater made the
	 * layout. With any other context it is never shown, as with a null Activity.
	 */
	public MivoPopupDialogActionView(View layout, int mWidth, int mHeight) {
		this(layout.getContext() instanceof Activity ? (Activity) layout.getContext() : null, layout, mWidth, mHeight);
	}

	/**
	 * Attaches fixed OK and cancel listeners to btn1 and btn2 after the base constructor. Any
	 * later overload that takes listeners replaces them, since a view keeps only one click
	 * listener.
	 */
	public MivoPopupDialogActionView(Activity activity, View layout, int mWidth, int mHeight, View.OnClickListener onOkClick,
			View.OnClickListener onCancelClick) {
		this(activity, layout, mWidth, mHeight);
		this.layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(onOkClick);
		this.layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(onCancelClick);
	}

	/**
	 * Gives callers the underlying PopupWindow, for instance to set a dismiss listener or query it
	 * directly.
	 */
	public PopupWindow getmPopUp() {
		return mPopUp;
	}

	/**
	 * Applies the visibility table for the current mode to the window that was just shown. It runs
	 * from the posted tasks after showAtLocation, so it runs on the thread that owns the views. A
	 * null title skips everything, while a null mode with a non-null title makes the switch throw
	 * NullPointerException. Most cases end with resetBtn2, so btn2 loses the orange look that
	 * ThreeAction and FourAction give it.
	 */
	public void show() {
		if (title != null) {
			switch (mode) {
			// Message and btn1 only; btn1's own visibility is not set here, so it keeps whatever
			// an earlier mode left, and the close button is hidden.
			case SingleAction:
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_btnClose).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
			// Title, edit field and btn1, with the message hidden. The close button is left as it
			// was, unlike SingleAction, which hides it.
			case SingleActionWithInput:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
			// Message with btn1 and btn2; the price, period, checkbox and input areas are all
			// hidden.
			case DoubleAction:
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_btnClose).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);	
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
			// Same visibility set as DoubleAction; any bold text comes from setMessageWithBold,
			// not from this case.
			case DoubleActionImageBoldMessage:
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_btnClose).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);	
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
			// Message, price and both buttons, with visibleCheckbox choosing VISIBLE or INVISIBLE
			// for the single checkbox. Example: showDialog(..., false) sets visibleCheckbox true,
			// so the checkbox appears; calling setVisibleCheckbox(false) before the posted task
			// runs makes it INVISIBLE, keeping its row height.
			case DoubleActionWithCheckbox:
				
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				if(visibleCheckbox){
					layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.VISIBLE);
				}else{
					layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.INVISIBLE);
				}
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);	
				layout.findViewById(R.id.price).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
				
			// Shows agree_item_layout with its two term checkboxes instead of the single checkbox,
			// together with the option_verify radio group and the email field.
			case DoubleActionWithDoubleCheckbox:
				
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);	
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.EmailTxt).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				
				break;
			// Same as DoubleActionWithCheckbox except the single checkbox is GONE, so its row
			// takes no space.
			case DoubleActionWithoutInvisibleCheckbox:
				
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
					layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);	
				layout.findViewById(R.id.price).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
			// Edit field between the message and the two buttons; its hint was set before posting.
			case DoubleActionWithInput:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);	
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;

			// Option layout with no buttons: btn1 and btn2 are both GONE, and modes that do not
			// set btn1, such as SingleAction, keep it GONE afterwards on this instance.
			case DoubleActionWithOptionInput:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
				
			// The period view holds the tag text written by showDialogWithInfoTag, and the price
			// view is shown while popup_dialog_price is hidden.
			case DoubleActionWithTagInfo:
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_btnClose).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.VISIBLE);	
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
			// Email or phone verification: option_layout, the option_verify radio group and the
			// email field show. phoneLayout is not set here, so it keeps its last visibility until
			// setVisibleTelphone changes it.
			case DoubleActionWithOptionEmailAndPhone:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.EmailTxt).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
				
				
			// Filter search: search_item_layout shows, and the message turns INVISIBLE so it keeps
			// its space. option_verify and EmailTxt are also made visible.
			case DoubleActionWithMultipleItemSearch:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.INVISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.EmailTxt).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				resetBtn2();
				break;
				
			// Confirmation with a third, text-only choice: option_choice_txt shows under the
			// message, with its click listener set by the overload that takes one.
			case DoubleActionWithOtherChoice:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.VISIBLE);
				resetBtn2();
				break;
			// btn1, btn2 and btn4 show while btn3 is GONE. btn2 gets an orange background and
			// white text, and no resetBtn2 follows to undo them. The price views turn INVISIBLE,
			// keeping their space.
			case ThreeAction:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.popup_dialog_action_btn2)).setBackgroundColor(Color.parseColor("#F37021"));
				((TextView) layout.findViewById(R.id.popup_dialog_action_btn2)).setTextColor(Color.parseColor("#FFFFFF"));
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.INVISIBLE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.INVISIBLE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				break;
			// All four buttons show, with btn2 orange as in ThreeAction. The period view is not
			// touched here.
			case FourAction:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.popup_dialog_action_btn2)).setBackgroundColor(Color.parseColor("#F37021"));
				((TextView) layout.findViewById(R.id.popup_dialog_action_btn2)).setTextColor(Color.parseColor("#FFFFFF"));
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.INVISIBLE);
				layout.findViewById(R.id.price).setVisibility(View.INVISIBLE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				break;
				
				// Phone entry: option_layout shows with option_verify and the email field hidden,
				// and phoneLayout is shown below.
				case DoubleActionWithSpinnerAndPhone:
				layout.findViewById(R.id.popup_dialog_editText).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_action_btn3).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_btn4).setVisibility(View.GONE);
				layout.findViewById(R.id.agree_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.search_item_layout).setVisibility(View.GONE);
				layout.findViewById(R.id.option_layout).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.popup_dialog_price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_period).setVisibility(View.GONE);
				layout.findViewById(R.id.price).setVisibility(View.GONE);
				layout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.GONE);
				layout.findViewById(R.id.option_verify).setVisibility(View.GONE);
				layout.findViewById(R.id.EmailTxt).setVisibility(View.GONE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.VISIBLE);
				resetBtn2();
				// This is the one case that sets phoneLayout VISIBLE; setVisibleTelphone is the
				// other way to change it.
				layout.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.option_choice_txt).setVisibility(View.GONE);
				
				break;

			// Only a constant with no case above would land here and leave every view as it was.
			default:
				break;
			}
		}
	}

	/**
	 * Restores btn2 to a transparent background with grey text, undoing the orange look from
	 * ThreeAction and FourAction. Because it runs inside show() after the setters, it also
	 * overrides any text colour set earlier with setActionBtn2Color.
	 */
	public void resetBtn2() {
		((TextView) layout.findViewById(R.id.popup_dialog_action_btn2)).setBackgroundColor(Color.parseColor("#00000000"));
		((TextView) layout.findViewById(R.id.popup_dialog_action_btn2)).setTextColor(Color.parseColor("#C4C4C4"));
	}

	/**
	 * Single-button message dialog. The setters run now; about 100 ms later the posted task shows
	 * the window centred over layout and applies SingleAction, but only if the activity exists and
	 * is not finishing. new Handler() binds to the calling thread's Looper, so this must be called
	 * from a thread that has one, normally the main thread.
	 */
	public void showDialog(final String title, final String message, final String actionBtn1) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		mode = PopupDialogMode.SingleAction;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Any exception from showAtLocation or show() is reported to Crashlytics and
				// otherwise dropped, so the dialog simply does not appear.
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	
	/**
	 * The listener goes on btn1 whether or not the texts pass. The dialog opens only when title,
	 * message and label are all non-null and non-empty. equalsIgnoreCase("") is true only for the
	 * empty string, so a string of spaces still passes.
	 */
	public void showDialog(final String title, final String message, final String actionBtn1,View.OnClickListener actionClick1) {
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		if( title != null && message != null && actionBtn1  != null 
				&&

				!title.equalsIgnoreCase("") &&
				!message.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("")) {
			showDialog(title, message, actionBtn1);
		}
	}

	/**
	 * Two-button message dialog in DoubleAction mode. A non-null boldMessage goes through
	 * setMessageWithBold, so message then acts as a format pattern; with null, message is shown
	 * through setMessage. Example: message "Send %s?" with bold "the code" shows "Send the code?"
	 * with "the code" in bold.
	 */
	public void showDialog(final String title, final String message, final String boldMessage, final String actionBtn1, final String actionBtn2) {
		setTitle(title);
		if(boldMessage != null){
			setMessageWithBold(message,boldMessage);
		}else{
			setMessage(message);
		}
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		mode = PopupDialogMode.DoubleAction;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	
	/**
	 * Both listeners are attached first, so they are in place even when the check fails and
	 * nothing is shown. boldMessage may be null; it only decides how the message is formatted.
	 */
	public void showDialog(final String title, final String message,final String boldMessage, final String actionBtn1,
			final String actionBtn2,Bitmap bmp,boolean isShowImage,View.OnClickListener actionClick1,View.OnClickListener actionClick2) {
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		if( title != null && message != null && actionBtn1  != null && actionBtn2  != null
				&&

				!title.equalsIgnoreCase("") &&
				!message.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase("")) {
			showDialog(title, message,boldMessage, actionBtn1, actionBtn2);
		}
	}
	
	/**
	 * Performs the same checks and the same delegation as the nine-argument showDialog, ending in
	 * a DoubleAction dialog.
	 */
	public void showDialogImage(final String title, final String message,final String boldMessage, final String actionBtn1,
			final String actionBtn2,Bitmap bmp,boolean isShowImage,View.OnClickListener actionClick1,View.OnClickListener actionClick2) {
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		if( title != null && message != null && actionBtn1  != null && actionBtn2  != null
				&&

				!title.equalsIgnoreCase("") &&
				!message.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase("")) {
			showDialog(title, message,boldMessage, actionBtn1, actionBtn2);
		}
	}
	
	/**
	 * Unlike the other two-button overloads, message here need only be non-null: an empty message
	 * passes, and the dialog opens in DoubleActionWithTagInfo with tagInfo in the period view.
	 */
	public void showDialog(final String title, final String message,final String bold, final String tagInfo, final String actionBtn1,
			final String actionBtn2,View.OnClickListener actionClick1,View.OnClickListener actionClick2) {
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		if( title != null && message != null && actionBtn1  != null && actionBtn2  != null
				&&

				!title.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase("")) {
			showDialogWithInfoTag(title, message, bold, tagInfo, actionBtn1, actionBtn2);
		}
	}
	
	/**
	 * bold always goes through setMessageWithBold, with no fallback to setMessage as in the
	 * five-argument showDialog. String.format ignores extra arguments, so a message with no %s
	 * shows without the bold text. tag fills the period view that this mode makes visible.
	 */
	public void showDialogWithInfoTag(final String title, final String message,final String bold, final String tag, final String actionBtn1, final String actionBtn2) {
		setTitle(title);
		setMessageWithBold(message,bold);
		setPeriod(tag);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		mode = PopupDialogMode.DoubleActionWithTagInfo;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	

	/**
	 * Each label goes on its own button, btn1 to btn4. FourAction hides the checkbox regardless, so
	 * the stored flag only decides whether the title is painted black.
	 */
	public void showDialogWithFourButton(final String title, final String message, final String actionBtn1, final String actionBtn2, final String actionBtn3, final String actionBtn4, boolean inVisibleCheckbox) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		setActionBtn3(actionBtn3);
		setActionBtn4(actionBtn4);

		setVisibleCheckbox(!inVisibleCheckbox);
		if (!visibleCheckbox) {
			setTitleColor("#000000");
		}
		mode = PopupDialogMode.FourAction;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}

	/**
	 * Two buttons plus a price and an optional checkbox. inVisibleCheckbox chooses the mode: true
	 * gives DoubleActionWithoutInvisibleCheckbox, where the checkbox is GONE and the title is
	 * painted black. False gives DoubleActionWithCheckbox with visibleCheckbox true, so the
	 * checkbox shows and the title colour is left as it was. The checkbox label is written either
	 * way.
	 */
	public void showDialog(final String title, final String message, final String actionBtn1, final String actionBtn2, final String actionCheckbox, final String price,
			boolean inVisibleCheckbox) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		setActionCheckbox(actionCheckbox);
		setPrice(price);
		setVisibleCheckbox(!inVisibleCheckbox);
		if (!visibleCheckbox) {
			setTitleColor("#000000");
		}

		if (inVisibleCheckbox) {
			mode = PopupDialogMode.DoubleActionWithoutInvisibleCheckbox;
		} else {
			mode = PopupDialogMode.DoubleActionWithCheckbox;
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}

	/**
	 * Labels the two term checkboxes in agree_item_layout; their checked states are read later
	 * through getActionCheckboxItem1 and getActionCheckboxItem2. The single action checkbox is
	 * hidden in this mode.
	 */
	public void showDialogDoubleCheckbox(final String title, final String message, final String actionBtn1, final String actionBtn2, final String actionCheckbox,
			final String actionCheckbox2) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		setActionCheckboxItem1(actionCheckbox);
		setActionCheckboxItem2(actionCheckbox2);
		mode = PopupDialogMode.DoubleActionWithDoubleCheckbox;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	
	/**
	 * Applies only the colours given as non-null, and a null keeps the view's current colour. Each
	 * value goes through Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB and
	 * throws IllegalArgumentException on anything it cannot parse. The colours stay on the views
	 * for later dialogs, except that show() resets btn2's text colour in modes that call
	 * resetBtn2.
	 */
	public void setColorDialog(String layoutColor, String titleColor, String messageColor, String actionBtn1Color, String actionBtn2Color, String actionCheckboxColor) {
		if(layoutColor != null){
			setLayoutColor(layoutColor);
		}
		if(titleColor != null){
			setTitleColor(titleColor);
		}
		if(messageColor != null){
			setMessageColor(messageColor);
		}
		if(actionBtn1Color != null){
			setActionBtn1Color(actionBtn1Color);
		}
		if(actionBtn2Color != null){
			setActionBtn2Color(actionBtn2Color);
		}
		if(actionCheckboxColor != null){
			setActionCheckboxColor(actionCheckboxColor);
		}
	}

	/**
	 * All four listeners are attached first, one per button. The dialog opens only when the title,
	 * the message and all four labels are non-null and non-empty.
	 */
	public void showDialogWithFourButton(final String title, final String message, final String actionBtn1, final String actionBtn2, final String actionBtn3, final String actionBtn4,
			boolean InvisableCheckbox,View.OnClickListener actionClick1,View.OnClickListener actionClick2,View.OnClickListener actionClick3,View.OnClickListener actionClick4) {
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		layout.findViewById(R.id.popup_dialog_action_btn3).setOnClickListener(actionClick3);
		layout.findViewById(R.id.popup_dialog_action_btn4).setOnClickListener(actionClick4);
		if( title != null && message != null && actionBtn1  != null && actionBtn2  != null && actionBtn3  != null && actionBtn4  != null
				&&

				!title.equalsIgnoreCase("") &&
				!message.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase("") &&
				!actionBtn3.equalsIgnoreCase("") &&
				!actionBtn4.equalsIgnoreCase("")) {
			showDialogWithFourButton(title, message, actionBtn1, actionBtn2, actionBtn3, actionBtn4,InvisableCheckbox);
		}
	}

	/**
	 * actionCheckbox is part of the check but price is not, so price goes straight to setPrice
	 * whatever its value.
	 */
	public void showDialogWithCheckbox(final String title, final String message, final String actionBtn1, final String actionBtn2, final String actionCheckbox,final String price, boolean InvisableCheckbox,
			 View.OnClickListener actionClick1,View.OnClickListener actionClick2) {
	
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		if( title != null && message != null && actionBtn1  != null && actionBtn2  != null && actionCheckbox  != null 
				&&

				!title.equalsIgnoreCase("") &&
				!message.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase("") &&
				!actionCheckbox.equalsIgnoreCase(""))
		{
			showDialog(title, message, actionBtn1, actionBtn2,actionCheckbox, price, InvisableCheckbox);
		}
	}

	/**
	 * Opens the email-or-phone dialog in DoubleActionWithOptionEmailAndPhone. The country spinner,
	 * radio group and text watchers are wired only by the ten-argument overload, so calling this
	 * one alone shows the fields with whatever listeners they already hold.
	 */
	public void showInputWithoption(final String title, final String message, final String actionBtn1, final String actionBtn2) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		mode = PopupDialogMode.DoubleActionWithOptionEmailAndPhone;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	
	/**
	 * Opens the filter dialog with whatever adapters and selections the spinners already hold; the
	 * overload that takes the spinner listeners is the one that fills them.
	 */
	public void showInputWithMultipleSearch(final String title, final String message, final String actionBtn1, final String actionBtn2) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		mode = PopupDialogMode.DoubleActionWithMultipleItemSearch;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	
	/**
	 * actionCheckbox2 is not part of the check, so it is written to the second term checkbox even
	 * when null or empty.
	 */
	public void showDialogWithDoubleCheckbox(final String title, final String message, final String actionBtn1, final String actionBtn2, final String actionCheckbox,
			 String actionCheckbox2, View.OnClickListener actionClick1,View.OnClickListener actionClick2) {
	
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		if( title != null && message != null && actionBtn1  != null && actionBtn2  != null && actionCheckbox  != null 
				&&

				!title.equalsIgnoreCase("") &&
				!message.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase("") &&
				!actionCheckbox.equalsIgnoreCase(""))
		{
			showDialogDoubleCheckbox(title, message, actionBtn1, actionBtn2,actionCheckbox, actionCheckbox2);
		}
	}


	/**
	 * The text watchers replace the ones an earlier call on this instance added to the phone and
	 * email fields. The click, checked-change and item-selected listeners replace their
	 * previous ones. message is not checked here, and setMessage throws NullPointerException on
	 * null.
	 */
	public void showInputWithoption(final String title, final String message, final String actionBtn1, final String actionBtn2,
			View.OnClickListener actionClick1,View.OnClickListener actionClick2, RadioGroup.OnCheckedChangeListener actionClick3,
			AdapterView.OnItemSelectedListener actionClick4, TextWatcher emailTextWatcher, TextWatcher phoneTextWatcher) {

		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		// The country list is rebuilt from CountryCodesAccountKit on every call. The new adapter
		// replaces the previous one, and setting an adapter moves a non-empty spinner's selection
		// back to its first row.
		spinCountry = (Spinner) layout.findViewById(R.id.simpleSpinner);
		String[] recourseList = layout.getContext().getResources().getStringArray(R.array.CountryCodesAccountKit);
		CountriesListAdapter customAdapter = new CountriesListAdapter(layout.getContext().getApplicationContext(),recourseList,true,true);
		spinCountry.setAdapter(customAdapter);
		spinCountry.setOnItemSelectedListener(actionClick4);
		((RadioGroup) layout.findViewById(R.id.option_verify)).setOnCheckedChangeListener(actionClick3);
		((EditText) layout.findViewById(R.id.editPhoneText)).removeTextChangedListener(lastPhoneTextWatcher);
		// Removing the previous watcher before adding the new one keeps one watcher from this
		// class per field; without it, each reopen would add another, and the callbacks would run
		// once per earlier call.
		lastPhoneTextWatcher = phoneTextWatcher;
		((EditText) layout.findViewById(R.id.editPhoneText)).addTextChangedListener(phoneTextWatcher);
		((EditText) layout.findViewById(R.id.EmailTxt)).removeTextChangedListener(lastEmailTextWatcher);
		lastEmailTextWatcher = emailTextWatcher;
		((EditText) layout.findViewById(R.id.EmailTxt)).addTextChangedListener(emailTextWatcher);
	
		// Only the title and the two labels are checked. When one is null or empty, the wiring
		// above stays in place but nothing is shown.
		if( title != null &&   actionBtn1  != null   && actionBtn2  != null  
				&&
				!title.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase(""))
		{
			showInputWithoption(title, message, actionBtn1, actionBtn2);
		}
	}
	

	/**
	 * Fills the six filter spinners from string-array resources, each with its starting index and
	 * listener, then opens the filter dialog. Unlike the show path, this needs a non-null
	 * mActivity before any check, since the adapters are built from it. The message view is hidden
	 * at once and later set INVISIBLE by show(), so it keeps its space in the shown dialog.
	 */
	public void showInputWithMultipleSearch(final String title, final String message, final String actionBtn1, final String actionBtn2,
			View.OnClickListener actionClick1,View.OnClickListener actionClick2, AdapterView.OnItemSelectedListener actionClickGender,
			AdapterView.OnItemSelectedListener actionClickLanguage, AdapterView.OnItemSelectedListener actionClickStatus,AdapterView.OnItemSelectedListener actionClickLocation,
			AdapterView.OnItemSelectedListener actionClickOrderBy,AdapterView.OnItemSelectedListener actionClickTier, 
			int locationIndex, int genderIndex, int orderIndex, int statusIndex, int languageIndex, int tierIndex) {

		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		layout.findViewById(R.id.popup_dialog_message).setVisibility(View.GONE);
		
		// New adapters are built on every call, each using the spinner_item row for the closed
		// spinner and the platform drop-down row set below for the open list.
		customAdapterLocation = new ArrayAdapter<String>(mActivity,R.layout.spinner_item,mActivity.getResources().getStringArray(R.array.typeLocation));
		customAdapterStatus = new ArrayAdapter<String>(mActivity,R.layout.spinner_item,mActivity.getResources().getStringArray(R.array.typeStatus));
		customAdapterGender = new ArrayAdapter<String>(mActivity,R.layout.spinner_item,mActivity.getResources().getStringArray(R.array.typeGender));
		customAdapterLanguage = new ArrayAdapter<String>(mActivity,R.layout.spinner_item,mActivity.getResources().getStringArray(R.array.typeLanguage));
		customAdapterOrderBy = new ArrayAdapter<String>(mActivity,R.layout.spinner_item,mActivity.getResources().getStringArray(R.array.typeOrderBy));
		customAdapterTier = new ArrayAdapter<String>(mActivity,R.layout.spinner_item,mActivity.getResources().getStringArray(R.array.typeTier));
		
		//Default Location
		spinnerLocation = (Spinner) layout.findViewById(R.id.spinnerLocation);
		customAdapterLocation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerLocation.setAdapter(customAdapterLocation);
		// The index counts entries in the order of the typeLocation array, so 0 selects its first
		// entry; the selection is applied before the listener is attached.
		spinnerLocation.setSelection(locationIndex);
		spinnerLocation.setOnItemSelectedListener(actionClickLocation);
		
		//Default Gender
		spinnerGender = (Spinner) layout.findViewById(R.id.spinnerGender);
		customAdapterGender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerGender.setAdapter(customAdapterGender);
		// genderIndex counts entries of typeGender in the same way.
		spinnerGender.setSelection(genderIndex);
		spinnerGender.setOnItemSelectedListener(actionClickGender);
				
		//Default OrderBy
		spinnerOrderBy = (Spinner) layout.findViewById(R.id.spinnerOrderBy);
		customAdapterOrderBy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerOrderBy.setAdapter(customAdapterOrderBy);
		// orderIndex counts entries of typeOrderBy.
		spinnerOrderBy.setSelection(orderIndex);
		spinnerOrderBy.setOnItemSelectedListener(actionClickOrderBy);
		
		//Default Language
		spinnerLanguage = (Spinner) layout.findViewById(R.id.spinnerLanguage);
		customAdapterLanguage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerLanguage.setAdapter(customAdapterLanguage);
		spinnerLanguage.setAdapter(customAdapterLanguage);
		// languageIndex counts entries of typeLanguage.
		spinnerLanguage.setSelection(languageIndex);
		spinnerLanguage.setOnItemSelectedListener(actionClickLanguage);
		
		//Default Status
		spinnerStatus = (Spinner) layout.findViewById(R.id.spinnerStatus);
		customAdapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerStatus.setAdapter(customAdapterStatus);
		// statusIndex counts entries of typeStatus.
		spinnerStatus.setSelection(statusIndex);
		spinnerStatus.setOnItemSelectedListener(actionClickStatus);
		
		
		//Default Tier
		spinnerTier = (Spinner) layout.findViewById(R.id.spinnerTier);
		customAdapterTier.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerTier.setAdapter(customAdapterTier);
		// tierIndex counts entries of typeTier.
		spinnerTier.setSelection(tierIndex);
		spinnerTier.setOnItemSelectedListener(actionClickTier);
		
	
		// The spinners are filled even when this check fails and nothing is shown.
		if( title != null &&   actionBtn1  != null   && actionBtn2  != null  
				&&
				!title.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase(""))
		{
			showInputWithMultipleSearch(title, message, actionBtn1, actionBtn2);
		}
	}
	
	
	/**
	 * The text watcher replaces the one an earlier call added to the edit field. All four strings must be
	 * non-null and non-empty, while actionHint may be anything setHint accepts.
	 */
	public void showDoubleActionWithInput(final String title,final String message, final String actionBtn1, final String actionBtn2, final String actionHint,
			View.OnClickListener actionClick1,View.OnClickListener actionClick2, TextWatcher textWatcher) {
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		((EditText) layout.findViewById(R.id.popup_dialog_editText)).removeTextChangedListener(lastInputTextWatcher);
		lastInputTextWatcher = textWatcher;
		((EditText) layout.findViewById(R.id.popup_dialog_editText)).addTextChangedListener(textWatcher);
		// message must be non-empty here, unlike in the option and phone overloads, which do not
		// check it.
		if( title != null && actionBtn1 != null && actionBtn2  != null  && message != null
				&&
				!title.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase("") &&
				!message.equalsIgnoreCase("")) 
		{
			showDoubleActionWithInput(title,message, actionBtn1, actionBtn2, actionHint);
		}
	}
	
	/**
	 * The hint shows only while the field is empty; text left in the field from an earlier dialog
	 * stays unless resetEditText clears it.
	 */
	public void showDoubleActionWithInput(final String title, final String message, final String actionBtn1, final String actionBtn2, final String searchHint) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		((EditText) layout.findViewById(R.id.popup_dialog_editText)).setHint(searchHint);
		mode = PopupDialogMode.DoubleActionWithInput;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	
	/**
	 * Phone-only dialog in DoubleActionWithSpinnerAndPhone. The spinner contents and the phone
	 * watcher come from the ten-argument overload, or stay as they were.
	 */
	public void showInputPhoneNumber(final String title, final String message, final String actionBtn1, final String actionBtn2) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		mode = PopupDialogMode.DoubleActionWithSpinnerAndPhone;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	
	/**
	 * The country list defaults to countrySupportCodapay. It is replaced only when typeCountry
	 * matches countryVoting or countryAccountKit, compared ignoring case. typeCountry and hitPhone
	 * must be non-null because equalsIgnoreCase is called on them. An empty hitPhone leaves
	 * whatever the phone field already holds. The phone watcher replaces the one an earlier call
	 * added.
	 */
	public void showInputPhoneNumber(final String title, final String message, final String hitPhone,String typeCountry,final String actionBtn1, final String actionBtn2,
			View.OnClickListener actionClick1,View.OnClickListener actionClick2,AdapterView.OnItemSelectedListener actionClick4, TextWatcher phoneTextWatcher) {

		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		spinCountry = (Spinner) layout.findViewById(R.id.simpleSpinner);
		// mActivity must be non-null here, before any check, since the resources are read from it.
		String[] recourseList = mActivity.getResources().getStringArray(R.array.countrySupportCodapay);
		if(typeCountry.equalsIgnoreCase(MivoConstant.countryVoting)){
			recourseList = mActivity.getResources().getStringArray(R.array.CountryCodesVotingWinner);
		}else if(typeCountry.equalsIgnoreCase(MivoConstant.countryAccountKit)){
			recourseList = mActivity.getResources().getStringArray(R.array.CountryCodesAccountKit);
		}
		// Built with both flags false, whereas the option overload passes true for both;
		// CountriesListAdapter interprets them.
		CountriesListAdapter customAdapter = new CountriesListAdapter(mActivity.getApplicationContext(),recourseList,false,false);
		spinCountry.setAdapter(customAdapter);
		spinCountry.setOnItemSelectedListener(actionClick4);
		if(!hitPhone.equalsIgnoreCase("")){
			((EditText) layout.findViewById(R.id.editPhoneText)).setText(hitPhone);
		}
		((EditText) layout.findViewById(R.id.editPhoneText)).removeTextChangedListener(lastPhoneTextWatcher);
		lastPhoneTextWatcher = phoneTextWatcher;
		((EditText) layout.findViewById(R.id.editPhoneText)).addTextChangedListener(phoneTextWatcher);
	
		// message is outside the check, yet it reaches setMessage in the four-argument overload,
		// which calls replace on it, so a null message throws there.
		if( title != null && actionBtn1  != null   && actionBtn2  != null   
				
				&&

				!title.equalsIgnoreCase("") &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase(""))
		{
			showInputPhoneNumber(title, message, actionBtn1, actionBtn2);
		}
	}
	
	
	/**
	 * optionBtn3 becomes the text of option_choice_txt, which DoubleActionWithOtherChoice shows
	 * below the message along with the price view.
	 */
	public void showConfirmationWithButtonChoice(final String title, final String message, final String actionBtn1, final String actionBtn2, final String optionBtn3) {
		setTitle(title);
		setMessage(message);
		setActionBtn1(actionBtn1);
		setActionBtn2(actionBtn2);
		setActionBtnChoice(optionBtn3);
		mode = PopupDialogMode.DoubleActionWithOtherChoice;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}
	
	public void showConfirmationWithButtonChoice(final String title, final String message, final String actionBtn1, final String actionBtn2, final String optionBtn3,
			View.OnClickListener actionClick1,View.OnClickListener actionClick2,View.OnClickListener optionClick3) {
		
		// option_choice_txt gets its own click listener; it is a text view, not one of the
		// numbered buttons.
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		layout.findViewById(R.id.option_choice_txt).setOnClickListener(optionClick3);
		// Neither message nor optionBtn3 is part of this check.
		if( title != null && actionBtn1 != null && actionBtn2 != null   
				&&
				!title.equalsIgnoreCase("")  &&
				!actionBtn1.equalsIgnoreCase("") &&
				!actionBtn2.equalsIgnoreCase("")) {
			
			showConfirmationWithButtonChoice(title, message, actionBtn1, actionBtn2,optionBtn3);
		}
	}
	
	

	

	/**
	 * Two buttons with their listeners and no bold part: the same checks and outcome as the
	 * overload that takes a bold message, which is passed on as null.
	 */
	public void showDialog(final String title, final String message, final String actionBtn1, final String actionBtn2,
			View.OnClickListener actionClick1, View.OnClickListener actionClick2) {
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		layout.findViewById(R.id.popup_dialog_action_btn2).setOnClickListener(actionClick2);
		if( title != null && message != null && actionBtn1  != null && actionBtn2  != null
				&& !title.equalsIgnoreCase("") && !message.equalsIgnoreCase("")
				&& !actionBtn1.equalsIgnoreCase("") && !actionBtn2.equalsIgnoreCase("")) {
			showDialog(title, message, null, actionBtn1, actionBtn2);
		}
	}

	/**
	 * A titled text field with one button; getInputText reads what was typed. The listener is
	 * attached to btn1 before anything is shown, as in the other overloads.
	 */
	public void showInput(final String title, final String actionBtn1, View.OnClickListener actionClick1) {
		layout.findViewById(R.id.popup_dialog_action_btn1).setOnClickListener(actionClick1);
		setTitle(title);
		setActionBtn1(actionBtn1);
		// SingleActionWithInput hides the message view, so no message is set here, and any earlier
		// one remains in the hidden view.
		mode = PopupDialogMode.SingleActionWithInput;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(mActivity != null && !mActivity.isFinishing()){
						mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
						show();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}, 100);
	}

	/**
	 * Same effect as the close button: the window is dismissed and all view state is kept for
	 * reuse.
	 */
	public void hide() {
		mPopUp.dismiss();
	}

	/**
	 * Swaps the loading view and the dialog body so that only one shows, and records the state for
	 * isLoading. It works whether or not the window is showing, and show() never changes either
	 * view.
	 */
	public void showLoading(boolean state) {
		if (state) {
			layout.findViewById(R.id.popup_dialog_loading).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.popup_dialog_layout).setVisibility(View.GONE);
			loading = true;
		} else {
			layout.findViewById(R.id.popup_dialog_loading).setVisibility(View.GONE);
			layout.findViewById(R.id.popup_dialog_layout).setVisibility(View.VISIBLE);
			loading = false;
		}
	}

	public Boolean isLoading() {
		return loading;
	}

	
	/**
	 * Reads the text field that the input modes show, returning the same value as getInputText.
	 */
	public String getEditText() {
		return ((EditText) layout.findViewById(R.id.popup_dialog_editText)).getText().toString();
	}
	
	/**
	 * Clearing through setText fires any text watcher still attached to the field, including the
	 * one added by showDoubleActionWithInput.
	 */
	public void resetEditText() {
		 ((EditText) layout.findViewById(R.id.popup_dialog_editText)).setText("");
	}

	/**
	 * Checked state of the single action checkbox. It persists across dialogs and while the view
	 * is hidden; setCheckListActionCheckbox sets it.
	 */
	public boolean getActionCheckbox() {
		return ((CheckBox) layout.findViewById(R.id.popup_dialog_action_checkbox)).isChecked();
	}
	
	/**
	 * Stores the label and writes it to the single checkbox.
	 */
	public void setActionCheckbox(String actionCheckbox) {
		this.actionCheckbox = actionCheckbox;
		((CheckBox) layout.findViewById(R.id.popup_dialog_action_checkbox)).setText(this.actionCheckbox);
	}
	
	/**
	 * Checked state of the first term checkbox in agree_item_layout.
	 */
	public boolean getActionCheckboxItem1() {
		return ((CheckBox) layout.findViewById(R.id.term1_checkbox)).isChecked();
	}
	
	public void setActionCheckboxItem1(String actionCheckbox) {
		((CheckBox) layout.findViewById(R.id.term1_checkbox)).setText(actionCheckbox);
	}
	
	/**
	 * Checked state of the second term checkbox in agree_item_layout.
	 */
	public boolean getActionCheckboxItem2() {
		return ((CheckBox) layout.findViewById(R.id.term2_checkbox)).isChecked();
	}
	
	
	public void setActionCheckboxItem2(String actionCheckbox) {
		((CheckBox) layout.findViewById(R.id.term2_checkbox)).setText(actionCheckbox);
	}
	
	/**
	 * Sets the single checkbox's checked state without changing its visibility.
	 */
	public void setCheckListActionCheckbox(boolean flag) {
		((CheckBox) layout.findViewById(R.id.popup_dialog_action_checkbox)).setChecked(flag);
	}

	/**
	 * Text colour for btn1. The field is stored before parsing, and Color.parseColor throws
	 * IllegalArgumentException on a string it cannot read.
	 */
	public void setActionBtn1Color(String actionBtn1Color) {
		this.actionBtn1Color = actionBtn1Color;
		((TextView) layout.findViewById(R.id.popup_dialog_action_btn1)).setTextColor(Color.parseColor(this.actionBtn1Color));
	}

	/**
	 * In modes that call resetBtn2, show() later overwrites this colour with grey, since it runs
	 * after the setters.
	 */
	public void setActionBtn2Color(String actionBtn2Color) {
		this.actionBtn2Color = actionBtn2Color;
		((TextView) layout.findViewById(R.id.popup_dialog_action_btn2)).setTextColor(Color.parseColor(this.actionBtn2Color));
	}

	public void setActionCheckboxColor(String actionCheckboxColor) {
		this.actionCheckboxColor = actionCheckboxColor;
		((CheckBox) layout.findViewById(R.id.popup_dialog_action_checkbox)).setTextColor(Color.parseColor(this.actionCheckboxColor));
	}

	public void setMessageColor(String messageColor) {
		this.messageColor = messageColor;
		((TextView) layout.findViewById(R.id.popup_dialog_message)).setTextColor(Color.parseColor(this.messageColor));
	}

	/**
	 * Also used here to paint the title black when a dialog hides its checkbox; that colour then
	 * stays for later dialogs until it is set again.
	 */
	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
		((TextView) layout.findViewById(R.id.popup_dialog_title)).setTextColor(Color.parseColor(this.titleColor));
	}

	/**
	 * Background of popup_dialog_layout, the same container that showLoading hides.
	 */
	public void setLayoutColor(String layoutColor) {
		this.layoutColor = layoutColor;
		((LinearLayout) layout.findViewById(R.id.popup_dialog_layout)).setBackgroundColor(Color.parseColor(this.layoutColor));
	}

	/**
	 * Besides filling the view, this sets the field that show() checks; a null title leaves every
	 * view's visibility unchanged after the window appears.
	 */
	public void setTitle(String title) {
		this.title = title;
		((TextView) layout.findViewById(R.id.popup_dialog_title)).setText(this.title);

	}

	/**
	 * The two-character sequence backslash, n is turned into a <br> tag before HTML parsing.
	 * For example, the Java literal "a\\nb" shows "a" and "b" on separate lines. message must be
	 * non-null, since replace is called on it.
	 */
	public void setMessage(String message) {
		this.message = message;
		((TextView) layout.findViewById(R.id.popup_dialog_message)).setText(Html.fromHtml(this.message.replace("\\n", "<br>")));
	}
	
	/**
	 * message is a String.format pattern whose first %s receives bold wrapped in b tags, and the
	 * result is parsed as HTML. Example: message "Pay %s now" with bold "10" gives "Pay <b>10</b>
	 * now", shown with 10 in bold. Unlike setMessage, backslash-n pairs are not turned into line
	 * breaks, and any other % in message is read as a format specifier.
	 */
	public void setMessageWithBold(String message,String bold) {
		this.message = message;
		((TextView) layout.findViewById(R.id.popup_dialog_message)).setText(Html.fromHtml(String.format(message, "<b>" + bold + "</b>")));
	}

	public void setActionBtn1(String actionBtn) {
		this.actionBtn1 = actionBtn;
		((TextView) layout.findViewById(R.id.popup_dialog_action_btn1)).setText(this.actionBtn1);
	}

	public void setActionBtn2(String actionBtn) {
		this.actionBtn2 = actionBtn;
		((TextView) layout.findViewById(R.id.popup_dialog_action_btn2)).setText(this.actionBtn2);
	}

	public void setActionBtn3(String actionBtn) {
		this.actionBtn3 = actionBtn;
		((TextView) layout.findViewById(R.id.popup_dialog_action_btn3)).setText(this.actionBtn3);
	}

	public void setActionBtn4(String actionBtn) {
		this.actionBtn4 = actionBtn;
		((TextView) layout.findViewById(R.id.popup_dialog_action_btn4)).setText(this.actionBtn4);
	}
	
	/**
	 * Sets the choice text only; unlike the button setters, it keeps no copy in a field.
	 */
	public void setActionBtnChoice(String actionBtn) {
		((TextView) layout.findViewById(R.id.option_choice_txt)).setText(actionBtn);
	}

	/**
	 * Current text of the edit field, or an empty string when nothing was typed.
	 */
	public String getInputText() {
		return ((EditText) layout.findViewById(R.id.popup_dialog_editText)).getText().toString();
	}

	/**
	 * Looks up any id in the layout and casts the result, so the id must belong to a RadioButton
	 * here; an id not found yields null.
	 */
	public RadioButton getRadioButton(int id) {
		return ((RadioButton) layout.findViewById(id));
	}
	
	/**
	 * Clearing fires the phone watcher if one is attached.
	 */
	public void clearPhoneNumber() {
		((EditText) layout.findViewById(R.id.editPhoneText)).setText("");
	}
	
	/**
	 * Returns the phone field itself, so callers can change it directly.
	 */
	public EditText getPhoneNumberEditText(){
		return ((EditText) layout.findViewById(R.id.editPhoneText));
	}
	
	public String getPhoneNumber() {
		return ((EditText) layout.findViewById(R.id.editPhoneText)).getText().toString();
	}
	
	public String getEmail() {
		return ((EditText) layout.findViewById(R.id.EmailTxt)).getText().toString();
	}
	
	/**
	 * Showing the email field clears the phone field, so only one of the two keeps a value.
	 * Example: true empties editPhoneText and makes EmailTxt VISIBLE; false makes EmailTxt GONE
	 * and leaves the phone text. isVisble is unboxed, so null throws NullPointerException.
	 */
	public void setVisibleEmail(Boolean isVisble) {
		if(isVisble){
			((EditText) layout.findViewById(R.id.editPhoneText)).setText("");
		}
		layout.findViewById(R.id.EmailTxt).setVisibility(isVisble?View.VISIBLE: View.GONE);
	}
	
	/**
	 * Mirror of setVisibleEmail: showing phoneLayout clears the email field, and null throws on
	 * unboxing.
	 */
	public void setVisibleTelphone(Boolean isVisble) {
		if(isVisble){
			((EditText) layout.findViewById(R.id.EmailTxt)).setText("");
		}
		layout.findViewById(R.id.phoneLayout).setVisibility(isVisble?View.VISIBLE: View.GONE);
	}
	
	/**
	 * The radio group whose checked-change listener the ten-argument showInputWithoption sets.
	 */
	public RadioGroup getRadioGroup() {
		return ((RadioGroup) layout.findViewById(R.id.option_verify));
	}


	/**
	 * The price text shows in the checkbox modes; DoubleActionWithTagInfo hides this view.
	 */
	public void setPrice(String price) {
		this.price = price;
		((TextView) layout.findViewById(R.id.popup_dialog_price)).setText(this.price);
	}

	/**
	 * Holds the tag text in DoubleActionWithTagInfo, the one mode that sets this view VISIBLE.
	 */
	public void setPeriod(String period) {
		this.period = period;
		((TextView) layout.findViewById(R.id.popup_dialog_period)).setText(this.period);
	}

	/**
	 * The flag is only recorded here; show() reads it in DoubleActionWithCheckbox, so it must be
	 * set before the posted task runs to take effect.
	 */
	public void setVisibleCheckbox(boolean VisibleCheckbox) {
		this.visibleCheckbox = VisibleCheckbox;
	}

	/**
	 * Disables clicks as well as paling the background, and the two background colours fixed here
	 * replace any earlier one. btn1 must be a Button in the layout, since it is cast to one.
	 */
	public void setEnableBtn1(boolean enable) {
		
		((Button) layout.findViewById(R.id.popup_dialog_action_btn1)).setEnabled(enable);
		
		if (enable) {
			((Button) layout.findViewById(R.id.popup_dialog_action_btn1)).setBackgroundColor(Color.parseColor("#F37021"));
		} else {
			((Button) layout.findViewById(R.id.popup_dialog_action_btn1)).setBackgroundColor(Color.parseColor("#FBD4BD"));
		}
	}

	/**
	 * True from showAtLocation until dismissal, so it is still false during the delay before a
	 * posted show.
	 */
	public boolean isShowing() {
		return mPopUp.isShowing();
	}

	/**
	 * visible takes a View visibility constant such as View.VISIBLE or View.GONE, and the text is
	 * set even when hiding.
	 */
	public void setVisibleWarning(int visible, String warning) {
		((TextView) layout.findViewById(R.id.warningValidation)).setVisibility(visible);
		((TextView) layout.findViewById(R.id.warningValidation)).setText(warning);
	}
	
	/**
	 * Same as setVisibleWarning, but for the validationOption view.
	 */
	public void setVisibleWarningOption(int visible, String warning) {
		((TextView) layout.findViewById(R.id.validationOption)).setVisibility(visible);
		((TextView) layout.findViewById(R.id.validationOption)).setText(warning);
	}
}
