/*
 * Shows one shop product's detail screen and drives its buy flow. onCreateView sizes the image
 * gallery and fills the screen from the product cached in MivoPreferencesManager, if there is one.
 * It then asks MivoServerManager for the address list and the product detail. The answers come
 * back as EventBus events to the @Subscribe methods, which are registered only between onStart and
 * onStop. loadData renders a product into the views. The buy button either calls buyProses
 * straight away or leads the user through one bottom list per variant option, with findVariant
 * matching the chosen value ids to a variant. The buy answer then opens address entry or checkout
 * through MivoProductActivity.
 */
package mivo.tv.ui.ecommerce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidpagecontrol.PageControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.adapter.MivoDropDownBottomAdapter;
import mivo.tv.ui.ecommerce.adapter.MivoGalleryProductTabsPagerAdapter;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.viewcomponent.MivoPopupReviewProduct;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoAddressListEvent;
import mivo.tv.util.event.GetMivoBuyEvent;
import mivo.tv.util.event.GetMivoProductDetailEvent;
import mivo.tv.util.event.GetMivoReviewProductEvent;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * Implements the drop-down adapter's click interface so that a tap on a variant row in the bottom
 * list comes back to onClickDropDownBottomList with the tapped MivoVariantValue.
 */
public class MivoProductDetailFragment extends Fragment implements MivoDropDownBottomAdapter.OnDropDownBottomClickList {

	/**
	 * Tag for the Log.d calls in the description line count, the review popup setup and the scroll
	 * helpers.
	 */
	private static final String TAG = "MivoProductDetailFrag";
	
	/**
	 * Outer scroll view; it is shown once a product detail answer arrives, and focusOnScrollView
	 * scrolls it to the section that was just opened.
	 */
	@BindView(R.id.scroll_view_gig) ScrollView scrollViewProduct;

	@BindView(R.id.picture_img_list) FrameLayout pictureImageListLayout;
	/**
	 * Image gallery pager; setLayoutPager makes it square at the screen width, and setAdapterTask
	 * attaches the gallery adapter to it.
	 */
	@BindView(R.id.pager) ViewPager pager;
	private View view;
	@BindView(R.id.layout_icon) LinearLayout layoutIcon;

	@BindView(R.id.img_total_txt) TextView imgTotalTxt;
	@BindView(R.id.img_total_layout) LinearLayout imgTotalLayout;
	/**
	 * Page dots bound to the pager; they are rebound and reset to page 0 whenever the adapter or
	 * its contents change.
	 */
	@BindView(R.id.page_control) PageControl pageControl;

	@BindView(R.id.picture_img) ImageView productImg;
	@BindView(R.id.txt_gig_title) TextView txtGigTitle;
	@BindView(R.id.txt_review) LinearLayout review;

	@BindView(R.id.txtPrice) TextView txtPrice;

	@BindView(R.id.price_before_discount) TextView txtPriceBeforeDiscount;

	@BindView(R.id.rating_layout) LinearLayout ratingLayout;
	@BindView(R.id.rating1) ImageView rating1;
	@BindView(R.id.rating2) ImageView rating2;
	@BindView(R.id.rating3) ImageView rating3;
	@BindView(R.id.rating4) ImageView rating4;
	@BindView(R.id.rating5) ImageView rating5;

	@BindView(R.id.rating1_half) ImageView rating1Half;
	@BindView(R.id.rating2_half) ImageView rating2Half;
	@BindView(R.id.rating3_half) ImageView rating3Half;
	@BindView(R.id.rating4_half) ImageView rating4Half;
	@BindView(R.id.rating5_half) ImageView rating5Half;

	@BindView(R.id.rating1_empty) ImageView rating1Empty;
	@BindView(R.id.rating2_empty) ImageView rating2Empty;
	@BindView(R.id.rating3_empty) ImageView rating3Empty;
	@BindView(R.id.rating4_empty) ImageView rating4Empty;
	@BindView(R.id.rating5_empty) ImageView rating5Empty;

	@BindView(R.id.txt_rating_count) TextView txtRatingCount;

	@BindView(R.id.buyerGuaranteeTag) LinearLayout buyerGuaranteeTag;
	@BindView(R.id.playlist_item_tag) TextView playlistItemTag;

	@BindView(R.id.tag_product_layout) LinearLayout tagProductLayout;
	@BindView(R.id.tag_product_txt) TextView tagProductTxt;

	@BindView(R.id.chatEntryLayout) LinearLayout chatEntryLayout;
	@BindView(R.id.inputChatChannel) EditText inputChat;


	@BindView(R.id.txt_load_description) TextView txtLoadDescription;
	@BindView(R.id.txt_load_guarantee) TextView txtLoadGuarantee;
	@BindView(R.id.txt_description) TextView txtDescription;
	@BindView(R.id.txt_description_long) TextView txtDescriptionLong;
	@BindView(R.id.drop_description_img) ImageView dropDescriptionImg;
	@BindView(R.id.description_item) LinearLayout descriptionItem;

	@BindView(R.id.drop_item_img) ImageView dropItemImg;
	@BindView(R.id.txt_spec1) TextView txtSpec1;
	@BindView(R.id.txt_spec2) TextView txtSpec2;
	@BindView(R.id.txt_spec3) TextView txtSpec3;
	@BindView(R.id.specification_item) LinearLayout specificationItem;
	@BindView(R.id.specification_layout) LinearLayout specificationLayout;

	@BindView(R.id.txt_spec1_label) TextView txtSpec1Label;
	@BindView(R.id.txt_spec1_value) TextView txtSpec1Value;
	@BindView(R.id.txt_variant1_label) TextView txtVariant1Label;
	@BindView(R.id.txt_variant1_value) TextView txtVariant1Value;
	@BindView(R.id.txt_variant2_label) TextView txtVariant2Label;
	@BindView(R.id.txt_variant2_value) TextView txtVariant2Value;
	@BindView(R.id.txt_variant3_label) TextView txtVariant3Label;
	@BindView(R.id.txt_variant3_value) TextView txtVariant3Value;
	@BindView(R.id.specification_spec1_item) LinearLayout specificationSpec1Item;
	@BindView(R.id.specification_variant1_item) LinearLayout specificationVariant1Item;
	@BindView(R.id.specification_variant2_item) LinearLayout specificationVariant2Item;
	@BindView(R.id.specification_variant3_item) LinearLayout specificationVariant3Item;

	@BindView(R.id.txt_guarantee_title) TextView txtGuaranteeTitle;
	@BindView(R.id.txt_guarantee_mmessage) TextView txtGuaranteeMessage;
	@BindView(R.id.drop_guarantee_img) ImageView dropGuaranteeImg;
	@BindView(R.id.guarantee_item) LinearLayout guaranteeItem;

	@BindView(R.id.shipping_layout) LinearLayout shippingLayout;
	@BindView(R.id.shipping_item) LinearLayout shippingItem;
	@BindView(R.id.txt_shipping_title) TextView txtShippingTitle;
	@BindView(R.id.txt_shipping_name) TextView txtShippingName;
	@BindView(R.id.txt_shipping_price) TextView txtShippingPrice;
	@BindView(R.id.txt_shipping_message) TextView txtShippingMessage;
	@BindView(R.id.drop_shipping_img) ImageView dropShippingImg;
	
	@BindView(R.id.discussion_separate_view) View discussionSeparateView;
	@BindView(R.id.txt_discussion) TextView txtDiscussion;
	@BindView(R.id.specification_line_view) View specificationLineView;
	
	@BindView(R.id.list_chat) RecyclerView listChat;

	/**
	 * Text placed before and after the product title and link in the share message; setLayoutPager
	 * picks it from a preference or from string resources.
	 */
	private String prefix, suffix;
	/**
	 * Review popup, created on first use by initPopupDialogReview and reused for every later tap
	 * on the rating area.
	 */
	private MivoPopupReviewProduct mPopupDialogReview;
	
	@BindView(R.id.btnLove) ImageButton btnLove;
	@BindView(R.id.btnShare) ImageButton btnShare;

	/**
	 * Full-screen progress overlay, shown while a product detail or a buy request is pending and
	 * hidden by the matching event handler.
	 */
	@BindView(R.id.loadingProgress) RelativeLayout loadingProgress;

	/**
	 * Base address that getProductDetail looks for in a failed response's URL when it decides
	 * whether to give up on the screen.
	 */
	private String urlServer = "http://api.shop.example/v5/mobile";

	@BindView(R.id.txt_policy_title) TextView txtPolicyTitle;
	@BindView(R.id.txt_policy_message) TextView txtPolicyMessage;

	@BindView(R.id.btn_buy) Button btnBuy;
	/**
	 * Toast built in buyProduct for a failed buy; its message depends on the error code and on the
	 * trigger text of the request.
	 */
	private Toast toast;

	/**
	 * Message text sent to AnalyticsManager.onErrorShop; it matches the text of the toast shown
	 * for the same failure.
	 */
	private String messageLog;

	/**
	 * Addresses from the last successful address-list answer; the same list is also handed to the
	 * activity.
	 */
	public List<MivoAddress> addressList = new ArrayList<MivoAddress>();

