package com.garrovo.my2c2psdk.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * For express payment type such as Samsung Pay payment type.
 *
 */
public class PaymentTypeInfo {

    private String mPaymentTypeTitle;
    private Drawable mPaymentTypeIcon;
    private Fragment mFragment;
    /**
     * A payment type has no payment layout of its own unless set.
     */
    private boolean mContainPaymentLayout = false;

    /**
     * Whether this payment type contains its own payment layout.
     */

    public boolean getContainPaymentLayout() {
        return mContainPaymentLayout;
    }

    /**
     * Fragment of this payment type, if any.
     */

    public Fragment getFragment() {
        return mFragment;
    }


    /**
     * Get Payment Type Icon to display.
     */
    public Drawable getPaymentTypeIcon() {
        return mPaymentTypeIcon;
    }

    /**
     * <p>Get Payment Type Title to display.</p>
     *
     */
    public String getPaymentTypeTitle() {
        return mPaymentTypeTitle;
    }


    /**
     * Set whether this payment type contains its own payment layout.
     */
    public void setContainPaymentLayout(boolean containPaymentLayout) {
        this.mContainPaymentLayout = containPaymentLayout;
    }


    /**
     * Set the Fragment of this payment type.
     */
    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Set Payment Type Icon to display, falling back to the default drawable if the icon cannot be loaded.
     */
    public void setPaymentTypeIcon(Context context, int iconDrawable, int defaultDrawable) {
        // ContextCompat.getDrawable throws for an unknown resource id; only the first lookup is
        // guarded, so a failing default drawable still throws.
        try {
            this.mPaymentTypeIcon = ContextCompat.getDrawable(context, iconDrawable);

        } catch (Exception e) {
            this.mPaymentTypeIcon = ContextCompat.getDrawable(context, defaultDrawable);
        }
    }

    /**
     * This overload stores the given drawable, including null, with no fallback.
     */
    public void setPaymentTypeIcon(Drawable paymentTypeIcon) {
        this.mPaymentTypeIcon = paymentTypeIcon;
    }

    /**
     * Set Payment Type Title to display.
     */
    public void setPaymentTypeTitle(String paymentTypeTitle) {
        this.mPaymentTypeTitle = paymentTypeTitle;
    }

}
