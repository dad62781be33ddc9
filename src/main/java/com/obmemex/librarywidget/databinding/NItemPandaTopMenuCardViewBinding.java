/*
 * Binds the top menu card layout: a ConstraintLayout root holding an IconButtonView home button, a
 * logo image and a QR code image. inflate builds the layout and passes its root to bind. bind
 * looks up the three children by id in a fixed order, starting with fl_home and ending with
 * iv_qr_code. The first one missing stops the process with a NullPointerException naming that id,
 * so every field of a returned binding is non-null.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.IconButtonView;

public final class NItemPandaTopMenuCardViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButtonView flHome;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivQrCode;

    private NItemPandaTopMenuCardViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconButtonView flHome, @NonNull ImageView ivLogo,
            @NonNull ImageView ivQrCode) {
        this.rootView = rootView;
        this.flHome = flHome;
        this.ivLogo = ivLogo;
        this.ivQrCode = ivQrCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemPandaTopMenuCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemPandaTopMenuCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false takes layout params from parent without adding the view. The explicit
        // addView attaches only when asked, so attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.n_item_panda_top_menu_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemPandaTopMenuCardViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // Breaking out keeps id at the failed lookup, which the error path resolves to a name;
        // fl_home is reported first if several are missing.
        missingId: {
            id = R.id.fl_home;
            // The generic lookup is cast on assignment, so a view with id fl_home that is not an
            // IconButtonView throws a ClassCastException.
            IconButtonView flHome = ViewBindings.findChildViewById(rootView, id);
            if (flHome == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root must be a ConstraintLayout or
            // this cast throws.
            return new NItemPandaTopMenuCardViewBinding((ConstraintLayout) rootView, flHome,
                    ivLogo, ivQrCode);
        }
        // getResourceName turns the id into package:type/name text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
