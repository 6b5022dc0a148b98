/*
 * A checkbox row for a promo action. It inflates its own layout and forwards checkbox changes to
 * the listener. Tapping the title toggles the checkbox, and that change reaches the listener
 * through the same checkbox callback. Tapping the underlined link sends the stored more-details
 * object. The details object is only passed through and survives save and restore via SavedState;
 * with no listener set, events are dropped.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.PromoActionMoreDetails;

public class PromoActionView extends ConstraintLayout
{
	public interface OnPromoActionClickListener
	{
		void onCheckedChanged(boolean checked);
		void onMoreDetailsClicked(PromoActionMoreDetails moreDetails);
	}

	private CheckBox checkBox;
	private TextView titleTextView;
	private TextView moreDetailsTextView;
	private PromoActionMoreDetails moreDetails;
	private OnPromoActionClickListener clickListener;

	public PromoActionView(Context context)
	{
		super(context);
		init();
	}

	public PromoActionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public PromoActionView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		View view = LayoutInflater.from(getContext()).
			inflate(R.layout.promo_action_view, this);

		checkBox = view.findViewById(R.id.promo_action_check_box);
		// Also fires for setChecked calls from code, so those changes reach the listener as well.
		checkBox.setOnCheckedChangeListener( this::onCheckedChanged );

		titleTextView = view.findViewById(R.id.title_text_view);
		titleTextView.setOnClickListener( this::onTitleClick );

		moreDetailsTextView = view.findViewById(R.id.more_details_text_view);
		moreDetailsTextView.setTextColor(getResources().getColor(R.color.kassa_brend_color));
		// ORs in the underline flag so the paint flags already on the view are kept.
		moreDetailsTextView.setPaintFlags(moreDetailsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		moreDetailsTextView.setOnClickListener( this::onMoreDetailsClick );
	}

	private void onCheckedChanged(CompoundButton btn, boolean checked)
	{
		if (clickListener != null)
		{
			clickListener.onCheckedChanged(checked);
		}
	}

	private void onTitleClick(View view)
	{
		// Toggling the checkbox instead of calling the listener directly keeps a single path for
		// change notifications.
		checkBox.setChecked( !checkBox.isChecked() );
	}

	private void onMoreDetailsClick(View view)
	{
		if (clickListener != null)
		{
			// Passes whatever setMoreDetails last stored, which may be null.
			clickListener.onMoreDetailsClicked(moreDetails);
		}
	}

	public void setChecked(boolean checked)
	{
		this.checkBox.setChecked(checked);
	}

	public void setTitle(String title)
	{
		this.titleTextView.setText(title);
	}

	public void setMoreDetailsText(String moreDetailsText)
	{
		// Null or empty text hides the link. A later non-empty text only updates the text;
		// visibility is not touched here.
		if (!TextUtils.isEmpty(moreDetailsText))
		{
			moreDetailsTextView.setText(moreDetailsText);
		}
		else
		{
			moreDetailsTextView.setVisibility(GONE);
		}
	}

	public void setMoreDetails(PromoActionMoreDetails moreDetails)
	{
		this.moreDetails = moreDetails;
	}

	public void setOnPromoActionClickListener(OnPromoActionClickListener listener)
	{
		this.clickListener = listener;
	}

	/*
		SavedInstanceState
	 */

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        SavedState cState = (SavedState) state;
        Parcelable superState = cState.getSuperState();
        super.onRestoreInstanceState(superState);

        moreDetails = cState.moreDetails;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the base state and stores the more-details object next to it.
        Parcelable superState = super.onSaveInstanceState();

        SavedState cState = new SavedState(superState);
        cState.moreDetails = moreDetails;

        return cState;
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same order: base state, then the int,
     * then the parcelable.
     */
    private static class SavedState extends BaseSavedState {
        private int checkedState;
        private PromoActionMoreDetails moreDetails;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);

            checkedState = in.readInt();
            // Uses this class's loader so the parcelable's class can be resolved while
            // unparcelling.
            moreDetails = in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(checkedState);
            out.writeParcelable(moreDetails, 0);
        }

        /**
         * Android looks up this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