	/**
	 * Month-and-day formatter for the shipping transit window; it uses the device's default locale
	 * and time zone.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("MMM dd");

	public MivoCheckOut order;

	/**
	 * True only after an address-list answer without error; buyProduct reads it to choose between
	 * adding an address and going to checkout.
	 */
	private boolean hasAddress;

	/**
	 * Shop-side product id used for the buy request and the share link; it is taken from the
	 * activity, or set from the detail answer when the product was looked up by its plain product
	 * id.
	 */
	private Integer productEccomerceId;
	public MivoProduct currentProduct;
	/**
	 * Extra id sent with the buy request; it is set only when the activity has a slug and the
	 * detail answer carries an identifier, and is null otherwise.
	 */
	private Integer identifier;
	/**
	 * Video partner from the detail answer; its name is added to the shipping message.
	 */
	private MivoVideoPartner partner;
	
	@BindView(R.id.dropDownBottomFileLayout) RelativeLayout dropDownBottomLayout;
	@BindView(R.id.drop_down_bottom_list) ListView dropDownBottomList;
	@BindView(R.id.titleDropDownBottom) TextView titleDropDownBottom;
	@BindView(R.id.btnBackDropDownBottom) ImageButton btnBackDropDownBottom;
	
	private MivoDropDownBottomAdapter dropDownAdapter;
	
	/**
	 * Gallery pager adapter; while it is null, loadData builds it from all of the product's
	 * images.
	 */
	private MivoGalleryProductTabsPagerAdapter adapter;

	/**
	 * Gallery images not flagged as thumbnail; loadData rebuilds the list from the product on each
	 * call.
	 */
	public List<MivoImageProduct> images = new ArrayList<MivoImageProduct>();
	/**
	 * Holds only the primary image, which is shown before the detail answer arrives; its size
	 * tells loadData whether the other images were already added to the adapter.
	 */
	public List<MivoImageProduct> imageFirst = new ArrayList<MivoImageProduct>();
	/**
	 * Keys of the product's variant-option map in the map's iteration order; index n is the option
	 * asked for at variant step n.
	 */
	public List<String> variantKey = new ArrayList<String>();
	
	/**
	 * Value ids the user picked at earlier variant steps, one per step in order; entry i belongs
	 * to step i.
	 */
	public List<Integer> variantValueIdSelected = new ArrayList<Integer>();
	/**
	 * Scratch list for one candidate value id plus the earlier picks; loadDropDownBottomAdapter
	 * reuses it for each row.
	 */
	public List<Integer> variantValueIdMapping = new ArrayList<Integer>();
	
	/**
	 * Current level of the variant bottom list, running from 0 to the number of options minus one.
	 */
	private int variantStep = 0;
	
	/**
	 * Results written by findVariant: whether the last id checked was found, the matched variant
	 * (null if none), and the "Name: Label" text of the matched values.
	 */
	private boolean foundVariant = false;
	private boolean foundStatusAll = true;
	private MivoVariant variantSelected= null;
	private String valueLabel = "";
	/**
	 * Screen width in pixels; it is used as the gallery height so each image page is square.
	 */
	private int widthPotarit;

	/**
	 * ButterKnife binding handle; onDestroyView releases the view references through it.
	 */
	Unbinder unbinder;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The layout is inflated without attaching it to the container, because the fragment
		// manager attaches the returned view itself.
		view = inflater.inflate(R.layout.product_detail, container, false);
		
		// Binding must come before any use of the @BindView fields, since every later step in this
		// method reads them.
		unbinder = ButterKnife.bind(this, view);

		productImg.setVisibility(View.GONE);
		
		inputChat = (EditText) view.findViewById(R.id.inputChatChannel);
		
		// Sizes the gallery before any image is set, so the first page already comes up square.
		setLayoutPager();

