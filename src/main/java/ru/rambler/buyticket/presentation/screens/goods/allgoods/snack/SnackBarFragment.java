/*
 * Shows the details of one Goods item. newInstance puts the object into the fragment arguments,
 * and onViewCreated reads it back and fills in the picture, name, description and price. Arguments
 * are kept when Android recreates a fragment, so the view is always refilled from them rather than
 * from fields.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.utils.ImageLoaderHelper;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * One snack on its own: picture, name, description and price. It is laid over the combo screen,
 * and back returns there.
 */
public final class SnackBarFragment extends Fragment {
    public static final String TAG = SnackBarFragment.class.getSimpleName();
    /**
     * newInstance and onViewCreated must use this same key.
     */
    private static final String KEY_GOODS = "KEY_GOODS";

    /**
     * Use this instead of the constructor, because onViewCreated reads the goods from the
     * arguments without a null check.
     */
    public static SnackBarFragment newInstance(Goods goods) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_GOODS, goods);
        SnackBarFragment fragment = new SnackBarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_snack_bar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Goods goods = getArguments().getParcelable(KEY_GOODS);
        ImageView image = view.findViewById(R.id.snackImageView);
        // A null or empty url shows the placeholder at once without calling the loader. Otherwise
        // the same placeholder is passed on to the Picasso load.
        if (TextUtils.isEmpty(goods.getImageUrl())) {
            image.setImageResource(R.drawable.ic_concession_placeholder_fullscreen);
        } else {
            ImageLoaderHelper.loadPicasso(getActivity(), goods.getImageUrl(), image, R.drawable.ic_concession_placeholder_fullscreen);
        }
        ((TextView) view.findViewById(R.id.snackNameTextView)).setText(goods.getName());
        ((TextView) view.findViewById(R.id.snackDescriptionTextView)).setText(goods.getDescription());
        ((TextView) view.findViewById(R.id.snackPriceTextView)).setText(
                getString(R.string.price_with_ruble_sign, PriceFormatter.format(goods.getPrice())));
    }
}
