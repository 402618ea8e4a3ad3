/*
 * Connects a MivoProductDetailFragment to the views of its inflated layout and routes taps on
 * those views to the fragment's handler methods. The constructor looks up each view by resource id
 * under the given root, casts it to the type of the matching fragment field and assigns it, then
 * attaches debounced click listeners for the views that need them. Views that carry a listener are
 * also kept in this object's own fields so that unbind can detach every listener later. unbind
 * then nulls all fragment fields and listeners, and works only once per binding: a second call
 * throws.
 */
package mivo.tv.ui.ecommerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidpagecontrol.PageControl;

import mivo.tv.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object as that interface and
 * call unbind without knowing the concrete binding type.
 */
public class MivoProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind treats a
   * null value here as proof that the bindings were already cleared.
   */
  private MivoProductDetailFragment target;

  /**
   * Each of these 37 fields holds a view that received a click listener. They let unbind remove
   * the listeners after the fragment's own fields are nulled. For views with no fragment field,
   * such as btnClose and the tag layouts, they are the only reference this binding keeps.
   */
  private View txtLoadDescriptionView;
  private View rating1View;
  private View rating2View;
  private View rating3View;
  private View rating4View;
  private View rating5View;
  private View rating1HalfView;
  private View rating2HalfView;
  private View rating3HalfView;
  private View rating4HalfView;
  private View rating5HalfView;
  private View rating1EmptyView;
  private View rating2EmptyView;
  private View rating3EmptyView;
  private View rating4EmptyView;
  private View rating5EmptyView;
  private View btnBuyView;
  private View dropGuaranteeImgView;
  private View dropShippingImgView;
  private View dropDescriptionImgView;
  private View dropItemImgView;
  private View btnBackDropDownBottomView;
  private View dropDownBottomLayoutView;
  private View ratingLayoutView;
  private View reviewView;
  private View btnShareView;
  private View btnLoveView;
  private View btnCloseView;
  private View descriptionTagView;
  private View dropDescLayoutView;
  private View specificationTagView;
  private View dropItemLayoutView;
  private View guaranteeTagView;
  private View dropGuaranteeLayoutView;
  private View shippingTagView;
  private View dropShippingLayoutView;
  private View btnCloseDropDownBottomView;

  /**
   * Must run on the UI thread once the layout has been inflated, with source as a view whose
   * descendants include every id looked up below. A missing id, or a view of the wrong class,
   * makes ButterKnife throw an IllegalStateException whose message includes the quoted
   * description. Fields bound before the failing lookup stay assigned.
   */
  @UiThread
  public MivoProductDetailFragment_ViewBinding(final MivoProductDetailFragment target,
      View source) {
    // Stored first so that unbind can reach the fragment. The listener classes below capture the
    // final parameter rather than this field, so they keep calling the fragment until unbind
    // removes them.
    this.target = target;

    // Plain field bindings: each view is found and cast in one call and gets no listener, so it
    // needs no field of its own here. The order of these lookups does not matter to the fragment,
    // but any failure stops the constructor at that point.
    target.txtDiscussion = Utils.findRequiredViewAsType(source, R.id.txt_discussion, "field 'txtDiscussion'", TextView.class);
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    target.inputChat = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtPriceBeforeDiscount = Utils.findRequiredViewAsType(source, R.id.price_before_discount, "field 'txtPriceBeforeDiscount'", TextView.class);
    target.scrollViewProduct = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewProduct'", ScrollView.class);
    target.chatEntryLayout = Utils.findRequiredViewAsType(source, R.id.chatEntryLayout, "field 'chatEntryLayout'", LinearLayout.class);
    // Views that are both a field and a click target are looked up once, cast separately, and
    // stored in a local field for unbind. The description names both the field and the method, so
    // an error names both.
    View view = Utils.findRequiredView(source, R.id.txt_load_description, "field 'txtLoadDescription' and method 'onClickLoadDescription'");
    target.txtLoadDescription = Utils.castView(view, R.id.txt_load_description, "field 'txtLoadDescription'", TextView.class);
    txtLoadDescriptionView = view;
    // DebouncingOnClickListener forwards to doClick only when it is not suppressing a recent
    // click, so a burst of taps does not reach the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is ignored and the handler takes no argument, so the fragment cannot
        // tell which of the views sharing this handler was tapped.
        target.onClickLoadDescription();
      }
    });
    target.txtDescriptionLong = Utils.findRequiredViewAsType(source, R.id.txt_description_long, "field 'txtDescriptionLong'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.picture_img, "field 'productImg'", ImageView.class);
    target.pictureImageListLayout = Utils.findRequiredViewAsType(source, R.id.picture_img_list, "field 'pictureImageListLayout'", FrameLayout.class);
    target.layoutIcon = Utils.findRequiredViewAsType(source, R.id.layout_icon, "field 'layoutIcon'", LinearLayout.class);
    target.buyerGuaranteeTag = Utils.findRequiredViewAsType(source, R.id.buyerGuaranteeTag, "field 'buyerGuaranteeTag'", LinearLayout.class);
    target.playlistItemTag = Utils.findRequiredViewAsType(source, R.id.playlist_item_tag, "field 'playlistItemTag'", TextView.class);
    target.tagProductLayout = Utils.findRequiredViewAsType(source, R.id.tag_product_layout, "field 'tagProductLayout'", LinearLayout.class);
    target.tagProductTxt = Utils.findRequiredViewAsType(source, R.id.tag_product_txt, "field 'tagProductTxt'", TextView.class);
    target.descriptionItem = Utils.findRequiredViewAsType(source, R.id.description_item, "field 'descriptionItem'", LinearLayout.class);
    target.specificationItem = Utils.findRequiredViewAsType(source, R.id.specification_item, "field 'specificationItem'", LinearLayout.class);
    target.guaranteeItem = Utils.findRequiredViewAsType(source, R.id.guarantee_item, "field 'guaranteeItem'", LinearLayout.class);
    target.shippingItem = Utils.findRequiredViewAsType(source, R.id.shipping_item, "field 'shippingItem'", LinearLayout.class);
    target.txtRatingCount = Utils.findRequiredViewAsType(source, R.id.txt_rating_count, "field 'txtRatingCount'", TextView.class);
    // Rating stars: five full, five half and five empty images, each bound to its own field and
    // each calling onClickRating. Together with ratingLayout and review, 17 views call that
    // handler, and none passes a star index, so tapping star 1 or star 5 has the same effect.
    view = Utils.findRequiredView(source, R.id.rating1, "field 'rating1' and method 'onClickRating'");
    target.rating1 = Utils.castView(view, R.id.rating1, "field 'rating1'", ImageView.class);
    rating1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2, "field 'rating2' and method 'onClickRating'");
    target.rating2 = Utils.castView(view, R.id.rating2, "field 'rating2'", ImageView.class);
    rating2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3, "field 'rating3' and method 'onClickRating'");
    target.rating3 = Utils.castView(view, R.id.rating3, "field 'rating3'", ImageView.class);
    rating3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4, "field 'rating4' and method 'onClickRating'");
    target.rating4 = Utils.castView(view, R.id.rating4, "field 'rating4'", ImageView.class);
    rating4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5, "field 'rating5' and method 'onClickRating'");
    target.rating5 = Utils.castView(view, R.id.rating5, "field 'rating5'", ImageView.class);
    rating5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Half-star images, bound exactly like the full stars and sharing the same onClickRating
    // handler.
    view = Utils.findRequiredView(source, R.id.rating1_half, "field 'rating1Half' and method 'onClickRating'");
    target.rating1Half = Utils.castView(view, R.id.rating1_half, "field 'rating1Half'", ImageView.class);
    rating1HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_half, "field 'rating2Half' and method 'onClickRating'");
    target.rating2Half = Utils.castView(view, R.id.rating2_half, "field 'rating2Half'", ImageView.class);
    rating2HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_half, "field 'rating3Half' and method 'onClickRating'");
    target.rating3Half = Utils.castView(view, R.id.rating3_half, "field 'rating3Half'", ImageView.class);
    rating3HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_half, "field 'rating4Half' and method 'onClickRating'");
    target.rating4Half = Utils.castView(view, R.id.rating4_half, "field 'rating4Half'", ImageView.class);
    rating4HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_half, "field 'rating5Half' and method 'onClickRating'");
    target.rating5Half = Utils.castView(view, R.id.rating5_half, "field 'rating5Half'", ImageView.class);
    rating5HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Empty-star images, the third set of five, again routed to onClickRating with no indication
    // of which star was tapped.
    view = Utils.findRequiredView(source, R.id.rating1_empty, "field 'rating1Empty' and method 'onClickRating'");
    target.rating1Empty = Utils.castView(view, R.id.rating1_empty, "field 'rating1Empty'", ImageView.class);
    rating1EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_empty, "field 'rating2Empty' and method 'onClickRating'");
    target.rating2Empty = Utils.castView(view, R.id.rating2_empty, "field 'rating2Empty'", ImageView.class);
    rating2EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_empty, "field 'rating3Empty' and method 'onClickRating'");
    target.rating3Empty = Utils.castView(view, R.id.rating3_empty, "field 'rating3Empty'", ImageView.class);
    rating3EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_empty, "field 'rating4Empty' and method 'onClickRating'");
    target.rating4Empty = Utils.castView(view, R.id.rating4_empty, "field 'rating4Empty'", ImageView.class);
    rating4EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_empty, "field 'rating5Empty' and method 'onClickRating'");
    target.rating5Empty = Utils.castView(view, R.id.rating5_empty, "field 'rating5Empty'", ImageView.class);
    rating5EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The buy button is the only view that calls onClickBtnBuy. Its field is typed Button, so the
    // layout must declare btn_buy on a Button or a subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClickBtnBuy'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBuy();
      }
    });
    // Specification text views only. They get no listeners, so they have no entries among this
    // binding's own fields and unbind only nulls them on the fragment.
    target.txtSpec1 = Utils.findRequiredViewAsType(source, R.id.txt_spec1, "field 'txtSpec1'", TextView.class);
    target.txtSpec2 = Utils.findRequiredViewAsType(source, R.id.txt_spec2, "field 'txtSpec2'", TextView.class);
    target.txtSpec3 = Utils.findRequiredViewAsType(source, R.id.txt_spec3, "field 'txtSpec3'", TextView.class);
    // Bound with findRequiredView and no class argument because the fragment field is a plain
    // View, so no cast is made and any view type under this id is accepted.
    target.specificationLineView = Utils.findRequiredView(source, R.id.specification_line_view, "field 'specificationLineView'");
    target.specificationLayout = Utils.findRequiredViewAsType(source, R.id.specification_layout, "field 'specificationLayout'", LinearLayout.class);
    target.specificationSpec1Item = Utils.findRequiredViewAsType(source, R.id.specification_spec1_item, "field 'specificationSpec1Item'", LinearLayout.class);
    target.txtSpec1Label = Utils.findRequiredViewAsType(source, R.id.txt_spec1_label, "field 'txtSpec1Label'", TextView.class);
    target.txtSpec1Value = Utils.findRequiredViewAsType(source, R.id.txt_spec1_value, "field 'txtSpec1Value'", TextView.class);
    target.specificationVariant1Item = Utils.findRequiredViewAsType(source, R.id.specification_variant1_item, "field 'specificationVariant1Item'", LinearLayout.class);
    target.txtVariant1Label = Utils.findRequiredViewAsType(source, R.id.txt_variant1_label, "field 'txtVariant1Label'", TextView.class);
    target.txtVariant1Value = Utils.findRequiredViewAsType(source, R.id.txt_variant1_value, "field 'txtVariant1Value'", TextView.class);
    target.specificationVariant2Item = Utils.findRequiredViewAsType(source, R.id.specification_variant2_item, "field 'specificationVariant2Item'", LinearLayout.class);
    target.txtVariant2Label = Utils.findRequiredViewAsType(source, R.id.txt_variant2_label, "field 'txtVariant2Label'", TextView.class);
    target.txtVariant2Value = Utils.findRequiredViewAsType(source, R.id.txt_variant2_value, "field 'txtVariant2Value'", TextView.class);
    target.specificationVariant3Item = Utils.findRequiredViewAsType(source, R.id.specification_variant3_item, "field 'specificationVariant3Item'", LinearLayout.class);
    target.txtVariant3Label = Utils.findRequiredViewAsType(source, R.id.txt_variant3_label, "field 'txtVariant3Label'", TextView.class);
    target.txtVariant3Value = Utils.findRequiredViewAsType(source, R.id.txt_variant3_value, "field 'txtVariant3Value'", TextView.class);
    // Each collapsible section has three tap targets that call the same handler: its drop icon
    // here, its tag view and its drop layout further down. For guarantee these are
    // drop_guarantee_img, guarantee_tag and drop_guarantee_layout, all calling
    // onClickGuaranteeTag.
    view = Utils.findRequiredView(source, R.id.drop_guarantee_img, "field 'dropGuaranteeImg' and method 'onClickGuaranteeTag'");
    target.dropGuaranteeImg = Utils.castView(view, R.id.drop_guarantee_img, "field 'dropGuaranteeImg'", ImageView.class);
    dropGuaranteeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuaranteeTag();
      }
    });
    // Shipping section icon. shipping_tag and drop_shipping_layout below also call
    // onClickShippingTag.
    view = Utils.findRequiredView(source, R.id.drop_shipping_img, "field 'dropShippingImg' and method 'onClickShippingTag'");
    target.dropShippingImg = Utils.castView(view, R.id.drop_shipping_img, "field 'dropShippingImg'", ImageView.class);
    dropShippingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShippingTag();
      }
    });
    // Description section icon. description_tag and drop_desc_layout below also call
    // onClickDescriptionTag.
    view = Utils.findRequiredView(source, R.id.drop_description_img, "field 'dropDescriptionImg' and method 'onClickDescriptionTag'");
    target.dropDescriptionImg = Utils.castView(view, R.id.drop_description_img, "field 'dropDescriptionImg'", ImageView.class);
    dropDescriptionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDescriptionTag();
      }
    });
    // Specification section icon. The handler name onClickspecificationItemTag must match the
    // fragment's method exactly, including its lowercase letter after onClick. Renaming it in the
    // fragment means changing it here and in the two other bindings below.
    view = Utils.findRequiredView(source, R.id.drop_item_img, "field 'dropItemImg' and method 'onClickspecificationItemTag'");
    target.dropItemImg = Utils.castView(view, R.id.drop_item_img, "field 'dropItemImg'", ImageView.class);
    dropItemImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickspecificationItemTag();
      }
    });
    // The back button of the bottom drop-down calls onClickBackDropDownLayout. The close button
    // and the drop-down layout itself instead both call onClickDropDownBottomLayout.
    view = Utils.findRequiredView(source, R.id.btnBackDropDownBottom, "field 'btnBackDropDownBottom' and method 'onClickBackDropDownLayout'");
    target.btnBackDropDownBottom = Utils.castView(view, R.id.btnBackDropDownBottom, "field 'btnBackDropDownBottom'", ImageButton.class);
    btnBackDropDownBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackDropDownLayout();
      }
    });
    // The resource id dropDownBottomFileLayout differs from the field name dropDownBottomLayout.
    // The lookup uses the id and the description uses the field name, so renaming either side
    // requires a matching change here.
    view = Utils.findRequiredView(source, R.id.dropDownBottomFileLayout, "field 'dropDownBottomLayout' and method 'onClickDropDownBottomLayout'");
    target.dropDownBottomLayout = Utils.castView(view, R.id.dropDownBottomFileLayout, "field 'dropDownBottomLayout'", RelativeLayout.class);
    dropDownBottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropDownBottomLayout();
      }
    });
    target.titleDropDownBottom = Utils.findRequiredViewAsType(source, R.id.titleDropDownBottom, "field 'titleDropDownBottom'", TextView.class);
    // The image pager and its page indicator are bound by type only. Their paging behaviour is set
    // up by the fragment, not here.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", PageControl.class);
    // The whole rating row is also a tap target for onClickRating, so a tap between the star
    // images still reaches the handler.
    view = Utils.findRequiredView(source, R.id.rating_layout, "field 'ratingLayout' and method 'onClickRating'");
    target.ratingLayout = Utils.castView(view, R.id.rating_layout, "field 'ratingLayout'", LinearLayout.class);
    ratingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The id is txt_review, but the field is cast to LinearLayout. The layout must therefore
    // declare that id on a LinearLayout or a subclass of it, or the cast fails.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'review' and method 'onClickRating'");
    target.review = Utils.castView(view, R.id.txt_review, "field 'review'", LinearLayout.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    target.imgTotalLayout = Utils.findRequiredViewAsType(source, R.id.img_total_layout, "field 'imgTotalLayout'", LinearLayout.class);
    target.imgTotalTxt = Utils.findRequiredViewAsType(source, R.id.img_total_txt, "field 'imgTotalTxt'", TextView.class);
    target.dropDownBottomList = Utils.findRequiredViewAsType(source, R.id.drop_down_bottom_list, "field 'dropDownBottomList'", ListView.class);
    target.txtShippingTitle = Utils.findRequiredViewAsType(source, R.id.txt_shipping_title, "field 'txtShippingTitle'", TextView.class);
    target.txtShippingMessage = Utils.findRequiredViewAsType(source, R.id.txt_shipping_message, "field 'txtShippingMessage'", TextView.class);
    target.txtShippingName = Utils.findRequiredViewAsType(source, R.id.txt_shipping_name, "field 'txtShippingName'", TextView.class);
    target.txtShippingPrice = Utils.findRequiredViewAsType(source, R.id.txt_shipping_price, "field 'txtShippingPrice'", TextView.class);
    target.txtGuaranteeTitle = Utils.findRequiredViewAsType(source, R.id.txt_guarantee_title, "field 'txtGuaranteeTitle'", TextView.class);
    // The lookup uses the id txt_guarantee_mmessage exactly as spelled. The field name differs
    // from it, so the two cannot be renamed independently.
    target.txtGuaranteeMessage = Utils.findRequiredViewAsType(source, R.id.txt_guarantee_mmessage, "field 'txtGuaranteeMessage'", TextView.class);
    target.txtLoadGuarantee = Utils.findRequiredViewAsType(source, R.id.txt_load_guarantee, "field 'txtLoadGuarantee'", TextView.class);
    target.txtPolicyTitle = Utils.findRequiredViewAsType(source, R.id.txt_policy_title, "field 'txtPolicyTitle'", TextView.class);
    target.txtPolicyMessage = Utils.findRequiredViewAsType(source, R.id.txt_policy_message, "field 'txtPolicyMessage'", TextView.class);
    // Share and love buttons each have a dedicated handler, and their fields are typed
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClickBtnShare'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLove, "field 'btnLove' and method 'onClickBtnLove'");
    target.btnLove = Utils.castView(view, R.id.btnLove, "field 'btnLove'", ImageButton.class);
    btnLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnLove();
      }
    });
    // shippingLayout is bound as a field only. Its header taps are handled by shipping_tag and
    // drop_shipping_layout.
    target.shippingLayout = Utils.findRequiredViewAsType(source, R.id.shipping_layout, "field 'shippingLayout'", LinearLayout.class);
    // Like specificationLineView, this is a plain View with no cast and no listener.
    target.discussionSeparateView = Utils.findRequiredView(source, R.id.discussion_separate_view, "field 'discussionSeparateView'");
    // From here on, views are bound only for clicks, and the fragment has no field for them. The
    // close button calls onClickBtnBack, and btnCloseView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    // The description tag and drop layout both call onClickDescriptionTag, the same handler as
    // dropDescriptionImg above.
    view = Utils.findRequiredView(source, R.id.description_tag, "method 'onClickDescriptionTag'");
    descriptionTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDescriptionTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_desc_layout, "method 'onClickDescriptionTag'");
    dropDescLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDescriptionTag();
      }
    });
    // The specification tag and drop_item_layout both call onClickspecificationItemTag, the same
    // handler as dropItemImg above.
    view = Utils.findRequiredView(source, R.id.specification_tag, "method 'onClickspecificationItemTag'");
    specificationTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickspecificationItemTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_item_layout, "method 'onClickspecificationItemTag'");
    dropItemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickspecificationItemTag();
      }
    });
    // The guarantee tag and drop layout complete the three-view group for onClickGuaranteeTag.
    view = Utils.findRequiredView(source, R.id.guarantee_tag, "method 'onClickGuaranteeTag'");
    guaranteeTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuaranteeTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_guarantee_layout, "method 'onClickGuaranteeTag'");
    dropGuaranteeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuaranteeTag();
      }
    });
    // The shipping tag and drop layout complete the three-view group for onClickShippingTag.
    view = Utils.findRequiredView(source, R.id.shipping_tag, "method 'onClickShippingTag'");
    shippingTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShippingTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_shipping_layout, "method 'onClickShippingTag'");
    dropShippingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShippingTag();
      }
    });
    // The close button of the bottom drop-down calls onClickDropDownBottomLayout, the same handler
    // as a tap on dropDownBottomLayout. It is not onClickBackDropDownLayout.
    view = Utils.findRequiredView(source, R.id.btnCloseDropDownBottom, "method 'onClickDropDownBottomLayout'");
    btnCloseDropDownBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropDownBottomLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then the field is nulled before any cleanup. A second
    // call therefore throws immediately, and a failure partway through cannot be retried on the
    // same binding.
    MivoProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound fragment field drops the fragment's references to the views. Fragment
    // code that runs after unbind finds these fields null and must check before use.
    target.txtDiscussion = null;
    target.txtGigTitle = null;
    target.listChat = null;
    target.inputChat = null;
    target.loadingProgress = null;
    target.txtPrice = null;
    target.txtPriceBeforeDiscount = null;
    target.scrollViewProduct = null;
    target.chatEntryLayout = null;
    target.txtLoadDescription = null;
    target.txtDescriptionLong = null;
    target.txtDescription = null;
    target.productImg = null;
    target.pictureImageListLayout = null;
    target.layoutIcon = null;
    target.buyerGuaranteeTag = null;
    target.playlistItemTag = null;
    target.tagProductLayout = null;
    target.tagProductTxt = null;
    target.descriptionItem = null;
    target.specificationItem = null;
    target.guaranteeItem = null;
    target.shippingItem = null;
    target.txtRatingCount = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rating3 = null;
    target.rating4 = null;
    target.rating5 = null;
    target.rating1Half = null;
    target.rating2Half = null;
    target.rating3Half = null;
    target.rating4Half = null;
    target.rating5Half = null;
    target.rating1Empty = null;
    target.rating2Empty = null;
    target.rating3Empty = null;
    target.rating4Empty = null;
    target.rating5Empty = null;
    target.btnBuy = null;
    target.txtSpec1 = null;
    target.txtSpec2 = null;
    target.txtSpec3 = null;
    target.specificationLineView = null;
    target.specificationLayout = null;
    target.specificationSpec1Item = null;
    target.txtSpec1Label = null;
    target.txtSpec1Value = null;
    target.specificationVariant1Item = null;
    target.txtVariant1Label = null;
    target.txtVariant1Value = null;
    target.specificationVariant2Item = null;
    target.txtVariant2Label = null;
    target.txtVariant2Value = null;
    target.specificationVariant3Item = null;
    target.txtVariant3Label = null;
    target.txtVariant3Value = null;
    target.dropGuaranteeImg = null;
    target.dropShippingImg = null;
    target.dropDescriptionImg = null;
    target.dropItemImg = null;
    target.btnBackDropDownBottom = null;
    target.dropDownBottomLayout = null;
    target.titleDropDownBottom = null;
    target.pager = null;
    target.pageControl = null;
    target.ratingLayout = null;
    target.review = null;
    target.imgTotalLayout = null;
    target.imgTotalTxt = null;
    target.dropDownBottomList = null;
    target.txtShippingTitle = null;
    target.txtShippingMessage = null;
    target.txtShippingName = null;
    target.txtShippingPrice = null;
    target.txtGuaranteeTitle = null;
    target.txtGuaranteeMessage = null;
    target.txtLoadGuarantee = null;
    target.txtPolicyTitle = null;
    target.txtPolicyMessage = null;
    target.btnShare = null;
    target.btnLove = null;
    target.shippingLayout = null;
    target.discussionSeparateView = null;

    // Each listener is removed before its reference is dropped. Otherwise a view that outlives the
    // binding would keep calling the fragment through the captured target. Every one of the 37
    // listener fields is cleared here, matching the assignments in the constructor.
    txtLoadDescriptionView.setOnClickListener(null);
    txtLoadDescriptionView = null;
    rating1View.setOnClickListener(null);
    rating1View = null;
    rating2View.setOnClickListener(null);
    rating2View = null;
    rating3View.setOnClickListener(null);
    rating3View = null;
    rating4View.setOnClickListener(null);
    rating4View = null;
    rating5View.setOnClickListener(null);
    rating5View = null;
    rating1HalfView.setOnClickListener(null);
    rating1HalfView = null;
    rating2HalfView.setOnClickListener(null);
    rating2HalfView = null;
    rating3HalfView.setOnClickListener(null);
    rating3HalfView = null;
    rating4HalfView.setOnClickListener(null);
    rating4HalfView = null;
    rating5HalfView.setOnClickListener(null);
    rating5HalfView = null;
    rating1EmptyView.setOnClickListener(null);
    rating1EmptyView = null;
    rating2EmptyView.setOnClickListener(null);
    rating2EmptyView = null;
    rating3EmptyView.setOnClickListener(null);
    rating3EmptyView = null;
    rating4EmptyView.setOnClickListener(null);
    rating4EmptyView = null;
    rating5EmptyView.setOnClickListener(null);
    rating5EmptyView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    dropGuaranteeImgView.setOnClickListener(null);
    dropGuaranteeImgView = null;
    dropShippingImgView.setOnClickListener(null);
    dropShippingImgView = null;
    dropDescriptionImgView.setOnClickListener(null);
    dropDescriptionImgView = null;
    dropItemImgView.setOnClickListener(null);
    dropItemImgView = null;
    btnBackDropDownBottomView.setOnClickListener(null);
    btnBackDropDownBottomView = null;
    dropDownBottomLayoutView.setOnClickListener(null);
    dropDownBottomLayoutView = null;
    ratingLayoutView.setOnClickListener(null);
    ratingLayoutView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnLoveView.setOnClickListener(null);
    btnLoveView = null;
    // The click-only views have no fragment field, so detaching them here is the only cleanup they
    // get.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    descriptionTagView.setOnClickListener(null);
    descriptionTagView = null;
    dropDescLayoutView.setOnClickListener(null);
    dropDescLayoutView = null;
    specificationTagView.setOnClickListener(null);
    specificationTagView = null;
    dropItemLayoutView.setOnClickListener(null);
    dropItemLayoutView = null;
    guaranteeTagView.setOnClickListener(null);
    guaranteeTagView = null;
    dropGuaranteeLayoutView.setOnClickListener(null);
    dropGuaranteeLayoutView = null;
    shippingTagView.setOnClickListener(null);
    shippingTagView = null;
    dropShippingLayoutView.setOnClickListener(null);
    dropShippingLayoutView = null;
    // The last pair clears btnCloseDropDownBottom. After this point the binding holds no views and
    // no fragment, and cannot be reused.
    btnCloseDropDownBottomView.setOnClickListener(null);
    btnCloseDropDownBottomView = null;
  }
}