		// The stored guarantee text holds literal backslash-n pairs; replacing them turns each
		// pair into a real line break before display.
		txtGuaranteeTitle.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeTitle, false)
				.replace("\\n", "\n"));
		
		txtGuaranteeMessage.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeMessage,
				false).replace("\\n", "\n"));
		
		txtPolicyTitle.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyTitle, false));
		txtPolicyMessage.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyMessage, false));

		((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoProductDetailScreen + "("
				+ MivoConstant.productIdConstant + ((MivoProductActivity) getActivity()).productEccomerceId + ")");

		// The answer arrives as GetMivoAddressListEvent and sets hasAddress, which decides the
		// screen shown after a successful buy.
		MivoServerManager.getInstance().getAddresslist(1);
		
		MivoPreferencesManager.getInstance().saveAsString(MivoConstant.thumbnailProductDetail, "-");

		// With a cached product, the screen is filled at once from it, before the server detail
		// answer replaces it.
		if (MivoPreferencesManager.getInstance().getCurrentProduct() != null) {

			currentProduct = MivoPreferencesManager.getInstance().getCurrentProduct().getProduct();
			
			// When the cached product has no primary image, an image without a URL is marked as
			// thumbnail and set instead, so imageFirst and the gallery always have a first page.
			if (currentProduct.getPrimaryImage() == null) {
				
				MivoImageProduct img = new MivoImageProduct();
				img.setUrlStandard(null);
				img.setThumbnail(true);

				currentProduct.setPrimaryImage(img);

				}
			
			else
			{
				// The thumbnail flag makes loadData leave this image out when it collects the
				// other gallery images, so it is not shown twice.
				currentProduct.getPrimaryImage().setThumbnail(true);
			}

			imageFirst.add(currentProduct.getPrimaryImage());
			
			ImageView imgThumb = null;

			// If getProductImage throws a RuntimeException, imgThumb stays null and the adapter is
			// built without a thumbnail view.
			try 
			{
				imgThumb = MivoApplication.getProductImage();
			}
			catch (RuntimeException e) 
			{
			}
			
			adapter = new MivoGalleryProductTabsPagerAdapter(imageFirst, imgThumb, getChildFragmentManager());
			// setAdapterTask does no background work; its onPostExecute attaches the adapter on
			// the main thread in a later message.
			new setAdapterTask().execute();
			pictureImageListLayout.setVisibility(View.VISIBLE);

			loadData();
		}

		// The lookup by shop-side id takes precedence over the plain product id. The progress
		// overlay is shown only when there is no cached product to look at meanwhile.
		if (((MivoProductActivity) getActivity()).productEccomerceId != null) {

			productEccomerceId = ((MivoProductActivity) getActivity()).productEccomerceId;

			if (MivoPreferencesManager.getInstance().getCurrentProduct() == null) {
				loadingProgress.setVisibility(View.VISIBLE);
			}
			MivoServerManager.getInstance().getProductionDetail(productEccomerceId, null,
					((MivoProductActivity) getActivity()).slug, ((MivoProductActivity) getActivity()).watchableType);

		} else if (((MivoProductActivity) getActivity()).productId != null) {

			MivoServerManager.getInstance().getProductionDetail(null,
					((MivoProductActivity) getActivity()).productId, ((MivoProductActivity) getActivity()).slug,
					((MivoProductActivity) getActivity()).watchableType);
		}

		
		// The keyboard's send action calls onClickBtnSendChat; the listener returns true for every
		// action, so no editor action reaches the default handling.
		inputChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        if (actionId == EditorInfo.IME_ACTION_SEND) {

		          onClickBtnSendChat();

		        }
		        return true;
		    }
		});

		return view;
	}

	/**
	 * Makes the pager square at the screen width and the frame around it 24 dp taller for the page
	 * dots. It also picks the share prefix and suffix.
	 */
	private void setLayoutPager() 
	{
		Display displayPotrait = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		
		try 
		{
			// Display.getSize may be missing on older platform levels; the resulting
			// NoSuchMethodError falls back to the older getWidth and getHeight.
			displayPotrait.getSize(size);
		}
		catch (NoSuchMethodError e) 
		{
			size.x = displayPotrait.getWidth();
			size.y = displayPotrait.getHeight();
		}
		
		widthPotarit = size.x;

		FrameLayout.LayoutParams layoutParamsNative = (FrameLayout.LayoutParams) pager.getLayoutParams();
		layoutParamsNative.height = widthPotarit;

		pager.setLayoutParams(layoutParamsNative);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pictureImageListLayout
				.getLayoutParams();

		layoutParams.height = widthPotarit + MivoInterfaceManager.getInstance().dpToPx(24);
		
		
		pictureImageListLayout.setLayoutParams(layoutParams);
		
		// SHARE VIA //
		String data = MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_SHARE_PRODUCT, false);

		// The preference is split on a whitespace character followed by ";@", and the last two
		// parts become prefix and suffix. For example, "A ;@B ;@C" splits into A, B, C, giving
		// prefix B and suffix C. With fewer than two parts, the string resources are used.
		if (data != null && data.split("\\s;@") != null && data.split("\\s;@").length > 1) 
		{
			String[] parts = data.split("\\s;@");
			prefix = parts[parts.length - 2];
			suffix = parts[parts.length - 1];
		} 
		else 
		{
			prefix = getResources().getString(R.string.prefix_product);
			suffix = getResources().getString(R.string.suffix_product);
		}
	}

	/**
	 * Only flips the selected state of the heart button; nothing is sent or stored.
	 */
	@OnClick(R.id.btnLove) public void onClickBtnLove() 
	{
		if (btnLove.isSelected()) 
		{
			btnLove.setSelected(false);
		} 
		else {
			btnLove.setSelected(true);
		}
	}

	@OnClick(R.id.btnShare) public void onClickBtnShare() 
	{
		shareToOtherApps();
	}

	/**
	 * Sends the text "prefix title link suffix" to an app chooser. The marketplace link ends in
	 * the shop-side id plus a utm_tag with the user's video partner id, if there is one. For
	 * example, id 42 and partner 7 make the link end in 42?utm_tag=7.
	 */
	private void shareToOtherApps() 
	{

		Intent sendIntent = new Intent();

		sendIntent.setAction(Intent.ACTION_SEND);
		
		String referal = "";

		if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null) 
		{
			referal = "?utm_tag=" + MivoPreferencesManager.getInstance().getMyVideoPartner().getId();

		}

		sendIntent.putExtra(
				Intent.EXTRA_TEXT,
				prefix + " " + txtGigTitle.getText().toString() + " https://www.shop.example/marketplace/" + productEccomerceId + referal + " "
						+ suffix);

		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		unbinder.unbind();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * EventBus throws when the same subscriber registers twice, so registration happens only if it
	 * is not registered already.
	 */
	@Override
	public void onStart() {
		super.onStart();

		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}

	}

	@Override
	public void onStop() {

		// Non-sticky events posted while the fragment is stopped are lost; the sticky buy answer
		// is still delivered by the next register in onStart.
		EventBus.getDefault().unregister(this);

		super.onStop();

	}

	/**
	 * Clears all sticky events first. Inside the variant list, back steps one level up, or closes
	 * the list at step 0. Otherwise it logs a cancelled buy and leaves for the main activity.
	 */
	@OnClick(R.id.btnBack) public void onClickBtnBack() {
		
		EventBus.getDefault().removeAllStickyEvents();
		
		hideSoftKeyboard();
		
		if (dropDownBottomLayout.getVisibility() == View.VISIBLE) 
		{
			if (variantStep == 0) 
			{
				onClickDropDownBottomLayout();

			} 
			else 
			{
				variantStep -= 1;
				loadDropDownBottomAdapter(variantStep);
			}

		} 
		else {
			AnalyticsManager.getInstance().onStatusShop(getActivity(), "User Cancel Buy Until See Variant product ",
					"product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId,
					"Click Buy From Product Detail");
			
			((MivoProductActivity) getActivity()).openMainActivity();
		}
	}

	/**
	 * A logged-out user's product id and a buy marker are saved before the login screen opens. A
	 * logged-in user starts at variant step 0 when the first variant has values, and otherwise
	 * buys without a variant.
	 */
	@OnClick(R.id.btn_buy) public void onClickBtnBuy() {

		if (MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			MivoPreferencesManager.getInstance().saveInt("mivo_product_eccommerce_id", productEccomerceId);
			MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickBuyProduct);
		
			((MivoProductActivity) getActivity()).openLogin();

		} 
		else 
		{
			variantStep = 0;
			if (currentProduct != null && currentProduct.getVariants() != null && currentProduct.getVariants().size() > 0 && currentProduct.getVariants().get(0).getVariantValueList() != null && currentProduct.getVariants().get(0).getVariantValueList().size() > 0)
			{
				// Clearing the automatic-buy flag keeps a later loadData from opening the variant
				// list again by itself while this selection is in progress.
				MivoPreferencesManager.getInstance().saveBoolean("Click Buy Automatic", false);

				loadDropDownBottomAdapter(variantStep);

			}
			else 
			{
				
				buyProses(null);
			}
			
		}
	}

	////DROP DOWN
	@OnClick({ 2132019007, 2132019009, 2132019008 }) public void onClickDescriptionTag() 
	{
		// Toggles the description section and the selected state of its arrow; opening it also
		// scrolls it into view.
		if (descriptionItem.getVisibility() == View.VISIBLE) 
		{
			dropDescriptionImg.setSelected(false);
			descriptionItem.setVisibility(View.GONE);
		} 
		else 
		{
			dropDescriptionImg.setSelected(true);
			descriptionItem.setVisibility(View.VISIBLE);
			
			focusOnScrollView("description");
		}

	}
	
	/**
	 * Same toggle for the specification section; focusOnScrollView scrolls to txtSpec3 when it
	 * opens.
	 */
	@OnClick({R.id.drop_item_img, R.id.specification_item_txt, R.id.drop_spec_item_txt}) public void onClickspecificationItemTag() 
	{
		if (specificationItem.getVisibility() == View.VISIBLE) 
		{
			dropItemImg.setSelected(false);
			specificationItem.setVisibility(View.GONE);
		} 
		else 
		{
			dropItemImg.setSelected(true);
			specificationItem.setVisibility(View.VISIBLE);
			
			focusOnScrollView("specification");
		}

	}

	/**
	 * Same toggle for the buyer guarantee section; opening it scrolls to txtLoadGuarantee.
	 */
	@OnClick({R.id.drop_guarantee_img, R.id.txt_guarantee_title_txt, R.id.drop_guarantee_title_txt}) public void onClickGuaranteeTag()
	{
		if (guaranteeItem.getVisibility() == View.VISIBLE) 
		{
			dropGuaranteeImg.setSelected(false);
			guaranteeItem.setVisibility(View.GONE);
		} 
		else 
		{
			dropGuaranteeImg.setSelected(true);
			guaranteeItem.setVisibility(View.VISIBLE);
			
			focusOnScrollView("guarantee");
		}

	}

	/**
	 * Same toggle for the shipping section; opening it scrolls to txtShippingMessage.
	 */
	@OnClick({R.id.drop_shipping_img, R.id.txt_shipping_title, R.id.drop_shipping_txt}) public void onClickShippingTag() 
	{
		if (shippingItem.getVisibility() == View.VISIBLE) 
		{
			dropShippingImg.setSelected(false);
			shippingItem.setVisibility(View.GONE);

		} 
		else 
		{
			dropShippingImg.setSelected(true);
			shippingItem.setVisibility(View.VISIBLE);
			
			focusOnScrollView("shipping");
		}

	}

	/**
	 * Starts a buy of quantity 1 for the given variant id, or for none when it is null. The button
	 * is greyed, the progress overlay is shown, and the variant id and current time are stored on
	 * the activity.
	 */
	private void buyProses(Integer variantId) 
	{
		isDisableButton(true);
		hideSoftKeyboard();
		
		loadingProgress.setVisibility(View.VISIBLE);

		((MivoProductActivity) getActivity()).variantId = variantId;

		((MivoProductActivity) getActivity()).buyTime = System.currentTimeMillis() + "";

		// Each activity call has its own try block, so an exception in one does not skip the other
		// or the buy request below.
		try 
		{
			((MivoProductActivity) getActivity()).setProductBuy(currentProduct);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

				
		try 
		{
			((MivoProductActivity) getActivity()).setCheckout(MivoConstant.mivoCheckoutProductScreen, currentProduct);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// The trigger text "Click Buy From Product Detail" comes back on the answer, and
		// buyProduct uses it to choose the sold-out message.
		MivoServerManager.getInstance().buyProduct(productEccomerceId, variantId, 1, null,
				"Click Buy From Product Detail", ((MivoProductActivity) getActivity()).buyTime, identifier);

	}

	/**
	 * Runs on the posting thread, which is the EventBus default. Any error leaves hasAddress
	 * false, so the user is sent to add an address after buying.
	 */
	@Subscribe public void getAddressList(GetMivoAddressListEvent event) 
	{
		if (event.retrofitError == null) 
		{
			addressList = event.getAddressList();
			((MivoProductActivity) getActivity()).addressList = event.getAddressList();

			hasAddress = true;
		} 
		else 
		{
			hasAddress = false;
		}
	}

	/**
	 * Applies a product detail answer. Results for another product are ignored. An error of the
	 * kind checked below shows a toast and leaves for the main activity.
	 */
	@Subscribe public void getProductDetail(GetMivoProductDetailEvent event) 
	{
		// While an automatic buy is pending, the overlay stays up; buyProduct hides it once the
		// buy answer arrives.
		if (!MivoPreferencesManager.getInstance().getBoolean("Click Buy Automatic")) 
		{

			loadingProgress.setVisibility(View.GONE);
		}

		if (event.retrofitError == null) 
		{
			scrollViewProduct.setVisibility(View.VISIBLE);
			btnBuy.setVisibility(View.VISIBLE);
			if (event.getMivoProductList() != null && event.getMivoProductList().size() > 0) 
			{
				// After a lookup by plain product id, a first result with the same product id
				// switches both the activity and this fragment to that result's shop-side id and
				// clears productId.
				if (((MivoProductActivity) getActivity()).productId != null) 
					{
					if (event.getMivoProductList().get(0).getProduct().getId().intValue() == ((MivoProductActivity) getActivity()).productId.intValue()) 
					{
							((MivoProductActivity) getActivity()).productId = null;
							((MivoProductActivity) getActivity()).productEccomerceId = event.getMivoProductList().get(0).getId();
							productEccomerceId = event.getMivoProductList().get(0).getId();
						}
				}

				// Only a result whose shop-side id equals the activity's current id is applied, so
				// an answer for another product does not overwrite the screen.
				if (event.getMivoProductList().get(0).getId().intValue() == ((MivoProductActivity) getActivity()).productEccomerceId.intValue()) 
				{
					
					currentProduct = event.getMivoProductList().get(0).getProduct();

					if (((MivoProductActivity) getActivity()).slug != null && event.getMivoProductList().get(0).getIdentifier() != null)
					{
						identifier = event.getMivoProductList().get(0).getIdentifier();
					} 
					else 
					{
						identifier = null;
					}
					
					// Saving the result makes it the cached product that onCreateView shows at
					// once the next time this screen opens.
					MivoPreferencesManager.getInstance().saveProduct(event.getMivoProductList().get(0));
					
					partner = event.getMivoProductList().get(0).getVideoPartner();

					loadData();
				}
			}

		} 
		else 
		{
			RetrofitError error = event.retrofitError;

			// The screen gives up when there is no response, when the response URL contains
			// urlServer, or when the status is not 200; any other error is ignored here.
			if (error.getResponse() == null || error.getResponse().getUrl().contains(urlServer)
					|| error.getResponse().getStatus() != 200) 
			{

				Toast.makeText(getActivity(), R.string.failed_load_product, Toast.LENGTH_SHORT).show();
				((MivoProductActivity) getActivity()).openMainActivity();
			}

		}

	}

	/**
	 * Sticky and on the main thread, so a buy answer posted while the fragment was stopped is
	 * still handled after onStart registers again.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void buyProduct(GetMivoBuyEvent event) 
	{
		// The automatic-buy flag is cleared on every buy answer, whether it succeeded or not.
		MivoPreferencesManager.getInstance().saveBoolean("Click Buy Automatic", false);
		
		// A different buyTime means the answer belongs to another request; it is logged as a
		// success the user cancelled and is dropped, without touching the overlay or the button.
		if (!((MivoProductActivity) getActivity()).buyTime.equalsIgnoreCase(event.buyTime)) 
		{
			AnalyticsManager.getInstance().onStatusShop(getActivity(), "Click Buy Success But User Cancel",
					"product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId, event.triggerTime);
			
			EventBus.getDefault().removeStickyEvent(event);

		} 
		else 
		{
			loadingProgress.setVisibility(View.GONE);
			
			isDisableButton(false);

			if (event.retrofitError == null) 
			{
				AnalyticsManager.getInstance().onStatusShop(getActivity(), "Click Buy Success",
						"product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId,
						event.triggerTime);

				order = event.getOrder();

				((MivoProductActivity) getActivity()).currentCheckOut = event.getOrder();

				// Without a known address the add-address fragment opens first; with one, checkout
				// opens directly.
				if (!hasAddress) {
					MivoPreferencesManager.getInstance().saveBoolean("IS_FROM_ORDER_DETAIL", false);
					((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoAddAdressFragement,
							"ACTION_OPEN_MAIN_ACTIVITY", null, null);
				} 
				else 
				{
					((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement,
							null, null, null);
				}

			} 
			else 
			{
				// For error code 500000 the message follows the trigger text. Product detail and
				// video player get sold out, change quantity gets the quantity limit, and any
				// other trigger gets the generic failure. Other codes also get the generic
				// failure.
				if (event.errCode != null && event.errCode.equalsIgnoreCase("500000")) 
				{
					if (event.triggerTime.equalsIgnoreCase("Click Buy From Product Detail"))
					{
						messageLog = getResources().getString(R.string.sold_out);
						toast = Toast.makeText(getActivity(), getResources().getString(R.string.sold_out), Toast.LENGTH_LONG);
					} 
					else if (event.triggerTime.equalsIgnoreCase("Click Buy From Change Quantity"))
					{
						messageLog = getResources().getString(R.string.limit_quantity);
						toast = Toast.makeText(getActivity(), getResources().getString(R.string.limit_quantity), Toast.LENGTH_LONG);
					} 
					else if (event.triggerTime.equalsIgnoreCase("Click Buy From Video Player"))
					{
						messageLog = getResources().getString(R.string.sold_out);
						toast = Toast.makeText(getActivity(), getResources().getString(R.string.sold_out), Toast.LENGTH_LONG);
					} else {
						messageLog = getResources().getString(R.string.failed_click_buy);
						toast = Toast.makeText(getActivity(), getResources().getString(R.string.failed_click_buy), Toast.LENGTH_LONG);
					}

				} else {
					messageLog = getResources().getString(R.string.failed_click_buy);
					toast = Toast.makeText(getActivity(), getResources().getString(R.string.failed_click_buy), Toast.LENGTH_LONG);

				}

				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				// Logs the same message with the error code and the trigger text; the variant id
				// is the text "null" when no variant was picked.
				AnalyticsManager.getInstance().onErrorShop(
						getActivity(),
						messageLog,
						event.errCode,
						"product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id "
								+ ((variantSelected != null) ? variantSelected.getId() : "null"), event.triggerTime);

			}

			// The handled answer is removed, so registering again does not deliver it a second
			// time.
			EventBus.getDefault().removeStickyEvent(event);
		}

	}

	/**
	 * Renders currentProduct into every section: gallery, variant keys, shipping, title, price,
	 * description, tags, rating, specification and variant rows. When the automatic-buy flag is
	 * set, it also starts a buy. It is called for the cached product and again for each matching
	 * detail answer.
	 */
	private void loadData() 
	{
		// Fill images

		images.clear();

		// Because && binds tighter than ||, the gallery block runs when the product has more than
		// one image, or when there is no adapter yet.
		if (currentProduct.getImages() != null && currentProduct.getImages().size() > 1 || adapter == null) 
		{
			
			for (MivoImageProduct image: currentProduct.getImages())
			{
				if (image.isThumbnail() == false)
				{
					images.add(image);
				}
			}

			
			// Keeping as many off-screen pages as there are images leaves every gallery page alive
			// after its first load.
			pager.setOffscreenPageLimit(currentProduct.getImages().size());

			// No cached product was shown, so the adapter is built here from all of the product's
			// images, with no separate thumbnail.
			if (adapter == null) 
			{
				adapter = new MivoGalleryProductTabsPagerAdapter(currentProduct.getImages(), null, getChildFragmentManager());
				new setAdapterTask().execute();
				pictureImageListLayout.setVisibility(View.VISIBLE);
				layoutIcon.setVisibility(View.VISIBLE);
			}

			// The other images are added once, next to the first page only; a later detail
			// answer for the same product finds them there already.
			if (adapter.getCount() == imageFirst.size())
			{
				adapter.addAll(images);
			}
			// The page dots are rebound after the change so that their count follows the adapter's
			// new page count.
			adapter.notifyDataSetChanged();
			pageControl.setViewPager(pager);
			pageControl.setPosition(0);
		}

		// The keys are rebuilt on each call, and their order is the map's iteration order, which
		// sets the order of the variant steps.
		variantKey.clear();
		
		if (currentProduct.getVariantOptions() != null)
		{
			for (String key : currentProduct.getVariantOptions().keySet()) 
			{
				variantKey.add(key);
			}
			
		}
		
		if (partner != null)
		{
			txtShippingMessage.setText(getResources().getString(R.string.shipping_message) + " " + partner.getName());
		}

		// Only the first shipping option is shown. Transit times are multiplied by 1000 into epoch
		// milliseconds and shown as month and day, giving a "from - to" window; Long.parseLong
		// throws on text that is not a number.
		if (currentProduct.getAvailableShippingOptions() != null && currentProduct.getAvailableShippingOptions().size() > 0) 
		{
			// Transit times are in seconds
			txtShippingTitle.setText(format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getTransitTime()) * 1000)
					+ " - " + format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getMaxTransitTime()) * 1000));

			if (currentProduct.getAvailableShippingOptions().get(0).getDescription() != null)
			{
				txtShippingName.setText(currentProduct.getAvailableShippingOptions().get(0).getDescription());
			}
			else
			{
				txtShippingName.setText("Standart Shipping");
			}
			
			// A cost of exactly 0 shows the free-shipping label instead of an amount.
			if (currentProduct.getAvailableShippingOptions().get(0).getCost() == 0.0d) 
			{
				txtShippingPrice.setText(getResources().getString(R.string.free_ship));

			} 
			else
			{
				if 	(MivoPreferencesManager.getInstance().getCurrentCurrency() != null)
				{
					// With a current currency, the amount is multiplied by its exchange rate
					// before formatting; for example, a cost of 10000 at a rate of 0.5 is passed
					// on as 5000.
					txtShippingPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(currentProduct.getAvailableShippingOptions().get(0).getCost() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
				}
				else
				{
					txtShippingPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(currentProduct.getAvailableShippingOptions().get(0).getCost(), null));
				}
				
			}
		}

		txtGigTitle.setText(currentProduct.getName());

		// The language code is "id" only when the default locale's display language is "Bahasa
		// Indonesia", and "en" otherwise. The first translation with that code replaces the title;
		// with no match, the plain name stays.
		if (currentProduct.getTranslations() != null && currentProduct.getTranslations().size() > 0) 
		{
			
			String languange;
		
			if (!Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia"))
			{
				languange = "en";
			}
			else
			{
				languange = "id";
			}
			
			for (MivoTranslation trans : currentProduct.getTranslations()) 
			{
				if (trans.getLanguage().equalsIgnoreCase(languange)) 
				{
					txtGigTitle.setText(trans.getTranslatedText());
					break;
				}
			}
		}
		
			// Both prices are converted with the same exchange rate as the shipping cost, or
			// formatted unchanged when no currency is set.
			if 	(MivoPreferencesManager.getInstance().getCurrentCurrency() != null)
			{
			txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(
					currentProduct.getCalculatedPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));

			txtPriceBeforeDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(
					currentProduct.getPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
			}
			else
			{
				txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(currentProduct.getCalculatedPrice(), null));

				txtPriceBeforeDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(currentProduct.getPrice(), null));
				
			}

		// When the list price differs from the calculated price, the list price is shown struck
		// through next to it; otherwise it is hidden.
		if (currentProduct.getPrice() != currentProduct.getCalculatedPrice()) 
		{
			txtPriceBeforeDiscount.setVisibility(View.VISIBLE);
			txtPriceBeforeDiscount.setPaintFlags(txtPriceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} 
		else 
		{
			txtPriceBeforeDiscount.setVisibility(View.GONE);
		}

		// The regex steps turn list items into "<br>• " lines, drop empty headings and divs and a
		// few fixed styled blocks, and recolour #222222 text. For example, "<ul><li>Red</li></ul>"
		// becomes "<ul><br>• Red</li></ul>", and then "<ul>• Red</li></ul>" after the "<ul><br>"
		// rule.
		if (currentProduct.getDescription() != null) 
		{
			
			String html = currentProduct.getDescription();
			
			html = html.replaceAll("<font color=\\\"#000000\\\">", "");
			html = html.replaceAll("\\r\\n", "");
			html = html.replaceAll("<li(.*?)><p(.*?)>", "<br>" + "\u2022" + " ");
			html = html.replaceAll("<li><span(.*?)>", "<br>" + "\u2022" + " ");
			html = html.replaceAll("<li>", "<br>" + "\u2022" + " ");
			html = html.replaceAll("<ul(.*?)><p(.*?)>", "<br>" + "\u2022" + " ");
	
			// Attributes are stripped from h4 before the empty "<h4>&nbsp;</h4>" removal, so
			// styled empty headings also match.
			html = html.replaceAll("<h4(.*?)>", "<h4>");
			html = html.replaceAll("<div class=\"ui(.*?)>", "");
			html = html.replaceAll("<h4>&nbsp;</h4>", "");
			html = html.replaceAll("<div>&nbsp;</div>", "");
			html = html.replaceAll("<div><span style=\"font-family: inherit;\">&nbsp;</span></div>", "");
			html = html.replaceAll("<div class=\"column compact\" style=\"box-sizing: inherit; padding: 0.5rem; position: relative; display: inline-block; width: 747.594px; vertical-align: top; box-shadow: none;\">", "");
			html = html.replaceAll("<div><span style=\"color: #222222; font-family: arial, sans-serif; font-size: small;\">&nbsp; &nbsp; &nbsp; &nbsp; &nbsp;</span></div>", "");
			html = html.replaceAll("<div class=\"item\" style=\"box-sizing: inherit; display: flex; margin: 0px; width: 715.594px; min-height: 0px; background: 0px 0px; padding: 0px; border: none; border-radius: 0px; box-shadow: none; transition: box-shadow 0.1s ease 0s; font-size: 1em;\">&nbsp;</div>", "");
			html = html.replaceAll("<ul><br>", "<ul>");
			html = html.replaceAll("<div><span style=\"color: #222222; font-family: arial, sans-serif; font-size: small;\"><span style=\"font-weight: bold;\">&nbsp;</span></span></div>", "");
			html = html.replaceAll("<div><span style=\"color: #222222; font-family: arial, sans-serif; font-size: small;\">&nbsp;</span></div>", "");
			html = html.replaceAll("<div><span style=\"font-weight: bold; color: #222222; font-family: arial, sans-serif; font-size: small;\">&nbsp;</span></div>", "");
			html = html.replaceAll("style=\"color: #222222;", "style=\"color: #C4C4C4;");
			// The short and the long view get the same text; onClickLoadDescription switches
			// between them.
			txtDescription.setText(Html.fromHtml(html));
			txtDescriptionLong.setText(Html.fromHtml(html));
			
			// More than 400 characters shows the read-more link at once; the check after layout
			// adds the case of more than 10 lines.
			if ( txtDescription.length() > 400)
				{
				txtLoadDescription.setVisibility(View.VISIBLE);
				}
			
			// The line count is known only after the text view has been laid out, so the check is
			// posted to run after layout; any RuntimeException there is logged.
			txtDescription.post(new Runnable() {
				  @Override
				  public void run() {
					  try 
					  {
							if (txtDescription.getLineCount() > 10) 
								{
								txtLoadDescription.setVisibility(View.VISIBLE);
								}
					} catch (RuntimeException e) {
						Log.d(TAG, "txtDescription.getLineCount() " + e.getMessage());
					}
				    
				  }
				});
		}
		
		// With both flags set, the voucher label wins because it is set second. The tag is hidden
		// only when neither flag is set.
		if (currentProduct.isCheapestGuarantee()) 
		{
			buyerGuaranteeTag.setVisibility(View.VISIBLE);
			playlistItemTag.setText(getString(R.string.cheapest_guarantee));
		} 
		else 
		{
			buyerGuaranteeTag.setVisibility(View.GONE);
		}

		if (currentProduct.isVoucher()) 
		{
			buyerGuaranteeTag.setVisibility(View.VISIBLE);
			playlistItemTag.setText(getString(R.string.voucher));
		} 
		else if (!currentProduct.isCheapestGuarantee())
		{
			buyerGuaranteeTag.setVisibility(View.GONE);
		}
		
		// Default colours are saved when the preferences are empty, so the Color.parseColor calls
		// below always get a value.
		if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct, false).equalsIgnoreCase("")) 
		{
			MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBgColourTopTagProduct, "#fdebec");
		}
		
		if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct, false).equalsIgnoreCase("")) 
		{
			MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTextColourTopTagProduct, "#d50000");
		}
		

		// Every custom field named topFlag shows the top tag, so with several such fields the last
		// one's value is the one shown. A failure while tinting the tag background is ignored, and
		// the tag still shows.
		if (currentProduct.getCustomFields() != null && currentProduct.getCustomFields().size() > 0) 
				{
					for (int i = 0; i < currentProduct.getCustomFields().size(); i++) 
					{
						if (currentProduct.getCustomFields().get(i).getName().equalsIgnoreCase(MivoConstant.topFlag)) 
						{
							try 
							{
								LayerDrawable shape = (LayerDrawable) getResources().getDrawable(R.drawable.rounded_top_tag);
								GradientDrawable gradientDrawable = (GradientDrawable) shape.findDrawableByLayerId(R.id.tag_product);
								gradientDrawable.setColor(Color.parseColor(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct, false)));
							}
							catch (RuntimeException e) 
							{
							}

							tagProductLayout.setVisibility(View.VISIBLE);
							tagProductTxt.setText(currentProduct.getCustomFields().get(i).getValue());
							tagProductTxt.setTextColor(Color.parseColor(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct, false)));
						}
					}
				}
		
		// Average rating, rounded to one decimal for display. For example, a sum of 8 over 2
		// reviews gives 4.0, so the count text reads "4.0 (2 " followed by the reviews string and
		// ")", and showRating draws four full stars and one empty star.
		float rating = currentProduct.getReviewsRatingSum() / currentProduct.getReviewsCount();
		double roundedOneDigit = Math.round(rating * 10) / 10.0;


		int roundedOneReviewDigit = (int) currentProduct.getReviewsCount();

		// The star row is shown only when the rating sum is non-zero. With no ratings, the review
		// row is hidden only for guarantee or voucher products.
		if (currentProduct.getReviewsRatingSum() != 0.0) {
			ratingLayout.setVisibility(View.VISIBLE);
			review.setVisibility(View.VISIBLE);
		} 
		else 
		{

			ratingLayout.setVisibility(View.GONE);
			if (currentProduct.isCheapestGuarantee() || currentProduct.isVoucher())
				{
				review.setVisibility(View.GONE);
				}
		}
		

		txtRatingCount.setText(roundedOneDigit + " (" + roundedOneReviewDigit + " " + getString(R.string.reviews) + ")");

		showRating(rating);
		
		if (images != null && images.size() > 1) 
			{
			imgTotalLayout.setVisibility(View.GONE);
			imgTotalTxt.setText("" + images.size());
			}
		else
		{
			imgTotalLayout.setVisibility(View.GONE);
		}
		
		// The specification section is shown when there are variant options, a non-zero weight, or
		// a condition.
		if ((currentProduct.getVariantOptions() != null && currentProduct.getVariantOptions().size() > 0) || currentProduct.getWeight() != 0.0 || currentProduct.getCondition() != null) 
		{
			specificationLayout.setVisibility(View.VISIBLE);
			specificationLineView.setVisibility(View.VISIBLE);
		} 
		else 
		{
			specificationLayout.setVisibility(View.GONE);
			specificationLineView.setVisibility(View.GONE);
		}

		// The weight texts are filled in, but both weight views are set to GONE below.
		txtSpec1Label.setText(getString(R.string.weight));
		txtSpec1Value.setText(currentProduct.getWeight() + " gr");
		
		specificationSpec1Item.setVisibility(View.GONE);
		txtSpec1.setVisibility(View.GONE);
		txtSpec1.setText(getString(R.string.weight) + ": " + currentProduct.getWeight() + " gr");

		if (currentProduct.getCondition() != null) 
		{
			txtSpec2.setVisibility(View.VISIBLE);
			// The condition is shown in lower case after the localized "condition" label.
			txtSpec2.setText(getString(R.string.condition) + ": " + currentProduct.getCondition().toLowerCase());
		} 
		else 
		{
			txtSpec2.setVisibility(View.GONE);
		}

		// Variant labels and their comma-separated values
		if (currentProduct.getVariantOptions() != null && currentProduct.getVariantOptions().size() > 0) 
		{
			
			// Only option counts of 1, 2 or 3 fill variant rows. Each label is the first value's
			// option display name passed through convert. The values are joined with ", " and the
			// trailing ", " is cut, so S and M give "S, M".
			if (currentProduct.getVariantOptions().size() == 1)
			{
				specificationVariant1Item.setVisibility(View.VISIBLE);
				txtVariant1Label.setText(convert(currentProduct.getVariantOptions().get(variantKey.get(0)).get(0).getOptionDisplayName()));

				String valueVariant = "";
				
				for (MivoVariantValue value  : currentProduct.getVariantOptions().get(variantKey.get(0)))
				{
					valueVariant = valueVariant + value.getLabel() + ", "; 
				}
				
				valueVariant = valueVariant.replaceAll(", $", "");
				
				txtVariant1Value.setText(valueVariant);
			}
			
				if (currentProduct.getVariantOptions().size() == 2)
				{
					specificationVariant1Item.setVisibility(View.VISIBLE);
					specificationVariant2Item.setVisibility(View.VISIBLE);
					
					txtVariant1Label.setText(convert(currentProduct.getVariantOptions().get(variantKey.get(0)).get(0).getOptionDisplayName()));
					txtVariant2Label.setText(convert(currentProduct.getVariantOptions().get(variantKey.get(1)).get(0).getOptionDisplayName()));

					String valueVariant1 = "";
					for (MivoVariantValue value  : currentProduct.getVariantOptions().get(variantKey.get(0)))
					{
							valueVariant1 = valueVariant1 + value.getLabel() + ", ";  
					}
					valueVariant1 = valueVariant1.replaceAll(", $", "");

					txtVariant1Value.setText(valueVariant1);
					String valueVariant2 = "";

					for (MivoVariantValue value  : currentProduct.getVariantOptions().get(variantKey.get(1)))
					{
						valueVariant2 = valueVariant2 + value.getLabel() + ", ";  
					}
					
					valueVariant2 = valueVariant2.replaceAll(", $", "");

					txtVariant2Value.setText(valueVariant2);

				}

				if (currentProduct.getVariantOptions().size() == 3)
				{
					specificationVariant1Item.setVisibility(View.VISIBLE);
					specificationVariant2Item.setVisibility(View.VISIBLE);
					specificationVariant3Item.setVisibility(View.VISIBLE);

					txtVariant1Label.setText(convert(currentProduct.getVariantOptions().get(variantKey.get(0)).get(0).getOptionDisplayName()));
					txtVariant2Label.setText(convert(currentProduct.getVariantOptions().get(variantKey.get(1)).get(0).getOptionDisplayName()));
					
					txtVariant3Label.setText(convert(currentProduct.getVariantOptions().get(variantKey.get(2)).get(0).getOptionDisplayName()));

					String valueVariant1 = "";
					for (MivoVariantValue value  : currentProduct.getVariantOptions().get(variantKey.get(0)))
					{
						valueVariant1 = valueVariant1 + value.getLabel() + ", ";  
					}
					
					valueVariant1 = valueVariant1.replaceAll(", $", "");
					txtVariant1Value.setText(valueVariant1);
					
					String valueVariant2 = "";
					for (MivoVariantValue value  : currentProduct.getVariantOptions().get(variantKey.get(1)))
					{
						valueVariant2 = valueVariant2 + value.getLabel() + ", ";  
					}
					
					valueVariant2 = valueVariant2.replaceAll(", $", "");
					txtVariant2Value.setText(valueVariant2);
					
					String valueVariant3 = "";
					for (MivoVariantValue value  : currentProduct.getVariantOptions().get(variantKey.get(2)))
					{
						valueVariant3 = valueVariant3 + value.getLabel() + ", ";   	
					}
					
					valueVariant3 = valueVariant3.replaceAll(", $", "");
					txtVariant3Value.setText(valueVariant3);

				}

		}
		
		// Each call resets the chat input to empty and unfocused, with the one shared listener
		// attached again.
		textWatcher();

		// When the automatic-buy flag is set and a user is logged in, the missing id is filled
		// from the activity and the buy starts as if the button had been tapped. The flag is then
		// cleared either by onClickBtnBuy or by the buy answer.
		if (MivoPreferencesManager.getInstance().getBoolean("Click Buy Automatic")
				&& MivoPreferencesManager.getInstance().getCurrentUser() != null) 
		{
			if (productEccomerceId == null) 
			{
				productEccomerceId = ((MivoProductActivity) getActivity()).productEccomerceId;
			}
			
			onClickBtnBuy();
		}
		
		// Voucher products hide the whole shipping section and the separator above the discussion.
		if (currentProduct.isVoucher())
		{
			shippingLayout.setVisibility(View.GONE);
			discussionSeparateView.setVisibility(View.GONE);
		}        
		
	}

	/**
	 * Fills the bottom list for one variant option. For each value, it finds the first variant
	 * that holds that value plus the earlier picks, and writes that variant's stock and price onto
	 * the value object. Those fields stay on the product's shared values after the list is closed.
	 */
	private void loadDropDownBottomAdapter(int step) 
	{
		if (step == 0) 
		{
			// Step 0 starts a fresh selection and has no back button.
			variantValueIdSelected.clear();
			btnBackDropDownBottom.setVisibility(View.GONE);
		} 
		else 
		{
			btnBackDropDownBottom.setVisibility(View.VISIBLE);
			// Ids picked at this step or later are dropped, so stepping back starts that level anew.
			while (variantValueIdSelected.size() > step)
			{
				variantValueIdSelected.remove(variantValueIdSelected.size() - 1);
			}
		}

		dropDownBottomLayout.setVisibility(View.VISIBLE);
		dropDownBottomLayout.setBackgroundColor(getResources().getColor(R.color.scrim));

		if (currentProduct.getVariantOptions() != null && currentProduct.getVariantOptions() != null
				&& currentProduct.getVariantOptions().size() != 0 && variantKey != null && variantKey != null
				&& variantKey.size() != 0) 
		{
			// Example: Size S(1), M(2); Colour Red(3), Blue(4); variants A{1,3} stock 5, B{1,4}
			// stock 0, C{2,3} stock 2. At step 0, S matches A (stock 5) and M matches C (stock 2).
			// After picking S, step 1 checks Red with [3,1], giving A and 5, and Blue with [4,1],
			// giving B and 0.
			for (MivoVariantValue value : currentProduct.getVariantOptions().get(variantKey.get(step))) 
			{

				foundVariant = false;
				variantSelected = null;
				valueLabel = "";
				
				variantValueIdMapping.clear();
				variantValueIdMapping.add(value.getId());
				
				if (variantValueIdSelected.size() > 0)
				{
					variantValueIdMapping.addAll(variantValueIdSelected);
					
				}
				
				findVariant(variantValueIdMapping);
				
				if (variantSelected != null) 
				{
					// At step 0 with several options, the matched variant is only the first
					// combination holding that value, so its zero stock is shown as 1 and the
					// value stays pickable.
					if (step == 0 && variantKey.size() > 1 && variantSelected.getInventoryLevel() == 0)
					{
						value.setStock(1);
					}
					else
					{
						value.setStock(variantSelected.getInventoryLevel());
					}
					
					// A calculated price of exactly 0 gets the free-price label; any other price
					// is converted with the currency rate when one is set.
					if (variantSelected.getCalculatedPrice() == 0.00)
					{
						value.setPriceLabel(getResources().getString(R.string.free_price));
					}
					else
					{
						if 	(MivoPreferencesManager.getInstance().getCurrentCurrency() != null)
						{
							value.setPriceLabel(MivoInterfaceManager.getInstance().displayCurrency(variantSelected.getCalculatedPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
						}
						else
						{
							value.setPriceLabel(MivoInterfaceManager.getInstance().displayCurrency(variantSelected.getCalculatedPrice(), null));
						}
						
					}

					
				} 
				else 
				{
					// -1 marks a value that no variant combines with the earlier picks.
					value.setStock(-1);

				}
			
			}

			titleDropDownBottom.setText(getResources().getString(R.string.select) + " " + variantKey.get(step));

			// A new adapter is made for each step, and it is given the step and the total number
			// of options.
			dropDownAdapter = new MivoDropDownBottomAdapter(getActivity(), currentProduct.getVariantOptions().get(variantKey.get(step)), step, currentProduct.getVariantOptions().size());
			dropDownAdapter.setOnDropDownBottomClickList(this);
			dropDownBottomList.setAdapter(dropDownAdapter);

		}

	}

	/**
	 * A logged-out user gets a chat marker saved and the login screen. Offline shows a toast.
	 * Otherwise, a non-blank trimmed message clears the current slug, identifier and reaction key
	 * in preferences; the input text itself is left as it is.
	 */
	public void onClickBtnSendChat() 
	{
		if (MivoPreferencesManager.getInstance().getCurrentUser() == null) 
		{

			MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickChat);

			((MivoProductActivity) getActivity()).openLogin();

		} 
		else 
		{

			if (!MivoNetworkChangeReceiver.isConnected()) 
			{
				Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
			} 
			else
				{
				
				String chatMessage = inputChat.getText().toString().trim();
				
				if (chatMessage.length() > 0) 
					{	
					MivoPreferencesManager.getInstance().setCurrentSlug("");
					MivoPreferencesManager.getInstance().setCurrentIdentifier("");
					MivoPreferencesManager.getInstance().setCurrentReactionKey("");
					
					}
				
			}
		}

	}

	/**
	 * Switches between the short and the long description and flips the link text between read
	 * more and read less.
	 */
	@OnClick(R.id.txt_load_description) public void onClickLoadDescription() 
	{
		if (txtDescriptionLong.getVisibility() == View.VISIBLE) 
		{
			txtLoadDescription.setText(getString(R.string.read_more));
			txtDescription.setVisibility(View.VISIBLE);
			txtDescriptionLong.setVisibility(View.GONE);
		} 
		else 
		{
			txtLoadDescription.setText(getString(R.string.read_less));
			txtDescription.setVisibility(View.GONE);
			txtDescriptionLong.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Any star, the rating count text or the review count opens the review popup.
	 */
	@OnClick({R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5, R.id.rating1_empty,
			R.id.rating2_empty, R.id.rating3_empty, R.id.rating4_empty, R.id.rating5_empty, R.id.rating1_half,
			R.id.rating2_half, R.id.rating3_half, R.id.rating4_half, R.id.rating5_half, R.id.txt_rating_count, R.id.txt_review_count }) public void onClickRating() 
	{
		showPopupReview();

	}
	
	/**
	 * Creates the popup on first use, asks the server for this product's reviews, and shows the
	 * dialog. The list arrives later through GetMivoReview, which fills the dialog only if it is
	 * still showing.
	 */
	public void showPopupReview() 
	{
		if (currentProduct != null) 
		{
			if (mPopupDialogReview == null) 
			{
				initPopupDialogReview();
			}

			if (mPopupDialogReview != null) 
			{
				MivoServerManager.getInstance().getReviewProducts(currentProduct.getId());

				mPopupDialogReview.setUserName(currentProduct.getName());

				// The popup's own close control only hides it, so the same instance is shown again
				// on the next tap.
				mPopupDialogReview.showDialog(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						mPopupDialogReview.hide();
					}

				});
			}
		}
	}

			@Subscribe public void GetMivoReview(GetMivoReviewProductEvent event) 
				{
				// A null event is treated as a failure and shows the error state; a real event
				// loads its review list. Both cases need the popup to be showing.
				if (event != null)
					{
					if (mPopupDialogReview != null && mPopupDialogReview.isShowing()) 
						{
						mPopupDialogReview.loadData(event.reviewProductList, null);
						}
					}
				
				else 
					{
					if (mPopupDialogReview != null && mPopupDialogReview.isShowing()) 
						{
						mPopupDialogReview.loadData(null, "error");
						}
				}
				// The list is posted sticky; handled here, it must not reach the rating screen
				// later as the answer to a review sent there.
				EventBus.getDefault().removeStickyEvent(GetMivoReviewProductEvent.class);
			}

	/**
	 * Inflates the review layout and wraps it in the popup. A RuntimeException is logged and
	 * leaves mPopupDialogReview null, so showPopupReview shows nothing and tries again on the next
	 * tap.
	 */
	private void initPopupDialogReview() 
	{
		try 
		{
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupLayout = inflater.inflate(R.layout.dialog_review_layout, (ViewGroup) getActivity().findViewById(R.id.view_element));
			mPopupDialogReview = new MivoPopupReviewProduct(getActivity(), popupLayout, -1, -1);
		} 
		catch (RuntimeException e) 
		{
			Log.d(TAG, e.getMessage());
		}

	}

	/**
	 * Each band is half a star wide, with its upper bound included. For example, 3.2 falls in
	 * (3.0, 3.5], giving three full stars, a half star in fourth place and an empty fifth star.
	 * Only exactly 0 shows five empty stars. Values above 5, below 0, or NaN match no band and
	 * leave the stars as they were.
	 */
	private void showRating(float rating) {
		if (rating > 4.5 && rating <= 5.0) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.GONE);
			rating3Empty.setVisibility(View.GONE);
			rating4Empty.setVisibility(View.GONE);
			rating5Empty.setVisibility(View.GONE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.VISIBLE);
			rating3.setVisibility(View.VISIBLE);
			rating4.setVisibility(View.VISIBLE);
			rating5.setVisibility(View.VISIBLE);

		} else if (rating > 4.0 && rating <= 4.5) {

			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.GONE);
			rating3Empty.setVisibility(View.GONE);
			rating4Empty.setVisibility(View.GONE);
			rating5Empty.setVisibility(View.GONE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.VISIBLE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.VISIBLE);
			rating3.setVisibility(View.VISIBLE);
			rating4.setVisibility(View.VISIBLE);
			rating5.setVisibility(View.GONE);

		} else if (rating > 3.5 && rating <= 4.0f) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.GONE);
			rating3Empty.setVisibility(View.GONE);
			rating4Empty.setVisibility(View.GONE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.VISIBLE);
			rating3.setVisibility(View.VISIBLE);
			rating4.setVisibility(View.VISIBLE);
			rating5.setVisibility(View.GONE);

		} else if (rating > 3.0 && rating <= 3.5) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.GONE);
			rating3Empty.setVisibility(View.GONE);
			rating4Empty.setVisibility(View.GONE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.VISIBLE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.VISIBLE);
			rating3.setVisibility(View.VISIBLE);
			rating4.setVisibility(View.GONE);
			rating5.setVisibility(View.GONE);

		} else if (rating > 2.5 && rating <= 3.0) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.GONE);
			rating3Empty.setVisibility(View.GONE);
			rating4Empty.setVisibility(View.VISIBLE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.VISIBLE);
			rating3.setVisibility(View.VISIBLE);
			rating4.setVisibility(View.GONE);
			rating5.setVisibility(View.GONE);

		} else if (rating > 2.0f && rating <= 2.5) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.GONE);
			rating3Empty.setVisibility(View.GONE);
			rating4Empty.setVisibility(View.VISIBLE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.VISIBLE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.VISIBLE);
			rating3.setVisibility(View.GONE);
			rating4.setVisibility(View.GONE);
			rating5.setVisibility(View.GONE);

		} else if (rating > 1.5 && rating <= 2.0f) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.GONE);
			rating3Empty.setVisibility(View.VISIBLE);
			rating4Empty.setVisibility(View.VISIBLE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.VISIBLE);
			rating3.setVisibility(View.GONE);
			rating4.setVisibility(View.GONE);
			rating5.setVisibility(View.GONE);

		} else if (rating > 1.0f && rating <= 1.5) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.GONE);
			rating3Empty.setVisibility(View.VISIBLE);
			rating4Empty.setVisibility(View.VISIBLE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.VISIBLE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.GONE);
			rating3.setVisibility(View.GONE);
			rating4.setVisibility(View.GONE);
			rating5.setVisibility(View.GONE);

		} else if (rating > 0.5 && rating <= 1.0f) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.VISIBLE);
			rating3Empty.setVisibility(View.VISIBLE);
			rating4Empty.setVisibility(View.VISIBLE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.VISIBLE);
			rating2.setVisibility(View.GONE);
			rating3.setVisibility(View.GONE);
			rating4.setVisibility(View.GONE);
			rating5.setVisibility(View.GONE);

		} else if (rating > 0.0f && rating <= 0.5) {
			rating1Empty.setVisibility(View.GONE);
			rating2Empty.setVisibility(View.VISIBLE);
			rating3Empty.setVisibility(View.VISIBLE);
			rating4Empty.setVisibility(View.VISIBLE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.VISIBLE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.GONE);
			rating2.setVisibility(View.GONE);
			rating3.setVisibility(View.GONE);
			rating4.setVisibility(View.GONE);
			rating5.setVisibility(View.GONE);

		} else if (rating == 0.0f) {
			rating1Empty.setVisibility(View.VISIBLE);
			rating2Empty.setVisibility(View.VISIBLE);
			rating3Empty.setVisibility(View.VISIBLE);
			rating4Empty.setVisibility(View.VISIBLE);
			rating5Empty.setVisibility(View.VISIBLE);

			rating1Half.setVisibility(View.GONE);
			rating2Half.setVisibility(View.GONE);
			rating3Half.setVisibility(View.GONE);
			rating4Half.setVisibility(View.GONE);
			rating5Half.setVisibility(View.GONE);

			rating1.setVisibility(View.GONE);
			rating2.setVisibility(View.GONE);
			rating3.setVisibility(View.GONE);
			rating4.setVisibility(View.GONE);
			rating5.setVisibility(View.GONE);

		}

	}

	/**
	 * One listener instance is created on first use and reused, so repeated loadData calls never
	 * stack duplicate listeners on the input.
	 */
	private TextWatcher textWatcherListener;

	public void clean() {
		// The null check covers calls made when the input was never bound or has already been
		// released.
		if (inputChat != null) {
			inputChat.setText("");
		}
	}

	public void hideSoftKeyboard() {
		// The keyboard is hidden through the focused view's window token; with no focused view,
		// nothing happens.
		if (getActivity().getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}
	}

	public void textWatcher() {
		if (textWatcherListener == null) {
			textWatcherListener = new TextWatcher() {

				public void afterTextChanged(Editable s) {

				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
			};
		}
		// The listener is removed before the text is cleared so that setText("") does not trigger
		// it, and is added back afterwards.
		inputChat.removeTextChangedListener(textWatcherListener);
		inputChat.setText("");
		inputChat.clearFocus();
		inputChat.addTextChangedListener(textWatcherListener);
	}

	/**
	 * Changes only the background and text colours of the buy button; buyProses greys it and
	 * buyProduct restores it.
	 */
	private void isDisableButton(boolean isDisable) 
	{
		if (isDisable) 
		{
			btnBuy.setBackgroundColor(getResources().getColor(R.color.crayon_orange_disable));
			btnBuy.setTextColor(getResources().getColor(R.color.text_disable));
		} 
		else 
		{
			btnBuy.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
			btnBuy.setTextColor(getResources().getColor(R.color.white));
		}

	}

	
	/// DROP BOTTOM/////////
	
		@OnClick({2132017729, 2132017980}) public void onClickDropDownBottomLayout() 
		{
			// Only hides the list. The picks and variantStep stay as they are until the next
			// step-0 load clears the picks.
			dropDownBottomLayout.setVisibility(View.GONE);

		}

		@OnClick(R.id.btnBackDropDownBottom) public void onClickBackDropDownLayout() 
		{
			// At the first level back closes the list; at any deeper level it reloads the previous
			// level, which drops the picks from that level on.
			if (variantStep == 0) 
			{
				onClickDropDownBottomLayout();

			} 
			else 
			{
				variantStep -= 1;
				loadDropDownBottomAdapter(variantStep);
				
			}

		}

		@Override
		public void onClickDropDownBottomList(MivoVariantValue variantValue) 
		{
			// Only a stock of exactly 0 is refused with a toast, and the step stays where it is.
			if (variantValue.getStock() == 0)
			{
				Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.stock_empty), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			else
			{

				// While more options remain after this level, the pick is recorded and the next
				// level opens. At the last level, the full selection is matched to a variant,
				// whose id is bought. With the example above, picking S then Red gives [1,3],
				// which matches A.
				if (currentProduct != null && currentProduct.getVariantOptions().size() > variantStep + 1)
				{
					
					variantStep += 1;
					variantValueIdSelected.add(variantValue.getId());
					loadDropDownBottomAdapter(variantStep);
				}
				else
				{
					variantValueIdSelected.add(variantValue.getId());
					
					onClickDropDownBottomLayout();
					
					foundVariant = false;
					variantSelected = null;
					valueLabel = "";
					
					findVariant(variantValueIdSelected);

					((MivoProductActivity)getActivity()).currentVariantLabel = valueLabel;
					
					if (variantSelected == null) 
					{
						Toast.makeText(getActivity(), R.string.failed_get_variant, Toast.LENGTH_SHORT).show();
					}
					else
					{
						buyProses(variantSelected.getId());
					}
				}
	
			}
		
		}

		// Picks the first variant that contains every selected value id
		private void findVariant(List<Integer> valueSeleted)
		{
			// Stops at the first variant in list order that holds every selected id. Labels are
			// appended with no separator, so [1,3] with A gives "Size: SColour: Red". When nothing
			// matches, variantSelected is null and valueLabel is empty. An empty selection matches
			// the first variant.
			for (MivoVariant variant : currentProduct.getVariants())
			{
				foundStatusAll = true;
				foundVariant = false;
				variantSelected = null;
				valueLabel = "";
				
				for (Integer selected : valueSeleted)
				{
					for (MivoVariantValue value : variant.getVariantValueList())
					{
						// A hit stops the scan of this variant's values; a miss sets foundVariant
						// false until a later value hits.
						if (value.getId().intValue() == selected.intValue())
						{
							foundVariant = true;
							
							valueLabel += value.getOptionDisplayName() + ": " +  value.getLabel();
							break;
						}
						else
						{
							foundVariant = false;
						}
					}
					
					// One missing id makes foundStatusAll false for this variant, whatever the
					// later ids find.
					foundStatusAll = foundStatusAll && foundVariant;
				}
				
				if (foundStatusAll)
				{
					variantSelected = variant;
					
					break;
				}
				else
				{
					valueLabel = "";
				}
				
			}
		
		}

		/**
		 * The background step does nothing. onPostExecute runs on the main thread after the
		 * current message, and the pager null check skips the attach once the view has been
		 * unbound.
		 */
		private class setAdapterTask extends AsyncTask<Void, Void, Void> {

			@Override
			protected Void doInBackground(Void... params) 
				{
				
				return null;
				}

			@Override
			protected void onPostExecute(Void result)
				{
				

				if (pager != null) 
				{
					pager.setAdapter(adapter);
					pageControl.setViewPager(pager);
					pageControl.setPosition(0);
				}
				}

		}

		/**
		 * The scroll is posted so that it runs after the section made visible has been laid out
		 * and has a position.
		 */
		private final void focusOnScrollView(final String tag) 
		{
		    scrollViewProduct.post(new Runnable() 
		    {
		        @Override
		        public void run() 
		        {
		        	if (tag.equalsIgnoreCase("description"))
		        	{
		        		scrollToView(scrollViewProduct, txtLoadDescription);
		        	}
		        	else if (tag.equalsIgnoreCase("guarantee"))
		        	{
		        		scrollToView(scrollViewProduct, txtLoadGuarantee);
		        	}
		        	else if (tag.equalsIgnoreCase("specification"))
		        	{
		        		scrollToView(scrollViewProduct, txtSpec3);
		        	}
		        	else if (tag.equalsIgnoreCase("shipping"))
		        	{
		        		scrollToView(scrollViewProduct, txtShippingMessage);
		        	}
		        }
		    });
		}


		/**
		 * Requests focus on the target. If the target is not visible inside the scroll view's hit
		 * rectangle, a posted runnable smooth-scrolls by the difference of their summed tops,
		 * bringing the target's top to the scroll view's top. Exceptions in either step are only
		 * logged.
		 */
		private static void scrollToView(final View scrollView, final View view) {
		    
		    
		    try 
		    {
			view.requestFocus();
			
			Rect scrollBounds = new Rect();
		    scrollView.getHitRect(scrollBounds);
		    
			    // getLocalVisibleRect returns false when no part of the view is visible, and it
			    // overwrites scrollBounds with the visible part.
			    if (!view.getLocalVisibleRect(scrollBounds)) 
			    {
			        new Handler().post(new Runnable() {
			          @Override
			          public void run() 
			          {
			        	    try
			        	    {
			      		        int scrollViewY = getRelativeTop(scrollView);
			      		        int viewY = getRelativeTop(view);
			      		        int scrollY = viewY - scrollViewY;
	
			      		        ((ScrollView) scrollView).smoothScrollTo(0, scrollY);
			        	    } catch (RuntimeException e)
			        	    {
			        	    	Log.d(TAG, "scrollToView ERROR " + e.getMessage());
			        	    }
			          }
			        });
			    }
		    }
		    catch (RuntimeException e)
    	    {
    	    	Log.d(TAG, "scrollToView, ERROR " + e.getMessage());
    	    }
		  }
	
		/**
		 * Adds getTop values up the parent chain until the parent is the root view. For example, a
		 * view at top 30 inside a parent at top 200, whose parent is the root, gives 230.
		 */
		public static int getRelativeTop(View myView) {
			
		    if (myView.getParent() == myView.getRootView())
		        return myView.getTop();
		    else
		        return myView.getTop() + getRelativeTop((View) myView.getParent());
		}
		
		// Capitalizes the first letter of each word and lowercases the rest
		public String convert(String line) 
		{
			
		// Example: "COLOR size" becomes "Color Size". Only ASCII letters change, and an empty
		// string comes back empty.
		char ch[] = line.toCharArray();
		
		for (int i = 0; i < line.length(); i++) 
			{
			
			// A letter is a word start at index 0 or after a space. The && before ch[i - 1] is
			// skipped whenever ch[i] is a space, so index 0 never reads ch[-1].
			if (i == 0 && ch[i] != ' ' || ch[i] != ' ' && ch[i - 1] == ' ') 
				{
				
				if (ch[i] >= 'a' && ch[i] <= 'z') 
					{
					ch[i] = (char) (ch[i] - 'a' + 'A');
					}
				} 
			else 
			{
				
				if (ch[i] >= 'A' && ch[i] <= 'Z') 
					{
					ch[i] = (char) (ch[i] + 'a' - 'A');
					}
				}
			}
		
		String st = new String(ch);
		
		return st;
		}



	
}
