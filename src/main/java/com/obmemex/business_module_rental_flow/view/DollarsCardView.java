/*
 * Shows one top-up plan as a focusable leanback card with two highlight bars and a radio-style
 * icon. The constructor inflates the item layout into the card, looks up its views and installs a
 * focus listener, in that order. updateItemData fills in the plan text. Focus, together with a
 * selected flag stored separately, decides whether the highlights show, which highlight drawable
 * they use and which of four radio icons appears, and these are worked out again only when focus
 * changes.
 */
package com.obmemex.business_module_rental_flow.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.business_module_rental_flow.R;
import com.obmemex.business_module_rental_flow.model.domain.GetCashPointTopUpPlansResponse;

public class DollarsCardView extends BaseCardView {
    private TextView tv_dollar_value, tv_dollar_vaild, tv_dollar_price;
    private View mTopHighLight, mBottomHighLight;
    private ImageView iv_icon_one;
    /**
     * Mirror the current focus and selection; updateItemSelect reads both to pick the radio icon.
     */
    private boolean isCurrentFocus = false;
    private boolean isItemSelected = false;

    /**
     * Highlight drawable used while the card is selected but not focused; originHighlight is used
     * while focused.
     */
    private final int whiteHighlight = R.drawable.n_white_hightlight;
    private final int originHighlight = com.obmemex.librarywidget.R.drawable.n_highlight;

    public DollarsCardView(Context context) {
        super(context);
        init();
        findViews();
        setFocus();
    }

    private void init() {
        // Inflated with this card as parent, so the layout's root is attached directly into the
        // card.
        LayoutInflater.from(getContext()).inflate(R.layout.item_top_up, this);
        setFocusable(true);
    }

    private void findViews() {
        mTopHighLight = findViewById(R.id.rail_top_highlight);
        mBottomHighLight = findViewById(R.id.rail_bottom_highlight);
        iv_icon_one = findViewById(R.id.iv_icon_one);

        // Starts with the focused drawable; from then on the focus listener switches between the
        // two drawables.
        mTopHighLight.setBackgroundResource(com.obmemex.librarywidget.R.drawable.n_highlight);
        mBottomHighLight.setBackgroundResource(com.obmemex.librarywidget.R.drawable.n_highlight);

        tv_dollar_value = findViewById(R.id.tv_dollar_value);
        tv_dollar_vaild = findViewById(R.id.tv_dollar_vaild);
        tv_dollar_price = findViewById(R.id.tv_dollar_price);
    }

    private void setFocus() {
        this.setOnFocusChangeListener((v, hasFocus) -> {
            isCurrentFocus = hasFocus;
            // Bars stay visible while unfocused only if the card is selected; unfocused and
            // unselected hides them but keeps their space.
            mTopHighLight.setVisibility(hasFocus || isItemSelected ? VISIBLE : View.INVISIBLE);
            mBottomHighLight.setVisibility(hasFocus || isItemSelected ? VISIBLE : View.INVISIBLE);

            mTopHighLight.setBackgroundResource(hasFocus ? originHighlight : whiteHighlight);
            mBottomHighLight.setBackgroundResource(hasFocus ? originHighlight : whiteHighlight);
            updateItemSelect();
        });
    }

    public void setSelectItem(boolean isSelect){
        // Only stores the flag; highlights and the radio icon follow it at the next focus change,
        // not now.
        isItemSelected = isSelect;
    }

    /**
     * Shows a plan's Now Dollars (with its free bonus, if any), validity and price, e.g. value "100"
     * and bonus "20" give "$100(+$20 FREE)".
     */
    public void updateItemData(GetCashPointTopUpPlansResponse.ResultDTO.PlanListDTO plan) {
        String bonus = plan.getFreeCashPoint();
        tv_dollar_value.setText(TextUtils.isEmpty(bonus) ? "$" + plan.getPlanCashPoint()
                : "$" + plan.getPlanCashPoint() + "(+$" + bonus + " FREE)");
        tv_dollar_vaild.setText(plan.getPlanExpiryMonth());
        // The price is always prefixed with "$", and the validity text is shown exactly as the
        // plan returns it.
        tv_dollar_price.setText("$" + plan.getPlanPrice());
    }

    private void updateItemSelect() {
        // Four icons cover focused or not, crossed with selected or not.
        if (isCurrentFocus) {
            iv_icon_one.setImageResource(isItemSelected ?
                    com.obmemex.librarywidget.R.drawable.ic_radio_focus_selected :
                    com.obmemex.librarywidget.R.drawable.ic_radio_focus_unselected);
        } else {
            iv_icon_one.setImageResource(isItemSelected ?
                    com.obmemex.librarywidget.R.drawable.ic_radio_selected :
                    com.obmemex.librarywidget.R.drawable.ic_radio_unselected);
        }
    }
}
