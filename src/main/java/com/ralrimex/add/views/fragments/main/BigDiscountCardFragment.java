/*
 * Draws a full-screen discount card for the stored user. The card is sized to the screen at a
 * fixed aspect ratio, and its parts are placed and scaled from that size. A CODE_128 barcode of
 * the user id is drawn once the image view has been measured. initUI does the sizing and registers
 * a one-shot global-layout listener. onActivityCreated gets SharedPrefs from the application
 * component and fills the name texts, and the listener falls back to a fixed code if the prefs are
 * not set yet. onResume reports the screen name to Firebase Analytics while the fragment is
 * attached.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.models.User;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.fragments.BaseFragment;

import java.util.EnumMap;
import java.util.Map;

public class BigDiscountCardFragment extends BaseFragment {

    public static final String TAG = "BigDiscountCardFragment";

    @BindView(R.id.discountCard)
    CardView discountCard;

    @BindView(R.id.cardEdges)
    RelativeLayout cardEdges;

    @BindView(R.id.barCodeContainer)
    RelativeLayout barCodeContainer;

    @BindView(R.id.cardLogo)
    ImageView cardLogo;

    @BindView(R.id.smallText)
    TextView smallText;

    @BindView(R.id.bigText)
    TextView bigText;

    @BindView(R.id.barCodeImageView)
    ImageView barCodeImageView;

    @BindView(R.id.barCodeText)
    TextView barCodeText;

    @BindString(R.string.yourLastName)  String yourLastName;
    @BindString(R.string.yourFistName)  String yourFistName;

    @Override
    protected int resource() {
        return R.layout.fragment_big_discont_card;
    }

    @Override
    protected void initUI() {
        initUserDiscountCard();
    }

    /**
     * Assigned in onActivityCreated rather than injected, so it is null before then, which the
     * barcode listener checks for.
     */
    private SharedPrefs sharedPrefs;
    private void initUserDiscountCard() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight =  displayMetrics.heightPixels;

        int indicatorPadding = getResources().getDimensionPixelSize(R.dimen.bigBarcodePadding);
        int cardMargin = getResources().getDimensionPixelSize(R.dimen.bigDiscountCardMargin);

        int cardCornersRadius = getResources().getDimensionPixelSize(R.dimen.bigDiscountCardCornersRadius);
        int smallTextSize = getResources().getDimensionPixelSize(R.dimen.bigDiscountCardSmallTextSize);
        int barCodeTextSize = getResources().getDimensionPixelSize(R.dimen.bigDiscountCardBarcodeTextSize);
        int bigTextSize = getResources().getDimensionPixelSize(R.dimen.bigDiscountCardBigTextSize);

        // Width drives the size first: on a 1080 px wide screen with a 40 px margin, the width is
        // 1000 and the height is (int)(1000 / 1.79) = 558.
        int availCardWidth = deviceWidth - (cardMargin * 2);
        float cardRatio = 1.79F;
        int cardWidth = availCardWidth;
        int cardHeight = (int)(availCardWidth / cardRatio);

        // When the width-based height does not fit, height is capped and width follows; on
        // 1920x720 with a 40 px margin, 1840 / 1.79 gives 1027, which exceeds 640, so the card
        // becomes 640 high and (int)(640 * 1.79) = 1145 wide.
        if (cardHeight > (deviceHeight - (cardMargin * 2))) {
            cardHeight = deviceHeight - (cardMargin * 2);
            cardWidth = (int) (cardHeight * cardRatio);
        }

        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        parentParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        discountCard.setLayoutParams(parentParams);
        discountCard.setRadius(cardCornersRadius);

        // Integer division on a 1000x558 card gives edgePadding 66 and a barcode area of 279 - 46
        // = 233 px high, pinned to the card bottom.
        int edgePadding = cardWidth / 15;
        int barCodeContainerHeight = (cardHeight / 2) - (cardHeight / 12);
        cardEdges.setPadding(edgePadding, 0, edgePadding, edgePadding);
        RelativeLayout.LayoutParams barCodeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barCodeContainerHeight);
        barCodeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        barCodeContainer.setLayoutParams(barCodeParams);
        barCodeContainer.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);

        // The logo is a square of cardWidth / 11, for example 90 px on a 1000 px card, placed at
        // the right above the barcode area.
        int wLogo = cardWidth / 11;
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(wLogo, wLogo);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.addRule(RelativeLayout.ABOVE, R.id.barCodeContainer);
        imageParams.bottomMargin = edgePadding;
        cardLogo.setLayoutParams(imageParams);

        // smallText sits directly above the barcode area and bigText above smallText, so the name
        // lines stack upward from the barcode.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ABOVE, R.id.barCodeContainer);
        smallText.setLayoutParams(textParams);
        // The view keeps a reference to this same params object, so the margin set after
        // setLayoutParams still applies at the first layout.
        textParams.bottomMargin = edgePadding / 2;
        // Sizes are already in pixels from getDimensionPixelSize, so PX units avoid scaling them a
        // second time.
        smallText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

        RelativeLayout.LayoutParams bigTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bigTextParams.addRule(RelativeLayout.ABOVE, R.id.smallText);
        bigText.setLayoutParams(bigTextParams);
        bigText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);

        barCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, barCodeTextSize);

        // The image view's size is only known after layout, so the barcode is built in this
        // listener rather than directly in initUI.
        barCodeImageView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // gets called after layout has been done but before display
                        int heightQR = barCodeImageView.getMeasuredHeight();
                        int widthQR = barCodeImageView.getMeasuredWidth();

                        String qrCodeString;
                        // The encoded text is "+" followed by the user id, for example "+123" for
                        // id 123, and the same text is shown under the bars.
                        if (sharedPrefs != null) {
                            qrCodeString = "+" + String.valueOf(sharedPrefs.getUser().getId());
                        } else {
                            qrCodeString = "4 14 469435";
                        }
                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                        try {
                            Map<EncodeHintType, Integer> hintMap = new EnumMap<EncodeHintType, Integer>(EncodeHintType.class);
                            // A margin of 0 drops the encoder's default side margin, so the bars
                            // span the full measured width.
                            hintMap.put(EncodeHintType.MARGIN, 0);
                            // Encoding at the measured pixel size produces a bitmap that fits the
                            // view without scaling; on a WriterException only a stack trace is
                            // printed and the image and text stay empty.
                            BitMatrix bitMatrix = multiFormatWriter.encode(qrCodeString, BarcodeFormat.CODE_128, widthQR, heightQR, hintMap);
                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                            barCodeImageView.setImageBitmap(bitmap);
                            barCodeText.setText(qrCodeString);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                        // Ensure we call this only once
                        barCodeImageView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // SharedPrefs is taken from the application component here because this fragment has no
        // injector of its own.
        sharedPrefs = ((PharmacyApp) getActivity().getApplication()).getComponent().sharedPreferences();
        User user = sharedPrefs.getUser();

        // The name is split into first, second and last words; for "A B C", bigText shows "A" and
        // smallText shows "B C", and an empty word selects the placeholder string instead.
        String firstName = Utils.getFirstWord(user.getCustomerName());
        String middleName = Utils.getSecondWord(user.getCustomerName());
        String lastName = Utils.getLastWord(user.getCustomerName());
        bigText.setText(firstName.length() > 0 ? firstName : yourLastName);
        smallText.setText(middleName.length() > 0 ? middleName + " " + lastName : yourFistName);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity fragmentActivity = getActivity();
        // getActivity() returns null when the fragment is not attached, and the analytics call
        // needs an activity.
        if (fragmentActivity != null) {
            FirebaseAnalytics mFirebaseAnalytics = PharmacyApp.getFirebaseAnalytics();
            mFirebaseAnalytics.setCurrentScreen(fragmentActivity, "Персональная карта пользователя", null);
        }
    }
}
