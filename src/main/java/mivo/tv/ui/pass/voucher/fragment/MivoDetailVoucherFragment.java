/*
 * Shows the details of one voucher taken from the hosting MivoVoucherActivity: its status and
 * time, partner, location, code, customer, prices and a QR code of its redeem URL. onCreateView
 * binds the views, requests the participant list from MivoPassServerManager, starts an AsyncTask
 * that renders the QR bitmap off the main thread, then fills in the texts. The PIN stays as a
 * placeholder until its label is tapped. The venue label opens the product screen, and the close
 * button goes through the activity's back handling. onDestroyView releases the bindings.
 */
package mivo.tv.ui.pass.voucher.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.text.SimpleDateFormat;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.pass.voucher.MivoVoucher;
import mivo.tv.ui.pass.voucher.MivoVoucherActivity;
import mivo.tv.util.singleton.MivoPassServerManager;

public class MivoDetailVoucherFragment extends Fragment {

    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.warningList)
    TextView warningListGig;
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R.id.layout_duplicate)
    LinearLayout layoutDuplicate;
    @BindView(R.id.layout_viewer)
    LinearLayout layoutViewer;
    @BindView(R.id.level_txt)
    TextView levelTxt;
    @BindView(R.id.quota_txt)
    TextView quotaTxt;
    @BindView(R.id.date_txt)
    TextView dateTxt;
    @BindView(R.id.venue_txt)
    TextView eventVenue;
    @BindView(R.id.location_txt)
    TextView locationTxt;
    @BindView(R.id.item_viewer)
    TextView itemViewer;
    @BindView(R.id.title_gig)
    TextView eventTitle;
    @BindView(R.id.status_txt)
    TextView statusTxt;
    @BindView(R.id.expired_at)
    TextView expiredAt;
    @BindView(R.id.code_txt)
    TextView codeTxt;
    @BindView(R.id.voucher_pin_txt)
    TextView voucherPinTxt;
    @BindView(R.id.voucher_id_txt)
    TextView voucherIdTxt;
    @BindView(R.id.customer_txt)
    TextView customerTxt;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    @BindView(R.id.paid_txt)
    TextView paidTxt;
    @BindView(R.id.imageview_pass_qr)
    ImageView mImageViewQR;

    private View rootView;

    private static final String TAG = "MivoListEventFragment";
    public boolean isOnBottom = false;

    private MivoVoucher voucher;
    /**
     * Same pattern as the list adapter; voucher times are seconds and are multiplied by 1000
     * before formatting.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voucher_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The host must be a MivoVoucherActivity with voucher already set; otherwise the cast or
        // the following getId call throws.
        voucher = ((MivoVoucherActivity) getActivity()).voucher;

        //load participant
        MivoPassServerManager.getInstance().getListParticipant(voucher.getId());

        // QR rendering runs in the background and sets the ImageView in onPostExecute, so the rest
        // of the screen fills without waiting for it.
        new generateQrcode(mImageViewQR).execute(voucher.getRedeemURL());

        layoutStatus.setVisibility(View.VISIBLE);
        // Same precedence as the list: used, then expired, then available. The available state
        // still shows the expiry time.
        if (voucher.isUsed()) {
            statusTxt.setText(getResources().getString(R.string.used_voucher).toUpperCase());
            statusTxt.setTextColor(getResources().getColor(R.color.red));
            expiredAt.setText(getResources().getString(R.string.used_voucher) + ": " + format.format(voucher.getRedeemedAt() * 1000L));
        } else if (voucher.isExpired()) {
            statusTxt.setText(getResources().getString(R.string.expired_voucher).toUpperCase());
            statusTxt.setTextColor(getResources().getColor(R.color.red));
            expiredAt.setText(getResources().getString(R.string.expired_voucher) + ": " + format.format(voucher.getExpiredAt() * 1000L));
        } else {
            statusTxt.setText(getResources().getString(R.string.available_voucher).toUpperCase());
            statusTxt.setTextColor(getResources().getColor(R.color.patone));
            expiredAt.setText(getResources().getString(R.string.expired_voucher) + ": " + format.format(voucher.getExpiredAt() * 1000L));
        }

        // Sections of the shared layout that have no voucher data are hidden.
        layoutDuplicate.setVisibility(View.GONE);
        layoutViewer.setVisibility(View.GONE);
        levelTxt.setVisibility(View.GONE);
        dateTxt.setVisibility(View.GONE);


        eventTitle.setText(voucher.getName());
        quotaTxt.setText(voucher.getVideoPartner().getName());
        eventVenue.setText(getResources().getString(R.string.see_voucher));
        // The location row is shown only when the location is non-null and non-empty.
        if (voucher.getLocation() != null && !voucher.getLocation().equalsIgnoreCase("")) {
            locationTxt.setVisibility(View.VISIBLE);
            locationTxt.setText(getResources().getString(R.string.valid_at) + ": " + voucher.getLocation());
        } else {
            locationTxt.setVisibility(View.GONE);
        }
        // A placeholder text is shown until onClickPin replaces it with the real value.
        voucherPinTxt.setText(":    " + getResources().getString(R.string.pin_see));
        voucherIdTxt.setText(":    " + voucher.getId());
        codeTxt.setText(voucher.getVoucherCode());
        customerTxt.setText(":    " + voucher.getUser().getName());
        // Prices are converted to strings before being formatted as rupiah by
        // MivoInterfaceManager.
        priceTxt.setText(":    " + MivoInterfaceManager.getInstance().displayCurrencyRupiah(String.valueOf(voucher.getCalculatedPrice())));
        paidTxt.setText(":    " + MivoInterfaceManager.getInstance().displayCurrencyRupiah(String.valueOf(voucher.getPaidPrice())));
        return rootView;
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        ((MivoVoucherActivity) getActivity()).onBackPressed();
    }

    @OnClick(R.id.venue_txt)
    public void onClickProduct() {
        openProductActivity();
    }

    @OnClick(R.id.voucher_pin_txt)
    public void onClickPin() {
        // Shows the getCrc value in place of the placeholder; nothing hides it again while the
        // view lives.
        voucherPinTxt.setText(":    " + voucher.getCrc());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and detaches the click listeners; calling it a second time
        // throws.
        unbinder.unbind();
    }

    public void openProductActivity() {
        ((MivoVoucherActivity) getActivity()).openProductActivity(voucher.getProductId());
    }

    /**
     * Renders a QR bitmap on a background thread and puts it into the given ImageView on the main
     * thread.
     */
    public class generateQrcode extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        public static final int WIDTH = 400;


        public generateQrcode(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            try {
                // Only the first argument is encoded. A WriterException leaves the bitmap null,
                // and onPostExecute then sets that null image.
                bitmap = encodeAsBitmap(urls[0]);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }

        /**
         * Encodes the text as a 500 by 500 QR matrix and returns null when the encoder rejects the
         * input with IllegalArgumentException.
         */
        Bitmap encodeAsBitmap(String contents) throws WriterException {
            BitMatrix result;
            try {
                result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, 500, 500, null);
            } catch (IllegalArgumentException iae) {
                return null;
            }
            int w = result.getWidth();
            int h = result.getHeight();
            // Colors are read through the application context, so this background work does not
            // need the fragment to be attached.
            int colorBlac = MivoApplication.getContext().getResources().getColor(R.color.black);
            int colorWhite = MivoApplication.getContext().getResources().getColor(R.color.white);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    // Pixels are filled row by row at index y * w + x; for example x = 3, y = 2
                    // and w = 500 give 1003.
                    pixels[offset + x] = result.get(x, y) ? colorBlac : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 500, 0, 0, w, h);
            return bitmap;
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
